/*
 * Copies the four views of the question feedback dialog into a FeedBackViewHolder by resource id.
 * ButterKnife.bind on that holder finds this class by the holder's class name plus the
 * _ViewBinding suffix, and then runs the constructor.
 */
package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.valrira.mmce.R;

public class ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding implements Unbinder {
	
	
	public ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding(final ExerciseOnlineActivity.FeedBackViewHolder target, View view) {
		// findOptionalViewAsType leaves a field null when its id is missing from the layout, so
		// any of these four fields may be null.
		target.iconFeedbackClose = Utils.findOptionalViewAsType(view, R.id.iconFeedback_close, "field 'iconFeedbackClose'", TextView.class);
		target.rvQuestionType = Utils.findOptionalViewAsType(view, R.id.rv_questionType, "field 'rvQuestionType'", RecyclerView.class);
		target.editDesc = Utils.findOptionalViewAsType(view, R.id.editDesc, "field 'editDesc'", EditText.class);
		target.tvSure = Utils.findOptionalViewAsType(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
	}
	
	/**
	 * Nothing is released here, so the holder keeps its view references after unbind.
	 */
	@Override
	public void unbind() {
	
	}
}
