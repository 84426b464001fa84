/*
 * Extends the share layout binding for the rank-sharing holder. The parent constructor first binds
 * the five share-target rows, and then this one binds the avatar, name, content, credits, rank,
 * title and cancel views from the same source view onto the same holder.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class ShareActivity$ShareRankViewHolder_ViewBinding extends ShareActivity$ShareLayoutViewHolder_ViewBinding {
    public ShareActivity$ShareRankViewHolder_ViewBinding(ShareActivity.ShareRankViewHolder target, View source) {
        // Runs the parent binding first, so the share-target rows are set on this holder before
        // the rank-specific fields.
        super(target, source);
        // All ten lookups are optional: any id missing from the inflated layout leaves its field
        // null rather than throwing.
        target.ivAva = Utils.findOptionalViewAsType(source, R.id.iv_ava, "field 'ivAva'", ImageView.class);
        target.userName = Utils.findOptionalViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCridits = Utils.findOptionalViewAsType(source, R.id.tv_cridits, "field 'tvCridits'", TextView.class);
        target.tvRank = Utils.findOptionalViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.llContent = Utils.findOptionalViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvFromRank = Utils.findOptionalViewAsType(source, R.id.tv_from_rank, "field 'tvFromRank'", TextView.class);
        // Binds the container of the shared content as a RelativeLayout, unlike the LinearLayout
        // rows above it.
        target.rlShareContent = Utils.findOptionalViewAsType(source, R.id.rl_share_content, "field 'rlShareContent'", RelativeLayout.class);
        target.tvShareTitle = Utils.findOptionalViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
        // This class does not override unbind, so the inherited empty unbind leaves these fields
        // set as well.
        target.btnCancel = Utils.findOptionalViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    }
}
