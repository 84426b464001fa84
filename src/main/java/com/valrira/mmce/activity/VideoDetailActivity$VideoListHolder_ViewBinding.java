/*
 * Assigns the five view fields of the video-list holder by finding each id under the given root
 * and casting it to the field's type. unbind does no work.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class VideoDetailActivity$VideoListHolder_ViewBinding implements Unbinder {
    public VideoDetailActivity$VideoListHolder_ViewBinding(VideoDetailActivity.VideoListHolder videoListHolder, View view) {
        videoListHolder.tvEp = Utils.findOptionalViewAsType(view, R.id.tv_ep, "field 'tvEp'", TextView.class);
        videoListHolder.tvUpdateStatus = Utils.findOptionalViewAsType(view, R.id.tv_updateStatus, "field 'tvUpdateStatus'", TextView.class);
        videoListHolder.ivDownloadAll = Utils.findOptionalViewAsType(view, R.id.iv_downloadAll, "field 'ivDownloadAll'", ImageView.class);
        // The activity binding also looks up R.id.tv_videoShare, but it casts that view to
        // TextView and stores it on the activity rather than on this holder.
        videoListHolder.tvVideoShare = Utils.findOptionalViewAsType(view, R.id.tv_videoShare, "field 'tvVideoShare'", IconTextView.class);
        videoListHolder.lvVideo = Utils.findOptionalViewAsType(view, R.id.lv_video, "field 'lvVideo'", ListView.class);
    }

    public void unbind() {
    }
}
