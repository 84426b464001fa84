package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class UselessCouponActivity_ViewBinding implements Unbinder {
    public UselessCouponActivity_ViewBinding(UselessCouponActivity uselessCouponActivity, View view) {
        uselessCouponActivity.topBar = Utils.findRequiredViewAsType(view, 2131297087, "field 'topBar'", TopBar.class);
        uselessCouponActivity.tvNomre = Utils.findRequiredViewAsType(view, 2131297269, "field 'tvNomre'", TextView.class);
        uselessCouponActivity.rvMyCoupon = Utils.findRequiredViewAsType(view, 2131296975, "field 'rvMyCoupon'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
