/*
 * Robolectric tests of offline video: the download list built from VideoDownloadDao rows, starting
 * the app from the splash screen with no network, and choosing the download storage in settings.
 * Downloads go through PolyvDownloaderManager and are complete once settle() returns, after which
 * the DAO reports them as downloaded. No network is simulated by setting the shadow
 * ConnectivityManager's active NetworkInfo to null. This makes both offline playback and the
 * splash screen's offline route testable.
 */
package com.valrira.mmce.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.DownloadListActivity;
import com.valrira.mmce.activity.SetDownloadPathActivity;
import com.valrira.mmce.activity.SettingActivity;
import com.valrira.mmce.activity.SplashActivity;
import com.valrira.mmce.activity.VideoFullActivity;
import com.valrira.mmce.bean.VideoDownloadInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import app.ui.adapter.StorageAdapter;
import app.util.AppKeyCleaner;
import db.VideoDownloadDao;
import prefs.SpUtils;

public class DownloadsTest extends ServerTestCase {

    static VideoDownloadInfo task(String plId, String title) {
        // The path is the SDK's current download directory, so DAO rows point where the downloader
        // writes files.
        VideoDownloadInfo info = new VideoDownloadInfo(plId, "300", 65536, 3, 1,
                PolyvSDKClient.getInstance().getDownloadDir().toString(), "", null);
        info.setTitle(title);
        return info;
    }

    static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        // measure(0, 0) passes UNSPECIFIED specs. The 720x2000 layout is tall enough to bind every
        // row, so the holder at the given position exists.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 2000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** 下载列表：已完成和下载中两段；暂停/继续、完成后移到已完成段；删除；已完成的离线播放 */
    @Test
    public void downloadListSectionsPauseDeletePlay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        VideoDownloadDao dao = new VideoDownloadDao(app);
        // 一个已下完（替身下载器真的写了文件），一个待下载
        PolyvDownloaderManager.getPolyvDownloader("a1b2c3d4e5_a", 1).start();
        settle();
        dao.addDownloaded(task("a1b2c3d4e5_a", "线段与射线"));
        dao.addTask(task("a1b2c3d4e7_a", "有理数的加减"));

        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        RecyclerView rv = list.rvDownload;
        // Two tasks give four adapter items. Index 1 is the finished task, with flag 3, and index
        // 3 is the pending one.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(3, list.downloadList.get(1).getFlag());
        assertEquals("有理数的加减", list.downloadList.get(3).getTitle());

        Button start = (Button) holder(rv, 3).itemView.findViewById(R.id.btn_download);
        assertEquals("开始", start.getText().toString());
        // The button text toggles synchronously on each click. After the second click the
        // downloader is no longer downloading.
        start.performClick();
        assertEquals("暂停", start.getText().toString());
        start.performClick();
        assertEquals("开始", start.getText().toString());
        assertFalse(PolyvDownloaderManager.getPolyvDownloader("a1b2c3d4e7_a", 1).isDownloading());
        start.performClick();
        // The third click restarts the download, and settle() lets it finish, so the DAO marks it
        // downloaded.
        settle();
        assertTrue(dao.isDownloaded("a1b2c3d4e7_a"));
        List<VideoDownloadInfo> rows = list.downloadAdapter.getItems();
        // The newly finished task moves to index 1 with flag 3, ahead of the older finished row,
        // and index 3 now carries flag 2.
        assertEquals("有理数的加减", rows.get(1).getTitle());
        assertEquals(3, rows.get(1).getFlag());
        assertEquals(2, rows.get(3).getFlag());

        // 删除刚下完的，再播放剩下的那个
        holder(rv, 1).itemView.findViewById(R.id.icon_delete).performClick();
        // Deleting the row at index 1 (the task just finished) removes it from the DAO and drops
        // the item count from 4 to 3.
        settle();
        assertFalse(dao.isDownloaded("a1b2c3d4e7_a"));
        assertEquals(3, rv.getAdapter().getItemCount());
        // Index 1 is now the older finished task. Play starts VideoFullActivity with isFromLocal
        // set.
        holder(rv, 1).itemView.findViewById(R.id.btn_play).performClick();
        Intent play = nextActivity();
        assertEquals(VideoFullActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("isFromLocal", false));
        // 离线播放
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before the player is built, so isLocalPlay and isPlaying can only
        // pass by playing the local file.
        shadowOf(cm).setActiveNetworkInfo(null);
        VideoFullActivity player = Robolectric.buildActivity(VideoFullActivity.class, play).setup().get();
        settle();
        PolyvVideoView video = (PolyvVideoView) player.findViewById(R.id.videoview);
        assertTrue(video.isLocalPlay());
        assertTrue(video.isPlaying());
    }

    /** 断网时启动，进入下载列表 */
    @Test
    public void offlineStartOpensDownloads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both preferences are written before the splash activity is built.
        SpUtils.putBoolean(app, "IS_SPLASH_USERAGREEMENT_AGREEED", true);
        SpUtils.putBoolean(app, "IS_NOT_FIRST_RUN", true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // A permission request may not be made. If one is, a new int array is all zeros, which
        // equals PERMISSION_GRANTED, so every requested permission is answered as granted.
        if (asked != null) {
            int[] granted = new int[asked.requestedPermissions.length];
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        settle();
        Intent next = nextActivity();
        // Started intents without a component are skipped until the explicit one, which must be
        // the download list.
        while (next.getComponent() == null) {
            next = nextActivity();
        }
        assertEquals(DownloadListActivity.class.getName(), next.getComponent().getClassName());
    }

    /** 设置 → 下载路径：列出存储，选中的存储记在 DOWNLOAD_PATH，下载目录跟着变，再进来仍选中 */
    @Test
    public void downloadPathChoiceIsStored() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.layout_download_path).performClick();
        Intent intent = nextActivity();
        assertEquals(SetDownloadPathActivity.class.getName(), intent.getComponent().getClassName());
        SetDownloadPathActivity page = Robolectric.buildActivity(SetDownloadPathActivity.class, intent).setup().get();
        ListView storages = page.listViewStorage;
        // The last storage entry is expected to be internal storage.
        int last = storages.getCount() - 1;
        TextView name = (TextView) storages.getAdapter().getView(last, null, storages).findViewById(2131297272);
        assertEquals("内部存储", name.getText().toString());
        // Choosing it stores the internal SD card path under DOWNLOAD_PATH. The "none" default
        // only appears if nothing was saved.
        storages.performItemClick(null, last, last);
        String internal = PolyvDevMountInfo.getInstance().getInternalSDCardPath();
        assertEquals(internal, AppKeyCleaner.get(app, "DOWNLOAD_PATH", "none"));
        // The SDK download directory becomes the chosen path plus "/mmce/VideoDownload".
        assertEquals(new File(internal + "/mmce/VideoDownload"), PolyvSDKClient.getInstance().getDownloadDir());

        SetDownloadPathActivity again = Robolectric.buildActivity(SetDownloadPathActivity.class, intent).setup().get();
        // A newly opened page reads the stored choice back into the adapter's selectedPath.
        assertEquals(internal, ((StorageAdapter) again.listViewStorage.getAdapter()).selectedPath);
    }
}
