package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import binding.ViewFinder;

public class RvRechargeMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvRechargeMoneyAdapter$ViewHolder_ViewBinding(RvRechargeMoneyAdapter.ViewHolder viewHolder, View source) {
        viewHolder.tvRecharge = ViewFinder.findViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
