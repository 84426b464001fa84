package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.valrira.mmce.R;

public class ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding implements Unbinder {
	
	
	public ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding(final ExerciseOnlineActivity.FeedBackViewHolder target, View view) {
		target.iconFeedbackClose = ViewFinder.findViewAsType(view, R.id.iconFeedback_close, "field 'iconFeedbackClose'", TextView.class);
		target.rvQuestionType = ViewFinder.findViewAsType(view, R.id.rv_questionType, "field 'rvQuestionType'", RecyclerView.class);
		target.editDesc = ViewFinder.findViewAsType(view, R.id.editDesc, "field 'editDesc'", EditText.class);
		target.tvSure = ViewFinder.findViewAsType(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
	}
	
	@Override
	public void unbind() {
	
	}
}
