/*
 * Attaches a ParentViewHolder's subject label and its expand/collapse text, icon text and
 * container layout to views looked up by id in the source view, and detaches them on unbind. All
 * state lives in the single target reference, which the constructor sets and unbind clears before
 * nulling the four fields.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class RvAIReportAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private RvAIReportAdapter.ParentViewHolder target;

  public RvAIReportAdapter$ParentViewHolder_ViewBinding(RvAIReportAdapter.ParentViewHolder target,
      View source) {
    this.target = target;
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvExpandCollapse = Utils.findRequiredViewAsType(source, R.id.tv_expand_collapse, "field 'tvExpandCollapse'", TextView.class);
    // The icon is looked up as the app's own IconTextView, so the layout must use that class or a
    // subclass at itv_expand_collapse.
    target.itvExpandCollapse = Utils.findRequiredViewAsType(source, R.id.itv_expand_collapse, "field 'itvExpandCollapse'", IconTextView.class);
    // ll_expand_collapse must be a LinearLayout or a subclass, or the typed lookup fails when the
    // binding is created.
    target.llExpandCollapse = Utils.findRequiredViewAsType(source, R.id.ll_expand_collapse, "field 'llExpandCollapse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvAIReportAdapter.ParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubject = null;
    target.tvExpandCollapse = null;
    target.itvExpandCollapse = null;
    target.llExpandCollapse = null;
  }
}
