// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.vo): video info, without Polyv's servers.
package com.easefun.polyvsdk.vo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.Video;

/**
 * Duration, quality count and file sizes are fixed for every vid here; the real SDK reports each
 * video's own values.
 */
public class PolyvVideoVO {
    // 应用从不传视频时长，替身统一使用这个时长（秒）
    public static final int DEFAULT_DURATION = 300;
    // 替身下载写入的文件大小：每级码率 64 KB
    public static final long FILE_SIZE_PER_BITRATE = 64 * 1024;

    private final String vid;

    public PolyvVideoVO(String vid) {
        this.vid = vid;
    }

    // 在主线程回调；vid 为空时回调 null
    public static void loadVideo(final String vid, final Video.OnVideoLoaded listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onloaded(TextUtils.isEmpty(vid) ? null : new Video(vid));
            }
        });
    }

    public String getVid() {
        return vid;
    }

    // 可下载的清晰度数：流畅、高清、超清
    public int getDfNum() {
        return PolyvBitRate.chaoQing.getNum();
    }

    public String getDuration() {
        return String.valueOf(DEFAULT_DURATION);
    }

    public long getFileSize(int bitrate) {
        return Math.max(1, bitrate) * FILE_SIZE_PER_BITRATE;
    }

    // 替身没有视频题目数据
    public boolean isInteractiveVideo() {
        return false;
    }
}
