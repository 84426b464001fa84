package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import viewbinding.ViewFinder;

public class MyCouponFragment_ViewBinding implements Unbinder {
    public MyCouponFragment_ViewBinding(MyCouponFragment  target,View  source){

		target.rvMyCoupon=ViewFinder.findViewAsType(source,  2131296974 ,"field 'rvMyCoupon'",RecyclerView.class);
    }
}
