/*
 * Fills CourseCenterActivity's top bar and course list fields from the inflated layout, throwing
 * through Butter Knife if either is missing.
 */
package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class CourseCenterActivity_ViewBinding implements Unbinder {
  public CourseCenterActivity_ViewBinding(CourseCenterActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.rvCourses = Utils.findRequiredViewAsType(source, R.id.rv_courses, "field 'rvCourses'", RecyclerView.class);
  }

  /**
   * Empty; nothing is released.
   */
  @Override
  public void unbind() {
  }
}
