package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;

public class RvAIRecommendCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvAIRecommendCourseAdapter$ViewHolder_ViewBinding(RvAIRecommendCourseAdapter.ViewHolder target,
      View source) {
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }
}
