/*
 * Robolectric tests of the full-screen player and the viewing history, run against the server from
 * ServerTestCase. One test plays a video by vid alone, seeks with a horizontal swipe and shares
 * from the panel shown at the end. Another plays a course episode and checks that losing wifi
 * pauses playback and that the back key leaves fullscreen before finishing with result 5024. A
 * third checks history paging and that tapping a row opens the detail screen.
 */
package com.valrira.mmce.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.activity.VideoFullActivity;
import com.valrira.mmce.activity.VideoHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.SpUtils;

public class PlayerAndHistoryTest extends ServerTestCase {

    /**
     * Builds a single-pointer event with down time and event time both set to now, dispatches it,
     * then recycles it because obtain hands out pooled instances.
     */
    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** 点播（只有 vid）：取视频信息后播放，右滑快进，播完出现分享面板，分享走替身 */
    @Test
    public void onDemandVideoPlaysSeeksAndShares() throws Exception {
        signIn("seed-token-10001");
        // With mobile viewing allowed, the network check does not stop playback before the
        // assertions run.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFullActivity.class);
        intent.putExtra("vid", "5001");
        intent.putExtra("title", "线段与射线");
        VideoFullActivity a = Robolectric.buildActivity(VideoFullActivity.class, intent).setup().get();
        settle();
        PolyvVideoView video = (PolyvVideoView) a.findViewById(R.id.videoview);
        assertTrue(video.isPlaying());
        int before = video.getCurrentPosition();
        // Giving the view a 720x400 frame puts the touch coordinates inside it; unlaid out, the
        // view has zero size.
        video.layout(0, 0, 720, 400);
        // A 200 px rightward drag, from x=300 to x=500 through one midpoint, must move playback
        // forward by at least 5000 ms.
        touch(video, MotionEvent.ACTION_DOWN, 300, 200);
        touch(video, MotionEvent.ACTION_MOVE, 400, 200);
        touch(video, MotionEvent.ACTION_MOVE, 500, 200);
        touch(video, MotionEvent.ACTION_UP, 500, 200);
        assertTrue(video.getCurrentPosition() >= before + 5000);

        // Seeking to 200 ms before the end lets completion handling run during settle, which shows
        // the after-play panel.
        video.seekTo(video.getDuration() - 200);
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_afterPlay).getVisibility());
        a.findViewById(R.id.iv_shareAfterPlay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_weibo).performClick();
        settle();
        // 替身环境没有装微博
        assertEquals("请先安装微博", ShadowToast.getTextOfLatestToast());
    }

    /** 同步课程的一节：返回时记播放记录，调用方收到 5024 */
    @Test
    public void syncCourseVideoReturns5024() throws Exception {
        signIn("seed-token-10001");
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFullActivity.class);
        intent.putExtra("course_id", "201");
        intent.putExtra("node_id", "5001");
        intent.putExtra("pl_id", "a1b2c3d4e5_a");
        intent.putExtra("title", "线段与射线");
        // canShare false and type 0, together with the course, node and playlist ids, select the
        // course-episode path that reports 5024 on exit.
        intent.putExtra("canShare", false);
        intent.putExtra("type", 0);
        ActivityController<VideoFullActivity> c = Robolectric.buildActivity(VideoFullActivity.class, intent).setup();
        settle();
        // 播放中 wifi 断了，设置不许用流量：停下来，问要不要去设置
        PolyvVideoView video = (PolyvVideoView) c.get().findViewById(R.id.videoview);
        assertTrue(video.isPlaying());
        // With the preference turned off, broadcasting CONNECTIVITY_ACTION makes the activity
        // re-check the network; it pauses and asks about mobile data.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH", false);
        c.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.isPlaying());
        assertEquals("当前无wifi，是否允许用流量播放",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // 全屏时返回只退出全屏
        c.get().findViewById(R.id.tv_controller_fullscreen).performClick();
        // In fullscreen, the first back press only leaves fullscreen; the second finishes with
        // result 5024.
        c.get().onBackPressed();
        assertFalse(c.get().isFinishing());
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        assertEquals(5024, shadowOf(c.get()).getResultCode());
        // 页面关掉以后播放记录的回答才到
        c.pause().stop().destroy();
        // Settling after destroy lets the history response arrive with no live activity; any
        // exception it throws fails the test.
        settle();
    }

    /** 观看历史：列表、没有更多、点一条进视频详情 */
    @Test
    public void historyListPagesAndOpensDetail() throws Exception {
        signIn("seed-token-10001");
        VideoHistoryActivity a = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        settle();
        // The first page holds two entries. onLoadMore then finds no more items, shows the toast
        // and leaves the list at two.
        assertEquals(2, a.videoHistoryList.size());
        assertEquals("有理数的加减", a.videoHistoryList.get(0).getTitle());
        a.onLoadMore();
        settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, a.videoHistoryList.size());

        RecyclerView rv = a.rvVideoHistory;
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1200);
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        // Taps the centre of row 1 with a down and an up, which opens the detail screen for cid
        // "101" and vid "5001".
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        touch(rv, MotionEvent.ACTION_UP, x, y);
        Intent detail = nextActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getExtras().getString("cid"));
        assertEquals("5001", detail.getExtras().getString("vid"));
    }
}
