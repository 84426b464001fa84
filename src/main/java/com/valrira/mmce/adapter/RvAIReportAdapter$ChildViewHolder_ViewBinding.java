package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import binding.ViewFinder;

public class RvAIReportAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  public RvAIReportAdapter$ChildViewHolder_ViewBinding(RvAIReportAdapter.ChildViewHolder target,
      View source) {
    target.tvSubjectModule = ViewFinder.findRequiredViewAs(source, R.id.tv_subject_module, "field 'tvSubjectModule'", TextView.class);
    target.tvPracticedNum = ViewFinder.findRequiredViewAs(source, R.id.tv_practiced_num, "field 'tvPracticedNum'", TextView.class);
    target.tvPracticedRate = ViewFinder.findRequiredViewAs(source, R.id.tv_practiced_rate, "field 'tvPracticedRate'", TextView.class);
  }
}
