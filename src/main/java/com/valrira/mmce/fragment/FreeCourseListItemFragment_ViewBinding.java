package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import viewbind.ViewFinder;

public class FreeCourseListItemFragment_ViewBinding implements Unbinder {
  public FreeCourseListItemFragment_ViewBinding(FreeCourseListItemFragment target, View source) {
    target.rvFreeCourse = ViewFinder.findViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
  }
}
