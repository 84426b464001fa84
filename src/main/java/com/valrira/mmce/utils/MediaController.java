/*
 * Overlay of playback controls for a PolyvVideoView that it finds by walking up its own ancestors
 * and searching each one depth-first, keeping the first match. Button clicks either act on that
 * player and the DanmuFragment directly (play/pause, seek, danmu visibility, bit rate) or are
 * passed to the page through the optional listener interfaces. All timing runs on one main-thread
 * Handler: hideTask hides both bars after a delay, and progressTask re-runs updateProgress every
 * second while the video plays. The page calls onVideoPrepared once the video is ready and
 * toggleControls on taps; refreshLayout resyncs the fullscreen label after rotation, and detaching
 * drops every pending task.
 */
package com.valrira.mmce.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.mmce.R;

import app.util.TimeUtils;
import danmu.DanmuFragment;

/**
 * 播放器控制栏：上方返回、标题、点赞、弹幕、清晰度、小窗、分享，下方播放/暂停、进度、全屏。
 * 控制的播放器是同一布局中的 PolyvVideoView
 */
public class MediaController extends FrameLayout {

    public interface OnShareListener {
        void onShare();
    }

    // 手动切换清晰度后回调，页面据此不再跳到上次播放位置
    public interface OnBitRateChangeListener {
        void onNetworkChanged();
    }

    public interface OnLikeClickListener {
        void onLikeClick();
    }

    public interface OnSmallWindowListener {
        void onSmallWindow();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnBoardChangeListener {
        void onExitFullscreen();

        void onEnterFullscreen();
    }

    /**
     * Milliseconds the bars stay up before hideTask runs; every place that shows the bars and
     * wants them to hide again posts hideTask with this delay.
     */
    private static final int HIDE_DELAY = 5000;

    /**
     * Bound to the main looper so both tasks touch views on the UI thread; onDetachedFromWindow
     * clears everything queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept once getPlayer finds it; while still null, getPlayer searches the hierarchy again on
     * each call.
     */
    private PolyvVideoView player;
    private DanmuFragment danmuFragment;

    private LinearLayout topBar;
    private LinearLayout bottomBar;
    private TextView tvTitle;
    private TextView tvLike;
    private TextView tvDanmu;
    private TextView tvBitrate;
    private TextView tvSmallWindow;
    private TextView tvShare;
    private TextView tvPlay;
    private TextView tvCurrent;
    private TextView tvDuration;
    private TextView tvFullscreen;
    private SeekBar seekBar;

    private OnShareListener shareListener;
    private OnBitRateChangeListener bitRateChangeListener;
    private OnLikeClickListener likeClickListener;
    private OnSmallWindowListener smallWindowListener;
    private OnBackClickListener backClickListener;
    private OnBoardChangeListener boardChangeListener;

    /**
     * These two flags only decide button visibility through refreshButtons; the bit rate button
     * stays visible until this is turned off.
     */
    private boolean canSelectBitrate = true;
    private boolean canShowDanmu = true;
    /**
     * Danmu starts shown, so the first tap on the danmu button hides the fragment's view.
     */
    private boolean danmuShown = true;
    /**
     * This view's own record of fullscreen, flipped by the button and reset from the real
     * orientation in refreshLayout.
     */
    private boolean fullscreen = false;
    /**
     * True between the start and end of a seek-bar touch; while it is set, updateProgress leaves
     * the thumb and the current time alone.
     */
    private boolean dragging = false;

    /**
     * Hides both bars; setControlsVisible also removes this task, so no stale second hide stays
     * queued.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setControlsVisible(false);
        }
    };

    /**
     * updateProgress re-posts this task itself while playing, so it runs once a second until
     * playback stops or the view is detached.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as parent and attached, so the bars and buttons become children
        // of this FrameLayout and the lookups below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_media_controller, this);
        topBar = (LinearLayout) findViewById(R.id.ll_controller_top);
        bottomBar = (LinearLayout) findViewById(R.id.ll_controller_bottom);
        tvTitle = (TextView) findViewById(R.id.tv_controller_title);
        tvLike = (TextView) findViewById(R.id.tv_controller_like);
        tvDanmu = (TextView) findViewById(R.id.tv_controller_danmu);
        tvBitrate = (TextView) findViewById(R.id.tv_controller_bitrate);
        tvSmallWindow = (TextView) findViewById(R.id.tv_controller_small_window);
        tvShare = (TextView) findViewById(R.id.tv_controller_share);
        tvPlay = (TextView) findViewById(R.id.tv_controller_play);
        tvCurrent = (TextView) findViewById(R.id.tv_controller_current);
        tvDuration = (TextView) findViewById(R.id.tv_controller_duration);
        tvFullscreen = (TextView) findViewById(R.id.tv_controller_fullscreen);
        seekBar = (SeekBar) findViewById(R.id.sb_controller_progress);
        // Listeners go on first; refreshButtons then hides share and small window (no listeners
        // yet) and the danmu button (no fragment yet), while bit rate stays visible because
        // canSelectBitrate starts true.
        initListeners();
        refreshButtons();
    }

    private void initListeners() {
        findViewById(R.id.tv_controller_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
            }
        });
        tvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onShare();
                }
            }
        });
        tvLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeClickListener != null) {
                    likeClickListener.onLikeClick();
                }
            }
        });
        tvSmallWindow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smallWindowListener != null) {
                    smallWindowListener.onSmallWindow();
                }
            }
        });
        tvDanmu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and label flip even without a fragment view; the fragment's root view
                // is shown or set GONE, and its playback is not touched here.
                danmuShown = !danmuShown;
                if (danmuFragment != null && danmuFragment.getView() != null) {
                    danmuFragment.getView().setVisibility(danmuShown ? View.VISIBLE : View.GONE);
                }
                tvDanmu.setText(danmuShown ? "弹幕开" : "弹幕关");
            }
        });
        tvBitrate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBitRateMenu();
            }
        });
        tvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a player is found; the danmu fragment is paused and
                // resumed together with the video so comments stop with it.
                PolyvVideoView videoView = getPlayer();
                if (videoView == null) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                    if (danmuFragment != null) {
                        danmuFragment.pause();
                    }
                } else {
                    videoView.start();
                    if (danmuFragment != null) {
                        danmuFragment.resume();
                    }
                }
                // Updates the play label at once and, when playback just started, restarts the
                // once-a-second progress loop that stopped on pause.
                updateProgress();
            }
        });
        tvFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only flips the flag and label and calls the listener; refreshLayout later
                // resets the flag from the actual orientation.
                fullscreen = !fullscreen;
                tvFullscreen.setText(fullscreen ? "退出全屏" : "全屏");
                if (boardChangeListener != null) {
                    if (fullscreen) {
                        boardChangeListener.onEnterFullscreen();
                    } else {
                        boardChangeListener.onExitFullscreen();
                    }
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress is in milliseconds, since updateProgress sets max to the duration, so
                // the label gets whole seconds, e.g. 75500 becomes 75; programmatic changes are
                // skipped because updateProgress sets the label itself.
                if (fromUser) {
                    tvCurrent.setText(TimeUtils.formatClock(progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Freezes the seek bar against updateProgress and stops the auto-hide so the bars
                // stay while the finger is down.
                dragging = true;
                handler.removeCallbacks(hideTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                PolyvVideoView videoView = getPlayer();
                if (videoView != null) {
                    // Seeks to the thumb's millisecond position; the danmu fragment is reset after
                    // the seek, and only when a player exists.
                    videoView.seekTo(bar.getProgress());
                    if (danmuFragment != null) {
                        danmuFragment.reset();
                    }
                }
                // Resyncs the bar from the player and restarts the hide countdown that was removed
                // when the touch began.
                updateProgress();
                handler.postDelayed(hideTask, HIDE_DELAY);
            }
        });
    }

    private void showBitRateMenu() {
        // A new menu is built on every tap, anchored to the bit rate button.
        PopupMenu menu = new PopupMenu(getContext(), tvBitrate);
        for (PolyvBitRate bitRate : PolyvBitRate.values()) {
            // Each PolyvBitRate's number is both the item id and its sort order, so the clicked
            // item's id is the value handed to changeBitRate.
            menu.getMenu().add(0, bitRate.getNum(), bitRate.getNum(), bitRate.getName());
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                PolyvVideoView videoView = getPlayer();
                if (videoView != null) {
                    if (bitRateChangeListener != null) {
                        // The listener is told before the switch, and only when a player exists;
                        // the button then shows the chosen title. The click is consumed even with
                        // no player.
                        bitRateChangeListener.onNetworkChanged();
                    }
                    videoView.changeBitRate(item.getItemId());
                    tvBitrate.setText(item.getTitle());
                }
                return true;
            }
        });
        menu.show();
    }

    // 同一布局中的播放器
    private PolyvVideoView getPlayer() {
        // The search starts at the parent and climbs one level at a time, scanning each ancestor's
        // whole subtree, so the nearest ancestor holding a PolyvVideoView wins; at the root it
        // stops and null is returned.
        if (player == null) {
            View view = this;
            while (player == null && view.getParent() instanceof ViewGroup) {
                view = (View) view.getParent();
                player = findPlayer((ViewGroup) view);
            }
        }
        return player;
    }

    private static PolyvVideoView findPlayer(ViewGroup group) {
        // Depth-first in child order: a direct child video view returns at once, otherwise each
        // child group is searched fully before the next sibling.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PolyvVideoView) {
                return (PolyvVideoView) child;
            }
            if (child instanceof ViewGroup) {
                PolyvVideoView found = findPlayer((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void refreshButtons() {
        // Share and small window appear only once their listener is set, and the danmu button
        // needs both canShowDanmu and a fragment; each setter that changes one of these inputs
        // calls this again.
        tvShare.setVisibility(shareListener != null ? View.VISIBLE : View.GONE);
        tvSmallWindow.setVisibility(smallWindowListener != null ? View.VISIBLE : View.GONE);
        tvBitrate.setVisibility(canSelectBitrate ? View.VISIBLE : View.GONE);
        tvDanmu.setVisibility(canShowDanmu && danmuFragment != null ? View.VISIBLE : View.GONE);
    }

    private void setControlsVisible(boolean visible) {
        // Removing the pending hide first means showing the bars cancels an older countdown;
        // callers that want auto-hide post a fresh one afterwards.
        handler.removeCallbacks(hideTask);
        topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnShareListener(OnShareListener listener) {
        this.shareListener = listener;
        refreshButtons();
    }

    public void setOnBitRateChangeListener(OnBitRateChangeListener listener) {
        this.bitRateChangeListener = listener;
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.likeClickListener = listener;
    }

    public void setOnSmallWindowListener(OnSmallWindowListener listener) {
        this.smallWindowListener = listener;
        refreshButtons();
    }

    public void setonbackclickListener(OnBackClickListener listener) {
        this.backClickListener = listener;
    }

    public void setOnBoardChangeListener(OnBoardChangeListener listener) {
        this.boardChangeListener = listener;
    }

    public void setDanmuFragment(DanmuFragment danmuFragment) {
        this.danmuFragment = danmuFragment;
        refreshButtons();
    }

    public void setCanSelectBitrate(boolean canSelectBitrate) {
        this.canSelectBitrate = canSelectBitrate;
        refreshButtons();
    }

    public void setCanShowDanmu(boolean canShowDanmu) {
        this.canShowDanmu = canShowDanmu;
        refreshButtons();
    }

    public void showTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * The text is set but its space is kept (INVISIBLE, not GONE), so the other top-bar items keep
     * their place.
     */
    public void hideTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.INVISIBLE);
    }

    // 已购买才显示点赞
    public void setLikeState(boolean bought, boolean liked, String likeNum) {
        // Removed from layout when not bought; liked becomes the view's selected state, and
        // likeNum is shown as given after the label.
        tvLike.setVisibility(bought ? View.VISIBLE : View.GONE);
        tvLike.setSelected(liked);
        tvLike.setText("赞 " + likeNum);
    }

    public void setVideoLikedNum(String likeNum) {
        // Marks the button selected regardless of its earlier state and replaces the count;
        // visibility is left as it was.
        tvLike.setSelected(true);
        tvLike.setText("赞 " + likeNum);
    }

    // 视频准备好：显示控制栏，开始刷新进度，稍后自动隐藏
    public void onVideoPrepared() {
        // Shows the bars, which clears any pending hide, starts the progress loop, then queues a
        // single hide after HIDE_DELAY.
        setControlsVisible(true);
        updateProgress();
        handler.postDelayed(hideTask, HIDE_DELAY);
    }

    // 刷新进度条、时间和播放按钮，播放中每秒刷新一次
    public void updateProgress() {
        // Removing first keeps at most one progressTask queued, however often this is called.
        handler.removeCallbacks(progressTask);
        PolyvVideoView videoView = getPlayer();
        if (videoView == null) {
            return;
        }
        int duration = videoView.getDuration();
        int position = videoView.getCurrentPosition();
        // While the user drags, the thumb and current time belong to the seek bar listener;
        // duration and the play label still refresh.
        if (!dragging) {
            seekBar.setMax(duration);
            seekBar.setProgress(position);
            tvCurrent.setText(TimeUtils.formatClock(position / 1000));
        }
        // Duration is in milliseconds like position, so 125000 is shown from 125 seconds.
        tvDuration.setText(TimeUtils.formatClock(duration / 1000));
        tvPlay.setText(videoView.isPlaying() ? "暂停" : "播放");
        // Re-posted only while playing, so pausing ends the loop until something calls this again.
        if (videoView.isPlaying()) {
            handler.postDelayed(progressTask, 1000);
        }
    }

    // 显示或隐藏控制栏，autoHide 为 true 时显示后自动隐藏
    public void toggleControls(boolean autoHide) {
        // The top bar's visibility stands for both bars, because setControlsVisible always sets
        // them together.
        if (topBar.getVisibility() == View.VISIBLE) {
            setControlsVisible(false);
        } else {
            setControlsVisible(true);
            updateProgress();
            // With autoHide false the bars stay until the next toggle.
            if (autoHide) {
                handler.postDelayed(hideTask, HIDE_DELAY);
            }
        }
    }

    // 横竖屏切换后同步全屏按钮
    public void refreshLayout() {
        // Reads the real configuration instead of flipping the flag, so the label is right however
        // the orientation changed.
        fullscreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        tvFullscreen.setText(fullscreen ? "退出全屏" : "全屏");
    }

    @Override
    protected void onDetachedFromWindow() {
        // A null token removes both tasks and every other message posted through this handler, so
        // no hide or progress update runs against a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
