/*
 * Tap handler for the like icon on the second reply preview in a discussion list. An unselected
 * icon sends a like request for the reply, and a selected one shows a toast saying the comment is
 * already liked.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.Toast;

import com.valrira.mmce.bean.VideoCommentBeanNew;
import com.valrira.mmce.net.RetrofitClient;

// 第二条回复预览的点赞
public class ReplyLikeClickListener implements View.OnClickListener {
    public final VideoDetailNormalDiscussAdapter adapter;
    public final VideoDetailNormalDiscussAdapter.ViewHolder holder;
    public final VideoCommentBeanNew.DataBean.ReplysBean reply;

    public ReplyLikeClickListener(VideoDetailNormalDiscussAdapter adapter, VideoDetailNormalDiscussAdapter.ViewHolder holder, VideoCommentBeanNew.DataBean.ReplysBean reply) {
        this.adapter = adapter;
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        if (!holder.secondReplyLikeView.isSelected()) {
            // Disabled before the request so repeated taps cannot send duplicate likes while it is
            // in flight; the callback receives this listener, which gives it the holder and the
            // reply.
            holder.secondReplyLikeView.setEnabled(false);
            // parseInt throws NumberFormatException if the reply id is not a decimal integer.
            RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(reply.getId()), 1).enqueue(new SecondReplyLikeCallback(this));
            return;
        }
        Toast.makeText(VideoDetailNormalDiscussAdapter.getContext(adapter), "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
    }
}
