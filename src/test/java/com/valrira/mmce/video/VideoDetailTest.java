/*
 * Robolectric tests of VideoDetailActivity against the server from ServerTestCase, each signing in
 * a seeded user by token. They cover an unbought course with a free and a locked episode and its
 * purchase bar, and a bought course that resumes and reports the end of playback. They also cover
 * the two exercise entry points and downloading an episode into VideoDownloadDao. Most tests open
 * the screen through open, so the detail requests have finished before any field is read.
 */
package com.valrira.mmce.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.ConfirmOrderActivity;
import com.valrira.mmce.activity.ExerciseOnlineActivity;
import com.valrira.mmce.activity.ReExerciseActivity2;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.activity.VideoHistoryActivity;
import com.valrira.mmce.activity.OpenVipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import db.VideoDownloadDao;
import prefs.SpUtils;

public class VideoDetailTest extends ServerTestCase {

    /**
     * Runs the full lifecycle with setup, then settles so the course and episode data are loaded
     * into the activity's fields before the caller asserts.
     */
    static VideoDetailActivity open(String cid, String vid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("cid", cid);
        // vid is left out when null, so the activity picks its own starting episode; every call
        // here passes null.
        if (vid != null) {
            intent.putExtra("vid", vid);
        }
        VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        settle();
        return a;
    }

    /** 1, 2: 未购课程：介绍、试看、免费集可播、锁定集不能播，购买栏（价格、购物车、立即购买、开通VIP） */
    @Test
    public void lockedCourseOffersFreeEpisodeAndBuying() throws Exception {
        // 小红不是 VIP，没买过 101
        signIn("seed-token-10002");
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH", true);
        VideoDetailActivity a = open("101", null);
        assertEquals("初一几何入门", a.courseIntroHolder.tvTitle.getText().toString());
        assertFalse(a.isBought);
        assertEquals(View.VISIBLE, a.layoutBtn.getVisibility());
        assertEquals("98", a.tvNowPrice.getText().toString());
        assertFalse(a.isCart);
        assertEquals(View.GONE, a.llCommentBar.getVisibility());
        // Episode 0 is free ("1") and episode 1 is locked ("0"). Selecting the locked one keeps
        // the preview label, and selecting the free one replaces it with its title.
        assertEquals("1", a.videoBeans.get(0).getIsfree());
        assertEquals("0", a.videoBeans.get(1).getIsfree());
        assertEquals("即将播放 : 预览视频", a.tvVideoName.getText().toString());

        a.onItemSelected(1);
        assertEquals("即将播放 : 预览视频", a.tvVideoName.getText().toString());
        a.onItemSelected(0);
        assertEquals("即将播放 : 线段与射线", a.tvVideoName.getText().toString());
        a.tvPlay.performClick();
        settle();
        assertTrue(a.videoview.isPlaying());
        // 播放中 wifi 断了，设置不许用流量：停下来，问要不要去设置
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH", false);
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.videoview.isPlaying());
        assertEquals("当前无wifi，是否允许用流量播放",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());

        a.tvOpenVip.performClick();
        assertEquals(OpenVipActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The purchase bar opens ConfirmOrderActivity; only the presence of the id extra is
        // checked.
        a.layoutBtn.performClick();
        settle();
        Intent order = nextActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertNotNull(order.getExtras().get("id"));
    }

    /** 已购（免费）课程：续播上次位置，播完上报进度，观看历史里是新的进度 */
    @Test
    public void boughtCourseResumesAndReportsPlayEnd() throws Exception {
        signIn("seed-token-10001");
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH", true);
        VideoDetailActivity a = open("102", null);
        assertTrue(a.isBought);
        // A bought course switches the pager to page 1 and shows the comment bar.
        assertEquals(1, a.vpContainer.getCurrentItem());
        assertEquals(View.VISIBLE, a.llCommentBar.getVisibility());
        assertEquals("即将播放 : 有理数的加减", a.tvVideoName.getText().toString());
        a.tvPlay.performClick();
        settle();
        // Playback resumes from the saved position, so it starts at 125000 ms or later rather than
        // at zero.
        assertTrue(a.videoview.getCurrentPosition() >= 125000);
        // Seeking to 500 ms before the end stops the player and reports the finished playback; the
        // history's first entry then shows position 300.
        a.videoview.seekTo(a.videoview.getDuration() - 500);
        settle();
        assertFalse(a.videoview.isPlaying());

        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        settle();
        assertEquals("有理数的加减", history.videoHistoryList.get(0).getTitle());
        assertEquals(300, history.videoHistoryList.get(0).getPosition());
    }

    /** 做过的一集去复习，课程综合练习去做题 */
    @Test
    public void exercisesFromDetail() throws Exception {
        signIn("seed-token-10001");
        VideoDetailActivity a = open("102", null);
        a.llDoExercise.performClick();
        // The episode has already been practised, so a dialog appears first; confirming it opens
        // review with vid "5003".
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(com.valrira.mmce.R.id.btn_ok).performClick();
        Intent review = nextActivity();
        assertEquals(ReExerciseActivity2.class.getName(), review.getComponent().getClassName());
        assertEquals("5003", review.getExtras().getString("vid"));

        a.videoListHolder.lvVideo.getAdapter();
        // The list footer with id fl opens ExerciseOnlineActivity with int vid 7102 and from "课程".
        View footer = a.videoListHolder.lvVideo.findViewById(com.valrira.mmce.R.id.fl);
        footer.performClick();
        Intent exercise = nextActivity();
        assertEquals(ExerciseOnlineActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals(7102, exercise.getExtras().getInt("vid"));
        assertEquals("课程", exercise.getExtras().getString("from"));
    }

    /** 下载一集：存储权限、选清晰度、替身下载进度，完成后在下载记录里 */
    @Test
    public void downloadEpisodeFromDetail() throws Exception {
        signIn("seed-token-10001");
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH", true);
        // Granting storage permissions up front keeps the download from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoDetailActivity a = open("102", null);
        // Calling onPlayClick(0, false) on episode 0 takes the download path, which shows a dialog
        // with three bitrates; picking the first queues the task.
        a.onPlayClick(0, false);
        settle();
        ListView bitrates = (ListView) ShadowDialog.getLatestDialog().findViewById(2131296755);
        assertEquals(3, bitrates.getCount());
        bitrates.performItemClick(null, 0, 0);
        assertEquals("下载任务已经增加到队列", ShadowToast.getTextOfLatestToast());
        VideoDownloadDao dao = new VideoDownloadDao(a);
        // The task may already have finished by this point, so either state is accepted. After
        // settle it must be finished and gone from the queue.
        assertTrue(dao.containsTask("a1b2c3d4e7_a") || dao.isDownloaded("a1b2c3d4e7_a"));
        settle();
        assertTrue(dao.isDownloaded("a1b2c3d4e7_a"));
        assertFalse(dao.containsTask("a1b2c3d4e7_a"));
        assertEquals("有理数的加减", dao.getDownloaded().get(0).getTitle());
    }
}
