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

import binding.ViewFinder;

public class ExerciseOnlineActivity_ViewBinding implements Unbinder {
    public ExerciseOnlineActivity_ViewBinding(final ExerciseOnlineActivity target, View source) {
        target.tb = ViewFinder.findViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
        target.iconHard = ViewFinder.findViewAsType(source, R.id.icon_hard, "field 'iconHard'", IconTextView.class);
        target.tvHard = ViewFinder.findViewAsType(source, R.id.tv_hard, "field 'tvHard'", TextView.class);
        target.iconCridits = ViewFinder.findViewAsType(source, R.id.icon_cridits, "field 'iconCridits'", IconTextView.class);
        target.tvCredits = ViewFinder.findViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
        target.iconTime = ViewFinder.findViewAsType(source, R.id.icon_time, "field 'iconTime'", IconTextView.class);
        target.tvTime = ViewFinder.findViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.iconRightrate = ViewFinder.findViewAsType(source, R.id.icon_rightrate, "field 'iconRightrate'", IconTextView.class);
        target.tvCorrectDegree = ViewFinder.findViewAsType(source, R.id.tv_correctDegree, "field 'tvCorrectDegree'", TextView.class);
        target.webviewExercise = ViewFinder.findViewAsType(source, R.id.webview_exercise, "field 'webviewExercise'", WebView.class);
        target.btnEnd = ViewFinder.findViewAsType(source, R.id.btn_end, "field 'btnEnd'", Button.class);
        target.tvCount = ViewFinder.findViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.btnNext = ViewFinder.findViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.ivMultiple = ViewFinder.findViewAsType(source, R.id.iv_multiple, "field 'ivMultiple'", ImageView.class);
        target.tvMultiple = ViewFinder.findViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
        target.rlMultiple = ViewFinder.findViewAsType(source, R.id.rl_multiple, "field 'rlMultiple'", RelativeLayout.class);
        target.rlBuleBg = ViewFinder.findViewAsType(source, R.id.rl_buleBg, "field 'rlBuleBg'", RelativeLayout.class);
        target.ivAnswerResult = ViewFinder.findViewAsType(source, R.id.iv_answerResult, "field 'ivAnswerResult'", ImageView.class);
        target.tvAnswerResult = ViewFinder.findViewAsType(source, R.id.tv_answerResult, "field 'tvAnswerResult'", TextView.class);
        target.rlAnswerResult = ViewFinder.findViewAsType(source, R.id.rl_answerResult, "field 'rlAnswerResult'", RelativeLayout.class);
    }

    @Override
    public void unbind() {}
}
