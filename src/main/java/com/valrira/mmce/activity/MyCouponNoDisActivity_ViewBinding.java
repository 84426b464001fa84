/*
 * Looks up the top bar and coupon RecyclerView in a source view and stores them on a
 * MyCouponNoDisActivity, then clears both fields when unbind is called.
 */
package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class MyCouponNoDisActivity_ViewBinding implements Unbinder {
  private MyCouponNoDisActivity target;

  public MyCouponNoDisActivity_ViewBinding(MyCouponNoDisActivity target, View source) {
    this.target = target;
    // Optional lookups leave a field null when the layout lacks that id, instead of throwing.
    target.topBar = Utils.findOptionalViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.rvMycoupon = Utils.findOptionalViewAsType(source, R.id.rv_mycoupon, "field 'rvMycoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCouponNoDisActivity target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rvMycoupon = null;
  }
}
