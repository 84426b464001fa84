/*
 * Plays one course video in a Polyv video view, with a portrait 16:9 layout and a full-screen
 * mode. initData reads the launch extras and wires the media controller and optional danmu
 * fragment. It then plays plId directly or first fetches it by videoId, and playVideo hands off to
 * playWithNetworkPolicy, which picks a bit rate from the network type and a stored mobile-data
 * switch. initListeners binds swipe gestures for seeking, brightness and volume, plus the
 * prepared, info and completion callbacks, which share seekPosition, pendingSeekPosition and the
 * danmu fragment. An orientation listener and NetworkChangeReceiver adjust orientation and bit
 * rate while playing, and onDestroy undoes the registrations made in initData and initViews.
 */
package com.valrira.mmce.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.VideoInfoBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.service.SmallVideoService;
import com.valrira.mmce.utils.MediaController;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import app.util.AppKeyCleaner;
import app.util.NetworkUtils;
import app.util.ScreenUtils;
import app.util.ServiceChecker;
import app.util.ShareUtils;
import app.util.TimeUtils;

import prefs.SpUtils;

import event.DataCallback;
import event.EventBus;
import event.RequestResult;

import statusbar.StatusBarUtils;

import retrofit2.Call;

import danmu.DanmuFragment;

/**
 * Acts as the controller's small-window and share callback and as an EventBus receiver for Boolean
 * events. The danmu fragment is paused, reset and resumed alongside every play, seek and
 * completion on the video view.
 */
public class VideoFullActivity extends BaseActivity implements MediaController.OnSmallWindowListener, MediaController.OnShareListener, DataCallback<Boolean> {

    //封装视频，满足竖版播放
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    //视频播放器
    @BindView(R.id.videoview)
    PolyvVideoView videoview;
    //视频控制器
    @BindView(R.id.PolyvPlayerMediaController)
    MediaController polyvPlayerMediaController;
    //视频加载进度条布局
    @BindView(R.id.layout_progress_change)
    LinearLayout layoutProgress;
    //播放结束后的指示条（一个按钮，2个textview）
    @BindView(R.id.rl_afterPlay)
    RelativeLayout rlAfterPlay;
    //左上角返回按钮
    @BindView(R.id.iv_back)
    ImageView imageBack;
    //左上角logo按钮
    @BindView(R.id.iv_polyv_video_logo)
    ImageView imageLogo;
    //进度条
    @BindView(R.id.pb_loading)
    ProgressBar progressBar;
    //引导条布局
    @BindView(R.id.layout_change)
    LinearLayout layoutChange;
    //引导条类型
    @BindView(R.id.tv_type_change)
    TextView tvType;
    //引导条数值
    @BindView(R.id.tv_value_change)
    TextView tvValue;
    /**
     * Host for the danmu fragment; its height is kept equal to the video area in enterFullscreen,
     * exitFullscreen and the preload callback.
     */
    @BindView(R.id.fl_danmu)
    FrameLayout flDanmu;
    //重播按钮
    @BindView(R.id.iv_replay)
    ImageView ivReplay;
    //分享图标
    @BindView(R.id.iv_shareAfterPlay)
    ImageView ivShareAfterPlay;
    //分享文字
    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.container)
    LinearLayout container;

    private boolean canSelectBitrate;//是否可以手动切换视频码率
    /**
     * Zero means no seek gesture is in progress; a swipe start reads the current position only
     * while it is zero, and the swipe end resets it to zero.
     */
    private int seekPosition = 0;//手势滑动后的位置
    private boolean isFullscreen = false;//视频是否全屏
    /**
     * -1 means no pending seek; onPrepared seeks here once and then resets it to -1.
     */
    private int pendingSeekPosition = -1;//接下来跳到的位置
    /**
     * Only consulted when there is no network: then the vid is opened from local storage instead
     * of streaming.
     */
    private boolean isFromLocal;
    /**
     * When true, playVideo shows the after-play panel instead of starting playback.
     */
    private boolean isComplete = false;
    private boolean canShowDanmu = true;//是否可以显示弹幕

    private OrientationEventListener orientationListener;//自适应横竖屏事件

    /**
     * Set by the orientation listener, and only to landscape or reverse landscape. Both
     * orientation ints start at 0, which is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so entering
     * full screen before any sensor reading requests plain landscape.
     */
    private int targetOrientation;//目标的屏幕方向
    /**
     * Last orientation requested from here; the listener compares against it so the same
     * orientation is not requested twice.
     */
    private int currentOrientation;//当前屏幕方向
    /**
     * Reassigned on every showShareDialog call; the share item click handlers dismiss it through
     * this field.
     */
    private AlertDialog dialog;//分享对话框
    private DanmuFragment danmuFragment;
    /**
     * plId is appended to this to build the shared link.
     */
    private String baseShareUrl = "http://mobile.example/#index?video_id=";//分享链接
    //提交播放记录所需参数
    private String nodeId;
    private String courseId;
    /**
     * A value of 0 makes onBackPressed submit a play record when courseId and nodeId are both
     * present.
     */
    private int videoType;

    private String title;
    private String picUrl;
    /**
     * Portrait player height, derived from screenWidth in initViews and restored in
     * exitFullscreen.
     */
    private int videoHeight;
    private int screenWidth;
    private boolean canShare = true;
    /**
     * Used only to fetch video info when no plId came in the extras.
     */
    private String videoId;
    /**
     * The vid passed to the video view's setVid, to the danmu fragment, to the share link and to
     * the small-window service.
     */
    private String plId;

    //网络状态改变监听
    private NetworkChangeReceiver networkReceiver;


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_full;
    }

    @Override
    public void initData() {
        //监听网络改变
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // This action string is the value of ConnectivityManager.CONNECTIVITY_ACTION; the receiver
        // is unregistered in onDestroy.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentFilter);

        // Paired with AppKeyCleaner.remove on the same key in onDestroy.
        AppKeyCleaner.put(this, "APP_SHARE_KEY", 3);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                courseId = bundle.getString("course_id");//课程id
                nodeId = bundle.getString("node_id");//视频节点id
                plId = bundle.getString("pl_id");
                videoId = bundle.getString("vid");
                bundle.getString("shareId");
                title = bundle.getString("title");
                picUrl = bundle.getString("picUrl");
                canShare = bundle.getBoolean("canShare", true);
                canSelectBitrate = bundle.getBoolean("canSelectBitrate", true);
                // A missing extra gives -1, meaning no resume position.
                pendingSeekPosition = bundle.getInt("video_position", -1);
                isComplete = bundle.getBoolean("isComplete", false);
                canShowDanmu = bundle.getBoolean("canShowDanmu", true);
                isFromLocal = bundle.getBoolean("isFromLocal", false);
                videoType = bundle.getInt("type");
            }
        }
        //可分享时才设置分享监听
        if (canShare) {
            // Without a share listener the controller's share action has nothing to call.
            polyvPlayerMediaController.setOnShareListener(this);
        }
        polyvPlayerMediaController.setOnSmallWindowListener(this);
        polyvPlayerMediaController.setCanSelectBitrate(canSelectBitrate);
        videoview.setMediaController(polyvPlayerMediaController);

        if (canShowDanmu) {
            //初始化弹幕
            initDanmuFragment();
            polyvPlayerMediaController.setDanmuFragment(danmuFragment);
        }
        polyvPlayerMediaController.setCanShowDanmu(canShowDanmu);

        videoview.setOpenPreload(true, 2);//设置预加载
        videoview.setAutoContinue(true);

        //优先加载保利威
        if (!TextUtils.isEmpty(plId)) {
            playVideo();
        } else {
            loadVideoInfo();
        }
    }

    @Override
    public void onPause() {
        dismissLoadingDialog();
        videoview.pause();
        if (danmuFragment != null) {
            danmuFragment.pause();
        }
        MobclickAgent.onPageEnd("全屏播放页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        if (videoview.isPauseState()) {
            videoview.start();
            if (danmuFragment != null) {
                danmuFragment.resume();
            }
        }
        MobclickAgent.onPageStart("全屏播放页面");
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initViews() {
        //全屏，隐藏statusbar
        ScreenUtils.setFullScreen(this);
        //保持长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Subscribes to Boolean events delivered to onResult; unregistered in onDestroy.
        EventBus.getInstance().register(this, Boolean.class);

        //横竖屏自适应框架
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Tilt between 46 and 134 degrees maps to reverse landscape, and between 226 and
                // 314 to landscape; other readings, including -1 when the device lies flat, leave
                // the target as it was. For example, a reading of 90 selects reverse landscape.
                if (orientation > 45 && orientation < 135) {
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (orientation > 225 && orientation < 315) {
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                // Rotation is only re-requested while the screen is already landscape, which is
                // full screen; in portrait the target is only remembered for enterFullscreen.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        && currentOrientation != targetOrientation) {
                    currentOrientation = targetOrientation;
                    setRequestedOrientation(targetOrientation);
                }
            }
        };
        orientationListener.enable();


        //获取屏幕宽度
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        //播放器初始为16：9
        videoHeight = (int) Math.ceil(screenWidth / (16f / 9));
        //标题上边距
        polyvPlayerMediaController.setPadding(0, ScreenUtils.getStatusBarHeight(context) / 2, 0, 0);

        videoview.getLayoutParams().height = videoHeight;
        videoview.setMediaBufferingIndicator(layoutProgress);//加载进度视图
        videoview.setNeedGestureDetector(true);
    }

    /**
     * 初始化弹幕碎片
     */
    private void initDanmuFragment() {
        danmuFragment = new DanmuFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_danmu, danmuFragment, "danmuFragment");
        transaction.commit();
    }

    @Override
    public void initListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //增加手势监听,左滑
        videoview.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (seekPosition == 0) {
                        seekPosition = videoview.getCurrentPosition();
                    }
                }
                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);
                    videoview.seekTo(seekPosition);
                    if (danmuFragment != null) {
                        danmuFragment.reset();
                    }
                    // Seeking alone does not leave the completed state, so playback and danmu are
                    // restarted explicitly.
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        if (danmuFragment != null) {
                            danmuFragment.resume();
                        }
                    }
                    // Clearing the value lets the next swipe capture a fresh current position.
                    seekPosition = 0;
                } else {
                    seekPosition -= 5000;
                    tvType.setText("快退");
                    if (seekPosition < 0) {
                        seekPosition = 0;
                    }
                    tvValue.setText(TimeUtils.formatClock(seekPosition / 1000) + '/' + TimeUtils.formatClock(videoview.getDuration() / 1000));
                }
            }
        });
        //增加手势监听，快进
        videoview.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            // Mirror of the rewind handler: each non-end call adds 5 s and is capped at the
            // duration.
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (seekPosition == 0) {
                        seekPosition = videoview.getCurrentPosition();
                    }
                }
                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);
                    // When the swipe was dragged all the way to the end, the seek target is moved
                    // back to 5 s before the end.
                    if (seekPosition == videoview.getDuration()) {
                        seekPosition = videoview.getDuration() - 5000;
                    }
                    videoview.seekTo(seekPosition);
                    if (danmuFragment != null) {
                        danmuFragment.reset();
                    }
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        if (danmuFragment != null) {
                            danmuFragment.resume();
                        }
                    }
                    seekPosition = 0;
                } else {
                    seekPosition += 5000;
                    tvType.setText("快进");
                    if (seekPosition > videoview.getDuration()) {
                        seekPosition = videoview.getDuration();
                    }
                    tvValue.setText(TimeUtils.formatClock(seekPosition / 1000) + '/' + TimeUtils.formatClock(videoview.getDuration() / 1000));
                }
            }
        });
        //增加左侧上滑手势监听，调亮度
        videoview.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Raises brightness 5 points per callback, capped at 100, and shows the value as a
                // percentage in the guide bar.
                int brightness = videoview.getBrightness(VideoFullActivity.this) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                tvType.setText("亮度");
                tvValue.setText(brightness + "%");
                videoview.setBrightness(VideoFullActivity.this, brightness);
                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        //增加左侧下滑手势监听,调亮度
        videoview.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Lowers brightness 5 points per callback, with a floor of 0.
                int brightness = videoview.getBrightness(VideoFullActivity.this) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                tvType.setText("亮度");
                tvValue.setText(brightness + "%");
                videoview.setBrightness(VideoFullActivity.this, brightness);
                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        //增加右侧上滑手势监听,调声音
        videoview.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Raises volume 10 points per callback, capped at 100; the down-swipe handler
                // below lowers it by 10 with a floor of 0.
                int volume = videoview.getVolume() + 10;
                if (volume > 100) {
                    volume = 100;
                }
                tvType.setText("音量");
                tvValue.setText(volume + "%");
                videoview.setVolume(volume);
                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        //增加右侧下滑手势监听，调声音
        videoview.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (isStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int volume = videoview.getVolume() - 10;
                if (volume < 0) {
                    volume = 0;
                }
                tvType.setText("音量");
                tvValue.setText(volume + "%");
                videoview.setVolume(volume);
                if (isEnd) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });

        // A single tap on the video shows or hides the controls.
        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                polyvPlayerMediaController.toggleControls(true);
            }
        });

        ((PolyvVideoViewListenerEvent) videoview).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                polyvPlayerMediaController.onVideoPrepared();
                polyvPlayerMediaController.updateProgress();
                //播放视频时检测小窗口服务是否开启，若开启则将其关闭
                if (ServiceChecker.isServiceRunning(context, context.getPackageName() + ".service.SmallVideoService")) {
                    Intent intent = new Intent(context, SmallVideoService.class);
                    stopService(intent);
                }
                // Applies a pending resume position once and then clears it, so later prepares
                // start from the beginning.
                if (pendingSeekPosition != -1) {
                    videoview.seekTo(pendingSeekPosition);
                    pendingSeekPosition = -1;
                }
            }
        });

        videoview.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
                // Matches the danmu area to the video view's current height when preloaded
                // playback starts.
                if (danmuFragment != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flDanmu.getLayoutParams();
                    layoutParams.height = videoview.getHeight();
                    danmuFragment.onPreload();
                }
            }
        });

        ((PolyvVideoViewListenerEvent) videoview).setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                // Danmu is held only while the player is buffering; this returns true for every
                // info code.
                switch (what) {
                    case 701://开始缓冲
                        if (danmuFragment != null) {
                            danmuFragment.pauseDanmu(false);
                        }
                        break;
                    case 702://缓冲结束
                        if (danmuFragment != null) {
                            danmuFragment.resumeDanmu(false);
                        }
                        break;
                }
                return true;
            }
        });

        ((PolyvVideoViewListenerEvent) videoview).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // Completion freezes the danmu and shows the replay and share panel.
                if (danmuFragment != null) {
                    danmuFragment.pause();
                }
                showAfterPlay();
            }
        });
        //重播
        ivReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutProgress.setVisibility(View.VISIBLE);
                // Streamed replays go through the network policy, which may show a mobile-data
                // dialog instead of playing. Local replays reload the vid directly and hide the
                // panel.
                if (!videoview.isLocalPlay()) {
                    playWithNetworkPolicy();
                } else {
                    pendingSeekPosition = -1;
                    if (danmuFragment != null) {
                        danmuFragment.setVideo(plId, videoview);
                    }
                    videoview.setVid(plId);
                    rlAfterPlay.setVisibility(View.GONE);
                }
            }
        });
        //分享按钮
        ivShareAfterPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        //在此处匿名内部类实现接口的实例化
        polyvPlayerMediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            @Override
            public void onExitFullscreen() {

                exitFullscreen();
            }

            @Override
            public void onEnterFullscreen() {
                enterFullscreen();

            }
        });

        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                polyvPlayerMediaController.toggleControls(true);
            }
        });
        polyvPlayerMediaController.setonbackclickListener(new MediaController.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
    }

    /**
     * 进入全屏
     */
    public void enterFullscreen() {
        // Requests targetOrientation and records it as current, so the orientation listener does
        // not request it again.
        polyvPlayerMediaController.setPadding(0, 0, 0, 0);
        setRequestedOrientation(currentOrientation = targetOrientation);
        // The flag is flipped rather than set, so calls to enterFullscreen and exitFullscreen must
        // alternate to keep it accurate.
        isFullscreen = !isFullscreen;
        polyvPlayerMediaController.showTitle(title);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoview.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

        // The danmu area is stretched together with the video so comments cover the full-screen
        // picture.
        layoutParams = (RelativeLayout.LayoutParams) flDanmu.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * 退出全屏
     */
    public void exitFullscreen() {
        // Reverses enterFullscreen: restores the title padding, portrait orientation, and the
        // screenWidth × videoHeight size computed in initViews.
        polyvPlayerMediaController.setPadding(0, ScreenUtils.getStatusBarHeight(context) / 2, 0, 0);
        //恢复竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isFullscreen = !isFullscreen;
        polyvPlayerMediaController.hideTitle("");
        //全屏变为竖屏
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoview.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = videoHeight;
        //全屏变为竖屏
        layoutParams = (RelativeLayout.LayoutParams) flDanmu.getLayoutParams();
        layoutParams.height = videoHeight;
    }

    @Override
    public void onResult(RequestResult<Boolean> result) {
        dismissLoadingDialog();
    }

    //加载video数据
    private void loadVideoInfo() {
        showLoadingDialog("正在加载中...");
        apiService.getVideoInfoData(videoId).enqueue(new HttpCallback<BaseResponse<VideoInfoBean>>() {
            @Override
            public void onError(int status, String statusDesc) {
                dismissLoadingDialog();
                Toast.makeText(VideoFullActivity.this, statusDesc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoInfoBean>> call, BaseResponse<VideoInfoBean> response) {
                VideoInfoBean videoInfoBean = response.getData();
                if (videoInfoBean != null) {
                    plId = videoInfoBean.getPl_id();
                    if (TextUtils.isEmpty(title)) {
                        title = videoInfoBean.getTitle();//视频名
                    }
                    if (TextUtils.isEmpty(picUrl)) {
                        picUrl = videoInfoBean.getPic_url();//视频图片
                    }
                }
                dismissLoadingDialog();
                playVideo();
            }
        });
    }

    //播放视频
    public void playVideo() {
        // isComplete comes from the extras, so a video already marked finished opens on the
        // after-play panel with playback stopped.
        if (!isComplete) {
            playWithNetworkPolicy();
        } else {
            //已播放完毕，直接显示播放结束界面
            videoview.stopPlayback();
            layoutProgress.setVisibility(View.GONE);
            showAfterPlay();
        }
    }

    /**
     * 播放中切到流量：允许用流量就降为流畅，否则停下来询问
     */
    private void playOnMobileNetwork() {
        if (SpUtils.getBoolean(context, "CARD_NET_SWITCH")) {
            videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
        } else {
            videoview.pause();
            playWithNetworkPolicy();
        }
    }

    /**
     * NetworkUtils type 1 is Wi-Fi and -1 is no network; every other value takes the default
     * branch. Java matches case labels regardless of their order, so -1 reaches its own case even
     * though default is written before it.
     */
    private void playWithNetworkPolicy() {
        int netType = NetworkUtils.getNetworkType(this);
        boolean flow = SpUtils.getBoolean(context, "CARD_NET_SWITCH");
        switch (netType) {
            case 1://wifi
                // Clearing the pending seek before setVid means this path starts the video from
                // the beginning.
                pendingSeekPosition = -1;
                if (danmuFragment != null) {
                    danmuFragment.setVideo(plId, videoview);
                }
                videoview.setVid(plId, PolyvBitRate.ziDong.getNum());
                rlAfterPlay.setVisibility(View.GONE);
                break;
            default://移动网络
                if (flow) {
                    pendingSeekPosition = -1;
                    if (danmuFragment != null) {
                        danmuFragment.setVideo(plId, videoview);
                    }
                    videoview.setVid(plId, PolyvBitRate.liuChang.getNum());
                    rlAfterPlay.setVisibility(View.GONE);
                    Toast.makeText(this, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                } else {
                    MyDailogBuilder myDailogBuilder = new MyDailogBuilder(this);
                    myDailogBuilder.setTitle("提示");
                    myDailogBuilder.setMessage("当前无wifi，是否允许用流量播放");
                    myDailogBuilder.showCancelButton();
                    myDailogBuilder.setConfirmButton("前往设置", new MyDailogBuilder.ConfirmListener() {
                        @Override
                        public void onClick3(AlertDialog dialog) {
                            Intent intent = new Intent(VideoFullActivity.this, SettingActivity.class);
                            // Request code 38 makes onActivityResult call playVideo again after
                            // returning from settings.
                            startActivityForResult(intent, 38);
                            dialog.dismiss();
                        }
                    });
                    myDailogBuilder.createDialog();
                    myDailogBuilder.showDialog();
                }
                break;
            case -1://无网络
                // With no network only local videos are opened; the toast is shown in both cases.
                if (isFromLocal) {
                    if (danmuFragment != null) {
                        danmuFragment.setVideo(plId, videoview);
                    }
                    videoview.setVid(plId, true);
                }
                Toast.makeText(this, "无网络连接", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 播放结束后，显示重播等UI
     */
    private void showAfterPlay() {
        // The share icon and text appear only when sharing is allowed; the panel itself is always
        // shown.
        if (canShare) {
            if (ivShareAfterPlay.getVisibility() == View.GONE) {
                ivShareAfterPlay.setVisibility(View.VISIBLE);
            }
            if (tvShare.getVisibility() == View.GONE) {
                tvShare.setVisibility(View
                        .VISIBLE);
            }
        } else {
            ivShareAfterPlay.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
        }
        rlAfterPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            exitFullscreen();
        } else {
            if (videoType != 0) {
                super.onBackPressed();
            } else {
                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(nodeId)) {
                    // 页面马上结束，结果要在 finish 之前设好
                    setResult(5024);
                    // The position and duration are read while building this call, before the
                    // player is released below.
                    apiService.submitPlayRecord(courseId, nodeId, videoview.getCurrentPosition() / 1000, videoview.getDuration() / 1000).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            setResult(5024);
                            // The callbacks run after finish has already been called, so the
                            // isFinishing check keeps them from pressing back a second time.
                            if (!isFinishing()) {
                                VideoFullActivity.super.onBackPressed();
                            }
                        }

                        @Override
                        public void onError(int status, String statusDesc) {
                            setResult(5024);
                            if (!isFinishing()) {
                                VideoFullActivity.super.onBackPressed();
                            }
                        }
                    });
                }
            }
            if (videoview != null) {
                videoview.release(true);
            }
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the share SDK so share callbacks complete. Code 38 is the
        // return from settings and 5002 is the return from the overlay-permission screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 38) {
            playVideo();
        }

        if (requestCode == 5002) {
            // The overlay permission check exists only from API 23, so older devices get no
            // handling for this code.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(this)) {
                    //悬浮窗权限被拒绝
                    Toast.makeText(this, "权限授予失败，无法开启悬浮窗", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "权限授予成功！", Toast.LENGTH_SHORT).show();
                    //悬浮窗已经允许调起SmallVideoService服务
                    startSmallWindow();
                }
            }
        }
    }

    private void startSmallWindow() {
        // Hands the vid, the current position and the share flag to the small-window service, then
        // closes this screen so playback continues only in the floating window.
        Intent smallIntent = new Intent(context, SmallVideoService.class);
        smallIntent.putExtra("pl_id", plId);
        smallIntent.putExtra("video_position", videoview.getCurrentPosition());
        smallIntent.putExtra("canShare", canShare);
        startService(smallIntent);
        finish();
    }

    private void showShareDialog() {
        // In portrait the share sheet is a full-width bottom dialog; in full screen it is a
        // full-height, undimmed panel on the right. In both cases the item views are looked up in
        // the layout just set on the window.
        Window window;
        if (!isFullscreen) {
            dialog = new AlertDialog.Builder(context, R.style.bottomDialog).create();
            window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.dialog_video_share_bottom);
            Display d = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.width = d.getWidth();
            window.setAttributes(lp1);
            window.setGravity(Gravity.BOTTOM);
        } else {
            dialog = new AlertDialog.Builder(context, R.style.noBg).create();
            window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.dialog_video_share_right);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = ScreenUtils.getScreenHeight(context);
            layoutParams.dimAmount = 0.0f;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.RIGHT);
        }
        LinearLayout layoutWechatSession = (LinearLayout) window.findViewById(R.id.layout_wechat_session);
        LinearLayout layoutWechatTimeline = (LinearLayout) window.findViewById(R.id.layout_wechat_timeline);
        LinearLayout layoutQQ = (LinearLayout) window.findViewById(R.id.layout_qq);
        LinearLayout layoutQzone = (LinearLayout) window.findViewById(R.id.layout_qzone);
        LinearLayout layoutWeibo = (LinearLayout) window.findViewById(R.id.layout_weibo);

        // Each share item opens the loading dialog, shares the title, fixed text, baseShareUrl +
        // plId link and picUrl, and closes the sheet. The loading dialog is later closed by
        // onPause or a Boolean EventBus event.
        layoutWechatSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToWechat(VideoFullActivity.this, title,
                        "我正在#初中数学全套精讲#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", baseShareUrl + plId,
                        picUrl, 1, 5);
                dialog.dismiss();
            }
        });
        layoutWechatTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToWechat(VideoFullActivity.this, title,
                        "我正在#初中数学全套精讲#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", baseShareUrl + plId,
                        picUrl, 0, 5);
                dialog.dismiss();
            }
        });
        layoutQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToQq(VideoFullActivity.this, title,
                        "我正在#初中数学全套精讲#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", baseShareUrl + plId,
                        picUrl, 1, 5);
                dialog.dismiss();
            }
        });
        layoutQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToQq(VideoFullActivity.this, title,
                        "我正在#初中数学全套精讲#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", baseShareUrl + plId,
                        picUrl, 0, 5);
                dialog.dismiss();
            }
        });
        layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在加载...");
                ShareUtils.shareToWeibo(VideoFullActivity.this, title,
                        "我正在#初中数学全套精讲#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", baseShareUrl + plId,
                        picUrl, 5);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onSmallWindow() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                try {
                    MyDailogBuilder myDailogBuilder = new MyDailogBuilder(context);
                    myDailogBuilder.setTitle("温馨提示");
                    myDailogBuilder.setMessage("浮窗权限被拒绝，请前往设置页面手动为初中数学全套精讲开启浮窗权限。");
                    myDailogBuilder.setConfirmButton("去开启", new MyDailogBuilder.ConfirmListener() {
                        @Override
                        public void onClick3(AlertDialog dialog) {
                            //若没有权限，提示获取.
                            //引导用户到设置中去进行设置
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            startActivityForResult(intent, 5002);
                            dialog.dismiss();
                        }
                    });
                    myDailogBuilder.createDialog();
                    myDailogBuilder.showDialog();
                } catch (Exception e) {
                    // Any failure while building or showing the prompt is only printed, and the
                    // user stays on this screen.
                    e.printStackTrace();
                }
            } else {
                startSmallWindow();
            }
        } else {
            startSmallWindow();
        }

    }

    @Override
    public void onShare() {
        showShareDialog();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        polyvPlayerMediaController.refreshLayout();
        StatusBarUtils.setStatusBarMode(VideoFullActivity.this, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        EventBus.getInstance().unregister(this);
        orientationListener.disable();
        AppKeyCleaner.remove(this,"APP_SHARE_KEY");
        if (videoview != null) {
            videoview.release(true);
        }
    }

    /**
     * Acts only while a video is playing. Wi-Fi switches to automatic bit rate, mobile data goes
     * through playOnMobileNetwork, and no connection shows a toast. From Lollipop it inspects the
     * active network; below that it checks Wi-Fi first, then mobile.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (networkInfo.isConnected()) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            if (videoview != null && videoview.isPlaying()) {
                                videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                            }
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if (videoview != null && videoview.isPlaying()) {
                                playOnMobileNetwork();
                            }
                        }
                    } else {
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            } else {
                NetworkInfo wifiNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {
                        videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                    }
                } else if (mobileNetInfo != null && mobileNetInfo.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {
                        playOnMobileNetwork();
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
