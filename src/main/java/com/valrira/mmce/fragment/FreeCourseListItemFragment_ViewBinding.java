/*
 * Butter Knife binder that finds the free-course RecyclerView in the source view, stores it in the
 * fragment, and clears that field on unbind.
 */
package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class FreeCourseListItemFragment_ViewBinding implements Unbinder {
  private FreeCourseListItemFragment target;

  public FreeCourseListItemFragment_ViewBinding(FreeCourseListItemFragment target, View source) {
    this.target = target;
    // An optional lookup leaves the field null, not throwing, when the id is absent.
    target.rvFreeCourse = Utils.findOptionalViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FreeCourseListItemFragment target = this.target;
    // Works once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFreeCourse = null;
  }
}
