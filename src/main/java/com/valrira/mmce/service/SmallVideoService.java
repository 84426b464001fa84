/*
 * Shows a floating window and plays the pl_id from the starting intent there, seeking to the
 * passed position once the player is prepared. The window is inflated once and reused, so a later
 * start only switches the video. Tapping the video reopens VideoFullActivity at the current
 * position and stops the service; the close button also stops it, and onDestroy releases the
 * player and removes the window.
 */
package com.valrira.mmce.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.valrira.mmce.R;
import com.valrira.mmce.activity.VideoFullActivity;

import app.util.ScreenUtils;

/**
 * 小窗播放：悬浮窗里接着播放全屏页的视频，点击回到全屏播放，关闭则停止服务
 */
public class SmallVideoService extends Service {
    private WindowManager windowManager;
    private View floatView;
    private PolyvVideoView videoView;
    private String plId;
    private boolean canShare;
    // 准备好后跳到的位置(ms)
    private int seekPosition;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // There is nothing to play without an intent, so the service stops at once.
        if (intent == null) {
            stopSelf();
            // With START_NOT_STICKY the system does not recreate the service after its process is
            // killed unless a new start arrives.
            return START_NOT_STICKY;
        }
        plId = intent.getStringExtra("pl_id");
        // In milliseconds; when the extra is absent it is 0, so playback starts from the
        // beginning.
        seekPosition = intent.getIntExtra("video_position", 0);
        // Defaults to true when the extra is missing, and is passed back unchanged to the
        // full-screen page.
        canShare = intent.getBooleanExtra("canShare", true);
        showWindow();
        // Runs after showWindow so videoView exists; on a repeat start the same view switches to
        // the new id.
        videoView.setVid(plId);
        return START_NOT_STICKY;
    }

    private void showWindow() {
        // Prevents adding a second overlay when onStartCommand runs again.
        if (floatView != null) {
            return;
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatView = LayoutInflater.from(this).inflate(R.layout.layout_small_video, null);
        videoView = (PolyvVideoView) floatView.findViewById(R.id.videoview);
        videoView.setNeedGestureDetector(true);
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // Seeks only once: resetting to 0 stops a later prepare from jumping back to this
                // position unless a new start sets it again.
                if (seekPosition > 0) {
                    videoView.seekTo(seekPosition);
                    seekPosition = 0;
                }
            }
        });
        // 点击小窗回到全屏播放
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Intent intent = new Intent(SmallVideoService.this, VideoFullActivity.class);
                intent.putExtra("pl_id", plId);
                // Passes the live position so the full-screen page resumes where the small window
                // was.
                intent.putExtra("video_position", videoView.getCurrentPosition());
                intent.putExtra("canShare", canShare);
                // Needed to start an activity from a service context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Stopping leads to onDestroy, which releases this player and removes the window.
                stopSelf();
            }
        });
        floatView.findViewById(R.id.tv_close_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });

        // Half the screen width at a 16:9 ratio; on a 1080-pixel-wide screen that is 540 by 303,
        // since 540*9/16 truncates from 303.75.
        int width = ScreenUtils.getScreenWidth(this) / 2;
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays, while older versions
        // use TYPE_PHONE; either needs the overlay permission, or addView throws.
        // FLAG_NOT_FOCUSABLE leaves key input to whatever is behind the window.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, width * 9 / 16,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pins the window to the bottom-right corner.
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        windowManager.addView(floatView, params);
    }

    @Override
    public void onDestroy() {
        // floatView is null if the service stopped before any window was shown, as on a null
        // intent.
        if (floatView != null) {
            videoView.release(true);
            windowManager.removeView(floatView);
            // Cleared so a later check finds no window.
            floatView = null;
        }
        super.onDestroy();
    }
}
