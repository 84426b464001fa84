/*
 * Exercises the online exercise screen opened from a video. Answers change credits, accuracy, the
 * count and the result code. Finishing all four questions opens the result dialog with lottery,
 * share and next-section buttons, and the report dialog checks the type and description before the
 * server saves it. open builds the screen, settles and simulates the page load; answer picks a
 * choice through the bridge and confirms with btnNext.
 */
package com.valrira.mmce.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.ExerciseOnlineActivity;
import com.valrira.mmce.activity.ExerciseRuleActivity;
import com.valrira.mmce.activity.LotteryActivity;
import com.valrira.mmce.bean.FeedbackBean;
import com.valrira.mmce.net.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import bridge.ExerciseWebBridge;

/** 视频练习（工作 1）和题目报错（工作 2） */
public class VideoExerciseTest extends ExerciseCase {

    // 视频详情"做练习"发的 Bundle
    private static ExerciseOnlineActivity open(int vid) throws InterruptedException {
        Bundle bundle = new Bundle();
        // vid goes in as an int, and the lottery screen later receives it back as the String
        // "5001".
        bundle.putInt("vid", vid);
        bundle.putString("from", "视频");
        ExerciseOnlineActivity activity = Robolectric.buildActivity(ExerciseOnlineActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        settle();
        // The page load is simulated after settle, so the question data is already in when the
        // page reports it has finished.
        pageLoaded(activity.webviewExercise);
        return activity;
    }

    private static void answer(ExerciseOnlineActivity activity, String choice) throws InterruptedException {
        ExerciseWebBridge page = page(activity.webviewExercise);
        page.onAnswerSelected(choice);
        // After a choice, btnNext reads "确定"; clicking it submits, and the same button later moves
        // to the next question.
        assertEquals("确定", activity.btnNext.getText().toString());
        activity.btnNext.performClick();
        settle();
    }

    @Test
    public void rightAndWrongAnswersUpdateCreditsAndAccuracy() throws Exception {
        signIn(STUDENT);
        ExerciseOnlineActivity activity = open(5001);
        assertTrue(lastJs(activity.webviewExercise).startsWith("javascript:setContent(\"线段AB有几个端点？\",\"0个\""));
        assertEquals("★", activity.iconHard.getText().toString());
        assertEquals("0/10", activity.tvCredits.getText().toString());
        assertEquals("1/4", activity.tvCount.getText().toString());

        answer(activity, "C");
        assertEquals("恭喜你~回答正确", activity.tvAnswerResult.getText().toString());
        // A right first answer gives 2 credits and 100%; the wrong second answer keeps 2 credits
        // and drops accuracy to 50%, one right out of two.
        assertEquals("2/10", activity.tvCredits.getText().toString());
        assertEquals("准确率100%", activity.tvCorrectDegree.getText().toString());
        // Result code 5016 is set once an answer is scored; leaving through the next-section
        // button sets 5017.
        assertEquals(5016, shadowOf(activity).getResultCode());

        activity.btnNext.performClick();
        settle();
        assertTrue(lastJs(activity.webviewExercise).startsWith("javascript:setContent(\"射线有几个端点？\""));
        assertEquals("2/4", activity.tvCount.getText().toString());
        answer(activity, "a");
        assertEquals("啊哦~回答错了哟", activity.tvAnswerResult.getText().toString());
        assertEquals("2/10", activity.tvCredits.getText().toString());
        assertEquals("准确率50%", activity.tvCorrectDegree.getText().toString());

        // 中途看成绩：没做完，可以继续
        activity.btnEnd.performClick();
        settle();
        assertEquals("你击败了全球50%的人", activity.resultDialogViewHolder.tvBeat.getText().toString());
        assertEquals("50%", activity.resultDialogViewHolder.tvRightrate.getText().toString());
        // btnGoOn is enabled because only two of four questions are answered; after all four it is
        // disabled.
        assertTrue(activity.resultDialogViewHolder.btnGoOn.isEnabled());
        activity.resultDialogViewHolder.btnGoOn.performClick();
        assertFalse(activity.resultDialog.isShowing());

        // The toolbar's right-hand text opens the rules screen.
        activity.tb.getTv_right().performClick();
        assertEquals(ExerciseRuleActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void lastAnswerOpensResultWithLotteryShareAndNextSection() throws Exception {
        signIn(STUDENT);
        ExerciseOnlineActivity activity = open(5001);
        // Three of these four answers are right, giving the 75% accuracy asserted below.
        String[] answers = {"C", "A", "B", "A"};
        for (int i = 0; i < answers.length; i++) {
            // The first question is already shown, so only later questions need btnNext before
            // they are answered.
            if (i > 0) {
                activity.btnNext.performClick();
                settle();
            }
            answer(activity, answers[i]);
        }
        ExerciseOnlineActivity.ResultDialogViewHolder result = activity.resultDialogViewHolder;
        assertTrue(activity.resultDialog.isShowing());
        assertEquals("8", result.tvCridits.getText().toString());
        assertEquals("75%", result.tvRightrate.getText().toString());
        assertEquals("你击败了全球50%的人", result.tvBeat.getText().toString());
        assertFalse(result.btnGoOn.isEnabled());

        // 做完一组送一次抽奖：原有 2 次 + 1
        result.btnLottery.performClick();
        Intent lottery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LotteryActivity.class.getName(), lottery.getComponent().getClassName());
        assertEquals(3, lottery.getExtras().getInt("hasLotteryCount"));
        assertEquals("5001", lottery.getExtras().getString("vid"));
        // Returning from the lottery with request code 5009 disables the lottery button, so one
        // finished set gives only one draw.
        activity.onActivityResult(5009, 0, null);
        assertFalse(result.btnLottery.isEnabled());

        result.btnShare.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The share text is built from the video title and the beat percentage.
        assertEquals("我在《线段与射线》这集视频中击败了全球50%的用户！",
                ((TextView) share.findViewById(R.id.tv_content)).getText().toString());
        share.dismiss();

        result.btnNext.performClick();
        assertEquals(5017, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // 再进来：题都做完了，服务器回 40001，"下一题"不能点
        ExerciseOnlineActivity again = open(5001);
        assertEquals("本节题目已全部做完", toast());
        assertFalse(again.btnNext.isEnabled());
    }

    @Test
    public void reportNeedsTypeAndMoreThanTenCharacters() throws Exception {
        signIn(STUDENT);
        ExerciseOnlineActivity activity = open(5001);
        ExerciseWebBridge page = page(activity.webviewExercise);
        page.onFeedback();
        ExerciseOnlineActivity.FeedBackViewHolder dialog = activity.feedbackViewHolder;
        // With no type selected, submitting only shows a toast.
        dialog.tvSure.performClick();
        assertEquals("请选择问题类型", toast());

        // Tapping row 1 sets questionType to 2.
        tapRow(dialog.rvQuestionType, 1);
        assertEquals(2, activity.questionType);
        // "选项不对呀" has 5 characters, fewer than 10, so it is rejected and the dialog stays open.
        dialog.editDesc.setText("选项不对呀");
        dialog.tvSure.performClick();
        assertEquals("请输入问题描述，且内容不低于10个字符", toast());
        assertTrue(activity.feedbackDialog.isShowing());

        dialog.editDesc.setText("B选项和题目说的射线对不上");
        dialog.tvSure.performClick();
        settle();
        assertEquals("问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", toast());
        assertFalse(activity.feedbackDialog.isShowing());
        // Reads back the first entry of feedback page 1, page size 10, from the server; it records
        // question 30004, with a source marker after a newline appended to the typed text.
        FeedbackBean.SuggestBean saved = RetrofitClient.getAPIService().getFeedback(1, 10).execute().body().getData().getSuggest().get(0);
        assertEquals("3", saved.getSubmit_type());
        assertEquals("30004", saved.getQuestion_id());
        assertTrue(saved.getContent().startsWith("B选项和题目说的射线对不上\n 来源:android"));
    }
}
