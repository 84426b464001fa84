/*
 * Assigns the view fields of a course-introduction holder from a given root view. Each resource id
 * is looked up under that root and cast to the type the field declares. The constructor does all
 * the work in one pass, so the holder's fields can be used as soon as it returns. unbind
 * afterwards does no work, so the references stay assigned.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class VideoDetailActivity$CourseIntroHolder_ViewBinding implements Unbinder {
    /**
     * Every lookup is optional. An id missing from the root's subtree leaves that field null
     * instead of raising an error. A view found with the wrong class makes ButterKnife throw an
     * IllegalStateException, and its message includes the quoted field description string.
     */
    public VideoDetailActivity$CourseIntroHolder_ViewBinding(VideoDetailActivity.CourseIntroHolder courseIntroHolder, View view) {
        // The two evaluate containers are resolved independently. A layout may contain one without
        // the other, and the absent one simply stays null, so callers must not assume both exist.
        courseIntroHolder.llEvaluateAllContainer = Utils.findOptionalViewAsType(view, R.id.ll_evaluateAllContainer, "field 'llEvaluateAllContainer'", LinearLayout.class);
        courseIntroHolder.llEvaluateContainer = Utils.findOptionalViewAsType(view, R.id.ll_evaluateContainer, "field 'llEvaluateContainer'", LinearLayout.class);
        courseIntroHolder.tvTitle = Utils.findOptionalViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        courseIntroHolder.itvDetailShare = Utils.findOptionalViewAsType(view, R.id.itv_detailShare, "field 'itvDetailShare'", IconTextView.class);
        courseIntroHolder.llUserEvaluateResultAllContainer = Utils.findOptionalViewAsType(view, R.id.ll_userEvaluateResultAllContainer, "field 'llUserEvaluateResultAllContainer'", LinearLayout.class);
        courseIntroHolder.llEvaluateResultContainer = Utils.findOptionalViewAsType(view, R.id.ll_evaluateResultContainer, "field 'llEvaluateResultContainer'", LinearLayout.class);
        // The five count text views are bound one by one. A missing id nulls only its own field
        // and does not stop the lookups that follow.
        courseIntroHolder.tvEvaluateNum = Utils.findOptionalViewAsType(view, R.id.tv_evaluateNum, "field 'tvEvaluateNum'", TextView.class);
        courseIntroHolder.tvLearnedNum = Utils.findOptionalViewAsType(view, R.id.tv_learnedNum, "field 'tvLearnedNum'", TextView.class);
        courseIntroHolder.tvTeacherName = Utils.findOptionalViewAsType(view, R.id.tv_teacherName, "field 'tvTeacherName'", TextView.class);
        courseIntroHolder.tvVideoNum = Utils.findOptionalViewAsType(view, R.id.tv_videoNum, "field 'tvVideoNum'", TextView.class);
        courseIntroHolder.tvExerciseNum = Utils.findOptionalViewAsType(view, R.id.tv_exerciseNum, "field 'tvExerciseNum'", TextView.class);
        courseIntroHolder.tvCourseIntro = Utils.findOptionalViewAsType(view, R.id.tv_courseIntro, "field 'tvCourseIntro'", TextView.class);
        courseIntroHolder.llVideoProgressContainer = Utils.findOptionalViewAsType(view, R.id.ll_videoProgressContainer, "field 'llVideoProgressContainer'", LinearLayout.class);
        // pbVideoLearn is cast to ProgressBar, and tvVideoLearned and tvVideoTotal follow it. The
        // exercise group below repeats the same container, bar and two-label pattern with its own
        // ids.
        courseIntroHolder.pbVideoLearn = Utils.findOptionalViewAsType(view, R.id.pb_videoLearn, "field 'pbVideoLearn'", ProgressBar.class);
        courseIntroHolder.tvVideoLearned = Utils.findOptionalViewAsType(view, R.id.tv_videoLearned, "field 'tvVideoLearned'", TextView.class);
        courseIntroHolder.tvVideoTotal = Utils.findOptionalViewAsType(view, R.id.tv_videoTotal, "field 'tvVideoTotal'", TextView.class);
        courseIntroHolder.llExerciseProgressContainer = Utils.findOptionalViewAsType(view, R.id.ll_exerciseProgressContainer, "field 'llExerciseProgressContainer'", LinearLayout.class);
        courseIntroHolder.pbExerciseComplete = Utils.findOptionalViewAsType(view, R.id.pb_exerciseComplete, "field 'pbExerciseComplete'", ProgressBar.class);
        courseIntroHolder.tvExerciseComplete = Utils.findOptionalViewAsType(view, R.id.tv_exerciseComplete, "field 'tvExerciseComplete'", TextView.class);
        courseIntroHolder.tvExerciseTotal = Utils.findOptionalViewAsType(view, R.id.tv_exerciseTotal, "field 'tvExerciseTotal'", TextView.class);
        courseIntroHolder.llUserEvaluateResultContainer = Utils.findOptionalViewAsType(view, R.id.ll_userEvaluateResultContainer, "field 'llUserEvaluateResultContainer'", LinearLayout.class);
        courseIntroHolder.tvUserEvaluateNum = Utils.findOptionalViewAsType(view, R.id.tv_userEvaluateNum, "field 'tvUserEvaluateNum'", TextView.class);
        // itvToRank must be an IconTextView in the layout. Any other class at R.id.itv_toRank
        // makes construction throw.
        courseIntroHolder.itvToRank = Utils.findOptionalViewAsType(view, R.id.itv_toRank, "field 'itvToRank'", IconTextView.class);
        courseIntroHolder.llStudentRankContainer = Utils.findOptionalViewAsType(view, R.id.ll_studentRankContainer, "field 'llStudentRankContainer'", LinearLayout.class);
    }

    /**
     * Nothing is cleared here, so every field assigned by the constructor still holds its view
     * after this call.
     */
    public void unbind() {
    }
}
