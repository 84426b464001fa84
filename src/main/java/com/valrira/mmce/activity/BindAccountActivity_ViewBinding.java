/*
 * Assigns BindAccountActivity's tab bar and pager fields from the inflated layout by id, throwing
 * through Butter Knife if either is missing.
 */
package com.valrira.mmce.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TabLayout.TabLayout;

import butterknife.internal.Utils;

public class BindAccountActivity_ViewBinding implements Unbinder {
  public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
    target.tlBindAccount = Utils.findRequiredViewAsType(source, R.id.tl_bind_account, "field 'tlBindAccount'", TabLayout.class);
    target.vpBindAccount = Utils.findRequiredViewAsType(source, R.id.vp_bind_account, "field 'vpBindAccount'", ViewPager.class);
  }

  /**
   * Empty; the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
