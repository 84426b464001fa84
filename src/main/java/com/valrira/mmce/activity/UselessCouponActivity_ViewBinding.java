/*
 * Assigns the top bar, the tvNomre text view and the coupon list of UselessCouponActivity from the
 * given root view. Each lookup throws IllegalStateException if its id is missing or the view has
 * another type.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class UselessCouponActivity_ViewBinding implements Unbinder {
    public UselessCouponActivity_ViewBinding(UselessCouponActivity uselessCouponActivity, View view) {
        uselessCouponActivity.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", TopBar.class);
        uselessCouponActivity.tvNomre = Utils.findRequiredViewAsType(view, R.id.tv_nomre, "field 'tvNomre'", TextView.class);
        uselessCouponActivity.rvMyCoupon = Utils.findRequiredViewAsType(view, R.id.rv_my_coupon_2cf, "field 'rvMyCoupon'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
