package com.valrira.mmce.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import binding.ViewFinder;

public class ShareActivity$ShareLayoutViewHolder_ViewBinding implements Unbinder {
    public ShareActivity$ShareLayoutViewHolder_ViewBinding(ShareActivity.ShareLayoutViewHolder target, View source) {
        target.layoutWechat = ViewFinder.findViewAsType(source, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
        target.layoutMoment = ViewFinder.findViewAsType(source, R.id.layout_moment, "field 'layoutMoment'", LinearLayout.class);
        target.layoutQq = ViewFinder.findViewAsType(source, R.id.layout_qq, "field 'layoutQq'", LinearLayout.class);
        target.layoutQonze = ViewFinder.findViewAsType(source, R.id.layout_qonze, "field 'layoutQonze'", LinearLayout.class);
        target.layoutWeibo = ViewFinder.findViewAsType(source, R.id.layout_weibo, "field 'layoutWeibo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
