package com.valrira.mmce.adapter;

import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.VideoCommentBeanNew;
import com.valrira.mmce.callback.HttpCallback;

import retrofit2.Call;

public class VideoDetailNormalDiscussAdapter$ReplyLikeCallback extends HttpCallback<BaseResponse> {
    public final VideoDetailNormalDiscussAdapter$ReplyLikeListener listener;

    public VideoDetailNormalDiscussAdapter$ReplyLikeCallback(VideoDetailNormalDiscussAdapter$ReplyLikeListener videoDetailNormalDiscussAdapter$ReplyLikeListener) {
        this.listener = videoDetailNormalDiscussAdapter$ReplyLikeListener;
    }

    @Override // com.valrira.mmce.callback.HttpCallback
    public void onError(int i, String str) {
        this.listener.holder.firstReplyLikeView.setEnabled(true);
    }

    @Override // com.valrira.mmce.callback.HttpCallback
    public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
        this.listener.holder.firstReplyLikeView.setEnabled(true);
        this.listener.holder.firstReplyLikeView.setSelected(true);
        this.listener.reply.setIs_like("1");
        VideoCommentBeanNew.DataBean.ReplysBean replysBean = this.listener.reply;
        replysBean.setLike(String.valueOf(Integer.parseInt(replysBean.getLike()) + 1));
        VideoDetailNormalDiscussAdapter$ReplyLikeListener videoDetailNormalDiscussAdapter$ReplyLikeListener = this.listener;
        videoDetailNormalDiscussAdapter$ReplyLikeListener.holder.firstReplyLikeNum.setText(videoDetailNormalDiscussAdapter$ReplyLikeListener.reply.getLike());
    }
}
