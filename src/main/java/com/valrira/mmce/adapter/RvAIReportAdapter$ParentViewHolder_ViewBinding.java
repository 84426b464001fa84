package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import binding.ViewFinder;

public class RvAIReportAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  public RvAIReportAdapter$ParentViewHolder_ViewBinding(RvAIReportAdapter.ParentViewHolder target,
      View source) {
    target.tvSubject = ViewFinder.findRequiredViewAs(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvExpandCollapse = ViewFinder.findRequiredViewAs(source, R.id.tv_expand_collapse, "field 'tvExpandCollapse'", TextView.class);
    target.itvExpandCollapse = ViewFinder.findRequiredViewAs(source, R.id.itv_expand_collapse, "field 'itvExpandCollapse'", IconTextView.class);
    target.llExpandCollapse = ViewFinder.findRequiredViewAs(source, R.id.ll_expand_collapse, "field 'llExpandCollapse'", LinearLayout.class);
  }
}
