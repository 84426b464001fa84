/*
 * Keeps a bullet-comment overlay in step with a PolyvVideoView. The fragment's view is an empty
 * FrameLayout, and callers drive it through setVideo, onPreload, pause and resume, pauseDanmu and
 * resumeDanmu, and reset. These calls set the started and pause flags and copy the video's current
 * position into position. The overlay's children are cleared here and never added.
 */
package danmu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * 盖在播放器上的弹幕层，跟随视频的播放、暂停、缓冲和拖动。
 * 弹幕内容来自保利威弹幕服务，SDK 替身不提供，所以层里没有弹幕，只保持播放状态
 */
public class DanmuFragment extends Fragment {
    private FrameLayout danmuLayer;
    private String vid;
    private PolyvVideoView videoView;
    // 视频开始播放后弹幕才走
    private boolean started = false;
    // 用户暂停和缓冲暂停分开记，缓冲结束不恢复用户的暂停
    private boolean userPaused = false;
    private boolean bufferPaused = false;
    // 弹幕时间轴的位置(ms)
    private int position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        danmuLayer = new FrameLayout(inflater.getContext());
        return danmuLayer;
    }

    // 换视频：清空弹幕，等视频开始播放
    public void setVideo(String vid, PolyvVideoView videoView) {
        this.vid = vid;
        this.videoView = videoView;
        started = false;
        userPaused = false;
        bufferPaused = false;
        position = 0;
        // setVideo may run before onCreateView, so clearing is skipped while the layer does not
        // exist yet.
        if (danmuLayer != null) {
            danmuLayer.removeAllViews();
        }
    }

    // 视频开始播放
    public void onPreload() {
        // Ignored until setVideo has supplied a vid.
        if (vid == null) {
            return;
        }
        started = true;
        userPaused = false;
        bufferPaused = false;
        reset();
    }

    public void pause() {
        pauseDanmu(true);
    }

    public void resume() {
        resumeDanmu(true);
    }

    /**
     * Each source sets only its own flag, so a buffering pause and a user pause are tracked
     * separately.
     */
    public void pauseDanmu(boolean fromUser) {
        syncPosition();
        if (fromUser) {
            userPaused = true;
        } else {
            bufferPaused = true;
        }
    }

    public void resumeDanmu(boolean fromUser) {
        if (fromUser) {
            userPaused = false;
        } else {
            bufferPaused = false;
        }
        // The position is read after the flag changes; with no video view it keeps its last value.
        syncPosition();
    }

    // 拖动进度后：清掉屏上的弹幕，从视频的新位置接着走
    public void reset() {
        if (danmuLayer != null) {
            danmuLayer.removeAllViews();
        }
        syncPosition();
    }

    private void syncPosition() {
        if (videoView != null) {
            position = videoView.getCurrentPosition();
        }
    }
}
