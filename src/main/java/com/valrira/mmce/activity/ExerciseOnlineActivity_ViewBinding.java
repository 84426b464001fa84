/*
 * Binds the online exercise screen's views, from its top bar and statistic rows through the
 * exercise web view, the end and next buttons, the multiplier badge and the answer-result banner,
 * into the activity's public fields. Each field is filled by an optional typed lookup of one
 * resource id in the source view, so a layout without that id leaves the field null instead of
 * failing the bind. The activity is expected to call its own setup code only after this
 * constructor has run, since every field starts out null until then.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class ExerciseOnlineActivity_ViewBinding implements Unbinder {
    /**
     * Field and id spellings such as the credits and background-layout names differ between the id
     * and the field; each lookup pairs them exactly as written, so renaming either side needs both
     * the layout and this mapping changed.
     */
    public ExerciseOnlineActivity_ViewBinding(final ExerciseOnlineActivity target, View source) {
        target.tb = Utils.findOptionalViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
        target.iconHard = Utils.findOptionalViewAsType(source, R.id.icon_hard, "field 'iconHard'", IconTextView.class);
        target.tvHard = Utils.findOptionalViewAsType(source, R.id.tv_hard, "field 'tvHard'", TextView.class);
        target.iconCridits = Utils.findOptionalViewAsType(source, R.id.icon_cridits, "field 'iconCridits'", IconTextView.class);
        target.tvCredits = Utils.findOptionalViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
        target.iconTime = Utils.findOptionalViewAsType(source, R.id.icon_time, "field 'iconTime'", IconTextView.class);
        target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.iconRightrate = Utils.findOptionalViewAsType(source, R.id.icon_rightrate, "field 'iconRightrate'", IconTextView.class);
        target.tvCorrectDegree = Utils.findOptionalViewAsType(source, R.id.tv_correctDegree, "field 'tvCorrectDegree'", TextView.class);
        // The web view is looked up like any other widget; configuring it is left entirely to the
        // activity.
        target.webviewExercise = Utils.findOptionalViewAsType(source, R.id.webview_exercise, "field 'webviewExercise'", WebView.class);
        target.btnEnd = Utils.findOptionalViewAsType(source, R.id.btn_end, "field 'btnEnd'", Button.class);
        target.tvCount = Utils.findOptionalViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.btnNext = Utils.findOptionalViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.ivMultiple = Utils.findOptionalViewAsType(source, R.id.iv_multiple, "field 'ivMultiple'", ImageView.class);
        target.tvMultiple = Utils.findOptionalViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
        target.rlMultiple = Utils.findOptionalViewAsType(source, R.id.rl_multiple, "field 'rlMultiple'", RelativeLayout.class);
        target.rlBuleBg = Utils.findOptionalViewAsType(source, R.id.rl_buleBg, "field 'rlBuleBg'", RelativeLayout.class);
        target.ivAnswerResult = Utils.findOptionalViewAsType(source, R.id.iv_answerResult, "field 'ivAnswerResult'", ImageView.class);
        target.tvAnswerResult = Utils.findOptionalViewAsType(source, R.id.tv_answerResult, "field 'tvAnswerResult'", TextView.class);
        target.rlAnswerResult = Utils.findOptionalViewAsType(source, R.id.rl_answerResult, "field 'rlAnswerResult'", RelativeLayout.class);
    }

    /**
     * Unbinding is a no-op, so the activity's fields still point at the views afterwards.
     */
    @Override
    public void unbind() {}
}
