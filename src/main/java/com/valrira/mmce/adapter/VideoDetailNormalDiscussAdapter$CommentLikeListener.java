package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.Toast;

import com.valrira.mmce.bean.VideoCommentBeanNew;
import com.valrira.mmce.net.RetrofitClient;

public class VideoDetailNormalDiscussAdapter$CommentLikeListener implements View.OnClickListener {
    public final VideoDetailNormalDiscussAdapter adapter;
    public final VideoDetailNormalDiscussAdapter.ViewHolder holder;
    public final VideoCommentBeanNew.DataBean comment;

    public VideoDetailNormalDiscussAdapter$CommentLikeListener(VideoDetailNormalDiscussAdapter videoDetailNormalDiscussAdapter, VideoDetailNormalDiscussAdapter.ViewHolder viewHolder, VideoCommentBeanNew.DataBean dataBean) {
        this.adapter = videoDetailNormalDiscussAdapter;
        this.holder = viewHolder;
        this.comment = dataBean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (VideoDetailNormalDiscussAdapter.isBuy(this.adapter)) {
            if (!this.holder.itvLike.isSelected()) {
                this.holder.itvLike.setEnabled(false);
                RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(this.comment.getId()), 0).enqueue(new VideoDetailNormalDiscussAdapter$CommentLikeCallback(this));
                return;
            }
            Toast.makeText(VideoDetailNormalDiscussAdapter.getContext(this.adapter), "您已经点赞此评论，去其他评论看看吧~", 0).show();
            return;
        }
        Toast.makeText(VideoDetailNormalDiscussAdapter.getContext(this.adapter), "您尚未购买此课程，不能进行点赞", 0).show();
    }
}
