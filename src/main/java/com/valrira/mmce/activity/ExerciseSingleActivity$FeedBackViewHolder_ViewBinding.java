package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import binding.ViewFinder;

public class ExerciseSingleActivity$FeedBackViewHolder_ViewBinding implements Unbinder {
    public ExerciseSingleActivity$FeedBackViewHolder_ViewBinding(ExerciseSingleActivity.FeedBackViewHolder target, View source) {
        target.iconFeedbackClose = ViewFinder.findViewAsType(source, R.id.icon_feedback_close, "field 'iconFeedbackClose'", TextView.class);
        target.rvQuestionType = ViewFinder.findViewAsType(source, R.id.rv_questionType, "field 'rvQuestionType'", RecyclerView.class);
        target.editDesc = ViewFinder.findViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
        target.tvSure = ViewFinder.findViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    }

    @Override
    public void unbind() {}
}
