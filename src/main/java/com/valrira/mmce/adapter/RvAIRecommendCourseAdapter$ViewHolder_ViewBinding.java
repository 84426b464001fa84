/*
 * Connects the cover image and title text of RvAIRecommendCourseAdapter.ViewHolder to an item view
 * by id, and each lookup fails if the view is missing or of the wrong type. unbind nulls both
 * fields and may be called only once, because a cleared target makes it throw.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;

public class RvAIRecommendCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvAIRecommendCourseAdapter.ViewHolder target;

  public RvAIRecommendCourseAdapter$ViewHolder_ViewBinding(RvAIRecommendCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RvAIRecommendCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
  }
}
