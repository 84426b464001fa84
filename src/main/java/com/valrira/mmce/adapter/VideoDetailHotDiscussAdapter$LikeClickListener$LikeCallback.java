package com.valrira.mmce.adapter;

import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.callback.HttpCallback;

import retrofit2.Call;

public class VideoDetailHotDiscussAdapter$LikeClickListener$LikeCallback extends HttpCallback<BaseResponse> {
  public final VideoDetailHotDiscussAdapter$LikeClickListener clickListener;

  public VideoDetailHotDiscussAdapter$LikeClickListener$LikeCallback(
      VideoDetailHotDiscussAdapter$LikeClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
    clickListener.holder.itvLike.setEnabled(true);
    clickListener.holder.itvLike.setSelected(true);
    clickListener.bean.setIs_like("1");
    clickListener.bean.setLike(String.valueOf(Integer.parseInt(clickListener.bean.getLike()) + 1));
    clickListener.holder.tvCommentLikeNum.setText(clickListener.bean.getLike());
  }

  @Override
  public void onError(int code, String msg) {
    clickListener.holder.itvLike.setEnabled(true);
  }
}
