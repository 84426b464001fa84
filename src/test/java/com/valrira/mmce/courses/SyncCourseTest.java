/*
 * Tests the synced-course screen and the on-demand list against seeded server data. Helpers set a
 * connected network of Wi-Fi or mobile type, join the text of every TextView in the latest showing
 * dialog with '|', and open the synced-course screen after writing subject, version and grade to
 * the "lock" preferences. The tests pick version and grade from popups and expand chapters. They
 * also follow the network rules before playback and check request codes and extras. Finally they
 * check what server-side payment unlocks, plus the download record and its notification.
 */
package com.valrira.mmce.courses;

import static com.valrira.mmce.courses.CatalogTest.holder;
import static com.valrira.mmce.courses.CatalogTest.started;
import static com.valrira.mmce.courses.CatalogTest.text;
import static com.valrira.mmce.courses.CatalogTest.touchRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.DownloadListActivity;
import com.valrira.mmce.activity.ExerciseOnlineActivity;
import com.valrira.mmce.activity.MyOndemandListActivity;
import com.valrira.mmce.activity.OpenVipActivity;
import com.valrira.mmce.activity.SyncCourseActivity;
import com.valrira.mmce.activity.VideoFullActivity;
import com.valrira.mmce.bean.SubmitOrderBean;
import com.valrira.mmce.net.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import db.VideoDownloadDao;
import prefs.SpUtils;

/** 同步课程、我的点播 */
public class SyncCourseTest extends ServerTestCase {

    /**
     * Installs a connected, available active network: type Wi-Fi when on is true, mobile
     * otherwise.
     */
    static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Returns an empty string when there is no dialog or the latest one is hidden, so contains()
     * checks fail instead of throwing.
     */
    static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /**
     * Depth-first walk. Each TextView, buttons included since they extend TextView, adds its text
     * and a '|'. ViewGroups are descended, and other views add nothing.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** 首页同步卡片点开前写入的版本、年级 */
    static SyncCourseActivity open(int version, int grade) throws InterruptedException {
        // commit() writes synchronously, so the values are stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("lock", Context.MODE_PRIVATE).edit()
                .putInt("subjectID", 2).putInt("syn_version_id", version).putInt("syn_grade_id", grade).commit();
        SyncCourseActivity a = Robolectric.buildActivity(SyncCourseActivity.class).setup().get();
        settle();
        return a;
    }

    /** 按存的版本年级加载；换版本自动弹出年级、选年级后重载；自动匹配立即重载；返回 5024 */
    @Test
    public void loadPickVersionAndGrade() throws Exception {
        signIn("seed-token-10001");
        // 小明的 VIP 订单由测试标为已付
        server.markOrderPaid("7001");
        SyncCourseActivity a = open(1, 7);
        assertEquals("人教版", a.tvSynVersionStr.getText().toString());
        assertEquals("七年级上", a.tvSynGradeStr.getText().toString());
        assertEquals(2, a.tlSynModule.getTabCount());
        assertEquals("几何图形初步", a.tlSynModule.getTabAt(0).getText().toString());
        // VIP：全部解锁，不显示开通会员
        assertEquals(View.GONE, a.tvOpenVip.getVisibility());
        // Five rows show before any chapter is expanded.
        assertEquals(5, a.courseAdapter.getItemCount());

        a.llSynVersion.performClick();
        assertTrue(a.versionPopup.isShowing());
        // Row 0 of the version list is the automatic option, so real versions start at row 1.
        assertEquals("自动匹配", a.versionNames.get(0));
        // Touching version row 2 closes the version popup and opens the grade popup at once. The
        // new version name shows right away, but content reloads only after grade row 0 is
        // touched.
        touchRow(a.versionRecyclerView, 2);
        assertFalse(a.versionPopup.isShowing());
        assertTrue(a.gradePopup.isShowing());
        assertEquals("北师大版", a.tvSynVersionStr.getText().toString());
        touchRow(a.gradeRecyclerView, 0);
        settle();
        assertEquals("丰富的图形世界", a.tlSynModule.getTabAt(0).getText().toString());
        assertEquals("七年级上", a.tvSynGradeStr.getText().toString());

        // 自动匹配：按用户年级（初一）配到人教版七年级上
        a.llSynVersion.performClick();
        touchRow(a.versionRecyclerView, 0);
        settle();
        assertEquals("人教版", a.tvSynVersionStr.getText().toString());
        assertEquals("几何图形初步", a.tlSynModule.getTabAt(0).getText().toString());

        // 没有的组合：提示，不换内容
        SyncCourseActivity none = open(2, 8);
        assertEquals("暂时未匹配到课程", ShadowToast.getTextOfLatestToast());
        assertEquals(0, none.tlSynModule.getTabCount());
        // 存的年级不在这个版本里：年级选择照常打开，显示"年级"
        none.llSynGrade.performClick();
        assertTrue(none.gradePopup.isShowing());
        assertEquals("年级", none.tvSynGradeStr.getText().toString());

        a.onBackPressed();
        // Pressing back sets result code 5024.
        assertEquals(5024, shadowOf(a).getResultCode());
    }

    /** 章节展开收起；播放按网络规则；锁定视频提示；做题带视频 id；VIP 付款后重载解锁；下载进通知 */
    @Test
    public void treePlayExerciseVipAndDownload() throws Exception {
        // 大伟不是 VIP
        signIn("seed-token-10004");
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted for the download at the end of this test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SyncCourseActivity a = open(1, 7);
        assertEquals(View.VISIBLE, a.tvOpenVip.getVisibility());
        // Row 1 is a chapter header. Clicking it adds one row (5 to 6) and turns its arrow to 180
        // degrees. idle() first runs the work that the click posted to the main looper.
        holder(a.rvSynCourse, 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, a.courseAdapter.getItemCount());
        assertEquals(180f, holder(a.rvSynCourse, 1).itemView.findViewById(R.id.iv_arrow).getRotation(), 0.1);
        // Row 3 also expands, adding one more row (6 to 7). Row 2 is then a free video and row 4 a
        // locked one.
        holder(a.rvSynCourse, 3).itemView.performClick();
        assertEquals(7, a.courseAdapter.getItemCount());
        View free = holder(a.rvSynCourse, 2).itemView;
        View locked = holder(a.rvSynCourse, 4).itemView;
        assertEquals("线段与射线", text(free, R.id.tv_video));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_lock).getVisibility());
        locked.findViewById(R.id.iv_lock).performClick();
        assertEquals("解锁课程后才能学习哦~", ShadowToast.getTextOfLatestToast());

        // 流量：没开开关时弹框；开了直接播；Wi-Fi 下播完回来重载
        free.findViewById(R.id.iv_to_video).performClick();
        assertTrue(dialogTexts().contains("当前无wifi，是否允许用流量播放"));
        // The dialog is dismissed without an answer. With CARD_NET_SWITCH then on, the same click
        // plays straight away on mobile data and shows a toast.
        ShadowDialog.getLatestDialog().dismiss();
        SpUtils.putBoolean(app, "CARD_NET_SWITCH", true);
        free.findViewById(R.id.iv_to_video).performClick();
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());
        assertEquals("a1b2c3d4e5_a", started(VideoFullActivity.class).getStringExtra("pl_id"));
        wifi(true);
        free.findViewById(R.id.iv_to_video).performClick();
        // On Wi-Fi the same button starts playback for result with code 5024 and node_id 5001.
        ShadowActivity.IntentForResult play = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(5024, play.requestCode);
        assertEquals("5001", play.intent.getStringExtra("node_id"));

        free.findViewById(R.id.iv_to_exercise).performClick();
        ShadowActivity.IntentForResult exercise = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ExerciseOnlineActivity.class.getName(), exercise.intent.getComponent().getClassName());
        // The video id travels as an int extra, so getIntExtra with default 0 returning 5001 shows
        // it was set.
        assertEquals(5001, exercise.intent.getIntExtra("vid", 0));
        assertEquals(5023, exercise.requestCode);

        // 没买不能下载；开通 VIP（付款由测试完成）后重载，全部解锁
        free.findViewById(R.id.iv_to_download).performClick();
        settle();
        assertEquals("您尚未购买此课程，暂不能进行下载", ShadowToast.getTextOfLatestToast());
        // Open-VIP starts OpenVipActivity for result 5026. The test creates and pays the VIP order
        // itself, then delivers 5026 with no data, and the screen reloads without the open-VIP
        // link.
        a.tvOpenVip.performClick();
        ShadowActivity.IntentForResult vip = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OpenVipActivity.class.getName(), vip.intent.getComponent().getClassName());
        assertEquals(5026, vip.requestCode);
        // execute() runs the call synchronously on the test thread, so the order id is known
        // before it is marked paid.
        int vipOrder = RetrofitClient.getAPIService().createOrder("alipay", 1).execute().body().getData().getOrderid();
        server.markOrderPaid(String.valueOf(vipOrder));
        shadowOf(a).receiveResult(vip.intent, 5026, null);
        settle();
        assertEquals(View.GONE, a.tvOpenVip.getVisibility());

        // After the reload row 1 has to be expanded again, and row 2 is again the free video, now
        // downloadable.
        holder(a.rvSynCourse, 1).itemView.performClick();
        View video = holder(a.rvSynCourse, 2).itemView;
        assertEquals("线段与射线", text(video, R.id.tv_video));
        video.findViewById(R.id.iv_to_download).performClick();
        settle();
        ListView bitrates = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_bitrate);
        // Choosing the first bitrate starts the download. It is recorded in VideoDownloadDao under
        // the video's pl_id and posted as notification 291, whose tap opens the download list.
        bitrates.performItemClick(null, 0, 0);
        settle();
        assertTrue(new VideoDownloadDao(app).isDownloaded("a1b2c3d4e5_a"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(291);
        assertNotNull(n);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(DownloadListActivity.class.getName(), tap.getComponent().getClassName());
        // 再点章节收起
        holder(a.rvSynCourse, 1).itemView.performClick();
        assertEquals(5, a.courseAdapter.getItemCount());
    }

    /** 我的点播：没有时空白；付款后的点播视频列出，点开按网络规则播放 */
    @Test
    public void ondemandListPlays() throws Exception {
        signIn("seed-token-10001");
        // The controller is kept so that pause().resume() can run the resume path again and pick
        // up the newly paid video.
        ActivityController<MyOndemandListActivity> c = Robolectric.buildActivity(MyOndemandListActivity.class).setup();
        MyOndemandListActivity a = c.get();
        settle();
        assertEquals(View.VISIBLE, a.llBlank.getVisibility());

        // Ordering video 5002 through the API and marking the order paid gives this user one
        // on-demand video.
        SubmitOrderBean order = RetrofitClient.getAPIService().postSubmitOrder("", "", "5002").execute().body().getData();
        server.markOrderPaid(String.valueOf(order.getId()));
        c.pause().resume();
        settle();
        assertEquals(View.GONE, a.llBlank.getVisibility());
        assertEquals(1, a.lvOndemand.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row so its name can be read.
        View row = a.lvOndemand.getAdapter().getView(0, null, a.lvOndemand);
        assertEquals("角的度量", text(row, R.id.tv_video_name));

        a.lvOndemand.performItemClick(null, 0, 0);
        // Before wifi(true) the click only shows the mobile-data dialog. After it, the same click
        // plays.
        assertTrue(dialogTexts().contains("当前无wifi，是否允许用流量播放"));
        wifi(true);
        a.lvOndemand.performItemClick(null, 0, 0);
        Intent play = started(VideoFullActivity.class);
        assertEquals("5002", play.getStringExtra("vid"));
        // The default here is true, so reading false shows the screen turned sharing off.
        assertFalse(play.getBooleanExtra("canShare", true));
    }
}
