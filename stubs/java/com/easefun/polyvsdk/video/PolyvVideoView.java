// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video): a player view that decodes nothing. setVid
// prepares on the main looper (onPrepared, then playback starts and the preload listener gets onPlay); the
// position runs with the main looper's clock (SystemClock.uptimeMillis) while playing, and onCompletion fires
// when it reaches the duration. The app never passes a length, so every video lasts PolyvVideoVO.DEFAULT_DURATION
// seconds. Local play means a finished stand-in download (<vid>_<bitrate>.mp4) is in the SDK download dir.
// With setNeedGestureDetector(true) touches are turned into the gesture callbacks (start on the first event,
// end when the finger lifts; a tap is click(true, true)).
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;

public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    private static final int GESTURE_NONE = 0, GESTURE_SWIPE_LEFT = 1, GESTURE_SWIPE_RIGHT = 2,
            GESTURE_LEFT_UP = 3, GESTURE_LEFT_DOWN = 4, GESTURE_RIGHT_UP = 5, GESTURE_RIGHT_DOWN = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private View bufferingIndicator;
    private boolean openPreload;
    private boolean needGestureDetector;
    private IPolyvOnPreloadPlayListener onPreloadPlayListener;
    private IPolyvOnGestureSwipeLeftListener swipeLeftListener;
    private IPolyvOnGestureSwipeRightListener swipeRightListener;
    private IPolyvOnGestureLeftUpListener leftUpListener;
    private IPolyvOnGestureLeftDownListener leftDownListener;
    private IPolyvOnGestureRightUpListener rightUpListener;
    private IPolyvOnGestureRightDownListener rightDownListener;
    private IPolyvOnGestureClickListener clickListener;

    private boolean localPlay;
    private int duration;
    // 播放时 position = basePosition + (现在 - startUptime)
    private int basePosition;
    private long startUptime;
    private boolean prepared, playing, paused, completed;

    private float lastX, lastY;
    private int gesture = GESTURE_NONE;
    private boolean gestureStarted;

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            prepared = true;
            setPlayerBufferingViewVisibility(View.GONE);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (prepared && !playing) {
                start();
                if (openPreload && onPreloadPlayListener != null) {
                    onPreloadPlayListener.onPlay();
                }
            }
        }
    };

    private final Runnable completionTask = new Runnable() {
        @Override
        public void run() {
            basePosition = duration;
            playing = false;
            completed = true;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        PolyvSDKClient.getInstance().initDatabaseService(context);
    }

    public void setMediaBufferingIndicator(View view) {
        this.bufferingIndicator = view;
    }

    public void setPlayerBufferingViewVisibility(int visibility) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(visibility);
        }
    }

    // 控制栏由应用自己显示、隐藏和刷新进度，替身不操作它
    public void setMediaController(View mediaController) {
    }

    public void setNeedGestureDetector(boolean need) {
        this.needGestureDetector = need;
    }

    public void setOpenPreload(boolean open, int preloadSeconds) {
        this.openPreload = open;
    }

    // 续播由应用在 onPrepared 中 seekTo 完成
    public void setAutoContinue(boolean autoContinue) {
    }

    public void setVid(String vid) {
        open(vid, false);
    }

    /**
     * The bitRate argument is ignored in this stub, so this call behaves exactly like setVid(vid).
     * The Polyv SDK instead opens the video at the requested bitrate.
     */
    public void setVid(String vid, int bitRate) {
        open(vid, false);
    }

    public void setVid(String vid, boolean mustFromLocal) {
        open(vid, mustFromLocal);
    }

    private void open(String vid, boolean mustFromLocal) {
        stopPlayback();
        localPlay = hasLocalFile(vid);
        if (TextUtils.isEmpty(vid) || (mustFromLocal && !localPlay)) {
            setPlayerBufferingViewVisibility(View.GONE);
            return;
        }
        duration = PolyvVideoVO.DEFAULT_DURATION * 1000;
        setPlayerBufferingViewVisibility(View.VISIBLE);
        handler.post(prepareTask);
    }

    private boolean hasLocalFile(String vid) {
        File[] files = PolyvSDKClient.getInstance().getDownloadDir().listFiles();
        if (files != null && !TextUtils.isEmpty(vid)) {
            for (File file : files) {
                if (file.getName().startsWith(vid + "_") && file.getName().endsWith(".mp4")) {
                    return true;
                }
            }
        }
        return false;
    }

    // 切换码率：替身没有画面，只保留当前位置重新准备，再次回调 onPrepared
    public void changeBitRate(int bitRate) {
        if (!prepared) {
            return;
        }
        int position = getCurrentPosition();
        stopPlayback();
        basePosition = position;
        setPlayerBufferingViewVisibility(View.VISIBLE);
        handler.post(prepareTask);
    }

    public int getDuration() {
        return prepared ? duration : 0;
    }

    public int getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        return (int) Math.min(duration, basePosition + SystemClock.uptimeMillis() - startUptime);
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPauseState() {
        return paused;
    }

    public boolean isCompletedState() {
        return completed;
    }

    public boolean isLocalPlay() {
        return localPlay;
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        // 播放结束后重新开始；停在结尾但未结束时马上结束
        if (completed && basePosition >= duration) {
            basePosition = 0;
        }
        completed = false;
        paused = false;
        playing = true;
        startUptime = SystemClock.uptimeMillis();
        handler.removeCallbacks(completionTask);
        handler.postDelayed(completionTask, duration - basePosition);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
        paused = true;
        handler.removeCallbacks(completionTask);
    }

    // 弹出视频题目时暂停
    public void pause(boolean fromQuestion) {
        pause();
    }

    public void seekTo(int position) {
        if (!prepared) {
            return;
        }
        basePosition = Math.max(0, Math.min(position, duration));
        if (playing) {
            startUptime = SystemClock.uptimeMillis();
            handler.removeCallbacks(completionTask);
            handler.postDelayed(completionTask, duration - basePosition);
        }
    }

    public void stopPlayback() {
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completionTask);
        prepared = false;
        playing = false;
        paused = false;
        completed = false;
        basePosition = 0;
    }

    public void release(boolean isRemoveAllView) {
        stopPlayback();
    }

    // 0-100，窗口未设置亮度时取系统亮度
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 127);
            return system * 100 / 255;
        }
        return (int) (brightness * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(0, Math.min(brightness, 100)) / 100f;
        activity.getWindow().setAttributes(params);
    }

    // 0-100，媒体音量
    public int getVolume() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    public void setVolume(int volume) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(volume, 100)) * max / 100, 0);
    }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener listener) {
        this.onPreloadPlayListener = listener;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener listener) {
        this.swipeLeftListener = listener;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener listener) {
        this.swipeRightListener = listener;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener listener) {
        this.leftUpListener = listener;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener listener) {
        this.leftDownListener = listener;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener listener) {
        this.rightUpListener = listener;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener listener) {
        this.rightDownListener = listener;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGestureDetector) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                gesture = GESTURE_NONE;
                gestureStarted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // 每移动超过 touchSlop 算一步
                if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    break;
                }
                if (Math.abs(dx) >= Math.abs(dy)) {
                    gesture = dx < 0 ? GESTURE_SWIPE_LEFT : GESTURE_SWIPE_RIGHT;
                } else if (event.getX() < getWidth() / 2f) {
                    gesture = dy < 0 ? GESTURE_LEFT_UP : GESTURE_LEFT_DOWN;
                } else {
                    gesture = dy < 0 ? GESTURE_RIGHT_UP : GESTURE_RIGHT_DOWN;
                }
                notifyGesture(gesture, !gestureStarted, false);
                gestureStarted = true;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (gesture == GESTURE_NONE) {
                    if (clickListener != null) {
                        clickListener.callback(true, true);
                    }
                } else {
                    notifyGesture(gesture, false, true);
                }
                gesture = GESTURE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (gesture != GESTURE_NONE) {
                    notifyGesture(gesture, false, true);
                }
                gesture = GESTURE_NONE;
                break;
        }
        return true;
    }

    private void notifyGesture(int type, boolean start, boolean end) {
        switch (type) {
            case GESTURE_SWIPE_LEFT:
                if (swipeLeftListener != null) swipeLeftListener.callback(start, end);
                break;
            case GESTURE_SWIPE_RIGHT:
                if (swipeRightListener != null) swipeRightListener.callback(start, end);
                break;
            case GESTURE_LEFT_UP:
                if (leftUpListener != null) leftUpListener.callback(start, end);
                break;
            case GESTURE_LEFT_DOWN:
                if (leftDownListener != null) leftDownListener.callback(start, end);
                break;
            case GESTURE_RIGHT_UP:
                if (rightUpListener != null) rightUpListener.callback(start, end);
                break;
            case GESTURE_RIGHT_DOWN:
                if (rightDownListener != null) rightDownListener.callback(start, end);
                break;
        }
    }
}
