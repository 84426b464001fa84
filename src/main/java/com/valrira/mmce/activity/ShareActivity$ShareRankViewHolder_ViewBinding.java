package com.valrira.mmce.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.mmce.R;

import binding.ViewFinder;

public class ShareActivity$ShareRankViewHolder_ViewBinding extends ShareActivity$ShareLayoutViewHolder_ViewBinding {
    public ShareActivity$ShareRankViewHolder_ViewBinding(ShareActivity.ShareRankViewHolder target, View source) {
        super(target, source);
        target.ivAva = ViewFinder.findViewAsType(source, R.id.iv_ava, "field 'ivAva'", ImageView.class);
        target.userName = ViewFinder.findViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.tvContent = ViewFinder.findViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCridits = ViewFinder.findViewAsType(source, R.id.tv_cridits, "field 'tvCridits'", TextView.class);
        target.tvRank = ViewFinder.findViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.llContent = ViewFinder.findViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvFromRank = ViewFinder.findViewAsType(source, R.id.tv_from_rank, "field 'tvFromRank'", TextView.class);
        target.rlShareContent = ViewFinder.findViewAsType(source, R.id.rl_share_content, "field 'rlShareContent'", RelativeLayout.class);
        target.tvShareTitle = ViewFinder.findViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
        target.btnCancel = ViewFinder.findViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    }
}
