package com.valrira.mmce.adapter;

import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.VideoCommentBeanNew;
import com.valrira.mmce.callback.HttpCallback;

import retrofit2.Call;

public class VideoDetailNormalDiscussAdapter$CommentLikeCallback extends HttpCallback<BaseResponse> {
    public final VideoDetailNormalDiscussAdapter$CommentLikeListener listener;

    public VideoDetailNormalDiscussAdapter$CommentLikeCallback(VideoDetailNormalDiscussAdapter$CommentLikeListener videoDetailNormalDiscussAdapter$CommentLikeListener) {
        this.listener = videoDetailNormalDiscussAdapter$CommentLikeListener;
    }

    @Override // com.valrira.mmce.callback.HttpCallback
    public void onError(int i, String str) {
        this.listener.holder.itvLike.setEnabled(true);
    }

    @Override // com.valrira.mmce.callback.HttpCallback
    public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
        this.listener.holder.itvLike.setEnabled(true);
        this.listener.holder.itvLike.setSelected(true);
        this.listener.comment.setIs_like("1");
        VideoCommentBeanNew.DataBean dataBean = this.listener.comment;
        dataBean.setLike(String.valueOf(Integer.parseInt(dataBean.getLike()) + 1));
        VideoDetailNormalDiscussAdapter$CommentLikeListener videoDetailNormalDiscussAdapter$CommentLikeListener = this.listener;
        videoDetailNormalDiscussAdapter$CommentLikeListener.holder.tvCommentLikeNum.setText(videoDetailNormalDiscussAdapter$CommentLikeListener.comment.getLike());
    }
}
