package com.valrira.mmce.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import binding.ViewFinder;

public class VideoDetailNormalDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
    public VideoDetailNormalDiscussAdapter$ViewHolder_ViewBinding(VideoDetailNormalDiscussAdapter.ViewHolder viewHolder, View view) {
        viewHolder.ivAvatar = ViewFinder.findViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        viewHolder.tvUserName = ViewFinder.findViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        viewHolder.tvLevel = ViewFinder.findViewAsType(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
        viewHolder.tvDiscussTime = ViewFinder.findViewAsType(view, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
        viewHolder.tvContent = ViewFinder.findViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        viewHolder.llInfoContainer = ViewFinder.findViewAsType(view, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
        viewHolder.tvSubCommentsNum = ViewFinder.findViewAsType(view, R.id.tv_sub_comments_num, "field 'tvSubCommentsNum'", TextView.class);
        viewHolder.itvLike = ViewFinder.findViewAsType(view, R.id.itv_like, "field 'itvLike'", IconTextView.class);
        viewHolder.tvCommentLikeNum = ViewFinder.findViewAsType(view, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
        viewHolder.llContainer = ViewFinder.findViewAsType(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        viewHolder.viewDividerLine = ViewFinder.findView(view, R.id.view_comment_divider_line, "field 'viewDividerLine'");
        viewHolder.firstReplyItemStub = ViewFinder.findViewAsType(view, R.id.stub_first_reply, "field 'firstReplyItemStub'", ViewStub.class);
        viewHolder.firstDeleteReplyItemStub = ViewFinder.findViewAsType(view, R.id.stub_delete_first_reply, "field 'firstDeleteReplyItemStub'", ViewStub.class);
        viewHolder.secondReplyItemStub = ViewFinder.findViewAsType(view, R.id.stub_second_reply, "field 'secondReplyItemStub'", ViewStub.class);
        viewHolder.secondDeleteReplyItemStub = ViewFinder.findViewAsType(view, R.id.stub_delete_second_reply, "field 'secondDeleteReplyItemStub'", ViewStub.class);
    }
}
