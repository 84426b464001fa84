/*
 * Binds the feedback dialog's close icon, question-type grid, description box and confirm text
 * into the holder's fields. ButterKnife reaches this class when the holder binds itself to the
 * dialog, and each optional lookup leaves its field null if the id is missing.
 */
package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class ExerciseSingleActivity$FeedBackViewHolder_ViewBinding implements Unbinder {
    public ExerciseSingleActivity$FeedBackViewHolder_ViewBinding(ExerciseSingleActivity.FeedBackViewHolder target, View source) {
        // The close control is bound as a TextView, which is all the holder needs to attach a
        // click listener.
        target.iconFeedbackClose = Utils.findOptionalViewAsType(source, R.id.icon_feedback_close, "field 'iconFeedbackClose'", TextView.class);
        target.rvQuestionType = Utils.findOptionalViewAsType(source, R.id.rv_questionType, "field 'rvQuestionType'", RecyclerView.class);
        target.editDesc = Utils.findOptionalViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
        target.tvSure = Utils.findOptionalViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    }

    @Override
    public void unbind() {}
}
