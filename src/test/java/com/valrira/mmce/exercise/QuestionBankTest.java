/*
 * Covers the question bank: the subject grid with per-subject counts from the server, the look tab
 * paging both ways, filtering through popups and jumping to revision, and the do tab revealing the
 * right answer and fetching a second page of questions. Each screen is built with Robolectric, the
 * page load is simulated with pageLoaded, and state is checked through the fragments' fields, the
 * last JavaScript sent to the WebView, and toasts. The private choose helper taps a row in
 * whichever filter popup opened most recently.
 */
package com.valrira.mmce.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.QuestionBankSActivity;
import com.valrira.mmce.activity.QuestionStoreActivity;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.fragment.DoExerciseFragment;
import com.valrira.mmce.fragment.LookExerciseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 题库（工作 5）：科目、看题（翻页、筛选、去复习）、做题（看答案、跨页） */
public class QuestionBankTest extends ExerciseCase {

    // 筛选弹窗里点第 position 项
    private static void choose(int position) throws InterruptedException {
        // Only the latest popup is used, so the matching filter header must be clicked just before
        // this helper runs.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup content was never laid out, so it is measured at 720 wide with an unspecified
        // height and laid out; without this, findViewHolderForAdapterPosition would find no
        // holder.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        content.layout(0, 0, 720, content.getMeasuredHeight());
        // The filter popups use different list ids, so this falls back to recycler_chooseclass
        // when recycler_choose is absent.
        RecyclerView list = content.findViewById(R.id.recycler_choose) != null
                ? (RecyclerView) content.findViewById(R.id.recycler_choose) : (RecyclerView) content.findViewById(R.id.recycler_chooseclass);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    @Test
    public void subjectsComeFromTheServer() throws Exception {
        signIn(STUDENT);
        QuestionStoreActivity store = Robolectric.buildActivity(QuestionStoreActivity.class).setup().get();
        settle();
        // The grid has seven cells; cell 1 is math with 11 questions, and clicking it sends
        // subject 2, so grid position and subject id differ.
        assertEquals(7, store.gvCourseType.getAdapter().getCount());
        View math = store.gvCourseType.getAdapter().getView(1, null, store.gvCourseType);
        assertEquals("数学", ((TextView) math.findViewById(R.id.tv_subject_name)).getText().toString());
        assertEquals("11题", ((TextView) math.findViewById(R.id.tv_question_num)).getText().toString());
        View english = store.gvCourseType.getAdapter().getView(2, null, store.gvCourseType);
        assertEquals("0题", ((TextView) english.findViewById(R.id.tv_question_num)).getText().toString());
        store.gvCourseType.performItemClick(math, 1, 1);
        Intent bank = nextActivity();
        assertEquals(QuestionBankSActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals(2, bank.getIntExtra("subject", 0));

        // 英语没做过题：空白页
        Intent englishBank = new Intent().putExtra("subject", 3);
        QuestionBankSActivity empty = Robolectric.buildActivity(QuestionBankSActivity.class, englishBank).setup().get();
        LookExerciseFragment look = (LookExerciseFragment) empty.fragments.get(0);
        pageLoaded(look.webviewContent);
        settle();
        // With no questions done, the blank layout is shown instead of a question.
        assertEquals(View.VISIBLE, look.layoutBlank.getVisibility());
    }

    @Test
    public void lookPagesBothWaysFiltersAndRevises() throws Exception {
        signIn(STUDENT);
        QuestionBankSActivity bank = Robolectric.buildActivity(QuestionBankSActivity.class,
                new Intent().putExtra("subject", 2)).setup().get();
        LookExerciseFragment look = (LookExerciseFragment) bank.fragments.get(0);
        pageLoaded(look.webviewContent);
        settle();
        // Ten clicks take the counter from 1/11 to 11/11; one more click only shows the
        // last-question toast.
        assertEquals("1/11", look.tvExerciseProgress.getText().toString());
        assertEquals("有理数的加减", look.tvVideoTitle.getText().toString());
        assertTrue(lastJs(look.webviewContent).startsWith("javascript: setContent('计算：(-3)+5=？'"));
        for (int i = 0; i < 10; i++) {
            look.btnNext.performClick();
            settle();
        }
        assertEquals("11/11", look.tvExerciseProgress.getText().toString());
        assertTrue(lastJs(look.webviewContent).startsWith("javascript: setContent('计算：(-1)+(-2)+3=？'"));
        look.btnNext.performClick();
        assertEquals("当前已是最后一题", toast());
        look.btnLast.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10/11", look.tvExerciseProgress.getText().toString());
        assertTrue(lastJs(look.webviewContent).startsWith("javascript: setContent('|-4|=？'"));

        // 做题记录：课程"初一几何入门"(2题)；再只看做错的；再只看三天内的（没有）
        look.layoutExerciseRange.performClick();
        settle();
        // Range option 1 narrows the list to a course with two questions, and result option 2 then
        // leaves one, shown as 1/1.
        choose(1);
        assertEquals("1/2", look.tvExerciseProgress.getText().toString());
        look.layoutExerciseResult.performClick();
        choose(2);
        assertEquals("1/1", look.tvExerciseProgress.getText().toString());
        assertTrue(lastJs(look.webviewContent).startsWith("javascript: setContent('一个角的补角是它的3倍，这个角是？'"));
        assertTrue(lastJs(look.webviewContent).endsWith("'C','B')"));
        LookExerciseFragment.WebBridge page = page(look.webviewContent);
        // reviseClick opens VideoDetailActivity for the filtered question's course 101 and video
        // 5001.
        page.reviseClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent revise = nextActivity();
        assertEquals(VideoDetailActivity.class.getName(), revise.getComponent().getClassName());
        assertEquals("101", revise.getExtras().getString("cid"));
        assertEquals("5001", revise.getExtras().getString("vid"));
        look.layoutExerciseResult.performClick();
        // Result option 0 widens back to 1/2, and time option 2 then leaves no questions at all.
        choose(0);
        assertEquals("1/2", look.tvExerciseProgress.getText().toString());
        look.layoutExerciseTime.performClick();
        choose(2);
        assertEquals(View.VISIBLE, look.layoutBlank.getVisibility());
        // 筛选后没有题，再点下一题：不去显示旧总数里的第2题
        look.btnNext.performClick();
        settle();
        assertEquals(View.VISIBLE, look.layoutBlank.getVisibility());
    }

    @Test
    public void doShowsTheAnswerAndCrossesPages() throws Exception {
        signIn(STUDENT);
        QuestionBankSActivity bank = Robolectric.buildActivity(QuestionBankSActivity.class,
                new Intent().putExtra("subject", 2)).setup().get();
        // The do tab is the second fragment; its radio button is clicked and the looper idled so
        // the fragment and its WebView exist before the page load is simulated.
        bank.radioButtonQuestionbankDoQuestion.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DoExerciseFragment doTab = (DoExerciseFragment) bank.fragments.get(1);
        pageLoaded(doTab.webviewContent);
        settle();
        assertEquals("1/11", doTab.tvExerciseProgress.getText().toString());
        DoExerciseFragment.JsBridge page = page(doTab.webviewContent);
        page.confirmClick("A");
        shadowOf(Looper.getMainLooper()).idle();
        // The choice "A" is answered with showResult('B'), so the page receives the correct
        // answer, not the chosen one.
        assertEquals("javascript: showResult('B')", lastJs(doTab.webviewContent));
        for (int i = 0; i < 10; i++) {
            doTab.btnNext.performClick();
            settle();
        }
        // 第 11 题在第 2 页：加载后显示它，不跳过
        assertEquals("11/11", doTab.tvExerciseProgress.getText().toString());
        assertTrue(lastJs(doTab.webviewContent).startsWith("javascript: setContent('计算：(-1)+(-2)+3=？'"));
        // All 11 questions are held after the second page arrives, so that page is added to the
        // first rather than replacing it.
        assertEquals(11, doTab.questions.size());
        page.confirmClick("B");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript: showResult('A')", lastJs(doTab.webviewContent));
    }
}
