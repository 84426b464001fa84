/*
 * Finishes a like request for the second reply in a discussion row, using the holder and reply
 * kept by its ReplyLikeClickListener. Either outcome re-enables the like button so it can be
 * tapped again, but only success marks it selected, sets the reply's is_like to "1" and raises its
 * shown count.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.VideoCommentBeanNew;
import com.valrira.mmce.callback.HttpCallback;

import retrofit2.Call;

public class SecondReplyLikeCallback extends HttpCallback<BaseResponse> {
    public final ReplyLikeClickListener listener;

    public SecondReplyLikeCallback(ReplyLikeClickListener replyLikeClickListener) {
        this.listener = replyLikeClickListener;
    }

    @Override
    public void onError(int code, String msg) {
        this.listener.holder.secondReplyLikeView.setEnabled(true);
    }

    @Override
    public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
        this.listener.holder.secondReplyLikeView.setEnabled(true);
        this.listener.holder.secondReplyLikeView.setSelected(true);
        this.listener.reply.setIs_like("1");
        VideoCommentBeanNew.DataBean.ReplysBean replysBean = this.listener.reply;
        // The count is kept as a string, so "12" becomes "13"; a non-numeric value throws
        // NumberFormatException.
        replysBean.setLike(String.valueOf(Integer.parseInt(replysBean.getLike()) + 1));
        this.listener.holder.secondReplyLikeNum.setText(this.listener.reply.getLike());
    }
}
