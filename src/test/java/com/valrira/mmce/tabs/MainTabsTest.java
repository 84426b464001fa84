/*
 * Exercises MainActivity's four bottom tabs, the dialogs it raises from launch extras and
 * onNewIntent, each tab's fragment, and MyCourseActivity. It signs in as seed user 10001 (has
 * data, a coupon and unread messages) or 10002 (new user with no textbook chosen and no VIP).
 * openMain signs in, builds MainActivity and settles; started() takes the next launched Intent and
 * checks its target. Some list rows react to touch events rather than click listeners, so tapRow
 * and pull dispatch MotionEvent sequences. Server changes such as the new-user gift carry into
 * later steps.
 */
package com.valrira.mmce.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.MainActivity;
import com.valrira.mmce.activity.MyCourseActivity;
import com.valrira.mmce.fragment.FirstInAIFragment;
import com.valrira.mmce.fragment.HomepageFragment;
import com.valrira.mmce.fragment.MineFragment;
import com.valrira.mmce.fragment.MyCourseFragment;
import com.valrira.mmce.fragment.StatisticsAIFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 主页四个标签、主页弹窗和我的课程，在替身服务器上按用户的操作走一遍 */
public class MainTabsTest extends ServerTestCase {

    /**
     * Signs in first, then setup() creates, starts and resumes MainActivity, and settle() runs
     * before the activity is returned.
     */
    private MainActivity openMain(String token, Intent intent) throws InterruptedException {
        signIn(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    /**
     * The default launch Intent names MainActivity explicitly and carries no extras.
     */
    private MainActivity openMain(String token) throws InterruptedException {
        return openMain(token, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns null for a dismissed dialog as well as for none, so callers see only a dialog that
     * is still showing.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    // 手指点一下（列表条目用触摸监听，不是 OnClickListener）
    private static void touch(View view, float x, float y) {
        // DOWN and UP share one down time and point, with UP stamped 50 ms later, so there is no
        // movement to be read as a drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Dispatches to the list itself at the row's centre in list coordinates, so the list's own
     * touch handling resolves the row. The row must already be laid out, or the holder lookup
     * returns null.
     */
    private static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    // 从顶部往下拉
    private static void pull(View view) {
        // Presses at y 5, sends 40 MOVE events in 25-pixel steps to y 1000 with event times in
        // step with y, then releases at y 1000 at 1100 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        for (int y = 25; y <= 1000; y += 25) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 50, 1000, 0));
    }

    /**
     * Fails with the expected screen's name when nothing was launched, rather than with a
     * NullPointerException from getComponent().
     */
    private static Intent started(Class<?> screen) {
        Intent next = nextActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** 四个标签切换；两秒内按两次返回退出 */
    @Test
    public void tabsSwitchAndBackTwiceExits() throws Exception {
        // llMyCourse shows aiPracticeFragment, llQuestionsBank shows practiceFragment, and llMine
        // shows mineFragment, each hiding the one before. The first back press only toasts; the
        // second, with no time passing, finishes the activity.
        MainActivity main = openMain("seed-token-10001");
        assertTrue(main.homepageFragment.isVisible());
        main.llMyCourse.performClick();
        settle();
        assertTrue(main.aiPracticeFragment.isVisible());
        assertFalse(main.homepageFragment.isVisible());
        assertTrue(main.llMyCourse.isSelected());
        main.llQuestionsBank.performClick();
        settle();
        assertTrue(main.practiceFragment.isVisible());
        main.llMine.performClick();
        settle();
        assertTrue(main.mineFragment.isVisible());
        assertFalse(main.aiPracticeFragment.isVisible());

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** 启动页带来的签到提示一天一次；新人福利兑换后弹天数并切标签，再领一次报错；有券提示 → 去用券；onNewIntent 切标签 */
    @Test
    public void mainScreenDialogs() throws Exception {
        // The extras mark a launch from the splash screen with loginCode 0, days 4 and credits 5,
        // which the tips dialog shows.
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("from", "SplashActivity").putExtra("loginCode", 0).putExtra("days", 4).putExtra("credits", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromSplash).setup().get();
        // The dialog text is read right after setup(), before settle(), because once settled the
        // dialog has closed itself.
        assertEquals("4", text(main.tipsDialog.getWindow().getDecorView(), R.id.tv_days));
        assertEquals("5", text(main.tipsDialog.getWindow().getDecorView(), R.id.tv_credits));
        settle();
        assertFalse("tips close by themselves", main.tipsDialog.isShowing());
        // The same launch again leaves tipsDialog null, not merely hidden.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, fromSplash).setup().get();
        assertNull("once a day", again.tipsDialog);

        // 小红是新用户：领新人福利
        Intent newUser = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("newUser", true);
        // seed-token-10002 with newUser true shows the new-user dialog on open.
        main = openMain("seed-token-10002", newUser);
        assertTrue(main.newUserDialog.isShowing());
        main.newUserDialog.findViewById(R.id.iv_accept).performClick();
        settle();
        assertFalse(main.newUserDialog.isShowing());
        // Accepting shows the days dialog with the 30-day text and selects the llMyCourse tab.
        assertEquals("30天", text(main.daysDialog.getWindow().getDecorView(), R.id.tv_course_days));
        assertTrue(main.llMyCourse.isSelected());
        // 又点了一次福利：服务器只给一次
        main.onNewIntent(newUser);
        main.newUserDialog.findViewById(R.id.iv_accept).performClick();
        settle();
        assertEquals("兑换失败，请重试", ShadowToast.getTextOfLatestToast());
        // 小红没有券：不提示
        main.onNewIntent(new Intent().putExtra("showEightyCoupon", true));
        settle();
        // couponDialog stays null, not just hidden, for a user with no coupon.
        assertNull(main.couponDialog);

        // 小明有一张券：提示去用
        main = openMain("seed-token-10001");
        // For user 10001 the same extra shows the dialog, and int_go_in then starts
        // UseCouponActivity.
        main.onNewIntent(new Intent().putExtra("showEightyCoupon", true));
        settle();
        assertTrue(main.couponDialog.isShowing());
        main.couponDialog.findViewById(R.id.int_go_in).performClick();
        started(com.valrira.mmce.activity.UseCouponActivity.class);

        // TabFragment 1 selects the AI practice tab, and subject 2 becomes that fragment's
        // argument.
        main.onNewIntent(new Intent().putExtra("TabFragment", 1).putExtra("subject", 2));
        settle();
        assertTrue(main.aiPracticeFragment.isVisible());
        assertEquals(2, main.aiPracticeFragment.getArguments().getInt("subject"));
        // 主页的标签里没有课程页：5016 转不出去也不出错
        main.onActivityResult(5007, 5016, new Intent());
    }

    /** 首页：服务器数据、同步课程卡片、各处点击打开的页面和参数；小红没选教材 */
    @Test
    public void homeTab() throws Exception {
        // Seed user 10001's home page: four ads, free videos and subject chips, a selected sync
        // card showing version and progress, and the screen each tap opens with its extras; user
        // 10002 shows the unselected sync card.
        MainActivity main = openMain("seed-token-10001");
        HomepageFragment home = main.homepageFragment;
        assertEquals(4, home.ads.size());
        assertTrue(home.rvFreeVideos.getAdapter().getItemCount() >= 2);
        assertTrue(home.rvIndexSubject.getAdapter().getItemCount() >= 2);
        assertEquals("人教版 七年级上册", home.tvSyncVersion.getText().toString());
        assertEquals("学习进度  25%", home.tvProgress.getText().toString());
        assertEquals(View.VISIBLE, home.flSynSelected.getVisibility());

        home.llSearch.performClick();
        started(com.valrira.mmce.activity.SearchActivity.class);
        home.imgChapter.performClick();
        // imgChapter opens course detail for cid 102.
        assertEquals("102", started(com.valrira.mmce.activity.VideoDetailActivity.class).getStringExtra("cid"));
        home.cvToSyncCourse.performClick();
        started(com.valrira.mmce.activity.SyncCourseActivity.class);
        // Opening the sync card stores version 1 and grade 7 in the "lock" preferences.
        assertEquals(1, main.getSharedPreferences("lock", 0).getInt("syn_version_id", -1));
        assertEquals(7, main.getSharedPreferences("lock", 0).getInt("syn_grade_id", -1));

        // Subject chip 0 opens CourseCenterActivity with that subject's id and name.
        tapRow(home.rvIndexSubject, 0);
        Intent chip = started(com.valrira.mmce.activity.CourseCenterActivity.class);
        assertEquals(1, chip.getIntExtra("id", 0));
        assertEquals("初中几何", chip.getStringExtra("name"));
        // CARD_NET_SWITCH is set true before the tap, and the free video then opens
        // VideoFullActivity.
        prefs.SpUtils.putBoolean(main, "CARD_NET_SWITCH", true);
        tapRow(home.rvFreeVideos, 1);
        Intent video = started(com.valrira.mmce.activity.VideoFullActivity.class);
        // 点的那一张卡片的视频
        View card = home.rvFreeVideos.findViewHolderForAdapterPosition(1).itemView;
        // The extras match card 1's title and freeVideos entry 1, so the tap resolved the second
        // row.
        assertEquals(text(card, R.id.tv_title), video.getStringExtra("title"));
        assertEquals(home.freeVideos.get(1).getPl_id(), video.getStringExtra("pl_id"));
        assertEquals(home.freeVideos.get(1).getId(), video.getStringExtra("shareId"));
        assertEquals(1, video.getIntExtra("type", 0));

        // 轮播四页：chapter → 课程详情 101；网页 → WebDis；"coursedetail/102" → 课程详情 102；package → 套餐详情 301
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) home.cbTopBanner.getChildAt(0);
        // The banner's first child is its ViewPager; instantiateItem builds each page view
        // directly, so every page can be clicked without swiping.
        java.util.List<String> opened = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            ((View) pager.getAdapter().instantiateItem(pager, i)).performClick();
            Intent next = nextActivity();
            // Each launch is summed up as short class name plus three extras; a missing extra
            // prints as null.
            opened.add(next.getComponent().getShortClassName() + " " + next.getStringExtra("cid") + " " + next.getStringExtra("jump_url") + " " + next.getStringExtra("sid"));
        }
        assertEquals(java.util.Arrays.asList(".activity.VideoDetailActivity 101 null null",
                ".activity.WebDisActivity null https://www.study-hall.example/winter null",
                ".activity.VideoDetailActivity 102 null null", ".activity.PackageDetailActivity null null 301"), opened);

        home.imgCustomerService.performClick();
        // The service dialog shows the configured account id, and with no WeChat installed its
        // open button only toasts.
        assertEquals("wx_demo_0001", text(home.serviceDialog.getWindow().getDecorView(), R.id.et_wechat_id));
        home.serviceDialog.findViewById(R.id.tv_open_wechat).performClick();
        assertEquals("未检测到微信，请先安装微信~", ShadowToast.getTextOfLatestToast());

        // 下拉刷新重新取首页数据
        home.freeVideosAdapter.replaceItems(new java.util.ArrayList<com.valrira.mmce.bean.HomepageBean.VideosBean>());
        // The adapter was emptied first, so the count check passes only if the pull reloaded from
        // the server.
        pull(home.xrvOutermost);
        settle();
        assertTrue(home.rvFreeVideos.getAdapter().getItemCount() >= 2);

        main = openMain("seed-token-10002");
        // User 10002 has no textbook: the unselected card shows, the selected one is gone, and
        // syncVersionId is -1.
        assertEquals(View.VISIBLE, main.homepageFragment.flSynUnselected.getVisibility());
        assertEquals(View.GONE, main.homepageFragment.flSynSelected.getVisibility());
        assertEquals(-1, main.homepageFragment.syncVersionId);
    }

    /** AI 刷题：小明做过（统计页，开始 → 匹配）；小红第一次且不是会员（VIP 弹窗 → 会员中心） */
    @Test
    public void aiPracticeTab() throws Exception {
        // User 10001 has practiced, so the AI tab holds statisticsAIFragment and no
        // firstInAIFragment, its report lists two rows, and tvOpenAiStudy starts matching with mid
        // "1".
        MainActivity main = openMain("seed-token-10001");
        main.llMyCourse.performClick();
        settle();
        StatisticsAIFragment stats = main.aiPracticeFragment.statisticsAIFragment;
        assertNotNull(stats);
        assertNull(main.aiPracticeFragment.firstInAIFragment);
        View view = stats.getView();
        assertEquals("孔子", text(view, R.id.tvAuthor));
        assertTrue(text(view, R.id.tvSubjectGrade).contains("初中几何"));
        RecyclerView report = view.findViewById(R.id.rvPracticeStatistic);
        assertEquals(2, report.getAdapter().getItemCount());
        view.findViewById(R.id.tvOpenAiStudy).performClick();
        assertEquals("1", started(com.valrira.mmce.activity.AIPracticeMatchActivity.class).getStringExtra("mid"));

        // User 10002 gets firstInAIFragment with vip false and the subject/grade row hidden;
        // starting opens a dialog whose submit starts OpenVipActivity.
        main = openMain("seed-token-10002");
        main.llMyCourse.performClick();
        settle();
        FirstInAIFragment first = main.aiPracticeFragment.firstInAIFragment;
        assertNotNull(first);
        assertFalse(first.vip);
        assertEquals(View.GONE, first.llSubjectGrade.getVisibility());
        first.tvOpenAiStudy.performClick();
        assertTrue(first.dialog.isShowing());
        first.dialog.findViewById(R.id.tv_dialog_submit).performClick();
        started(com.valrira.mmce.activity.OpenVipActivity.class);
    }

    /** 题库：看题/做题两个子页，科目 2 */
    @Test
    public void questionBankTab() throws Exception {
        // Child fragment 0 is the look tab with subject 2. After the do-question radio button, the
        // child at index 1 is the do tab, shown, while the look tab is hidden.
        MainActivity main = openMain("seed-token-10001");
        main.llQuestionsBank.performClick();
        settle();
        android.support.v4.app.Fragment look = main.practiceFragment.getChildFragmentManager().getFragments().get(0);
        assertEquals("LookExerciseFragment", look.getClass().getSimpleName());
        assertEquals(2, look.getArguments().getInt("subject"));
        main.practiceFragment.getView().findViewById(R.id.radioButtonQuestionbankDoQuestion).performClick();
        settle();
        android.support.v4.app.Fragment doing = main.practiceFragment.getChildFragmentManager().getFragments().get(1);
        assertEquals("DoExerciseFragment", doing.getClass().getSimpleName());
        assertTrue(doing.isVisible());
        assertTrue(look.isHidden());
    }

    /** 我的：服务器上的资料和未读红点（两个用户不同），每一行打开它的页面 */
    @Test
    public void mineTab() throws Exception {
        // User 10002's profile shows the nickname and account label, and the unread dot viewRead
        // is gone; for user 10001 it is visible.
        MainActivity main = openMain("seed-token-10002");
        main.llMine.performClick();
        settle();
        assertEquals("小红", main.mineFragment.tvUserNick.getText().toString());
        assertEquals("账号：13800000002", main.mineFragment.tvAccount.getText().toString());
        assertEquals(View.GONE, main.viewRead.getVisibility());

        main = openMain("seed-token-10001");
        main.llMine.performClick();
        settle();
        MineFragment mine = main.mineFragment;
        assertEquals("小明", mine.tvUserNick.getText().toString());
        assertEquals(View.VISIBLE, main.viewRead.getVisibility());
        // Each pair holds a view and the screen its click must start. Before each click the main
        // looper is idled, so pending main-thread tasks run first.
        Object[][] rows = {
                {mine.rlMyCourse, MyCourseActivity.class}, {mine.rlMyCoupon, com.valrira.mmce.activity.MyCouponNoDisActivity.class},
                {mine.llWallet, com.valrira.mmce.activity.WalletActivity.class}, {mine.llMyOrder, com.valrira.mmce.activity.OrderActivity.class},
                {mine.llShoppingCart, com.valrira.mmce.activity.ShoppingCartActivity.class}, {mine.ivFindmore, com.valrira.mmce.activity.FindMoreActivity.class},
                {mine.ivSetting, com.valrira.mmce.activity.SettingActivity.class}, {mine.ivAvatar, com.valrira.mmce.activity.UserSettingActivity.class},
                {mine.getView().findViewById(R.id.to_vip), com.valrira.mmce.activity.OpenVipActivity.class},
                {mine.getView().findViewById(R.id.to_vip_order), com.valrira.mmce.activity.VipOrderActivity.class},
                {mine.rlInvite, com.valrira.mmce.activity.WebDisActivity.class}};
        for (Object[] row : rows) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ((View) row[0]).performClick();
            Intent next = started((Class<?>) row[1]);
            // Three entries also check extras: the order list gets type 0, the coupon list inWay 0
            // (the profile entry), and settings the PersonalBean carrying the user's nickname.
            if (row[0] == mine.llMyOrder) {
                assertEquals(0, next.getExtras().getInt("type", -1));
            } else if (row[0] == mine.rlMyCoupon) {
                assertEquals(0, next.getExtras().getInt("inWay", -1));
            } else if (row[0] == mine.ivSetting) {
                assertEquals("小明", ((com.valrira.mmce.bean.PersonalBean) next.getSerializableExtra("UserData")).getNick());
            }
        }
        mine.rlCustomService.performClick();
        // dialog() returns null when the service dialog is not showing, so this line then fails
        // with a NullPointerException.
        assertTrue(dialog().findViewById(R.id.tv_wechat_num) != null);
        dialog().findViewById(R.id.ll_QQCustomService).performClick();
        assertEquals("未检测到QQ，请先安装QQ~", ShadowToast.getTextOfLatestToast());
        // The question-bank row switches MainActivity to the practice tab instead of starting a
        // screen.
        mine.rlQuestionBank.performClick();
        settle();
        assertTrue(main.practiceFragment.isVisible());
    }

    /** 我的课程：进度、行 → 课程详情(5007)、下载和历史；小红空白，领福利后下拉刷新出课程 */
    @Test
    public void myCourse() throws Exception {
        // MyCourseActivity is built with no Intent; its MyCourseFragment sits in R.id.frame.
        signIn("seed-token-10001");
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        settle();
        MyCourseFragment fragment = (MyCourseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(View.GONE, fragment.layoutBlank.getVisibility());
        assertEquals(2, fragment.rvCourse.getAdapter().getItemCount());
        View row = fragment.rvCourse.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("有理数与整式", text(row, R.id.tv_course_title));
        assertEquals("60", text(row, R.id.tv_exer_count));
        assertEquals("30", text(row, R.id.tv_useful_time));
        // A row click starts course detail for result with request code 5007, cid 102 and
        // module_id 2.
        row.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5007, detail.requestCode);
        assertEquals("102", detail.intent.getStringExtra("cid"));
        assertEquals("2", detail.intent.getStringExtra("module_id"));
        // 看完回来(5016)：课程页重新取列表
        fragment.courseAdapter.replaceItems(new java.util.ArrayList<com.valrira.mmce.bean.MyChapterBean.CourseBean>());
        // The adapter was emptied first, so the count of 2 after result 5016 shows the list was
        // fetched again.
        shadowOf(activity).receiveResult(detail.intent, 5016, new Intent().putExtra("module_id", "2"));
        settle();
        assertEquals(2, fragment.rvCourse.getAdapter().getItemCount());
        fragment.ivDownload.performClick();
        started(com.valrira.mmce.activity.DownloadListActivity.class);
        fragment.ivHistory.performClick();
        started(com.valrira.mmce.activity.VideoHistoryActivity.class);

        // After signing in as 10002, a new MyCourseActivity shows the blank layout for an empty
        // course list.
        signIn("seed-token-10002");
        activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        settle();
        fragment = (MyCourseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(View.VISIBLE, fragment.layoutBlank.getVisibility());
        // This MainActivity is built only to accept the new-user gift; the user is already signed
        // in, so openMain is not used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("newUser", true)).setup().get();
        main.newUserDialog.findViewById(R.id.iv_accept).performClick();
        settle();
        // The pull goes to crlRefresh of the fragment built before the gift, so its rows can only
        // come from a fresh request.
        pull(fragment.crlRefresh);
        settle();
        assertEquals(View.GONE, fragment.layoutBlank.getVisibility());
        assertTrue(fragment.rvCourse.getAdapter().getItemCount() >= 2);
    }
}
