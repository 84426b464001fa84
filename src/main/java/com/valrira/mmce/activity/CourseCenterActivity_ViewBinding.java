package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import binding.ViewFinder;

public class CourseCenterActivity_ViewBinding implements Unbinder {
  public CourseCenterActivity_ViewBinding(CourseCenterActivity target, View source) {
    target.topbar = ViewFinder.findRequiredView(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.rvCourses = ViewFinder.findRequiredView(source, R.id.rv_courses, "field 'rvCourses'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
