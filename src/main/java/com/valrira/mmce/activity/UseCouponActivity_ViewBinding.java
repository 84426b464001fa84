package com.valrira.mmce.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TabLayout.TabLayout;

import binding.ViewFinder;

public class UseCouponActivity_ViewBinding implements Unbinder {
    public UseCouponActivity_ViewBinding(UseCouponActivity useCouponActivity, View view) {
        useCouponActivity.itvBack = ViewFinder.findRequiredViewAsType(view, 2131296581, "field 'itvBack'", IconTextView.class);
        useCouponActivity.vpUseCoupon = ViewFinder.findRequiredViewAsType(view, 2131297495, "field 'vpUseCoupon'", ViewPager.class);
        useCouponActivity.tlUseCoupon = ViewFinder.findRequiredViewAsType(view, 2131297079, "field 'tlUseCoupon'", TabLayout.class);
    }

    @Override
    public void unbind() {
    }
}
