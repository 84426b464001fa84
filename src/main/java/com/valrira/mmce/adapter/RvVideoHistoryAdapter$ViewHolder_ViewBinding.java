/*
 * Fills the picture, position, title and time views of a video history row onto
 * RvVideoHistoryAdapter.ViewHolder. Each lookup is required and typed, so the row layout must hold
 * these ids with matching widget classes or holder creation throws.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvVideoHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvVideoHistoryAdapter$ViewHolder_ViewBinding(RvVideoHistoryAdapter.ViewHolder target,
      View source) {
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_478, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
