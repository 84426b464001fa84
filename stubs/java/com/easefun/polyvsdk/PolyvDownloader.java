// Stand-in for the Polyv video SDK (com.easefun.polyvsdk): downloads nothing from Polyv, it writes a small
// placeholder file (<vid>_<bitrate>.mp4, PolyvVideoVO.getFileSize bytes) into the SDK download dir, in 10 chunks
// 100 ms apart on the main looper, reporting progress and then success on the main thread.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PolyvDownloader {
    private static final int CHUNKS = 10;
    private static final long CHUNK_DELAY = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String vid;
    private final int bitrate;
    private final long total;
    private IPolyvDownloaderProgressListener progressListener;
    private IPolyvDownloaderStartListener startListener;
    private boolean downloading;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            writeChunk();
        }
    };

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.total = new PolyvVideoVO(vid).getFileSize(bitrate);
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.progressListener = listener;
    }

    public void setPolyvDownloadStartListener(IPolyvDownloaderStartListener listener) {
        this.startListener = listener;
    }

    public void start() {
        if (downloading) {
            return;
        }
        downloading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloading && startListener != null) {
                    startListener.onStart();
                }
            }
        });
        handler.postDelayed(step, CHUNK_DELAY);
    }

    public void start(Context context) {
        start();
    }

    // 暂停，已写入的部分保留，再次 start 时续写
    public void stop() {
        downloading = false;
        handler.removeCallbacks(step);
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean deleteVideo() {
        stop();
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        boolean deleted = new File(dir, fileName()).delete();
        return new File(dir, fileName() + ".tmp").delete() || deleted;
    }

    private String fileName() {
        return vid + "_" + bitrate + ".mp4";
    }

    private void writeChunk() {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        File target = new File(dir, fileName());
        File part = new File(dir, fileName() + ".tmp");
        long current;
        try {
            if (!PolyvDevMountInfo.getInstance().mkdirs(dir)) {
                throw new IOException("下载目录不可用: " + dir);
            }
            if (target.exists()) {
                current = total;
            } else {
                long written = part.length();
                current = Math.min(total, written + (total + CHUNKS - 1) / CHUNKS);
                FileOutputStream out = new FileOutputStream(part, true);
                try {
                    out.write(new byte[(int) (current - written)]);
                } finally {
                    out.close();
                }
                if (current >= total && !part.renameTo(target)) {
                    throw new IOException("无法保存文件: " + target);
                }
            }
        } catch (IOException e) {
            downloading = false;
            if (progressListener != null) {
                progressListener.onDownloadFail(new PolyvDownloaderErrorReason(e.getMessage()));
            }
            return;
        }
        if (progressListener != null) {
            progressListener.onDownload(current, total);
        }
        if (current < total) {
            handler.postDelayed(step, CHUNK_DELAY);
        } else {
            downloading = false;
            if (progressListener != null) {
                progressListener.onDownloadSuccess();
            }
        }
    }
}
