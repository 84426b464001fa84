/*
 * Assigns sixteen view fields of the full-screen video activity from a given root view, casting
 * each found view to the field's declared type. Most ids and types match the detail activity's
 * binding, so the two screens bind their player, loading bar, logo and gesture overlay the same
 * way. unbind does no work.
 */
package com.valrira.mmce.activity;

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
import com.easefun.polyvsdk.video.PolyvVideoView;

import butterknife.internal.Utils;

public class VideoFullActivity_ViewBinding implements Unbinder {
    public VideoFullActivity_ViewBinding(VideoFullActivity videoFullActivity, View view) {
        // Absent ids leave their field null, and a wrong class throws. Because of that, a layout
        // change here can surface as a null field or as an exception at bind time.
        videoFullActivity.videoview = Utils.findOptionalViewAsType(view, R.id.videoview, "field 'videoview'", PolyvVideoView.class);
        videoFullActivity.flDanmu = Utils.findOptionalViewAsType(view, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
        videoFullActivity.progressBar = Utils.findOptionalViewAsType(view, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
        videoFullActivity.imageLogo = Utils.findOptionalViewAsType(view, R.id.iv_polyv_video_logo, "field 'imageLogo'", ImageView.class);
        videoFullActivity.layoutProgress = Utils.findOptionalViewAsType(view, R.id.layout_progress_change, "field 'layoutProgress'", LinearLayout.class);
        // This field takes the same id and the same app MediaController type as the detail
        // binding, but it is stored under the name polyvPlayerMediaController.
        videoFullActivity.polyvPlayerMediaController = Utils.findOptionalViewAsType(view, R.id.PolyvPlayerMediaController, "field 'polyvPlayerMediaController'", MediaController.class);
        videoFullActivity.tvType = Utils.findOptionalViewAsType(view, R.id.tv_type_change, "field 'tvType'", TextView.class);
        videoFullActivity.tvValue = Utils.findOptionalViewAsType(view, R.id.tv_value_change, "field 'tvValue'", TextView.class);
        videoFullActivity.layoutChange = Utils.findOptionalViewAsType(view, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
        // R.id.iv_back is stored here as imageBack, while the detail binding stores it as ivBack.
        videoFullActivity.imageBack = Utils.findOptionalViewAsType(view, R.id.iv_back, "field 'imageBack'", ImageView.class);
        videoFullActivity.ivReplay = Utils.findOptionalViewAsType(view, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
        // iv_shareAfterPlay and tv_share are ids separate from the detail screen's iv_share and
        // tv_videoShare.
        videoFullActivity.ivShareAfterPlay = Utils.findOptionalViewAsType(view, R.id.iv_shareAfterPlay, "field 'ivShareAfterPlay'", ImageView.class);
        videoFullActivity.tvShare = Utils.findOptionalViewAsType(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        videoFullActivity.rlAfterPlay = Utils.findOptionalViewAsType(view, R.id.rl_afterPlay, "field 'rlAfterPlay'", RelativeLayout.class);
        videoFullActivity.rlContainer = Utils.findOptionalViewAsType(view, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        videoFullActivity.container = Utils.findOptionalViewAsType(view, R.id.container, "field 'container'", LinearLayout.class);
    }

    public void unbind() {
    }
}
