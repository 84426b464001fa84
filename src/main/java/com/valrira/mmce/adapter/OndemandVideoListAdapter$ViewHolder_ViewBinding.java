package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;

/**
 * Binds the video row fields. Each id is required, so a missing or wrongly typed view fails when
 * the holder is created.
 */
public class OndemandVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OndemandVideoListAdapter.ViewHolder target;

  public OndemandVideoListAdapter$ViewHolder_ViewBinding(OndemandVideoListAdapter.ViewHolder target, View source) {
    this.target = target;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvExpireTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_expire_time_end, "field 'tvExpireTimeEnd'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    target.tvExpireTimeFore = Utils.findRequiredViewAsType(source, R.id.tv_expire_time_fore, "field 'tvExpireTimeFore'", TextView.class);
  }

  /**
   * The target is nulled before the fields, so a second call throws. Afterwards every holder field
   * is null.
   */
  @Override
  public void unbind() {
    OndemandVideoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivVideoPic = null;
    target.tvVideoName = null;
    target.tvExpireTimeEnd = null;
    target.tvExpireTime = null;
    target.tvExpireTimeFore = null;
  }
}
