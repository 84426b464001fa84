package com.valrira.mmce.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import binding.ViewFinder;

public class QuestionStoreActivity_ViewBinding implements Unbinder {

  public QuestionStoreActivity_ViewBinding(QuestionStoreActivity target, View source) {
    target.topbar = binding.ViewFinder.find(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.gvCourseType = binding.ViewFinder.find(source, R.id.gv_course_type, "field 'gvCourseType'", GridView.class);
  }

  @Override
  public void unbind() {
  }
}
