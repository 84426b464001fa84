package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.Toast;

import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.VideoCommentBeanNew;
import com.valrira.mmce.net.RetrofitClient;

import retrofit2.Call;

public class VideoDetailHotDiscussAdapter$LikeClickListener implements View.OnClickListener {
  public final VideoDetailHotDiscussAdapter adapter;

  public final VideoDetailHotDiscussAdapter.ViewHolder holder;

  public final VideoCommentBeanNew.DataBean bean;

  public VideoDetailHotDiscussAdapter$LikeClickListener(VideoDetailHotDiscussAdapter adapter,
      VideoDetailHotDiscussAdapter.ViewHolder holder, VideoCommentBeanNew.DataBean bean) {
    this.adapter = adapter;
    this.holder = holder;
    this.bean = bean;
  }

  @Override
  public void onClick(View v) {
    if (VideoDetailHotDiscussAdapter.isPurchased(adapter)) {
      if (!holder.itvLike.isSelected()) {
        holder.itvLike.setEnabled(false);
        Call<BaseResponse> call = RetrofitClient.getAPIService()
                .commitCommentLike(Integer.parseInt(bean.getId()), 0);
        call.enqueue(new VideoDetailHotDiscussAdapter$LikeClickListener$LikeCallback(this));
      } else {
        Toast.makeText(VideoDetailHotDiscussAdapter.getContext(adapter), "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(VideoDetailHotDiscussAdapter.getContext(adapter), "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
    }
  }
}
