package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;

import binding.ViewFinder;

public class VideoHistoryActivity_ViewBinding implements Unbinder {
    public VideoHistoryActivity_ViewBinding(VideoHistoryActivity videoHistoryActivity, View view) {
        videoHistoryActivity.crlRefresh = ViewFinder.findViewAsType(view, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        videoHistoryActivity.rvVideoHistory = ViewFinder.findViewAsType(view, R.id.rv_videoHistory, "field 'rvVideoHistory'", RecyclerView.class);
        videoHistoryActivity.flNoRecord = ViewFinder.findViewAsType(view, R.id.fl_noRecord, "field 'flNoRecord'", FrameLayout.class);
    }

    public void unbind() {
    }
}
