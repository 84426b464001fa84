package com.valrira.mmce.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TopBar;

import binding.ViewFinder;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        target.topbar = ViewFinder.findViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.rvFeedback = ViewFinder.findViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", RecyclerView.class);
        target.tvFeedback = ViewFinder.findViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        target.iconBlank = ViewFinder.findViewAsType(source, R.id.icon_blank, "field 'iconBlank'", IconTextView.class);
        target.tvBlank = ViewFinder.findViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        target.layoutBlank = ViewFinder.findViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", RelativeLayout.class);
        target.vpPhotos = ViewFinder.findViewAsType(source, R.id.vp_photos, "field 'vpPhotos'", ViewPager.class);
    }

    @Override
    public void unbind() {}
}
