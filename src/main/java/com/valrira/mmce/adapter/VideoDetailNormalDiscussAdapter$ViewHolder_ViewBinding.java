/*
 * Connects a comment row's child views to the fields of a
 * VideoDetailNormalDiscussAdapter.ViewHolder, in the ButterKnife binding style. The constructor
 * looks up each view by resource id inside the row view and assigns it to the holder. unbind()
 * later nulls those same fields. Bind once, then unbind at most once, because a second unbind
 * throws.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class VideoDetailNormalDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; it is set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    private VideoDetailNormalDiscussAdapter.ViewHolder target;

    public VideoDetailNormalDiscussAdapter$ViewHolder_ViewBinding(VideoDetailNormalDiscussAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Optional lookups leave the field null when this row layout has no view with that id, so
        // callers must null-check these fields. A view of the wrong type fails with the quoted
        // field name in the message.
        viewHolder.ivAvatar = Utils.findOptionalViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        viewHolder.tvUserName = Utils.findOptionalViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        viewHolder.tvLevel = Utils.findOptionalViewAsType(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
        viewHolder.tvDiscussTime = Utils.findOptionalViewAsType(view, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
        viewHolder.tvContent = Utils.findOptionalViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        viewHolder.llInfoContainer = Utils.findOptionalViewAsType(view, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
        viewHolder.tvSubCommentsNum = Utils.findOptionalViewAsType(view, R.id.tv_sub_comments_num, "field 'tvSubCommentsNum'", TextView.class);
        viewHolder.itvLike = Utils.findOptionalViewAsType(view, R.id.itv_like, "field 'itvLike'", IconTextView.class);
        viewHolder.tvCommentLikeNum = Utils.findOptionalViewAsType(view, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
        viewHolder.llContainer = Utils.findOptionalViewAsType(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        // This is the only required lookup, so binding a row layout without the divider id fails
        // immediately instead of leaving a null field.
        viewHolder.viewDividerLine = Utils.findRequiredView(view, R.id.view_comment_divider_line, "field 'viewDividerLine'");
        // The four reply and deleted-reply entries are bound as ViewStub placeholders, so their
        // layouts can be inflated only when needed.
        viewHolder.firstReplyItemStub = Utils.findOptionalViewAsType(view, R.id.stub_first_reply, "field 'firstReplyItemStub'", ViewStub.class);
        viewHolder.firstDeleteReplyItemStub = Utils.findOptionalViewAsType(view, R.id.stub_delete_first_reply, "field 'firstDeleteReplyItemStub'", ViewStub.class);
        viewHolder.secondReplyItemStub = Utils.findOptionalViewAsType(view, R.id.stub_second_reply, "field 'secondReplyItemStub'", ViewStub.class);
        viewHolder.secondDeleteReplyItemStub = Utils.findOptionalViewAsType(view, R.id.stub_delete_second_reply, "field 'secondDeleteReplyItemStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        // The field is copied and cleared before the holder fields, so any later call finds null
        // and throws.
        VideoDetailNormalDiscussAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound reference stops the holder from keeping the row's views reachable
        // after unbinding.
        target.ivAvatar = null;
        target.tvUserName = null;
        target.tvLevel = null;
        target.tvDiscussTime = null;
        target.tvContent = null;
        target.llInfoContainer = null;
        target.tvSubCommentsNum = null;
        target.itvLike = null;
        target.tvCommentLikeNum = null;
        target.llContainer = null;
        target.viewDividerLine = null;
        target.firstReplyItemStub = null;
        target.firstDeleteReplyItemStub = null;
        target.secondReplyItemStub = null;
        target.secondDeleteReplyItemStub = null;
    }
}
