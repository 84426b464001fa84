/*
 * Assigns the back icon, pager and tab strip of UseCouponActivity from the given root view. Each
 * lookup throws IllegalStateException if its id is missing or the view has another type, and
 * unbind clears nothing.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TabLayout.TabLayout;

import butterknife.internal.Utils;

public class UseCouponActivity_ViewBinding implements Unbinder {
    public UseCouponActivity_ViewBinding(UseCouponActivity useCouponActivity, View view) {
        useCouponActivity.itvBack = Utils.findRequiredViewAsType(view, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        useCouponActivity.vpUseCoupon = Utils.findRequiredViewAsType(view, R.id.vp_use_coupon, "field 'vpUseCoupon'", ViewPager.class);
        // The layout must declare the app's own TabLayout class here.
        useCouponActivity.tlUseCoupon = Utils.findRequiredViewAsType(view, R.id.tl_use_coupon, "field 'tlUseCoupon'", TabLayout.class);
    }

    @Override
    public void unbind() {
    }
}
