/*
 * Binds the video history screen's refresh layout, its RecyclerView and an empty-record frame by
 * id under the given root. unbind does no work.
 */
package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class VideoHistoryActivity_ViewBinding implements Unbinder {
    public VideoHistoryActivity_ViewBinding(VideoHistoryActivity videoHistoryActivity, View view) {
        // If crl_refresh is absent the field is simply null. A view of any class other than
        // CanRefreshLayout makes construction throw.
        videoHistoryActivity.crlRefresh = Utils.findOptionalViewAsType(view, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        videoHistoryActivity.rvVideoHistory = Utils.findOptionalViewAsType(view, R.id.rv_videoHistory, "field 'rvVideoHistory'", RecyclerView.class);
        videoHistoryActivity.flNoRecord = Utils.findOptionalViewAsType(view, R.id.fl_noRecord, "field 'flNoRecord'", FrameLayout.class);
    }

    public void unbind() {
    }
}
