/*
 * Binds the top bar and subject grid of QuestionStoreActivity's layout to its fields. Each lookup
 * is optional, so a missing id leaves the field null, and unbind clears nothing.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class QuestionStoreActivity_ViewBinding implements Unbinder {

  public QuestionStoreActivity_ViewBinding(QuestionStoreActivity target, View source) {
    target.topbar = Utils.findOptionalViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.gvCourseType = Utils.findOptionalViewAsType(source, R.id.gv_course_type, "field 'gvCourseType'", GridView.class);
  }

  @Override
  public void unbind() {
  }
}
