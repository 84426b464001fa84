/*
 * Fills thirty view fields of the video detail activity from one root view. They cover the player
 * and its gesture overlay, the after-play actions, the next-video prompt, the tab strip with its
 * pager, and the price and VIP labels. Each field is found by resource id under the root and cast
 * to its declared type, or left null when the id is absent. The constructor must run before the
 * activity reads any of these fields, and unbind does no work.
 */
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

import butterknife.internal.Utils;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Only the subtree of the view passed in is searched. Views that sit outside it stay null even
     * if they exist elsewhere in the window.
     */
    public VideoDetailActivity_ViewBinding(VideoDetailActivity videoDetailActivity, View view) {
        videoDetailActivity.rootView = Utils.findOptionalViewAsType(view, R.id.root_layout, "field 'rootView'", LinearLayout.class);
        // videoview is cast to the SDK's PolyvVideoView. Any other class at R.id.videoview throws
        // an IllegalStateException that names field 'videoview'.
        videoDetailActivity.videoview = Utils.findOptionalViewAsType(view, R.id.videoview, "field 'videoview'", PolyvVideoView.class);
        // layoutProgress, tvType, tvValue and layoutChange are bound from the *_change ids. The
        // full-screen binding uses the same ids and types.
        videoDetailActivity.layoutProgress = Utils.findOptionalViewAsType(view, R.id.layout_progress_change, "field 'layoutProgress'", LinearLayout.class);
        videoDetailActivity.tvType = Utils.findOptionalViewAsType(view, R.id.tv_type_change, "field 'tvType'", TextView.class);
        videoDetailActivity.tvValue = Utils.findOptionalViewAsType(view, R.id.tv_value_change, "field 'tvValue'", TextView.class);
        videoDetailActivity.layoutChange = Utils.findOptionalViewAsType(view, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
        videoDetailActivity.ivBack = Utils.findOptionalViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        videoDetailActivity.llReplay = Utils.findOptionalViewAsType(view, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
        videoDetailActivity.llShare = Utils.findOptionalViewAsType(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        videoDetailActivity.llDoExercise = Utils.findOptionalViewAsType(view, R.id.ll_doExercise, "field 'llDoExercise'", LinearLayout.class);
        videoDetailActivity.llVideoContainer = Utils.findOptionalViewAsType(view, R.id.ll_videoContainer, "field 'llVideoContainer'", LinearLayout.class);
        videoDetailActivity.tvWaiteTime = Utils.findOptionalViewAsType(view, R.id.tv_waiteTime, "field 'tvWaiteTime'", TextView.class);
        videoDetailActivity.tvVideoName = Utils.findOptionalViewAsType(view, R.id.tv_videoName, "field 'tvVideoName'", TextView.class);
        videoDetailActivity.tvPlay = Utils.findOptionalViewAsType(view, R.id.tv_play, "field 'tvPlay'", TextView.class);
        videoDetailActivity.rlNextVideo = Utils.findOptionalViewAsType(view, R.id.rl_nextVideo, "field 'rlNextVideo'", RelativeLayout.class);
        videoDetailActivity.layoutVideo = Utils.findOptionalViewAsType(view, R.id.layout_video, "field 'layoutVideo'", RelativeLayout.class);
        // tlTab uses the app's own TabLayout class rather than a library tab layout. It sits next
        // to the support-library ViewPager bound on the following line.
        videoDetailActivity.tlTab = Utils.findOptionalViewAsType(view, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
        videoDetailActivity.vpContainer = Utils.findOptionalViewAsType(view, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
        videoDetailActivity.layoutBtn = Utils.findOptionalViewAsType(view, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
        videoDetailActivity.llContainer = Utils.findOptionalViewAsType(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        // The view at R.id.PolyvPlayerMediaController must be the app's
        // com.valrira.mmce.utils.MediaController. The import, not android.widget.MediaController,
        // decides the type the layout has to hold.
        videoDetailActivity.mediaController = Utils.findOptionalViewAsType(view, R.id.PolyvPlayerMediaController, "field 'mediaController'", MediaController.class);
        videoDetailActivity.flDanmu = Utils.findOptionalViewAsType(view, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
        videoDetailActivity.progressBar = Utils.findOptionalViewAsType(view, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
        videoDetailActivity.imageLogo = Utils.findOptionalViewAsType(view, R.id.iv_polyv_video_logo, "field 'imageLogo'", ImageView.class);
        videoDetailActivity.ivReplay = Utils.findOptionalViewAsType(view, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
        videoDetailActivity.ivShare = Utils.findOptionalViewAsType(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        // Here tv_videoShare becomes a TextView field on the activity. VideoListHolder resolves
        // the same id separately as an IconTextView on its own root.
        videoDetailActivity.tvVideoShare = Utils.findOptionalViewAsType(view, R.id.tv_videoShare, "field 'tvVideoShare'", TextView.class);
        videoDetailActivity.tvDoVideoExercise = Utils.findOptionalViewAsType(view, R.id.tv_doVideoExercise, "field 'tvDoVideoExercise'", TextView.class);
        videoDetailActivity.tvNowPrice = Utils.findOptionalViewAsType(view, R.id.tv_nowPrice, "field 'tvNowPrice'", TextView.class);
        videoDetailActivity.tvOpenVip = Utils.findOptionalViewAsType(view, R.id.tv_openVip, "field 'tvOpenVip'", TextView.class);
    }

    /**
     * No fields are reset, so the activity keeps all thirty references after unbinding.
     */
    public void unbind() {
    }
}
