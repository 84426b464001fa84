/*
 * Runs a course's video page: it fetches the course and its episode list, plays episodes in a
 * Polyv video view with a danmu overlay and gesture controls, and shows three tabbed pages for
 * course intro, episode list and comments. initData starts loadCourseData, whose callback fills
 * videoBeans and the views built in initViews, so those lists and views must exist when the
 * response arrives. loadCourseData sets the playback state in currentVideoIndex, currentVid, plId
 * and videoTitle, and later episode switches go through playEpisode and playVideo, while the
 * comment page follows its own commentVid. One handler carries both the auto-next countdown and
 * download progress messages. Downloads pass their target episode to videoLoadedListener through
 * downloadIndex and currentPlId.
 */
package com.valrira.mmce.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RecycleVideoIndexAdapter;
import com.valrira.mmce.adapter.VideoDetailHotDiscussAdapter;
import com.valrira.mmce.adapter.VideoDetailNormalDiscussAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.CJKTVideo;
import com.valrira.mmce.bean.SubmitOrderBean;
import com.valrira.mmce.bean.VideoCommentBeanNew;
import com.valrira.mmce.bean.VideoDetailBean;
import com.valrira.mmce.bean.VideoDownloadInfo;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.service.SmallVideoService;
import com.valrira.mmce.utils.MediaController;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.valrira.mmce.view.AlwaysMarqueeTextView;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.MyListView;
import com.valrira.mmce.view.TabLayout.TabLayout;
import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;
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
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import app.ui.adapter.VideoAdapter;
import app.ui.adapter.TabTitlePagerAdapter;
import app.ui.adapter.VideoListAdapter;

import event.DataCallback;
import event.EventBus;
import event.RequestResult;

import danmu.DanmuFragment;

import db.VideoDownloadDao;

import java.util.ArrayList;
import java.util.List;

import app.permission.VideoDetailPermissions;

import prefs.SpUtils;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

import app.util.AppKeyCleaner;
import app.util.DensityUtil;
import app.util.EmotionInputHelper;
import app.util.KeyboardUtil;
import app.util.NetworkUtils;
import app.util.ScreenUtils;
import app.util.ServiceChecker;
import app.util.ShareUtils;
import util.SpaceItemDecoration;
import app.util.TimeUtils;

/**
 * Acts as listener for its own adapters, the refresh layout and the media controller, and receives
 * Boolean events from EventBus through onResult.
 */
public class VideoDetailActivity extends BaseActivity
        implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,
        RecycleVideoIndexAdapter.OnIndexSelectedListener, MediaController.OnShareListener,
        MediaController.OnBitRateChangeListener, MediaController.OnLikeClickListener,
        VideoListAdapter.DownloadClickListener, VideoListAdapter.PlayClickListener,
        VideoListAdapter.ItemSelectListener, DataCallback<Boolean> {
    public LinearLayout llIndicator;
    public NetworkChangeReceiver networkReceiver;
    public ViewPager vpDetail;
    public TextView tvSendComment;
    public DanmuFragment danmuFragment;
    /**
     * Size of the portrait video box in pixels: the full display width, and that width divided by
     * videoRatio and rounded up; exitFullScreen restores layoutVideo to this size.
     */
    public int screenWidth;
    public int screenHeight;
    public float videoRatio;
    /**
     * Episode list shared by reference with videoListAdapter, so it is refilled in place rather
     * than replaced. Its positions match indexItems and are what currentVideoIndex, downloadIndex
     * and the adapter callbacks index into.
     */
    public List<VideoDetailBean.VideosBean> videoBeans;
    public List<VideoCommentBeanNew.DataBean> hotComments;
    public List<VideoCommentBeanNew.DataBean> normalComments;
    public List<View> pageViews;
    public TabTitlePagerAdapter pagerAdapter;
    /**
     * Position in videoBeans of the episode being played or prepared; loadCourseData picks it from
     * the vid extra or last_study, and playEpisode moves it afterwards.
     */
    public int currentVideoIndex;
    /**
     * Episode position a single download is for; it is set before PolyvVideoVO.loadVideo and read
     * back when the user picks a bit rate in showBitRateDialog.
     */
    public int downloadIndex;
    public String courseId;
    public String videoId;
    public String videoTitle;
    public String shareTitle;
    public String shareUrl;
    public String videoImageUrl;
    public boolean isBought;
    public boolean isCart;
    public AlertDialog exerciseDoneDialog;
    public AlertDialog shareDialog;
    /**
     * Seconds left before the next episode starts; onCompletion sets it to 5 and countdownRunnable
     * counts it down. A value from 1 to 5 marks a countdown that was stopped and can be resumed by
     * posting countdownRunnable again.
     */
    public int countdown;
    /**
     * Start of the current play segment in epoch seconds; reset on prepare and on resume, and sent
     * with the elapsed seconds to reportPlayEnd.
     */
    public long playStartTime;
    public FrameLayout flDanmu;
    public NotificationManager notificationManager;
    public Notification notification;
    public RemoteViews notificationViews;
    public ImageView imageLogo;
    public ImageView ivBack;
    public ImageView ivReplay;
    public ImageView ivShare;
    public CourseIntroHolder courseIntroHolder;
    public PendingIntent notificationIntent;
    public VideoListHolder videoListHolder;
    public VideoDownloadDao downloadManager;
    public RecyclerView rvVideoIndex;
    public RelativeLayout layoutBtn;
    public LinearLayout layoutChange;
    public LinearLayout layoutProgress;
    public RelativeLayout layoutVideo;
    public LinearLayout llContainer;
    public LinearLayout llDoExercise;
    public LinearLayout llReplay;
    public LinearLayout llShare;
    public LinearLayout llVideoContainer;
    public LinearLayoutManager layoutManager;
    public FrameLayout flCommentLayout;
    public MediaController mediaController;
    public RecycleVideoIndexAdapter indexAdapter;
    public VideoListAdapter videoListAdapter;
    public List<RecycleVideoIndexAdapter.IndexItem> indexItems;
    public VideoDetailHotDiscussAdapter hotDiscussAdapter;
    public TextView tvEpisodeIndex;
    public VideoDetailNormalDiscussAdapter normalDiscussAdapter;
    public ProgressBar progressBar;
    public AlwaysMarqueeTextView tvVideoTitle;
    /**
     * Polyv download directory as a string; the download methods refuse to run while it is null.
     */
    public String downloadDir;
    public TextView tvCommentCount;
    /**
     * Polyv id handed to playVideo: the chosen episode's pl_id, or the preview video's pl_id when
     * the course is not bought.
     */
    public String plId;
    public RelativeLayout rlNextVideo;
    public LinearLayout rootView;
    public MyListView lvHotDiscuss;
    /**
     * pl_id of the episode most recently requested for download, reused by showBitRateDialog and
     * by the retry after the request-39 settings screen.
     */
    public String currentPlId;
    public RelativeLayout rlHotDiscussContainer;
    public int exerciseQNum;
    public TabLayout tlTab;
    public TextView tvDoVideoExercise;
    public TextView tvNowPrice;
    public TextView tvOpenVip;
    public TextView tvPlay;
    public TextView tvType;
    public TextView tvValue;
    public TextView tvVideoName;
    public TextView tvVideoShare;
    public TextView tvWaiteTime;
    public CanRefreshLayout refreshLayout;
    public int exerciseDoneNum;
    public ListView lvComments;
    public String exerciseId;
    public PolyvVideoView videoview;
    public ViewPager vpContainer;
    public IconTextView itvToggleInput;
    public OrientationEventListener orientationListener;
    public EditText etComment;
    /**
     * Last landscape side seen by orientationListener; angles outside the two checked ranges leave
     * it unchanged. Its default 0 equals SCREEN_ORIENTATION_LANDSCAPE.
     */
    public int lastOrientation;
    public LinearLayout llCommentBar;
    /**
     * Landscape orientation last requested, so orientationListener only calls
     * setRequestedOrientation when the device turns to the other landscape side.
     */
    public int defaultOrientation;
    public LinearLayout llInputBar;
    /**
     * A third of the screen width; used both for layout and as the keyboard-height threshold in
     * the root layout listener.
     */
    public int itemWidth;
    public boolean isFullScreen = false;
    public String moduleId = "-1";
    /**
     * Exercise status of an episode: -1 no questions, 0 all questions done, 1 questions still
     * open. Computed from question_num and complete_question in loadCourseData, playEpisode and
     * onDownloadClick, and read by the llDoExercise button.
     */
    public int exerciseState = -1;
    /**
     * vid of the episode being played; reportPlayEnd and the exercise button use it. It stays "-1"
     * until loadCourseData succeeds.
     */
    public String currentVid = "-1";
    // 评论页正在看的那一集，可以和正在播放的 currentVid 不同
    public String commentVid = "-1";
    /**
     * Set by the replay button so the next onPrepared does not jump back to the saved
     * last_position.
     */
    public boolean isReplayFlag = false;
    public boolean hasChanged = false;
    /**
     * Target of an ongoing horizontal swipe in milliseconds; 0 means no swipe is in progress, so
     * the next swipe start captures the current position.
     */
    public int seekPosition = 0;
    /**
     * True while a bulk download runs; it makes videoLoadedListener skip the bit-rate dialog and
     * handler skip the per-video success notification.
     */
    public boolean isDownloadingAll = false;
    /**
     * Set before a bit-rate switch caused by a connection change, so the prepare that follows
     * keeps the current position instead of seeking to last_position.
     */
    public boolean isNetworkChanged = false;
    /**
     * Course rating from 1 to 5 chosen in the evaluate dialog; it is submitted as 3 if no heart is
     * tapped.
     */
    public int evaluateScore = 3;
    /**
     * Page number of the normal comment list; reset to 1 on refresh, on submit and on episode
     * change, and advanced by onLoadMore.
     */
    public int commentPage = 1;
    public int commentPageSize = 20;
    public InputMethodManager inputMethodManager = null;
    /**
     * Kept up to date by the root layout listener from the visible frame height; decides whether a
     * tap outside hides the keyboard or the emoji bar.
     */
    public boolean isKeyboardVisible = false;
    /**
     * Asks for the emoji bar to appear once the keyboard has closed; the root layout listener
     * shows the bar and clears the flag.
     */
    public boolean isInputPending = false;

    // 处理下载进度、下载成功和下载失败的消息
    public Handler handler = new Handler() {
        // Download messages come from bindDownloadProgress: 1 is progress, 2 success, 3 failure.
        // The handler is built in a field initializer, so it runs on the thread that created the
        // activity, and the countdown runnable is posted to it too.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    long current = msg.getData().getLong("current");
                    long total = msg.getData().getLong("total");
                    // Integer percent of bytes done; total must be non-zero. For current 2500 and
                    // total 10000 it gives 25.
                    int percent = (int) (100L * current / total);
                    int bitrate = msg.getData().getInt("bitrate");
                    String vid = msg.getData().getString("vid");
                    // Progress is stored under the pl_id with its bit rate, the same key the
                    // download task was recorded with.
                    downloadManager.updatePercent(msg.getData().getString("pl_id"), bitrate, percent);
                    String title = msg.getData().getString("title");
                    notificationViews.setTextViewText(R.id.tv_title, title);
                    notificationViews.setTextViewText(R.id.title, percent + "%");
                    // Byte counts are cast to int for the notification bar, so they must fit in an
                    // int.
                    notificationViews.setProgressBar(R.id.pb_download, (int) total, (int) current, false);
                    // The notification id is the episode vid parsed as an int, so each episode has
                    // its own entry; a non-numeric vid throws here. The shared notification and
                    // notificationViews fields hold whatever the last download set up.
                    notificationManager.notify(Integer.parseInt(vid), notification);
                    break;
                }
                case 2: {
                    // msg.obj is the VideoDownloadInfo bound in bindDownloadProgress; its getVid
                    // returns the pl_id it was built with.
                    VideoDownloadInfo info = (VideoDownloadInfo) msg.obj;
                    // Finishes the record: 100 percent, task removed, and the downloaded entry
                    // added only if none exists, so a repeated success does not duplicate it.
                    downloadManager.updatePercent(info.getVid(), info.getBitrate(), 100);
                    downloadManager.removeTask(info.getVid());
                    if (!downloadManager.isDownloaded(info.getVid())) {
                        downloadManager.addDownloaded(info);
                    }
                    if (!isDownloadingAll) {
                        notificationViews.setTextViewText(R.id.tv_title, "视频下载成功");
                        notificationViews.setTextViewText(R.id.title, "100%");
                        notificationViews.setProgressBar(R.id.pb_download, 100, 100, false);
                        notificationManager.notify(Integer.parseInt(msg.getData().getString("vid")), notification);
                    }
                    // Refreshes the episode rows so their download marks match the new state.
                    videoListAdapter.notifyDataSetChanged();
                    break;
                }
                case 3: {
                    notificationViews.setTextViewText(R.id.tv_title, "视频下载失败");
                    notificationViews.setTextViewText(R.id.title, "0%");
                    notificationViews.setProgressBar(R.id.pb_download, 100, 0, false);
                    notificationManager.notify(Integer.parseInt(msg.getData().getString("vid")), notification);
                    break;
                }
            }
        }
    };

    // 倒计时结束后自动播放下一节
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run decrements first. onCompletion shows 5 and posts this after 1 s, so later
            // ticks show 4, 3, 2, 1, 0, and the run after 0 (countdown -1) starts episode
            // currentVideoIndex + 1. onCompletion only posts it when a next episode exists.
            countdown--;
            if (countdown >= 0) {
                String str = String.format(getString(R.string.next_video), countdown);
                SpannableString spannableString = new SpannableString(str);
                // Colors the first two characters of the formatted next_video text orange.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_ff9900)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvWaiteTime.setText(spannableString);
                handler.postDelayed(this, 1000);
            } else {
                videoListAdapter.setSelectedPosition(currentVideoIndex + 1);
                // false makes playEpisode start playback at once instead of showing the play
                // button.
                playEpisode(currentVideoIndex + 1, false);
            }
        }
    };

    /**
     * Receives the result of PolyvVideoVO.loadVideo for a download request. A null video stops
     * here, and an already downloaded vid is ignored. An existing task toggles: a running download
     * outside bulk mode is stopped, otherwise it restarts at the stored bit rate. In bulk mode a
     * new episode downloads at bit rate bitRateList.size(), the highest 1-based choice, and a
     * single new download asks the user for a bit rate.
     */
    public Video.OnVideoLoaded videoLoadedListener = new Video.OnVideoLoaded() {
        @Override
        public void onloaded(Video video) {
            if (video == null) {
                return;
            }
            // One entry per definition the video offers; showBitRateDialog maps list position p to
            // bit rate p + 1.
            String[] bitRateNames = BitRateEnum.getBitRateNameArray(video.getDfNum());
            List<CJKTVideo> bitRateList = new ArrayList<>();
            for (int i = 0; i < bitRateNames.length; i++) {
                CJKTVideo cjktVideo = new CJKTVideo();
                cjktVideo.title = bitRateNames[i];
                bitRateList.add(cjktVideo);
            }
            String vid = video.getVid();
            if (!downloadManager.isDownloaded(vid)) {
                if (downloadManager.containsTask(vid)) {
                    VideoDownloadInfo info = downloadManager.getTask(vid);
                    PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
                    if (polyvDownloader != null && downloadManager != null && polyvDownloader.isDownloading() && !isDownloadingAll) {
                        polyvDownloader.stop();
                        videoListAdapter.notifyDataSetChanged();
                    } else {
                        downloadVideo(video, info.getBitrate());
                    }
                } else if (isDownloadingAll) {
                    downloadVideo(video, bitRateList.size());
                } else {
                    showBitRateDialog(video, bitRateList);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the comment bar closes the keyboard if it is up, otherwise the emoji bar
        // if it is shown, and returns true so the tap goes no further. If the keyboard is up but
        // inputMethodManager is null, the event falls through to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && KeyboardUtil.isTouchOutside(llCommentBar, ev)) {
            if (isKeyboardVisible) {
                if (inputMethodManager != null) {
                    etComment.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                    return true;
                }
            } else if (llInputBar.getVisibility() == View.VISIBLE) {
                etComment.clearFocus();
                llInputBar.setVisibility(View.GONE);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results go to UMShareAPI before any request-code handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 5008 is the request code this activity uses for the exercise screens. On return a
        // countdown stopped at 1 to 5 resumes; result 5016 also reloads the detail without
        // auto-play and passes 5016 with module_id on to the caller.
        if (requestCode == 5008) {
            if (countdown > 0 && countdown <= 5) {
                handler.post(countdownRunnable);
            }
            if (resultCode == 5016) {
                loadVipVideoDetail(false);
                Intent intent = new Intent();
                intent.putExtra("module_id", moduleId);
                setResult(5016, intent);
            }
        }

        // 5017 from any request reloads the detail and then prepares the next episode, or the
        // first one after the last.
        if (resultCode == 5017) {
            loadVipVideoDetail(true);
        }

        // 38 comes back from the settings screen opened by playVideo's mobile-data dialog;
        // playback is retried, and playVideo asks again if the switch is still off.
        if (requestCode == 38) {
            playVideo(plId);
        }

        // 39 comes back from the settings screen opened by the download dialogs; if the
        // mobile-data switch is now on, the pending download for currentPlId continues.
        if (requestCode == 39) {
            if (SpUtils.getBoolean(context, "CARD_NET_SWITCH")) {
                PolyvVideoVO.loadVideo(currentPlId, videoLoadedListener);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        // 5026 restarts this screen with the same intent.
        if (resultCode == 5026) {
            startActivity(getIntent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full screen. Otherwise it sets the result, then closes
        // the emoji bar if it is open, and finishes only when it was not.
        if (isFullScreen) {
            exitFullScreen();
        } else {
            if (hasChanged) {
                setResult(1);
            }
            if (videoBeans != null && videoBeans.size() != 0) {
                // An unfinished episode with more than 1 ms and at most 60 s left counts as nearly
                // watched: 5016 with module_id is returned, replacing the result 1 set above.
                // is_complete must parse as an int.
                if (Integer.parseInt(videoBeans.get(currentVideoIndex).getIs_complete()) == 0) {
                    if (videoview.getDuration() - videoview.getCurrentPosition() > 1 && videoview.getDuration() - videoview.getCurrentPosition() <= 60000) {
                        Intent intent = new Intent();
                        intent.putExtra("module_id", moduleId);
                        setResult(5016, intent);
                    }
                }
            }
            if (llInputBar.getVisibility() == View.VISIBLE) {
                etComment.clearFocus();
                llInputBar.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the controller re-measure its views for the new configuration.
        mediaController.refreshLayout();
    }

    @Override
    public void onResult(RequestResult<Boolean> result) {
        // Boolean events registered in initViews close the loading dialog that the share buttons
        // open.
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each registration made in initData and initViews is undone here; removing all handler
        // callbacks keeps a pending countdown or download message from touching released views.
        unregisterReceiver(networkReceiver);
        EventBus.getInstance().unregister(this);
        AppKeyCleaner.remove(this, "APP_SHARE_KEY");
        orientationListener.disable();
        handler.removeCallbacksAndMessages(null);
        if (videoview != null) {
            videoview.release(true);
        }
    }

    @Override
    public void onPause() {
        // Analytics page end is recorded before the loading dialog closes and playback pauses.
        MobclickAgent.onPageEnd("视频详情页面");
        dismissLoadingDialog();
        super.onPause();
        if (videoview != null) {
            videoview.pause();
            danmuFragment.pause();
            if (isBought) {
                // Reports the watched segment for bought courses: position in seconds and the
                // seconds since playStartTime.
                reportPlayEnd(currentVid, playStartTime, videoview.getCurrentPosition() / 1000, (int) (System.currentTimeMillis() / 1000 - playStartTime));
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull refresh reloads hot comments and page 1 of normal comments for the episode shown
        // on the comment page, which may differ from the one playing.
        commentPage = 1;
        loadComments(Integer.parseInt(commentVid));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results go to the permission helper, which runs the matching callback.
        VideoDetailPermissions.handleVideoDetailResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        // Only a paused video resumes; playStartTime restarts so the next report covers just the
        // new segment.
        if (videoview.isPauseState()) {
            videoview.start();
            danmuFragment.resume();
            playStartTime = System.currentTimeMillis() / 1000;
        }
        MobclickAgent.onPageStart("视频详情页面");
        super.onResume();
    }

    @Override
    public void initData() {
        // Listens for connectivity broadcasts while the activity lives; NetworkChangeReceiver
        // changes the bit rate or stops playback.
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);

        AppKeyCleaner.put(this, "APP_SHARE_KEY", 3);

        Intent intent = getIntent();
        // cid and vid extras pick the course and optionally the episode to open at; module_id is
        // echoed back in results.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                courseId = bundle.getString("cid");
                videoId = bundle.getString("vid");
                bundle.getString("subject_id");
                moduleId = bundle.getString("module_id");
            }
        }

        // The download directory is read once here; the download methods check it for null before
        // use.
        downloadDir = PolyvSDKClient.getInstance().getDownloadDir().toString();
        downloadManager = new VideoDownloadDao(this);

        // Example: a 1080 px wide screen gives 360.
        itemWidth = ScreenUtils.getScreenWidth(context) / 3;
        // Starts the asynchronous course request; its callback fills the lists and views created
        // in initViews.
        loadCourseData();
    }


    @Override
    public void initViews() {
        // Keeps the screen on while this page is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getInstance().register(this, Boolean.class);

        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Sensor angle in degrees: 45 to 135 maps to reverse landscape, 225 to 315 to
                // landscape, and other angles keep the last value. For example 90 gives reverse
                // landscape.
                if (orientation > 45 && orientation < 135) {
                    lastOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (orientation > 225 && orientation < 315) {
                    lastOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }

                // Only while already landscape is the orientation re-requested, so turning the
                // device swaps landscape sides but never leaves portrait.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (defaultOrientation != lastOrientation) {
                        defaultOrientation = lastOrientation;
                        setRequestedOrientation(lastOrientation);
                    }
                }
            }
        };
        orientationListener.enable();

        initVideoView();

        // Pages in tab order: 0 intro, 1 episode list, 2 comments; loadCourseData selects 1 for
        // bought courses and loadComments retitles tab 2.
        pageViews = new ArrayList<>();

        View introView = LayoutInflater.from(context).inflate(R.layout.layout_course_intro_detail, null);
        courseIntroHolder = new CourseIntroHolder(introView);
        pageViews.add(introView);

        View videoListView = LayoutInflater.from(context).inflate(R.layout.view_video_detail_list, null);
        videoListHolder = new VideoListHolder(videoListView);
        videoBeans = new ArrayList<>();
        videoListAdapter = new VideoListAdapter(context, videoBeans);
        videoListAdapter.setPlayListener(this);
        videoListAdapter.setDownloadListener(this);
        videoListAdapter.setItemSelectListener(this);
        videoListHolder.lvVideo.setAdapter(videoListAdapter);
        pageViews.add(videoListView);

        View commentsView = LayoutInflater.from(context).inflate(R.layout.layout_video_detail_comment, null);


        // Header of the comment list: a horizontal episode index, the selected episode's number
        // and title, the comment count and the hot comments.
        View indexHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_header_video_detail_hot_comment, null);
        indexItems = new ArrayList<>();
        indexAdapter = new RecycleVideoIndexAdapter(context, indexItems);
        indexAdapter.setIndexListener(this);
        rvVideoIndex = (RecyclerView) indexHeaderView.findViewById(R.id.rv_index);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvVideoIndex.setLayoutManager(layoutManager);
        // 8 dp of white spacing between index items.
        rvVideoIndex.addItemDecoration(new SpaceItemDecoration(context, 0, DensityUtil.dp2px(context, 8.0F), Color.WHITE));
        rvVideoIndex.setAdapter(indexAdapter);
        tvEpisodeIndex = (TextView) indexHeaderView.findViewById(R.id.tv_episode_index);
        tvVideoTitle = (AlwaysMarqueeTextView) indexHeaderView.findViewById(R.id.tv_video_title);
        tvCommentCount = (TextView) indexHeaderView.findViewById(R.id.tv_comment_count);

        hotComments = new ArrayList<>();
        normalComments = new ArrayList<>();

        lvHotDiscuss = (MyListView) indexHeaderView.findViewById(R.id.lv_hot_discuss);
        hotDiscussAdapter = new VideoDetailHotDiscussAdapter(context, hotComments);
        lvHotDiscuss.setAdapter(hotDiscussAdapter);

        rlHotDiscussContainer = (RelativeLayout) indexHeaderView.findViewById(R.id.rl_hot_discuss_container);

        refreshLayout = (CanRefreshLayout) commentsView.findViewById(R.id.can_content_view);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        lvComments = (ListView) commentsView.findViewById(R.id.lv_comments);
        // The header is added before setAdapter so it scrolls together with the normal comments.
        lvComments.addHeaderView(indexHeaderView);


        normalDiscussAdapter = new VideoDetailNormalDiscussAdapter(context, normalComments);
        lvComments.setAdapter(normalDiscussAdapter);

        flCommentLayout = (FrameLayout) commentsView.findViewById(R.id.fl_comment_layout);
        llCommentBar = (LinearLayout) commentsView.findViewById(R.id.ll_comment_bar);

        itvToggleInput = (IconTextView) commentsView.findViewById(R.id.itv_toggle_input);
        etComment = (EditText) commentsView.findViewById(R.id.et_comment);
        llInputBar = (LinearLayout) commentsView.findViewById(R.id.ll_input_bar);
        vpDetail = (ViewPager) commentsView.findViewById(R.id.vp_detail);
        llIndicator = (LinearLayout) commentsView.findViewById(R.id.ll_indicator);
        tvSendComment = (TextView) commentsView.findViewById(R.id.tv_send_comment);

        pageViews.add(commentsView);
        pagerAdapter = new TabTitlePagerAdapter(pageViews, getResources().getStringArray(R.array.array_video_detail));
        // A limit of 2 keeps all three pages alive, so their views stay bound while other tabs
        // show.
        vpContainer.setOffscreenPageLimit(2);
        vpContainer.setAdapter(pagerAdapter);

        tlTab.setIndicatorAutoFitText(true);
        tlTab.setupWithViewPager(vpContainer);

        // Used to hide the soft keyboard; later calls check it for null first.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        new EmotionInputHelper(etComment, context, vpDetail, llIndicator);


    }

    /**
     * Adds the danmu fragment to fl_danmu; the instance is usable at once even though the commit
     * runs later, which lets initVideoView pass it to the controller.
     */
    public final void initDanmuFragment() {
        danmuFragment = new DanmuFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_danmu, danmuFragment, "danmuFragment");
        transaction.commit();
    }

    public void enterFullScreen() {
        // Full screen uses the last sensed landscape side; lastOrientation defaults to plain
        // landscape.
        defaultOrientation = lastOrientation;

        // isFullScreen is flipped rather than set, so each call must be paired with
        // exitFullScreen.
        isFullScreen = !isFullScreen;
        setRequestedOrientation(lastOrientation);
        layoutBtn.setVisibility(View.GONE);

        if (isBought) {
            mediaController.showTitle(videoTitle);
        } else {
            mediaController.showTitle("您尚未购买该课程，只能观看预览视频");
        }
        // -1 is MATCH_PARENT for both width and height.
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

    }

    public void exitFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isFullScreen = !isFullScreen;
        mediaController.hideTitle("");
        if (!isBought) {
            // The buy bar returns only for courses that are not bought.
            layoutBtn.setVisibility(View.VISIBLE);
        }
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
    }

    @SuppressLint("NewApi")
    public final void initVideoView() {
        // Sizes the portrait box at 16:9: a 1080 px wide display gives 1080 / 1.7777778 = 607.5,
        // rounded up to 608.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        int displayHeight = point.y;
        videoRatio = 1.7777778F;
        screenHeight = (int) Math.ceil(screenWidth / videoRatio);
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
        // The danmu fragment must exist before the controller receives it.
        initDanmuFragment();
        videoview.setMediaBufferingIndicator(layoutProgress);
        mediaController.setDanmuFragment(danmuFragment);
        // Share, bit-rate and like actions in the controller call back into this activity.
        mediaController.setOnShareListener(this);
        mediaController.setOnBitRateChangeListener(this);
        mediaController.setOnLikeClickListener(this);
        videoview.setNeedGestureDetector(true);
        videoview.setMediaController(mediaController);
        videoview.setOpenPreload(true, 2);
        videoview.setAutoContinue(true);
    }

    @Override
    public void initListeners() {
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Detects the soft keyboard from the root's visible frame: a gap larger than
                // itemWidth means it is up. When it closes and isInputPending is set, the emoji
                // bar appears, completing the swap started by itvToggleInput.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                //软键盘高度
                int keypadHeight = rootView.getHeight() - r.bottom;
                // Nothing changes when the keyboard was already down and no gap exists.
                if (isKeyboardVisible || keypadHeight != 0) {
                    if (keypadHeight > itemWidth) {
                        isKeyboardVisible = true;
                    } else {
                        isKeyboardVisible = false;
                        if (isInputPending) {
                            llInputBar.setVisibility(View.VISIBLE);
                            isInputPending = false;
                        }
                    }
                }

            }
        });

        courseIntroHolder.llEvaluateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEvaluateDialog();
            }
        });

        courseIntroHolder.itvDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(shareTitle, shareUrl);
            }
        });

        videoListHolder.tvVideoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(shareTitle, shareUrl);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(videoTitle, videoImageUrl);
            }
        });

        llReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays from the start: the flag makes onPrepared skip the saved-position seek.
                isReplayFlag = true;
                playVideo(plId);
            }
        });

        llDoExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on exerciseState; case 1 opens the online exercise for currentVid, which
                // must be numeric.
                switch (exerciseState) {
                    case -1:
                        Toast.makeText(context, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        showExerciseDoneDialog(currentVid);
                        break;
                    case 1:
                        handler.removeCallbacks(countdownRunnable);
                        Intent intent2 = new Intent(context, ExerciseOnlineActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("vid", Integer.parseInt(currentVid));
                        bundle2.putString("from", "视频");
                        intent2.putExtras(bundle2);
                        startActivityForResult(intent2, 5008);
                        break;
                }
            }
        });

        layoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits an order for this course and opens the order confirmation screen.
                createOrder(courseId);
            }
        });

        tvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent3 = new Intent(context, OpenVipActivity.class);
                startActivity(intent3);
            }
        });

        ((PolyvVideoViewListenerEvent) videoview).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                mediaController.onVideoPrepared();

                // Stops SmallVideoService if it is running, found by the package name plus the
                // service class path.
                String path = context.getPackageName() + ".service.SmallVideoService";
                boolean isRunning = ServiceChecker.isServiceRunning(context, path);
                if (isRunning) {
                    Intent intent = new Intent(context, SmallVideoService.class);
                    stopService(intent);
                }

                playStartTime = System.currentTimeMillis() / 1000;

                // After a replay or a network-driven bit-rate change, the flags are cleared and no
                // seek happens; otherwise the episode resumes at last_position.
                if (isReplayFlag || isNetworkChanged) {
                    isReplayFlag = false;
                    isNetworkChanged = false;
                } else {
                    int lastPosition = 0;
                    if (videoBeans.get(currentVideoIndex).getLast_position() != null) {
                        lastPosition = Integer.parseInt(videoBeans.get(currentVideoIndex).getLast_position());
                    }
                    if (lastPosition > 0) {
                        // last_position is in seconds: 90 becomes 90000 ms, and a value past the
                        // duration seeks to the end.
                        int lPos = lastPosition * 1000;
                        if (lPos > videoview.getDuration()) {
                            videoview.seekTo(videoview.getDuration());
                        } else {
                            videoview.seekTo(lPos);
                        }
                    }
                }
            }
        });

        videoview.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
                danmuFragment.onPreload();
            }
        });

        ((PolyvVideoViewListenerEvent) videoview).setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                // Info code 701 pauses danmu and 702 resumes it; the callback returns true for
                // every code.
                switch (what) {
                    case 701:
                        danmuFragment.pauseDanmu(false);
                        break;
                    case 702:
                        danmuFragment.resumeDanmu(false);
                        break;
                }
                return true;
            }
        });

        ((PolyvVideoViewListenerEvent) videoview).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // An unfinished episode played to the end returns 5016 with module_id; is_complete
                // must parse as an int.
                if (Integer.parseInt(videoBeans.get(currentVideoIndex).getIs_complete()) == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("module_id", moduleId);
                    setResult(5016, intent);
                }

                danmuFragment.pause();
                if (isFullScreen) {
                    exitFullScreen();
                }
                // Bought course: the end panel and exercise button show; the last episode shows a
                // finished message and others start a 5 s countdown to the next. Not bought: the
                // panel shows without exercise button or countdown.
                if (isBought) {
                    if (currentVideoIndex == videoBeans.size() - 1) {
                        tvWaiteTime.setText("本课程视频已播放完毕");

                        if (llDoExercise.getVisibility() == View.GONE) {
                            llDoExercise.setVisibility(View.VISIBLE);
                        }
                        if (tvWaiteTime.getVisibility() == View.GONE) {
                            tvWaiteTime.setVisibility(View.VISIBLE);
                        }
                        if (llVideoContainer.getVisibility() == View.GONE) {
                            llVideoContainer.setVisibility(View.VISIBLE);
                        }
                        if (tvVideoName.getVisibility() == View.VISIBLE) {
                            tvVideoName.setVisibility(View.GONE);
                        }
                        if (tvPlay.getVisibility() == View.VISIBLE) {
                            tvPlay.setVisibility(View.GONE);
                        }

                        rlNextVideo.setVisibility(View.VISIBLE);
                    } else {
                        countdown = 5;
                        String str = String.format(getString(R.string.next_video), countdown);
                        SpannableString spannableString = new SpannableString(str);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_ff9900)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvWaiteTime.setText(spannableString);

                        if (llDoExercise.getVisibility() == View.GONE) {
                            llDoExercise.setVisibility(View.VISIBLE);
                        }
                        if (tvWaiteTime.getVisibility() == View.GONE) {
                            tvWaiteTime.setVisibility(View.VISIBLE);
                        }
                        if (llVideoContainer.getVisibility() == View.GONE) {
                            llVideoContainer.setVisibility(View.VISIBLE);
                        }
                        if (tvVideoName.getVisibility() == View.VISIBLE) {
                            tvVideoName.setVisibility(View.GONE);
                        }
                        if (tvPlay.getVisibility() == View.VISIBLE) {
                            tvPlay.setVisibility(View.GONE);
                        }

                        rlNextVideo.setVisibility(View.VISIBLE);
                        handler.postDelayed(countdownRunnable, 1000);
                    }
                } else {
                    if (llDoExercise.getVisibility() == View.VISIBLE) {
                        llDoExercise.setVisibility(View.GONE);
                    }
                    if (tvWaiteTime.getVisibility() == View.VISIBLE) {
                        tvWaiteTime.setVisibility(View.GONE);
                    }
                    if (llVideoContainer.getVisibility() == View.GONE) {
                        llVideoContainer.setVisibility(View.VISIBLE);
                    }
                    if (tvVideoName.getVisibility() == View.VISIBLE) {
                        tvVideoName.setVisibility(View.GONE);
                    }
                    if (tvPlay.getVisibility() == View.VISIBLE) {
                        tvPlay.setVisibility(View.GONE);
                    }
                    rlNextVideo.setVisibility(View.VISIBLE);
                }

                // Reports the whole duration as the end position.
                reportPlayEnd(currentVid, playStartTime, videoview.getDuration() / 1000, (int) (System.currentTimeMillis() / 1000 - playStartTime));
            }
        });


        videoview.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Each call with start set captures the position once. Every call that is not the
                // end steps back 5 s, floored at 0. At the end the video seeks there, danmu
                // resets, a completed video restarts, and seekPosition returns to 0. From 62000
                // ms, three steps reach 47000 ms.
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (seekPosition == 0) {
                        seekPosition = videoview.getCurrentPosition();
                    }
                }

                if (end) {
                    layoutChange.setVisibility(View.GONE);
                    videoview.seekTo(seekPosition);
                    danmuFragment.reset();
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        danmuFragment.resume();
                    }
                    seekPosition = 0;
                } else {
                    seekPosition -= 5000;
                    tvType.setText("快退");
                    if (seekPosition < 0) {
                        seekPosition = 0;
                    }
                    tvValue.setText(TimeUtils.formatClock(seekPosition / 1000) + "/" + TimeUtils.formatClock(videoview.getDuration() / 1000));
                }
            }
        });

        videoview.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (seekPosition == 0) {
                        seekPosition = videoview.getCurrentPosition();
                    }
                }

                if (end) {
                    layoutChange.setVisibility(View.GONE);
                    // A target equal to the duration is moved back 5 s so the seek lands before
                    // the end; with a 300000 ms duration it becomes 295000.
                    if (seekPosition == videoview.getDuration()) {
                        seekPosition = videoview.getDuration() - 5000;
                    }
                    videoview.seekTo(seekPosition);
                    danmuFragment.reset();
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        danmuFragment.resume();
                    }
                    seekPosition = 0;
                } else {
                    // Steps forward 5 s per call, capped at the duration.
                    seekPosition += 5000;
                    tvType.setText("快进");
                    if (seekPosition > videoview.getDuration()) {
                        seekPosition = videoview.getDuration();
                    }
                    tvValue.setText(TimeUtils.formatClock(seekPosition / 1000) + "/" + TimeUtils.formatClock(videoview.getDuration() / 1000));
                }

            }
        });

        videoview.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Brightness moves in steps of 5 within 0 to 100 and is shown as a percentage.
                int brightnessValue = videoview.getBrightness(VideoDetailActivity.this) + 5;
                if (brightnessValue > 100) {
                    brightnessValue = 100;
                }

                videoview.setBrightness(VideoDetailActivity.this, brightnessValue);
                tvType.setText("亮度");
                tvValue.setText(brightnessValue + "%");

                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });

        videoview.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int brightnessValue = videoview.getBrightness(VideoDetailActivity.this) - 5;
                if (brightnessValue < 0) {
                    brightnessValue = 0;
                }

                videoview.setBrightness(VideoDetailActivity.this, brightnessValue);
                tvType.setText("亮度");
                tvValue.setText(brightnessValue + "%");

                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });

        videoview.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Volume moves in steps of 10, capped at 100.
                int volumeValue = videoview.getVolume() + 10;
                if (volumeValue > 100) {
                    volumeValue = 100;
                }

                tvType.setText("音量");
                tvValue.setText(volumeValue + "%");
                videoview.setVolume(volumeValue);

                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });

        videoview.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Volume steps down by 10, floored at 0.
                int volumeValue = videoview.getVolume() - 10;
                if (volumeValue < 0) {
                    volumeValue = 0;
                }

                tvType.setText("音量");
                tvValue.setText(volumeValue + "%");
                videoview.setVolume(volumeValue);

                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });

        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Controls toggle only when a network type other than -1 is reported; otherwise a
                // toast says there is no connection.
                if (NetworkUtils.getNetworkType(context) != -1) {
                    mediaController.toggleControls(false);
                } else {
                    if (NetworkUtils.getNetworkType(context) == -1) {
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        mediaController.setonbackclickListener(new MediaController.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // The analytics event differs for bought and not bought courses before going back.
                if (isBought) {
                    MobclickAgent.onEvent(context, "video_havebuy_back");
                } else {
                    MobclickAgent.onEvent(context, "video_nobuy_back");
                }
                onBackPressed();
            }
        });

        mediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            @Override
            public void onExitFullscreen() {
                exitFullScreen();
            }

            @Override
            public void onEnterFullscreen() {
                enterFullScreen();
            }
        });

        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(plId);
            }
        });

        videoListHolder.ivDownloadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bulk download goes through the permission helper with position -1 and true.
                requestPermission(-1, true);
            }
        });

        itvToggleInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opening the emoji bar: with the keyboard down it shows at once; with the
                // keyboard up it waits through isInputPending until the layout listener sees the
                // keyboard gone. In both cases the keyboard is hidden while etComment keeps focus.
                if (llInputBar.getVisibility() == View.GONE) {

                    etComment.requestFocus();
                    if (!isKeyboardVisible) {
                        llInputBar.setVisibility(View.VISIBLE);
                    } else {
                        isInputPending = true;
                    }
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                    }

                } else {
                    etComment.clearFocus();
                    llInputBar.setVisibility(View.GONE);

                }

            }
        });


        vpDetail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Marks the dot for the selected emoji page; llIndicator needs at least as many
                // children as there are pages.
                for (int i = 0; i < llIndicator.getChildCount(); i++) {
                    llIndicator.getChildAt(i).setSelected(false);
                }
                llIndicator.getChildAt(position).setSelected(true);
            }
        });

        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text field hides the emoji bar so the keyboard takes its place.
                llInputBar.setVisibility(View.GONE);
            }
        });

        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the request ends, so a double tap does not send twice; each
                // rejected case re-enables it.
                tvSendComment.setEnabled(false);
                String comment = etComment.getText().toString();
                // Blank or whitespace-only text is refused and cleared; text over 100 characters,
                // counted before trimming, is refused.
                if (!TextUtils.isEmpty(comment.trim())) {
                    if (comment.length() <= 100) {
                        submitComment(comment);
                    } else {
                        tvSendComment.setEnabled(true);
                        Toast.makeText(VideoDetailActivity.this, "提问不能超过100字", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    tvSendComment.setEnabled(true);
                    etComment.setText("");
                    Toast.makeText(VideoDetailActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Fetches the course detail and builds the page from it. The episodes are appended to
     * videoBeans, the playing index is chosen, and the intro, episode count, exercise footer and
     * episode index are filled. The bottom bar then shows playback state for bought courses or the
     * preview and price for others. The loading dialog closes on success and on error.
     */
    public final void loadCourseData() {
        showLoadingDialog("正在加载中...");
        apiService.getVipVideoDeatailData(courseId, videoId).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {

                VideoDetailBean videoDetailBean = response.getData();
                // Appends, so it expects the list to be empty; loadVipVideoDetail is the refresh
                // path that clears it first.
                videoBeans.addAll(videoDetailBean.getVideos());
                shareTitle = videoDetailBean.getTitle();
                shareUrl = videoDetailBean.getPic_url();

                int isBuy = videoDetailBean.getIs_buy();

                // For bought courses with a vid extra, the last episode whose vid matches becomes
                // current, and null datelines become empty strings for later downloads; without
                // the extra, last_study is taken as the index. If no vid matches, the index keeps
                // its earlier value.
                if (isBuy == 1) {
                    vpContainer.setCurrentItem(1);
                    isBought = true;
                    if (!TextUtils.isEmpty(videoId)) {
                        int length = videoBeans == null ? 0 : videoBeans.size();
                        for (int i = 0; i < length; i++) {
                            VideoDetailBean.VideosBean videosBean = videoBeans.get(i);
                            if (videosBean.getDateline() == null) {
                                videosBean.setDateline("");
                            }
                            if (videoId.equals(videosBean.getVid())) {
                                currentVideoIndex = i;
                            }
                        }
                    } else {
                        currentVideoIndex = videoDetailBean.getLast_study();
                    }

                } else {
                    // Not bought: the first episode is current and the preview video is what
                    // plays.
                    isBought = false;
                    currentVideoIndex = 0;
                }

                fillCourseIntro(videoDetailBean, isBuy);

                int videoNum;
                if (videoDetailBean.getVideo_num() == null) {
                    videoNum = 0;
                } else {
                    videoNum = Integer.parseInt(videoDetailBean.getVideo_num());
                }

                int totalVideoNum;
                if (videoDetailBean.getTotal_video_num() == null) {
                    totalVideoNum = 0;
                } else {
                    totalVideoNum = Integer.parseInt(videoDetailBean.getTotal_video_num());
                }

                int num1;
                int num2;
                // Shows the smaller count as the episode count and marks the course as updating
                // when the two counts differ: video_num 12 and total_video_num 20 give 12集（更新中）.
                if (totalVideoNum > videoNum) {
                    num1 = videoNum;
                    num2 = totalVideoNum;
                } else {
                    num1 = totalVideoNum;
                    num2 = videoNum;
                }
                videoListHolder.tvEp.setText(num1 + "集");
                String updateStatus = "";
                if (num1 < num2) {
                    updateStatus = "（更新中）";
                } else {
                    updateStatus = "（已全部更新）";
                }
                videoListHolder.tvUpdateStatus.setText(updateStatus);


                // Resets the panel over the video to its ready state: episode name and play button
                // shown, no countdown.
                if (tvVideoName.getVisibility() == View.GONE) {
                    tvVideoName.setVisibility(View.VISIBLE);
                }
                if (tvPlay.getVisibility() == View.GONE) {
                    tvPlay.setVisibility(View.VISIBLE);
                }
                llVideoContainer.setVisibility(View.GONE);
                tvWaiteTime.setVisibility(View.GONE);
                rlNextVideo.setVisibility(View.VISIBLE);

                // A footer for the course-wide exercise is added only when the exercise and its id
                // are present.
                if (videoDetailBean.getExercise() != null) {
                    View footer = LayoutInflater.from(context).inflate(R.layout.layout_video_list_footer, null);
                    FrameLayout fl = (FrameLayout) footer.findViewById(R.id.fl);
                    fl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isBought) {
                                // Opens the exercise while answers are fewer than questions,
                                // otherwise the already-done dialog; request 5008 resumes a
                                // stopped countdown on return.
                                if (exerciseDoneNum < exerciseQNum) {
                                    handler.removeCallbacks(countdownRunnable);
                                    Intent intent = new Intent(context, ExerciseOnlineActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("vid", Integer.parseInt(exerciseId));
                                    bundle.putString("from", "课程");
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 5008);
                                } else {
                                    showExerciseDoneDialog(exerciseId);
                                }
                            } else {
                                Toast.makeText(context, "您尚未购买此课程，不能进行综合练习", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    exerciseId = videoDetailBean.getExercise().getId();
                    if (exerciseId != null) {

                        if (videoDetailBean.getExercise().getQ_num() != null) {
                            exerciseQNum = Integer.parseInt(videoDetailBean.getExercise().getQ_num());
                        } else {
                            exerciseQNum = 0;
                        }
                        if (videoDetailBean.getExercise().getDoX() != null) {
                            exerciseDoneNum = Integer.parseInt(videoDetailBean.getExercise().getDoX());
                        } else {
                            exerciseDoneNum = 0;
                        }

                        videoListHolder.lvVideo.addFooterView(footer);
                    }
                }

                // Bought courses hide the free tag on episode rows.
                videoListAdapter.setHideFreeTag(isBought);

                int size = videoBeans.size();
                // Titles are 1-based and zero-padded below 10, so 1 becomes 01 and 12 stays 12.
                // Bought courses select the current episode, others the first.
                for (int i = 1; i <= size; i++) {
                    RecycleVideoIndexAdapter.IndexItem indexItem = indexAdapter.new IndexItem();


                    if (isBought) {
                        if (i - 1 == currentVideoIndex) {
                            indexItem.setSelected(true);
                        } else {
                            indexItem.setSelected(false);
                        }
                    } else {
                        if (i == 1) {
                            indexItem.setSelected(true);
                        } else {
                            indexItem.setSelected(false);
                        }
                    }
                    if (i < 10) {
                        indexItem.setTitle("0" + i);
                        indexItems.add(indexItem);
                    } else {
                        indexItem.setTitle(String.valueOf(i));
                        indexItems.add(indexItem);

                    }
                }
                indexAdapter.replaceItems(indexItems);

                // Bought: comment bar shown, buy bar hidden, and title, plId, currentVid, exercise
                // state and like state all come from the current episode.
                if (isBought) {
                    llCommentBar.setVisibility(View.VISIBLE);

                    layoutBtn.setVisibility(View.GONE);

                    VideoDetailBean.VideosBean videosBean = videoBeans.get(currentVideoIndex);
                    videoTitle = videosBean.getTitle();
                    tvVideoName.setText("即将播放 : " + videoTitle);
                    plId = videosBean.getPl_id();
                    currentVid = videosBean.getVid();

                    int questionNum;
                    if (videosBean.getQuestion_num() == null) {
                        questionNum = 0;
                    } else {
                        questionNum = Integer.parseInt(videosBean.getQuestion_num());
                    }

                    // Example: 5 questions with 3 done gives 1; 5 of 5 gives 0; 0 questions gives
                    // -1.
                    if (videosBean.getComplete_question() < questionNum) {
                        exerciseState = 1;
                    } else {
                        if (questionNum == 0) {
                            exerciseState = -1;
                        } else {
                            exerciseState = 0;
                        }
                    }

                    videoImageUrl = videosBean.getImg();

                    videoListAdapter.setSelectedPosition(currentVideoIndex);

                    mediaController.setLikeState(isBought, videosBean.getLiked() == 1, videosBean.getLike());

                } else {
                    // Not bought: comments hidden, buy bar and price shown, plId taken from
                    // try_video when present, and currentVid and image from the first episode, so
                    // videoBeans must not be empty here.
                    llCommentBar.setVisibility(View.GONE);
                    videoListAdapter.notifyDataSetChanged();
                    MobclickAgent.onEvent(context, "videodetail_nobuy");
                    layoutBtn.setVisibility(View.VISIBLE);

                    if (videoDetailBean.getIn_cart() == 0) {
                        isCart = false;
                    } else {
                        isCart = true;
                    }

                    tvNowPrice.setText(videoDetailBean.getPrice());

                    if (videoDetailBean.getTry_video() != null) {
                        plId = videoDetailBean.getTry_video().getPl_id();
                    }

                    videoTitle = videoDetailBean.getTitle();
                    tvVideoName.setText("即将播放 : 预览视频");
                    videoImageUrl = videoBeans.get(0).getImg();

                    mediaController.setLikeState(isBought, false, "0");

                    currentVid = videoBeans.get(0).getVid();

                }

                dismissLoadingDialog();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void showEvaluateDialog() {
        // Shows a 5-heart rating dialog. Tapping heart i sets evaluateScore to i + 1, fills hearts
        // 0 to i red and gives the rest their white icons. Confirm posts the score for courseId
        // and, on success, replaces the rating prompt with the user's score.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.EvaluateDialog).create();
        Window window = dialog.getWindow();
        // The custom layout is set after show, replacing the content the dialog creates when
        // shown.
        dialog.show();
        window.setContentView(R.layout.layout_evaluate_popup);
        final LinearLayout llStarContainer = (LinearLayout) window.findViewById(R.id.ll_star_container);
        final TextView tvEvaluateLevel = (TextView) window.findViewById(R.id.tv_evaluate_level);
        TextView tvConfirm = (TextView) window.findViewById(R.id.tv_confirm);

        int count = llStarContainer.getChildCount();

        for (int i = 0; i < count; i++) {
            // The tag holds the heart's 0-based index.
            llStarContainer.getChildAt(i).setTag(i);
            llStarContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int starCount = (Integer) v.getTag();
                    evaluateScore = starCount + 1;
                    switch (starCount) {
                        case 0:
                            tvEvaluateLevel.setText("较差");
                            break;
                        case 1:
                            tvEvaluateLevel.setText("普通");
                            break;
                        case 2:
                            tvEvaluateLevel.setText("良好");
                            break;
                        case 3:
                            tvEvaluateLevel.setText("推荐");
                            break;
                        case 4:
                            tvEvaluateLevel.setText("优秀");
                            break;
                    }
                    // Hearts up to the tapped one turn red; tapping the third (index 2) fills 0, 1
                    // and 2 and sets the score to 3.
                    for (int i = 0; i <= starCount; i++) {
                        ((ImageView) (llStarContainer.getChildAt(i))).setImageResource(R.mipmap.ic_heart_red);
                    }
                    // Remaining hearts, from the last one down, get their per-position white
                    // icons; index 0 never reaches here because it is never above the tapped
                    // index.
                    for (int i = llStarContainer.getChildCount() - 1; i > starCount; i--) {
                        switch (i) {
                            case 1:
                                ((ImageView) (llStarContainer.getChildAt(i))).setImageResource(R.mipmap.ic_heart_white_rate2);
                                break;
                            case 2:
                                ((ImageView) (llStarContainer.getChildAt(i))).setImageResource(R.mipmap.ic_heart_white_rate3);
                                break;
                            case 3:
                                ((ImageView) (llStarContainer.getChildAt(i))).setImageResource(R.mipmap.ic_heart_white_rate4);
                                break;
                            case 4:
                                ((ImageView) (llStarContainer.getChildAt(i))).setImageResource(R.mipmap.ic_heart_white_rate5);
                                break;

                        }
                    }
                }
            });

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends courseId as an int with the score; the dialog closes at once, before
                    // the response arrives.
                    apiService.commitCourseEvaluation(Integer.parseInt(courseId), evaluateScore).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            courseIntroHolder.llEvaluateAllContainer.setVisibility(View.GONE);

                            // Shows the score as N.0 with N red hearts, so 4 gives 4.0 and four
                            // hearts.
                            courseIntroHolder.tvUserEvaluateNum.setText(evaluateScore + ".0");
                            for (int i = 0; i < evaluateScore; i++) {
                                ((ImageView) (courseIntroHolder.llUserEvaluateResultContainer.getChildAt(i))).setImageResource(R.mipmap.ic_heart_red_small);
                            }
                            courseIntroHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);

                            Toast.makeText(context, "评价成功！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(int code, String message) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.dismiss();
                }
            });
        }

    }

    public final void showExerciseDoneDialog(final String vid) {
        // Tells the user every question for vid is done and offers a review run that earns no
        // points.
        exerciseDoneDialog = new AlertDialog.Builder(context).create();
        Window window = exerciseDoneDialog.getWindow();
        exerciseDoneDialog.show();
        window.setContentView(R.layout.layout_exercise_done_popup);
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dialog width is 84 percent of the display width.
        layoutParams.width = (int) (display.getWidth() * 0.84);
        window.setAttributes(layoutParams);
        TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
        tvContent.setText("本节题目已全部做完，复习题目将不会获得积分");

        Button btnOk = (Button) window.findViewById(R.id.btn_ok);
        btnOk.setText("去做题");
        btnOk.setTextColor(Color.rgb(0, 183, 238));

        Button btnNo = (Button) window.findViewById(R.id.btn_no);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReExerciseActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                intent.putExtras(bundle);
                // The countdown is cancelled before leaving; request 5008 lets onActivityResult
                // resume it.
                handler.removeCallbacks(countdownRunnable);
                startActivityForResult(intent, 5008);
                exerciseDoneDialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseDoneDialog.dismiss();
            }
        });
    }

    public final void createOrder(final String id) {
        // Creates an order for the course id with two empty extra arguments; on success the
        // returned order id goes to the confirmation screen.
        apiService.postSubmitOrder(id, "", "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(response.getData().getId()));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void showShareDialog(final String videoTitle, final String videoImageUrl) {
        Window window;
        // The title and image parameters shadow the fields of the same names. Portrait uses a
        // full-width bottom sheet and cancels the countdown; full screen uses a full-height panel
        // on the right with no dimming.
        if (!isFullScreen) {
            handler.removeCallbacks(countdownRunnable);
            shareDialog = new AlertDialog.Builder(context, R.style.MyDialogBuilderTheme).create();
            window = shareDialog.getWindow();
            shareDialog.show();
            window.setContentView(R.layout.layout_video_share_popup);
            Display display = getWindowManager().getDefaultDisplay();
            android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = display.getWidth();
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
        } else {
            shareDialog = new AlertDialog.Builder(context, R.style.ShareRightDialog).create();
            window = shareDialog.getWindow();
            shareDialog.show();
            window.setContentView(R.layout.layout_video_full_screen_share_popup);
            android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = ScreenUtils.getScreenHeight(context);
            layoutParams.dimAmount = 0F;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.RIGHT);
        }
        // Closing the sheet resumes a countdown stopped at 1 to 5; the share buttons remove the
        // countdown and then dismiss, which posts it again.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countdown > 0 && countdown <= 5) {
                    handler.post(countdownRunnable);
                }
            }
        });
        LinearLayout llWbShare = (LinearLayout) window.findViewById(R.id.ll_wb_share);
        LinearLayout llWxShare = (LinearLayout) window.findViewById(R.id.ll_wx_share);
        LinearLayout llQQShare = (LinearLayout) window.findViewById(R.id.ll_qq_share);
        LinearLayout llQZoneShare = (LinearLayout) window.findViewById(R.id.ll_qzone_share);
        LinearLayout llLinkShare = (LinearLayout) window.findViewById(R.id.ll_link_share);

        llWbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(countdownRunnable);
                // The loading dialog each share button opens is closed by the Boolean event
                // handled in onResult.
                showLoadingDialog("正在加载...");
                // The share link is built from courseId; the trailing numeric arguments are
                // options passed through to ShareUtils.
                ShareUtils.shareToWechat(VideoDetailActivity.this, videoTitle,
                        "我正在#初中数学全套精讲#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？",
                        "http://mobile.course.example/#video?cid=" + courseId, videoImageUrl, 1, 5);
                shareDialog.dismiss();
            }
        });

        llWxShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(countdownRunnable);
                showLoadingDialog("正在加载...");
                ShareUtils.shareToWechat(VideoDetailActivity.this, videoTitle,
                        "我正在#初中数学全套精讲#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？",
                        "http://mobile.course.example/#video?cid=" + courseId, videoImageUrl, 0, 5);
                shareDialog.dismiss();
            }
        });

        llQQShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(countdownRunnable);
                showLoadingDialog("正在加载...");
                ShareUtils.shareToQq(VideoDetailActivity.this, videoTitle,
                        "我正在#初中数学全套精讲#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？",
                        "http://mobile.course.example/#video?cid=" + courseId, videoImageUrl, 1, 5);
                shareDialog.dismiss();
            }
        });

        llQZoneShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(countdownRunnable);
                showLoadingDialog("正在加载...");
                ShareUtils.shareToQq(VideoDetailActivity.this, videoTitle,
                        "我正在#初中数学全套精讲#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？",
                        "http://mobile.course.example/#video?cid=" + courseId, videoImageUrl, 0, 5);
                shareDialog.dismiss();
            }
        });

        llLinkShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(countdownRunnable);
                showLoadingDialog("正在加载...");
                ShareUtils.shareToWeibo(VideoDetailActivity.this, videoTitle,
                        "我正在#初中数学全套精讲#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？",
                        "http://mobile.course.example/#video?cid=" + courseId, videoImageUrl, 5);
                shareDialog.dismiss();
            }
        });
    }

    public void downloadEpisodeFor(int position, boolean isDownloadAll) {
        downloadEpisode(position, isDownloadAll);
    }

    public final void downloadEpisode(int position, boolean isDownloadAll) {
        // Bought courses only, and the download directory must be known. In single mode, network
        // type -1 refuses, type 1 loads the video info straight away, and any other type needs the
        // mobile-data switch, otherwise a dialog offers settings and returns with request 39.
        isDownloadingAll = isDownloadAll;

        if (isBought) {
            if (isDownloadAll) {
                downloadAllVideos();
            }else {
                if (downloadDir !=null){
                    int isNetworkAvailable = NetworkUtils.getNetworkType(context);
                    boolean isAllow = SpUtils.getBoolean(context, "CARD_NET_SWITCH");
                    VideoDetailBean.VideosBean videosBean = videoBeans.get(position);
                    // currentPlId and downloadIndex carry this episode to videoLoadedListener and
                    // showBitRateDialog.
                    currentPlId = videosBean.getPl_id();
                    downloadIndex = position;

                    switch (isNetworkAvailable) {
                        case -1:
                            Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            PolyvVideoVO.loadVideo(currentPlId, videoLoadedListener);
                            break;
                        default:
                            if (isAllow) {
                                PolyvVideoVO.loadVideo(currentPlId, videoLoadedListener);
                                Toast.makeText(context, "您正在使用流量下载", Toast.LENGTH_SHORT).show();
                            } else {
                                MyDailogBuilder builder = new MyDailogBuilder(context);
                                builder.setTitle("提示");
                                builder.setMessage("当前无wifi，是否允许用流量下载");
                                builder.showCancelButton();
                                builder.setConfirmButton("前往设置", new MyDailogBuilder.ConfirmListener() {
                                    @Override
                                    public void onClick3(AlertDialog dialog) {
                                        Intent intent = new Intent(context, SettingActivity.class);
                                        startActivityForResult(intent, 39);
                                        dialog.dismiss();
                                    }
                                });

                                builder.createDialog();

                                builder.showDialog();
                            }
                            break;
                    }
                }else {
                    Toast.makeText(context, "未检测到可用的下载路径，请到设置中心设置正确的下载路径", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(context, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }

    }

    public final void downloadAllVideos() {
        // Queues every episode: each is looked up with PolyvVideoVO.loadVideo, and because
        // isDownloadingAll is set, videoLoadedListener downloads new ones at the highest bit rate
        // without asking. That path goes through downloadVideo, which finds the episode by pl_id
        // rather than by downloadIndex.
        isDownloadingAll = true;

        if (isBought) {
            if (downloadDir !=null){
                int isNetworkAvailable = NetworkUtils.getNetworkType(context);
                boolean isAllow = SpUtils.getBoolean(context, "CARD_NET_SWITCH");

                switch (isNetworkAvailable) {
                    case -1:
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(context, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();

                        for (int i = 0; i < videoBeans.size(); i++) {
                            currentPlId = videoBeans.get(i).getPl_id();
                            downloadIndex = i;

                            PolyvVideoVO.loadVideo(currentPlId, videoLoadedListener);
                        }
                        break;
                    default:
                        if (isAllow) {
                            Toast.makeText(context, "您正在使用流量下载", Toast.LENGTH_SHORT).show();

                            for (int i = 0; i < videoBeans.size(); i++) {
                                currentPlId = videoBeans.get(i).getPl_id();
                                downloadIndex = i;

                                PolyvVideoVO.loadVideo(currentPlId, videoLoadedListener);
                            }
                        } else {
                            MyDailogBuilder builder = new MyDailogBuilder(context);
                            builder.setTitle("提示");
                            builder.setMessage("当前无wifi，是否允许用流量下载");
                            builder.showCancelButton();
                            builder.setConfirmButton("前往设置", new MyDailogBuilder.ConfirmListener() {
                                @Override
                                public void onClick3(AlertDialog dialog) {
                                    Intent intent = new Intent(context, SettingActivity.class);
                                    startActivityForResult(intent, 39);
                                    dialog.dismiss();
                                }
                            });

                            builder.createDialog();

                            builder.showDialog();
                        }
                        break;
                }
            }else {
                Toast.makeText(context, "未检测到可用的下载路径，请到设置中心设置正确的下载路径", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Only bought courses or episodes whose isfree is "1" can be chosen; true prepares the
        // episode and waits for the play button.
        if (isBought || videoBeans.get(position).getIsfree().equals("1")) {
            playEpisode(position, true);
        }
    }

    @Override
    public void onLikeClick() {
        // One like per episode: the request is sent only while liked is 0.
        if (videoBeans.get(currentVideoIndex).getLiked() == 0) {
            likeVideo(videoBeans.get(currentVideoIndex).getVid());
        } else {
            Toast.makeText(context, "您已经为本视频点过赞了，去为您喜欢的其他视频点赞吧", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDownloadClick(int position) {
        // Opens the exercise for the tapped episode rather than a download. It overwrites the
        // shared exerciseState, which the llDoExercise button also reads.
        VideoDetailBean.VideosBean videosBean = videoBeans.get(position);

        int questionNum;
        if (videosBean.getQuestion_num() == null) {
            questionNum = 0;
        } else {
            questionNum = Integer.parseInt(videosBean.getQuestion_num());
        }

        if (videosBean.getComplete_question() < questionNum) {
            exerciseState = 1;
        } else {
            if (questionNum == 0) {
                exerciseState = -1;
            } else {
                exerciseState = 0;
            }
        }

        if (isBought) {
            switch (exerciseState) {
                case -1:
                    Toast.makeText(context, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    showExerciseDoneDialog(videosBean.getVid());
                    break;
                case 1:
                    handler.removeCallbacks(countdownRunnable);
                    Intent intent2 = new Intent(context, ExerciseOnlineActivity.class);
                    Bundle bundle2 = new Bundle();
                    // The episode vid must be numeric; it is sent as an int.
                    bundle2.putInt("vid", Integer.parseInt(videosBean.getVid()));
                    bundle2.putString("from", "视频");
                    intent2.putExtras(bundle2);
                    startActivityForResult(intent2, 5008);
                    break;
            }
        } else {
            Toast.makeText(context, "您尚未购买此课程，暂不能做题，快去购买吧", Toast.LENGTH_SHORT).show();
        }
    }

    public void showPermissionRequestDialog(final PermissionRequest callback) {
        // Rationale dialog for the storage permission: proceed continues the request, cancel drops
        // it.
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("开启文件存储权限，允许视频下载到本地");
        builder.setConfirmButton("开启", new MyDailogBuilder.ConfirmListener() {
            @Override
            public void onClick3(AlertDialog dialog) {
                callback.proceed();
                dialog.dismiss();
            }
        });

        builder.setCancelButton("拒绝", new MyDailogBuilder.CancelListener() {
            @Override
            public void onClick2(AlertDialog dialog) {
                callback.cancel();
                dialog.dismiss();
            }
        });

        builder.createDialog();

        builder.showDialog();
    }

    @Override
    public void onShare() {
        showShareDialog(videoTitle, videoImageUrl);
    }

    @Override
    public void onNetworkChanged() {
        // Makes the next onPrepared keep its position instead of seeking to last_position.
        isNetworkChanged = true;
    }

    @Override
    public void onPlayClick(int position, boolean isCurrent) {
        // Routes through the permission helper with the tapped position and flag.
        requestPermission(position, isCurrent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void requestPermission(int position, boolean isCurrent) {
        VideoDetailPermissions.requestVideoDetail(this, position, isCurrent);
    }

    public void showPermissionDeniedDialog() {
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("文件存储权限被拒绝，请前往设置页面手动为本应用开启权限。");
        builder.setConfirmButton("去开启", new MyDailogBuilder.ConfirmListener() {
            @Override
            public void onClick3(AlertDialog dialog) {
                // Opens this app's system settings page through a package: URI.
                Uri uri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.createDialog();
        builder.showDialog();
    }

    public final void playEpisode(int position, boolean isCurrent) {
        // The countdown is cancelled and the old video stopped, then the old segment is reported
        // before currentVid changes, so the report goes to the episode that was playing. The new
        // episode's title, image, exercise state, index selection and like state follow; isCurrent
        // true shows the ready panel, false plays at once.
        handler.removeCallbacks(countdownRunnable);
        videoview.stopPlayback();
        reportPlayEnd(currentVid, playStartTime, videoview.getCurrentPosition() / 1000, (int) (System.currentTimeMillis() / 1000 - playStartTime));

        VideoDetailBean.VideosBean videosBean = videoBeans.get(position);

        plId = videosBean.getPl_id();
        videoTitle = videosBean.getTitle();
        tvVideoName.setText("即将播放 : " + videoTitle);

        videoImageUrl = videosBean.getImg();

        int questionNum;
        if (videosBean.getQuestion_num() == null) {
            questionNum = 0;
        } else {
            questionNum = Integer.parseInt(videosBean.getQuestion_num());
        }

        if (videosBean.getComplete_question() < questionNum) {
            exerciseState = 1;
        } else {
            if (questionNum == 0) {
                exerciseState = -1;
            } else {
                exerciseState = 0;
            }
        }
        for (RecycleVideoIndexAdapter.IndexItem indexItem : indexItems) {
            indexItem.setSelected(false);
        }
        // indexItems must hold an entry at position, one per episode.
        indexItems.get(position).setSelected(true);
        indexAdapter.notifyDataSetChanged();

        currentVideoIndex = position;

        currentVid = videosBean.getVid();

        mediaController.setLikeState(isBought, videosBean.getLiked() == 1, videosBean.getLike());

        // Resets paging for the comment list; commentVid itself only changes through the episode
        // index.
        commentPage = 1;

        if (isCurrent) {
            if (tvWaiteTime.getVisibility() == View.VISIBLE) {
                tvWaiteTime.setVisibility(View.GONE);
            }
            if (llVideoContainer.getVisibility() == View.VISIBLE) {
                llVideoContainer.setVisibility(View.GONE);
            }
            if (tvVideoName.getVisibility() == View.GONE) {
                tvVideoName.setVisibility(View.VISIBLE);
            }
            if (tvPlay.getVisibility() == View.GONE) {
                tvPlay.setVisibility(View.VISIBLE);
            }
            if (rlNextVideo.getVisibility() == View.GONE) {
                rlNextVideo.setVisibility(View.VISIBLE);
            }
        } else {
            playVideo(plId);
        }
    }

    public final void loadVipVideoDetail(final boolean autoPlay) {
        // Refetches the course detail after an exercise or purchase. Episodes are replaced only
        // when the response has some, and the exercise counts are refreshed. With autoPlay, on
        // success and on error alike, it prepares the next episode or, after the last, goes back
        // to the first with a toast.
        showLoadingDialog("正在加载中...");
        apiService.getVipVideoDeatailData(courseId, videoId).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {

                VideoDetailBean videoDetailBean = response.getData();

                if (videoDetailBean.getVideos() != null && videoDetailBean.getVideos().size() != 0) {
                    videoBeans.clear();
                    videoBeans.addAll(videoDetailBean.getVideos());
                    videoListAdapter.notifyDataSetChanged();
                }

                if (videoDetailBean.getExercise() != null) {
                    exerciseId = videoDetailBean.getExercise().getId();
                    if (exerciseId != null) {

                        if (videoDetailBean.getExercise().getQ_num() != null) {
                            exerciseQNum = Integer.parseInt(videoDetailBean.getExercise().getQ_num());
                        } else {
                            exerciseQNum = 0;
                        }
                        if (videoDetailBean.getExercise().getDoX() != null) {
                            exerciseDoneNum = Integer.parseInt(videoDetailBean.getExercise().getDoX());
                        } else {
                            exerciseDoneNum = 0;
                        }
                    }
                }


                if (autoPlay) {
                    // Example with 10 episodes: index 3 prepares 4, and index 9 prepares 0.
                    if (currentVideoIndex < videoBeans.size() - 1) {
                        videoListAdapter.setSelectedPosition(currentVideoIndex + 1);
                        playEpisode(currentVideoIndex + 1, true);
                    } else {
                        if (currentVideoIndex + 1 == videoBeans.size()) {
                            videoListAdapter.setSelectedPosition(0);
                            playEpisode(0, true);
                            Toast.makeText(context, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                        }
                    }
                }


                dismissLoadingDialog();
            }

            @Override
            public void onError(int code, String message) {
                if (autoPlay) {
                    if (currentVideoIndex < videoBeans.size() - 1) {
                        videoListAdapter.setSelectedPosition(currentVideoIndex + 1);
                        playEpisode(currentVideoIndex + 1, true);
                    } else {
                        if (currentVideoIndex + 1 == videoBeans.size()) {
                            videoListAdapter.setSelectedPosition(0);
                            playEpisode(0, true);
                            Toast.makeText(context, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                dismissLoadingDialog();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 播放中切到流量：允许用流量就降为流畅，否则停下来询问
     */
    public final void playOnMobileNetwork() {
        // With the switch on, the change is flagged and the bit rate drops to the smooth rate
        // without stopping. With it off, playback pauses and playVideo then shows the mobile-data
        // dialog.
        if (SpUtils.getBoolean(context, "CARD_NET_SWITCH")) {
            isNetworkChanged = true;
            videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
        } else {
            videoview.pause();
            playVideo(plId);
        }
    }

    /**
     * Starts plId according to the connection: type -1 only warns; type 1 plays at the automatic
     * bit rate; other types play at the smooth rate when the mobile-data switch is on, otherwise a
     * dialog asks. Cancel resumes a stopped countdown; settings returns with request 38, which
     * retries.
     */
    public final void playVideo(String plId) {
        // A pending countdown is dropped before any new play attempt.
        handler.removeCallbacks(countdownRunnable);

        int isNetworkAvailable = NetworkUtils.getNetworkType(context);
        boolean isAllow = SpUtils.getBoolean(context, "CARD_NET_SWITCH");

        switch (isNetworkAvailable) {
            case -1:
                Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (tvVideoName.getVisibility() == View.VISIBLE) {
                    tvVideoName.setVisibility(View.GONE);
                }
                if (tvPlay.getVisibility() == View.VISIBLE) {
                    tvPlay.setVisibility(View.GONE);
                }
                rlNextVideo.setVisibility(View.GONE);
                // Danmu is bound to the video before setVid starts loading it.
                danmuFragment.setVideo(plId, videoview);
                videoview.setVid(plId, PolyvBitRate.ziDong.getNum());
                break;
            default:
                if (isAllow) {
                    if (tvVideoName.getVisibility() == View.VISIBLE) {
                        tvVideoName.setVisibility(View.GONE);
                    }
                    if (tvPlay.getVisibility() == View.VISIBLE) {
                        tvPlay.setVisibility(View.GONE);
                    }
                    rlNextVideo.setVisibility(View.GONE);
                    danmuFragment.setVideo(plId, videoview);
                    videoview.setVid(plId, PolyvBitRate.liuChang.getNum());
                    Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                } else {
                    MyDailogBuilder builder = new MyDailogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("当前无wifi，是否允许用流量播放");
                    builder.setCancelButton("取消", new MyDailogBuilder.CancelListener() {
                        @Override
                        public void onClick2(AlertDialog dialog) {
                            if (countdown > 0 && countdown <= 5) {
                                handler.post(countdownRunnable);
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.setConfirmButton("前往设置", new MyDailogBuilder.ConfirmListener() {
                        @Override
                        public void onClick3(AlertDialog dialog) {
                            Intent intent = new Intent(context, SettingActivity.class);
                            startActivityForResult(intent, 38);
                            dialog.dismiss();
                        }
                    });

                    builder.createDialog();

                    builder.showDialog();
                }
                break;
        }
    }

    public final void submitComment(String comment) {
        // Posts to the episode on the comment page, commentVid, which must be numeric. Success
        // closes the input, clears the text, reloads page 1 and re-enables send; failure
        // re-enables send and shows the message.
        apiService.submitVideoComment(Integer.parseInt(commentVid), comment).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (llInputBar.getVisibility() == View.VISIBLE) {
                    llInputBar.setVisibility(View.GONE);
                }
                etComment.clearFocus();
                commentPage = 1;
                loadComments(Integer.parseInt(commentVid));
                etComment.setText("");
                etComment.clearFocus();
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                }
                tvSendComment.setEnabled(true);
            }

            @Override
            public void onError(int code, String message) {
                tvSendComment.setEnabled(true);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void fillCourseIntro(VideoDetailBean videoDetailBean, int isBuy) {
        // Fills the intro page: the average star value becomes hearts, and bought courses also get
        // the user's own rating (or the rating prompt when it is 0) and two animated progress bars
        // for videos watched and questions done.
        courseIntroHolder.tvTitle.setText(videoDetailBean.getTitle());
        courseIntroHolder.tvCourseIntro.setText(videoDetailBean.getDesc());
        courseIntroHolder.tvLearnedNum.setText("" + videoDetailBean.getBuyer_num());
        courseIntroHolder.tvTeacherName.setText(videoDetailBean.getAuthor());
        courseIntroHolder.tvVideoNum.setText(videoDetailBean.getTotal_video_num() + "集");
        courseIntroHolder.tvExerciseNum.setText(videoDetailBean.getQuestion_num() + "题");
        courseIntroHolder.tvEvaluateNum.setText(videoDetailBean.getStar());
        // star must parse as a float.
        float courseQuality = Float.parseFloat(videoDetailBean.getStar());

        // A fractional value rounds up with the last heart shown half: 3.5 gives three full
        // hearts, one half and the rest white; 4.0 gives four full hearts.
        int starCount = (int) courseQuality;
        boolean isHalf = false;
        if (courseQuality != starCount) {
            starCount = starCount + 1;
            isHalf = true;
        }
        for (int i = 0; i < starCount; i++) {
            if (i == (starCount - 1) && isHalf) {
                ((ImageView) courseIntroHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.mipmap.ic_heart_red_half);
            } else {
                ((ImageView) courseIntroHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.mipmap.ic_heart_red_small);
            }
        }

        for (int i = starCount; i < courseIntroHolder.llEvaluateResultContainer.getChildCount(); i++) {
            ((ImageView) courseIntroHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.mipmap.ic_heart_white);
        }

        if (isBuy == 1) {
            if (videoDetailBean.getUser_star() == 0) {
                courseIntroHolder.llEvaluateAllContainer.setVisibility(View.VISIBLE);
            } else {
                courseIntroHolder.tvUserEvaluateNum.setText(videoDetailBean.getUser_star() + ".0");
                for (int i = 0; i < videoDetailBean.getUser_star(); i++) {
                    ((ImageView) (courseIntroHolder.llUserEvaluateResultContainer.getChildAt(i))).setImageResource(R.mipmap.ic_heart_red_small);
                }

                courseIntroHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);
            }

            courseIntroHolder.llVideoProgressContainer.setVisibility(View.VISIBLE);
            courseIntroHolder.llExerciseProgressContainer.setVisibility(View.VISIBLE);

            ValueAnimator progressAnimator;

            int videoLearnedNum = videoDetailBean.getComplete_video();
            int totalVideoNum = videoDetailBean.getTotal_video_num() == null ? 0 : Integer.parseInt(videoDetailBean.getTotal_video_num());
            // Percent of videos completed, 0 when the total is 0; a value between 0 and 1 is
            // raised to 1 so small progress still shows, so 1 of 150 (0.67) is shown as 1.
            float videoLearnedPercent = totalVideoNum == 0 ? 0 : (float) videoLearnedNum / totalVideoNum * 100;

            progressAnimator = new ValueAnimator();
            if (videoLearnedPercent < 1 && videoLearnedPercent > 0) {
                videoLearnedPercent = 1;
            }
            // Animates the bar from 0 to the percent over 300 ms; the bar receives whole numbers.
            progressAnimator = ValueAnimator.ofFloat(0, videoLearnedPercent).setDuration(300);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (Float) valueAnimator.getAnimatedValue();
                    courseIntroHolder.pbVideoLearn.setProgress((int) value);

                }
            });

            progressAnimator.start();
            courseIntroHolder.tvVideoLearned.setText(String.valueOf(videoLearnedNum));

            courseIntroHolder.tvVideoTotal.setText(videoDetailBean.getTotal_video_num());

            int exerciseLearnedNum = videoDetailBean.getComplete_question();
            // question_num goes through Integer.parseInt without a null check, so it must be a
            // number here.
            float exerciseLearnedPercent = 100 * ((float) exerciseLearnedNum / Integer.parseInt(videoDetailBean.getQuestion_num()));

            progressAnimator = new ValueAnimator();
            if (exerciseLearnedPercent < 1 && exerciseLearnedPercent > 0) {
                exerciseLearnedPercent = 1;
            }
            progressAnimator = ValueAnimator.ofFloat(0, exerciseLearnedPercent).setDuration(300);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (Float) valueAnimator.getAnimatedValue();
                    courseIntroHolder.pbExerciseComplete.setProgress((int) value);
                }
            });

            progressAnimator.start();
            courseIntroHolder.tvExerciseComplete.setText(String.valueOf(exerciseLearnedNum));

            courseIntroHolder.tvExerciseTotal.setText(videoDetailBean.getQuestion_num());
        }
    }

    public final void likeVideo(String vid) {
        apiService.postVideoLike(vid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // On success the count is bumped locally from the current episode's like value,
                // which must be numeric, and liked is set to 1 so a second tap is refused.
                String likeNum = String.valueOf(Integer.parseInt(videoBeans.get(currentVideoIndex).getLike()) + 1);
                videoBeans.get(currentVideoIndex).setLike(likeNum);
                mediaController.setVideoLikedNum(likeNum);
                videoBeans.get(currentVideoIndex).setLiked(1);
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads both comment lists for vid. Hot comments are cleared first and fetched as type 1, page
     * 1, 20 items; normal comments come as type 0 at commentPage and replace the list on page 1 or
     * append on later pages. The two requests run independently and each closes the loading
     * dialog.
     */
    public final void loadComments(int vid) {
        // 热门评论
        hotComments.clear();
        apiService.getVideoCommentData(vid, 1, 1, 20)
                .enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                        List<VideoCommentBeanNew.DataBean> commentBeans = response.getData().getData();
                        // A null list leaves the hot section as it was.
                        if (commentBeans != null) {
                            rlHotDiscussContainer.setVisibility(View.VISIBLE);
                            hotComments.addAll(commentBeans);
                        }
                        hotDiscussAdapter.setPurchased(isBought);
                        hotDiscussAdapter.notifyDataSetChanged();

                        refreshLayout.refreshComplete();

                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(int code, String message) {
                        refreshLayout.refreshComplete();
                        rlHotDiscussContainer.setVisibility(View.GONE);
                        hotDiscussAdapter.notifyDataSetChanged();
                        dismissLoadingDialog();
                    }
                });

        // 普通评论
        apiService.getVideoCommentData(vid, 0, commentPage, commentPageSize)
                .enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                        if (commentPage == 1) {
                            normalComments.clear();
                        }
                        VideoCommentBeanNew commentBeanNew = response.getData();
                        List<VideoCommentBeanNew.DataBean> commentBeanNews = commentBeanNew.getData();
                        // The tab title caps the total: 1200 shows 评论(999+), 37 shows 评论(37).
                        int commentCount = commentBeanNew.getPage().getTotal();

                        tvCommentCount.setText(String.valueOf(commentCount));

                        if (commentCount > 999) {
                            pagerAdapter.setTabTitle(context, tlTab, 2, "评论(" + "999+" + ")");
                        } else {
                            pagerAdapter.setTabTitle(context, tlTab, 2, "评论(" + commentCount + ")");
                        }


                        // Comments arrived, so the empty view is hidden.
                        if (commentBeanNews != null) {
                            flCommentLayout.setVisibility(View.GONE);
                            normalComments.addAll(commentBeanNews);
                        }
                        normalDiscussAdapter.setIsBuy(isBought);
                        normalDiscussAdapter.notifyDataSetChanged();
                        // Scrolls back to the top of the list after each load.
                        lvComments.setSelection(0);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On error the list is emptied, the empty view shown and the count set to
                        // 0.
                        flCommentLayout.setVisibility(View.VISIBLE);
                        normalComments.clear();
                        pagerAdapter.setTabTitle(context, tlTab, 2, "评论(" + 0 + ")");
                        tvCommentCount.setText("0");
                        normalDiscussAdapter.notifyDataSetChanged();
                        dismissLoadingDialog();
                    }
                });

    }

    @Override
    public void onLoadMore() {
        // The page advances before the request and is stepped back on error, so the next pull
        // retries the same page.
        commentPage++;
        apiService.getVideoCommentData(Integer.parseInt(commentVid), 0, commentPage, commentPageSize)
                .enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                        List<VideoCommentBeanNew.DataBean> commentBeans = response.getData().getData();
                        if (commentBeans != null) {
                            normalComments.addAll(commentBeans);
                        }
                        normalDiscussAdapter.notifyDataSetChanged();
                        refreshLayout.loadMoreComplete();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(int code, String message) {
                        commentPage--;
                        refreshLayout.loadMoreComplete();
                        dismissLoadingDialog();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public final void reportPlayEnd(String vid, long startTime, int position, int duration) {
        // Reports a play segment for bought courses only: the end position in seconds and the
        // start time as strings, plus the watched seconds. The response is ignored.
        if (isBought) {
            apiService.postPlayEnd(vid, "" + position, "" + startTime, duration).enqueue(new HttpCallback<BaseResponse>() {
                @Override
                public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }
    }

    public final void showBitRateDialog(final Video video, List<CJKTVideo> bitRateList) {
        // Lets the user pick a bit rate for the episode at downloadIndex and starts its download.
        // The task record is added unless one exists, the progress listener is bound before start,
        // and a custom notification at 0% opens DownloadListActivity when tapped.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.dialog_video_detail_vip);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dialog width is 80 percent of the display width.
        layoutParams.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(layoutParams);
        ListView lvBitRate = (ListView) window.findViewById(R.id.lv_bit_rate);
        lvBitRate.setAdapter(new VideoAdapter(context, bitRateList));
        lvBitRate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List position p means bit rate p + 1, so the first row downloads bit rate 1.
                int bitrate = position + 1;
                VideoDownloadInfo info = new VideoDownloadInfo(currentPlId, video.getDuration(), video.getFileSize(bitrate),
                        videoBeans.get(downloadIndex).getQuestion_num() == null ? 0 : Integer.parseInt(videoBeans.get(downloadIndex).getQuestion_num()), bitrate, downloadDir, "",
                        videoBeans.get(downloadIndex).getDateline());
                info.setTitle(videoBeans.get(downloadIndex).getTitle());
                if (!downloadManager.containsTask(video.getVid())) {
                    downloadManager.addTask(info);
                }
                // The downloader is keyed by pl_id and bit rate, the same pair the progress
                // messages update.
                PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(videoBeans.get(downloadIndex).getPl_id(), bitrate);
                bindDownloadProgress(polyvDownloader, info, videoBeans.get(downloadIndex).getVid());
                polyvDownloader.start();
                videoListAdapter.notifyDataSetChanged();
                Toast.makeText(context, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();

                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Intent intent = new Intent(context, DownloadListActivity.class);
                // PendingIntent with request code 0 and no flags.
                notificationIntent = PendingIntent.getActivity(context, 0, intent, 0);

                // Each download builds new notification objects into the shared fields, which
                // handler then updates.
                notification = new Notification();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notificationViews = new RemoteViews(getPackageName(), R.layout.customnotification);
                notification.contentView = notificationViews;

                notification.tickerText = "正在下载";
                notification.icon = R.mipmap.app_logo;
                notification.contentIntent = notificationIntent;

                notificationViews.setTextViewText(R.id.tv_title, videoBeans.get(downloadIndex).getTitle());
                notificationViews.setTextViewText(R.id.title, "0%");
                notificationViews.setProgressBar(R.id.pb_download, 0, 100, false);
                // The vid must be numeric; it is the notification id that later progress messages
                // reuse.
                notificationManager.notify(Integer.parseInt(videoBeans.get(downloadIndex).getVid()), notification);
                dialog.dismiss();
            }
        });
    }

    public final void downloadVideo(Video video, int bitrate) {
        // Downloads a loaded video at the given bit rate without asking. The episode is the last
        // in videoBeans whose pl_id equals the video's vid, and one must exist. A task is recorded
        // unless present, the downloader starts, progress is bound, and a 0% notification is
        // posted.
        VideoDownloadInfo info = null;
        VideoDetailBean.VideosBean videosBean = null;
        for (VideoDetailBean.VideosBean bean : videoBeans) {
            if (bean.getPl_id().equals(video.getVid())) {
                videosBean = bean;
            }
        }
        // A null question_num counts as 0 questions.
        info = new VideoDownloadInfo(videosBean.getPl_id(), video.getDuration(), video.getFileSize(bitrate), videosBean.getQuestion_num() == null ? 0 : Integer.parseInt(videosBean.getQuestion_num()), bitrate, downloadDir, "", videosBean.getDateline());
        info.setTitle(videosBean.getTitle());

        if (!downloadManager.containsTask(videosBean.getPl_id())) {
            downloadManager.addTask(info);
        }

        PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(videosBean.getPl_id(), bitrate);
        polyvDownloader.start();

        bindDownloadProgress(polyvDownloader, info, videosBean.getVid());

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, DownloadListActivity.class);
        notificationIntent = PendingIntent.getActivity(context, 0, intent, 0);

        notification = new Notification();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationViews = new RemoteViews(getPackageName(), R.layout.customnotification);
        notification.contentView = notificationViews;

        notification.tickerText = "正在下载";
        notification.icon = R.mipmap.app_logo;
        notification.contentIntent = notificationIntent;

        notificationViews.setTextViewText(R.id.tv_title, videosBean.getTitle());
        notificationViews.setTextViewText(R.id.title, "0%");
        notificationViews.setProgressBar(R.id.pb_download, 0, 100, false);
        notificationManager.notify(Integer.parseInt(videosBean.getVid()), notification);

        videoListAdapter.notifyDataSetChanged();
    }

    public final void bindDownloadProgress(PolyvDownloader downloader, final VideoDownloadInfo info, final String vid) {
        // Turns downloader callbacks into handler messages, so notification and list updates run
        // on the handler's thread. Progress carries bytes, pl_id, bit rate and title; success
        // carries the info object; each message carries the episode vid used as notification id.
        downloader.setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {

            @Override
            public void onDownloadSuccess() {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = info;
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            @Override
            public void onDownload(long current, long total) {
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putLong("current", current);
                bundle.putLong("total", total);
                bundle.putString("vid", vid);
                bundle.putString("pl_id", info.getVid());
                bundle.putInt("bitrate", info.getBitrate());
                bundle.putString("title", info.getTitle());
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
                Message msg = new Message();
                msg.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

        });
    }

    @Override
    public void onHolderSelected(RecycleVideoIndexAdapter.ViewHolder holder) {
        // Centers the tapped item: scroll by the item's left edge minus half the screen plus half
        // the item. With a 1080 px screen, left 700 and width 120, that is 700 - 540 + 60 = 220
        // px.
        rvVideoIndex.smoothScrollBy(holder.itemView.getLeft() - ScreenUtils.getScreenWidth(context) / 2 + holder.itemView.getWidth() / 2, 0);
        tvEpisodeIndex.setText(indexItems.get(holder.getAdapterPosition()).getTitle());
        tvVideoTitle.setText(videoBeans.get(holder.getAdapterPosition()).getTitle());
        commentPage = 1;
        // The comment page switches to this episode and reloads page 1; the adapter position
        // indexes both indexItems and videoBeans.
        commentVid = videoBeans.get(holder.getAdapterPosition()).getVid();
        loadComments(Integer.parseInt(commentVid));
    }

    /**
     * Views of the episode-list page, bound with ButterKnife against the inflated page view.
     */
    public class VideoListHolder {
        public TextView tvEp;
        public TextView tvUpdateStatus;
        public IconTextView tvVideoShare;
        public ImageView ivDownloadAll;
        public ListView lvVideo;

        public VideoListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the course intro page, bound with ButterKnife against the inflated page;
     * fillCourseIntro and the evaluate dialog write into them.
     */
    public class CourseIntroHolder {
        public TextView tvTitle;
        public IconTextView itvDetailShare;
        public LinearLayout llEvaluateResultContainer;
        public LinearLayout llEvaluateContainer;
        public TextView tvEvaluateNum;

        public LinearLayout llEvaluateAllContainer;
        public LinearLayout llUserEvaluateResultAllContainer;

        public LinearLayout llUserEvaluateResultContainer;
        public TextView tvUserEvaluateNum;
        public TextView tvVideoNum;
        public TextView tvExerciseNum;
        public TextView tvLearnedNum;

        public TextView tvCourseIntro;

        public TextView tvTeacherName;

        // 学习进度
        public LinearLayout llVideoProgressContainer;
        public ProgressBar pbVideoLearn;
        public TextView tvVideoLearned;
        public TextView tvVideoTotal;

        public LinearLayout llExerciseProgressContainer;
        public ProgressBar pbExerciseComplete;
        public TextView tvExerciseComplete;
        public TextView tvExerciseTotal;

        public LinearLayout llStudentRankContainer;
        public IconTextView itvToRank;

        public CourseIntroHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adjusts playback when the connection changes while the video plays: Wi-Fi switches to the
     * automatic bit rate with isNetworkChanged set, and mobile data goes to playOnMobileNetwork. A
     * paused video is left alone, and a lost connection only shows a toast.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // API 21 and above read the active network.
            if (Build.VERSION.SDK_INT >= 21) {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null) {
                    if (info.isConnected()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            if (videoview != null && videoview.isPlaying()) {
                                isNetworkChanged = true;
                                videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                            }
                        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if (videoview != null && videoview.isPlaying()) {
                                playOnMobileNetwork();
                            }
                        }
                    } else {
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With no active network yet, it checks again after 1 s, then only reacts to a
                    // mobile connection or warns if there is still none.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConnectivityManager connectivityManager1 = (ConnectivityManager) VideoDetailActivity.this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo info1 = connectivityManager1.getActiveNetworkInfo();
                            if (info1 == null) {
                                Toast.makeText(VideoDetailActivity.this.context, "无网络连接", Toast.LENGTH_SHORT).show();
                            } else {
                                if (info1.isConnected()) {
                                    if (info1.getType() == ConnectivityManager.TYPE_MOBILE) {
                                        if (videoview != null && videoview.isPlaying()) {
                                            playOnMobileNetwork();
                                        }
                                    }
                                }
                            }

                        }
                    }, 1000);


                }
            } else {
                // Below API 21 the Wi-Fi and mobile entries are read directly; Wi-Fi wins when
                // both are connected.
                NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo info2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                if (info.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {
                        isNetworkChanged = true;
                        videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                    }
                } else if (info2.isConnected()) {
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
