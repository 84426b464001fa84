package com.valrira.mmce.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import binding.ViewFinder;

public class VideoDetailActivity$CourseIntroHolder_ViewBinding implements Unbinder {
    public VideoDetailActivity$CourseIntroHolder_ViewBinding(VideoDetailActivity.CourseIntroHolder courseIntroHolder, View view) {
        courseIntroHolder.llEvaluateAllContainer = ViewFinder.findViewAsType(view, R.id.ll_evaluateAllContainer, "field 'llEvaluateAllContainer'", LinearLayout.class);
        courseIntroHolder.llEvaluateContainer = ViewFinder.findViewAsType(view, R.id.ll_evaluateContainer, "field 'llEvaluateContainer'", LinearLayout.class);
        courseIntroHolder.tvTitle = ViewFinder.findViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        courseIntroHolder.itvDetailShare = ViewFinder.findViewAsType(view, R.id.itv_detailShare, "field 'itvDetailShare'", IconTextView.class);
        courseIntroHolder.llUserEvaluateResultAllContainer = ViewFinder.findViewAsType(view, R.id.ll_userEvaluateResultAllContainer, "field 'llUserEvaluateResultAllContainer'", LinearLayout.class);
        courseIntroHolder.llEvaluateResultContainer = ViewFinder.findViewAsType(view, R.id.ll_evaluateResultContainer, "field 'llEvaluateResultContainer'", LinearLayout.class);
        courseIntroHolder.tvEvaluateNum = ViewFinder.findViewAsType(view, R.id.tv_evaluateNum, "field 'tvEvaluateNum'", TextView.class);
        courseIntroHolder.tvLearnedNum = ViewFinder.findViewAsType(view, R.id.tv_learnedNum, "field 'tvLearnedNum'", TextView.class);
        courseIntroHolder.tvTeacherName = ViewFinder.findViewAsType(view, R.id.tv_teacherName, "field 'tvTeacherName'", TextView.class);
        courseIntroHolder.tvVideoNum = ViewFinder.findViewAsType(view, R.id.tv_videoNum, "field 'tvVideoNum'", TextView.class);
        courseIntroHolder.tvExerciseNum = ViewFinder.findViewAsType(view, R.id.tv_exerciseNum, "field 'tvExerciseNum'", TextView.class);
        courseIntroHolder.tvCourseIntro = ViewFinder.findViewAsType(view, R.id.tv_courseIntro, "field 'tvCourseIntro'", TextView.class);
        courseIntroHolder.llVideoProgressContainer = ViewFinder.findViewAsType(view, R.id.ll_videoProgressContainer, "field 'llVideoProgressContainer'", LinearLayout.class);
        courseIntroHolder.pbVideoLearn = ViewFinder.findViewAsType(view, R.id.pb_videoLearn, "field 'pbVideoLearn'", ProgressBar.class);
        courseIntroHolder.tvVideoLearned = ViewFinder.findViewAsType(view, R.id.tv_videoLearned, "field 'tvVideoLearned'", TextView.class);
        courseIntroHolder.tvVideoTotal = ViewFinder.findViewAsType(view, R.id.tv_videoTotal, "field 'tvVideoTotal'", TextView.class);
        courseIntroHolder.llExerciseProgressContainer = ViewFinder.findViewAsType(view, R.id.ll_exerciseProgressContainer, "field 'llExerciseProgressContainer'", LinearLayout.class);
        courseIntroHolder.pbExerciseComplete = ViewFinder.findViewAsType(view, R.id.pb_exerciseComplete, "field 'pbExerciseComplete'", ProgressBar.class);
        courseIntroHolder.tvExerciseComplete = ViewFinder.findViewAsType(view, R.id.tv_exerciseComplete, "field 'tvExerciseComplete'", TextView.class);
        courseIntroHolder.tvExerciseTotal = ViewFinder.findViewAsType(view, R.id.tv_exerciseTotal, "field 'tvExerciseTotal'", TextView.class);
        courseIntroHolder.llUserEvaluateResultContainer = ViewFinder.findViewAsType(view, R.id.ll_userEvaluateResultContainer, "field 'llUserEvaluateResultContainer'", LinearLayout.class);
        courseIntroHolder.tvUserEvaluateNum = ViewFinder.findViewAsType(view, R.id.tv_userEvaluateNum, "field 'tvUserEvaluateNum'", TextView.class);
        courseIntroHolder.itvToRank = ViewFinder.findViewAsType(view, R.id.itv_toRank, "field 'itvToRank'", IconTextView.class);
        courseIntroHolder.llStudentRankContainer = ViewFinder.findViewAsType(view, R.id.ll_studentRankContainer, "field 'llStudentRankContainer'", LinearLayout.class);
    }

    public void unbind() {
    }
}
