/*
 * Robolectric tests of the AI subject picker, the AI practice screen and its result screen, using
 * the test server and helpers inherited from ExerciseCase. Answers are fed in by calling the web
 * page's bridge callbacks directly. Each step is then checked through the JavaScript the activity
 * pushes into the WebView, the activities it starts and the toasts it shows. The practice test
 * follows one session from the first question through wifi and mobile video prompts, an error
 * report and the result screen. It ends with a retry that runs after the server has stopped.
 */
package com.valrira.mmce.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.AIPracticeMatchActivity;
import com.valrira.mmce.activity.AIPracticeResultActivity;
import com.valrira.mmce.activity.AISubjectChooseActivity;
import com.valrira.mmce.activity.SettingActivity;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.activity.VideoFullActivity;
import com.valrira.mmce.bean.IsChooseSubjectGradeBean;
import com.valrira.mmce.net.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import bridge.ExerciseWebBridge;
import prefs.SpUtils;

/** AI 科目模块（工作 6）、AI 练习（工作 7）、AI 结果（工作 8） */
public class AIPracticeTest extends ExerciseCase {

    /**
     * Makes the shadowed ConnectivityManager report a connected active network of the given type.
     * For example, TYPE_WIFI or TYPE_MOBILE decides which branch onWatchVideo takes.
     */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    // 页面上选一个选项，点"确定选择"
    private static void choose(Activity activity, String choice) throws InterruptedException {
        WebView web = activity.findViewById(R.id.wv_exercise);
        // Acts as the page's JavaScript would: it reports a choice, then idles the main looper so
        // work posted by the callback runs before the button is checked.
        ExerciseWebBridge page = page(web);
        page.onChoiceSelected(choice);
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = activity.findViewById(R.id.tv_choose);
        // The confirm button must be enabled once a choice exists; settle then waits for the
        // answer submission.
        assertTrue(button.isEnabled());
        button.performClick();
        settle();
    }

    private static void next(Activity activity) throws InterruptedException {
        TextView button = activity.findViewById(R.id.tv_choose);
        // Checking the label confirms the screen is in its after-answer state before moving to the
        // next question.
        assertEquals("下一题", button.getText().toString());
        button.performClick();
        settle();
    }

    @Test
    public void subjectAndModuleChosenAndStored() throws Exception {
        signIn(STUDENT);
        AISubjectChooseActivity activity = Robolectric.buildActivity(AISubjectChooseActivity.class).setup().get();
        settle();
        RecyclerView subjects = (RecyclerView) activity.findViewById(R.id.rv_subject);
        RecyclerView modules = (RecyclerView) activity.findViewById(R.id.rv_module);
        // The account starts with two subjects and two modules. Tapping subject row 1 narrows the
        // modules to one.
        assertEquals(2, subjects.getAdapter().getItemCount());
        assertEquals(2, modules.getAdapter().getItemCount());
        tapRow(subjects, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, modules.getAdapter().getItemCount());
        tapRow(modules, 0);
        activity.findViewById(R.id.tv_open_ai_practice).performClick();
        settle();
        // The practice screen is started for a result, so it is read from the for-result queue;
        // its result is sent back further down.
        Intent practice = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AIPracticeMatchActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("3", practice.getExtras().getString("mid"));
        // Reads the stored choice back through the app's own API service, so the test checks what
        // the server saved: status 4 and the chosen module's name.
        IsChooseSubjectGradeBean chosen = RetrofitClient.getAPIService().isChooseSubjectGrade().execute().body().getData();
        assertEquals(4, chosen.getStatus());
        assertEquals("英语语法", chosen.getModule().getModule().getName());
        // When the practice screen returns result code 5029, the chooser passes the same code on
        // and finishes.
        activity.onActivityResult(5020, 5029, null);
        assertEquals(5029, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void practiceAnswersReportsVideoAndFinishes() throws Exception {
        signIn(STUDENT);
        Bundle bundle = new Bundle();
        bundle.putString("mid", "2");
        AIPracticeMatchActivity activity = Robolectric.buildActivity(AIPracticeMatchActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.wv_exercise);
        // 页面先于题目加载完
        pageLoaded(web);
        settle();
        // Only the prefix of the setContent call is compared, so the remaining arguments do not
        // tie the test to the whole payload.
        assertTrue(lastJs(web).startsWith("javascript:setContent(\"1\",\"5\",\"容易\",\"0\",\"3x=12，x=？\""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_exercise).getVisibility());
        activity.findViewById(R.id.tv_report).performClick();
        // Reporting an error before the question is answered is refused with a toast.
        assertEquals("做完此习题才能报错", toast());

        choose(activity, "b");
        assertTrue(lastJs(web).startsWith("javascript:showResult(\"B\",\"b\","));
        next(activity);
        assertTrue(lastJs(web).startsWith("javascript:setContent(\"2\",\"5\",\"较易\",\"10\",\"2a+3a=？\""));

        // 答错：推荐讲解视频
        choose(activity, "c");
        // A wrong answer makes the page receive showVideo with the recommended video's title and
        // true.
        assertEquals("javascript:showVideo(\"有理数的加减\",true)", lastJs(web));
        ExerciseWebBridge page = page(web);
        network(ConnectivityManager.TYPE_WIFI);
        page.onWatchVideo();
        settle();
        Intent video = nextActivity();
        assertEquals(VideoFullActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("5003", video.getExtras().getString("vid"));
        // The default of true means the assertion fails if the canShare extra is missing, not just
        // if it is true.
        assertFalse(video.getExtras().getBoolean("canShare", true));
        // On mobile data with CARD_NET_SWITCH not yet set, a dialog appears instead, and
        // confirming it opens SettingActivity.
        network(ConnectivityManager.TYPE_MOBILE);
        page.onWatchVideo();
        settle();
        Dialog traffic = ShadowDialog.getLatestDialog();
        assertTrue(traffic.isShowing());
        traffic.findViewById(R.id.btn_confirm).performClick();
        assertEquals(SettingActivity.class.getName(), nextActivity().getComponent().getClassName());
        // Once mobile viewing is allowed, the video opens directly and a toast warns that mobile
        // data is in use.
        SpUtils.putBoolean(activity, "CARD_NET_SWITCH", true);
        page.onWatchVideo();
        settle();
        assertEquals(VideoFullActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("您正在使用流量观看", toast());

        // 做完才能报错：描述太短不提交
        activity.findViewById(R.id.tv_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        tapRow((RecyclerView) report.findViewById(R.id.rv_question_type), 0);
        ((EditText) report.findViewById(R.id.edit_desc)).setText("答案错了");
        report.findViewById(R.id.tv_sure).performClick();
        // "答案错了" is only 4 characters, below the 10-character minimum, so nothing is sent and the
        // dialog stays open.
        assertEquals("请输入问题描述，且内容不低于10个字符", toast());
        ((EditText) report.findViewById(R.id.edit_desc)).setText("2a+3a应该等于5a，答案没问题吗");
        report.findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals("问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", toast());
        assertFalse(report.isShowing());

        // Three more answers after the first two make five questions in all, after which the
        // button reads "完成".
        String[] rest = {"c", "a", "a"};
        for (String choice : rest) {
            next(activity);
            choose(activity, choice);
        }
        TextView button = (TextView) activity.findViewById(R.id.tv_choose);
        assertEquals("完成", button.getText().toString());
        button.performClick();
        Intent result = nextActivity();
        assertEquals(AIPracticeResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives qs_id 1 and the same mid, and the practice screen finishes
        // with 5029 for the chooser.
        assertEquals(1, result.getExtras().getInt("qs_id"));
        assertEquals("2", result.getExtras().getString("mid"));
        assertEquals(5029, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // 结果：容易 10 + 中等 20 + 较难 25 = 55 分，等级 3
        AIPracticeResultActivity page2 = Robolectric.buildActivity(AIPracticeResultActivity.class, result).setup().get();
        settle();
        assertEquals("55分", page2.tvFinalMarks.getText().toString());
        assertEquals("数学", page2.tvSubject.getText().toString());
        assertEquals("初中代数", page2.tvModule.getText().toString());
        assertEquals("10分", page2.tvEasyMarks.getText().toString());
        assertEquals("0分", page2.tvSimpleMarks.getText().toString());
        assertEquals("25分", page2.tvHardMarks.getText().toString());
        assertEquals("基础扎实，中等题还要加强，建议看推荐课程巩固。", page2.tvComment.getText().toString());
        assertEquals("王老师", page2.tvAuthor.getText().toString());
        assertEquals(View.VISIBLE, page2.llLevel.getVisibility());
        // The single recommended course opens VideoDetailActivity with cid "102".
        assertEquals(1, page2.rvRecommendCourse.getAdapter().getItemCount());
        tapRow(page2.rvRecommendCourse, 0);
        Intent course = nextActivity();
        assertEquals(VideoDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("102", course.getExtras().getString("cid"));
        page2.tvPracticeAgain.performClick();
        Intent again = nextActivity();
        assertEquals(AIPracticeMatchActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("2", again.getExtras().getString("mid"));

        // 再练一次，答案没交上去：告诉用户
        AIPracticeMatchActivity second = Robolectric.buildActivity(AIPracticeMatchActivity.class, again).setup().get();
        pageLoaded((WebView) second.findViewById(R.id.wv_exercise));
        settle();
        // Stopping the server before answering makes the submission fail, which must surface as
        // the network toast.
        server.stop();
        choose(second, "b");
        assertEquals("请检查网络", toast());
    }
}
