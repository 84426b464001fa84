package com.valrira.mmce.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.utils.MediaController;
import com.valrira.mmce.view.TabLayout.TabLayout;
import com.easefun.polyvsdk.video.PolyvVideoView;

import binding.ViewFinder;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    public VideoDetailActivity_ViewBinding(VideoDetailActivity videoDetailActivity, View view) {
        videoDetailActivity.rootView = ViewFinder.findViewAsType(view, R.id.root_layout, "field 'rootView'", LinearLayout.class);
        videoDetailActivity.videoview = ViewFinder.findViewAsType(view, R.id.videoview, "field 'videoview'", PolyvVideoView.class);
        videoDetailActivity.layoutProgress = ViewFinder.findViewAsType(view, R.id.layout_progress_change, "field 'layoutProgress'", LinearLayout.class);
        videoDetailActivity.tvType = ViewFinder.findViewAsType(view, R.id.tv_type_change, "field 'tvType'", TextView.class);
        videoDetailActivity.tvValue = ViewFinder.findViewAsType(view, R.id.tv_value_change, "field 'tvValue'", TextView.class);
        videoDetailActivity.layoutChange = ViewFinder.findViewAsType(view, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
        videoDetailActivity.ivBack = ViewFinder.findViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        videoDetailActivity.llReplay = ViewFinder.findViewAsType(view, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
        videoDetailActivity.llShare = ViewFinder.findViewAsType(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        videoDetailActivity.llDoExercise = ViewFinder.findViewAsType(view, R.id.ll_doExercise, "field 'llDoExercise'", LinearLayout.class);
        videoDetailActivity.llVideoContainer = ViewFinder.findViewAsType(view, R.id.ll_videoContainer, "field 'llVideoContainer'", LinearLayout.class);
        videoDetailActivity.tvWaiteTime = ViewFinder.findViewAsType(view, R.id.tv_waiteTime, "field 'tvWaiteTime'", TextView.class);
        videoDetailActivity.tvVideoName = ViewFinder.findViewAsType(view, R.id.tv_videoName, "field 'tvVideoName'", TextView.class);
        videoDetailActivity.tvPlay = ViewFinder.findViewAsType(view, R.id.tv_play, "field 'tvPlay'", TextView.class);
        videoDetailActivity.rlNextVideo = ViewFinder.findViewAsType(view, R.id.rl_nextVideo, "field 'rlNextVideo'", RelativeLayout.class);
        videoDetailActivity.layoutVideo = ViewFinder.findViewAsType(view, R.id.layout_video, "field 'layoutVideo'", RelativeLayout.class);
        videoDetailActivity.tlTab = ViewFinder.findViewAsType(view, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
        videoDetailActivity.vpContainer = ViewFinder.findViewAsType(view, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
        videoDetailActivity.layoutBtn = ViewFinder.findViewAsType(view, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
        videoDetailActivity.llContainer = ViewFinder.findViewAsType(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        videoDetailActivity.mediaController = ViewFinder.findViewAsType(view, R.id.PolyvPlayerMediaController, "field 'mediaController'", MediaController.class);
        videoDetailActivity.flDanmu = ViewFinder.findViewAsType(view, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
        videoDetailActivity.progressBar = ViewFinder.findViewAsType(view, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
        videoDetailActivity.imageLogo = ViewFinder.findViewAsType(view, R.id.iv_polyv_video_logo, "field 'imageLogo'", ImageView.class);
        videoDetailActivity.ivReplay = ViewFinder.findViewAsType(view, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
        videoDetailActivity.ivShare = ViewFinder.findViewAsType(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        videoDetailActivity.tvVideoShare = ViewFinder.findViewAsType(view, R.id.tv_videoShare, "field 'tvVideoShare'", TextView.class);
        videoDetailActivity.tvDoVideoExercise = ViewFinder.findViewAsType(view, R.id.tv_doVideoExercise, "field 'tvDoVideoExercise'", TextView.class);
        videoDetailActivity.tvNowPrice = ViewFinder.findViewAsType(view, R.id.tv_nowPrice, "field 'tvNowPrice'", TextView.class);
        videoDetailActivity.tvOpenVip = ViewFinder.findViewAsType(view, R.id.tv_openVip, "field 'tvOpenVip'", TextView.class);
    }

    public void unbind() {
    }
}
