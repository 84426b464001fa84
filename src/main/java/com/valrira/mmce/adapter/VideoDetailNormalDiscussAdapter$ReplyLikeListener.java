package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.Toast;

import com.valrira.mmce.bean.VideoCommentBeanNew;
import com.valrira.mmce.net.RetrofitClient;

public class VideoDetailNormalDiscussAdapter$ReplyLikeListener implements View.OnClickListener {
    public final VideoDetailNormalDiscussAdapter adapter;
    public final VideoDetailNormalDiscussAdapter.ViewHolder holder;
    public final VideoCommentBeanNew.DataBean.ReplysBean reply;

    public VideoDetailNormalDiscussAdapter$ReplyLikeListener(VideoDetailNormalDiscussAdapter videoDetailNormalDiscussAdapter, VideoDetailNormalDiscussAdapter.ViewHolder viewHolder, VideoCommentBeanNew.DataBean.ReplysBean replysBean) {
        this.adapter = videoDetailNormalDiscussAdapter;
        this.holder = viewHolder;
        this.reply = replysBean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.holder.firstReplyLikeView.isSelected()) {
            this.holder.firstReplyLikeView.setEnabled(false);
            RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(this.reply.getId()), 1).enqueue(new VideoDetailNormalDiscussAdapter$ReplyLikeCallback(this));
            return;
        }
        Toast.makeText(VideoDetailNormalDiscussAdapter.getContext(this.adapter), "您已经点赞此评论，去其他评论看看吧~", 0).show();
    }
}
