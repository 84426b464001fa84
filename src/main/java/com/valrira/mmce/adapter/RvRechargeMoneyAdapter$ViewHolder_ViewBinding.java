/*
 * Looks up tv_recharge in the given row view and stores it in the holder's tvRecharge field,
 * leaving it null when the id is absent; unbind changes nothing, so the reference remains.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class RvRechargeMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvRechargeMoneyAdapter$ViewHolder_ViewBinding(RvRechargeMoneyAdapter.ViewHolder viewHolder, View source) {
        viewHolder.tvRecharge = Utils.findOptionalViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
