package com.valrira.mmce.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import viewbind.ViewFinder;

public class FirstInAIFragment_ViewBinding implements Unbinder {
  public FirstInAIFragment_ViewBinding(FirstInAIFragment target, View source) {
    target.ivForeGif = ViewFinder.findViewAsType(source, R.id.iv_fore_gif, "field 'ivForeGif'", ImageView.class);
    target.tvOpenAiStudy = ViewFinder.findViewAsType(source, R.id.tv_openai_receive, "field 'tvOpenAiStudy'", TextView.class);
    target.tvSubjectGrade = ViewFinder.findViewAsType(source, R.id.tv_subject_grade, "field 'tvSubjectGrade'", TextView.class);
    target.llSubjectGrade = ViewFinder.findViewAsType(source, R.id.ll_subject_grade, "field 'llSubjectGrade'", LinearLayout.class);
  }
}
