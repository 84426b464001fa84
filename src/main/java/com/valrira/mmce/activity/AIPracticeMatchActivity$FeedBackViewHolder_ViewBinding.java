/*
 * Binds the feedback view holder. The constructor looks up four views inside the given source view
 * by resource id and stores each in the matching field of the target, so the holder's fields are
 * set as soon as the binding is built.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AIPracticeMatchActivity$FeedBackViewHolder_ViewBinding implements Unbinder {
  public AIPracticeMatchActivity$FeedBackViewHolder_ViewBinding(AIPracticeMatchActivity.FeedBackViewHolder target,
      View source) {
    // Throws if the id is missing or the view has another class; the quoted text names the field
    // in that error.
    target.iconFeedbackClose = Utils.findRequiredViewAsType(source, R.id.icon_feedback_close, "field 'iconFeedbackClose'", TextView.class);
    target.rvQuestionType = Utils.findRequiredViewAsType(source, R.id.rv_question_type, "field 'rvQuestionType'", RecyclerView.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
