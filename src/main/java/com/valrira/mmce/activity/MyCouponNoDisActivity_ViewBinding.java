package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import binding.ViewFinder;

public class MyCouponNoDisActivity_ViewBinding implements Unbinder {
  public MyCouponNoDisActivity_ViewBinding(MyCouponNoDisActivity target, View source) {
    target.topBar = ViewFinder.findView(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.rvMycoupon = ViewFinder.findView(source, R.id.rv_mycoupon, "field 'rvMycoupon'", RecyclerView.class);
  }
}
