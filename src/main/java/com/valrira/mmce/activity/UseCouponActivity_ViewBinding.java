package com.valrira.mmce.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TabLayout.TabLayout;

import butterknife.internal.Utils;

public class UseCouponActivity_ViewBinding implements Unbinder {
    public UseCouponActivity_ViewBinding(UseCouponActivity useCouponActivity, View view) {
        useCouponActivity.itvBack = Utils.findRequiredViewAsType(view, 2131296581, "field 'itvBack'", IconTextView.class);
        useCouponActivity.vpUseCoupon = Utils.findRequiredViewAsType(view, 2131297495, "field 'vpUseCoupon'", ViewPager.class);
        useCouponActivity.tlUseCoupon = Utils.findRequiredViewAsType(view, 2131297079, "field 'tlUseCoupon'", TabLayout.class);
    }

    @Override
    public void unbind() {
    }
}
