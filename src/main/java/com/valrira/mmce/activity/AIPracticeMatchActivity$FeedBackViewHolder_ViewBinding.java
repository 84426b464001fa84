package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AIPracticeMatchActivity$FeedBackViewHolder_ViewBinding implements Unbinder {
  public AIPracticeMatchActivity$FeedBackViewHolder_ViewBinding(AIPracticeMatchActivity.FeedBackViewHolder target,
      View source) {
    target.iconFeedbackClose = Utils.findRequiredViewAsType(source, 2131296519, "field 'iconFeedbackClose'", TextView.class);
    target.rvQuestionType = Utils.findRequiredViewAsType(source, 2131296979, "field 'rvQuestionType'", RecyclerView.class);
    target.editDesc = Utils.findRequiredViewAsType(source, 2131296424, "field 'editDesc'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, 2131297388, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
