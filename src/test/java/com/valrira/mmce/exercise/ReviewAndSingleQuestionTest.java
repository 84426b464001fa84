/*
 * Checks the review screen opened for a video id and the single-question screen reached from a
 * feedback row. Both tests simulate the page load and call the bridge objects directly, idling the
 * main looper after each bridge call so the posted screen updates are applied before assertions.
 * The review shows a result message for each answer, can skip a question, and finishes with a
 * toast when no question is left.
 */
package com.valrira.mmce.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.ExerciseSingleActivity;
import com.valrira.mmce.activity.FeedbackActivity;
import com.valrira.mmce.activity.ReExerciseActivity2;
import com.valrira.mmce.activity.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import bridge.ExerciseWebBridge;

/** 复习（工作 3）和从反馈记录打开单题（工作 4） */
public class ReviewAndSingleQuestionTest extends ExerciseCase {

    @Test
    public void reviewChecksAnswersLocallyAndEnds() throws Exception {
        signIn(STUDENT);
        // 视频详情"本节题目已全部做完"对话框的"去做题"
        Bundle bundle = new Bundle();
        // The review screen takes vid as a String, while the online exercise screen in
        // VideoExerciseTest takes it as an int.
        bundle.putString("vid", "5003");
        ReExerciseActivity2 activity = Robolectric.buildActivity(ReExerciseActivity2.class,
                new Intent().putExtras(bundle)).setup().get();
        pageLoaded(activity.webviewContent);
        settle();
        assertEquals("当前练习：有理数的加减", activity.tvTitlename.getText().toString());
        assertEquals("容易", activity.tvGrade.getText().toString());
        assertTrue(lastJs(activity.webviewContent).startsWith("javascript: setContent('计算：(-3)+5=？'"));

        ReExerciseActivity2.WebBridge page = page(activity.webviewContent);
        // "b" counts as right on question 1 and "A" as wrong on question 2, each shown in
        // tvAnswerResult.
        page.confirmClick("b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("恭喜你~回答正确", activity.tvAnswerResult.getText().toString());
        page.nextClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", activity.tvProgress.getText().toString());
        assertEquals("中等", activity.tvGrade.getText().toString());
        page.confirmClick("A");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("啊哦~回答错了哟", activity.tvAnswerResult.getText().toString());
        // skipClick moves on to question 3 without a result; nextClick there shows the end toast
        // and finishes the activity.
        page.skipClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", activity.tvProgress.getText().toString());
        page.nextClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有题目啦，请进行下一节的学习吧", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackRowsOpenTheQuestionAndTheVideo() throws Exception {
        signIn(STUDENT);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        settle();
        RecyclerView rows = feedback.rvFeedback;
        // An unspecified measure followed by a 720x2000 layout creates view holders for both rows,
        // so both can be looked up.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 2000);
        // 新的在前：第 0 行是视频反馈（5002），第 1 行是题目纠错（30001）
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_go).performClick();
        Intent single = nextActivity();
        assertEquals(ExerciseSingleActivity.class.getName(), single.getComponent().getClassName());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_go).performClick();
        Intent video = nextActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("5002", video.getStringExtra("vid"));

        // Built from the intent captured from the feedback row, so the extras that row set decide
        // which question loads.
        ExerciseSingleActivity activity = Robolectric.buildActivity(ExerciseSingleActivity.class, single).setup().get();
        settle();
        // Here settle runs before pageLoaded, so the question is already fetched when the page
        // reports it has finished.
        pageLoaded(activity.wvExercise);
        assertTrue(lastJs(activity.wvExercise).startsWith("javascript:setContent(\"计算：(-3)+5=？\""));
        ExerciseWebBridge page = page(activity.wvExercise);
        page.onAnswerSelected("A");
        shadowOf(Looper.getMainLooper()).idle();
        // The choice "A" is answered with showResult carrying "B".
        assertEquals("javascript:showResult(\"B\")", lastJs(activity.wvExercise));
    }
}
