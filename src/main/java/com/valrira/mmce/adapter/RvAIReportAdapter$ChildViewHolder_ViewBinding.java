/*
 * Binds the three TextView fields of a ChildViewHolder to views found by id under the given source
 * view, and clears them again on unbind. The constructor stores the holder, and unbind reads that
 * reference, nulls it and then nulls each field. So each binding can be unbound only once.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class RvAIReportAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private RvAIReportAdapter.ChildViewHolder target;

  public RvAIReportAdapter$ChildViewHolder_ViewBinding(RvAIReportAdapter.ChildViewHolder target,
      View source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field, so layout and holder must stay in step.
    target.tvSubjectModule = Utils.findRequiredViewAsType(source, R.id.tv_subject_module, "field 'tvSubjectModule'", TextView.class);
    target.tvPracticedNum = Utils.findRequiredViewAsType(source, R.id.tv_practiced_num, "field 'tvPracticedNum'", TextView.class);
    target.tvPracticedRate = Utils.findRequiredViewAsType(source, R.id.tv_practiced_rate, "field 'tvPracticedRate'", TextView.class);
  }

  @Override
  public void unbind() {
    RvAIReportAdapter.ChildViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubjectModule = null;
    target.tvPracticedNum = null;
    target.tvPracticedRate = null;
  }
}
