/*
 * Connects RecycleFreeVideosAdapter.ViewHolder to its card layout. The constructor looks up the
 * card, the cover image and three text views by id, and each lookup fails if the view is missing
 * or of another type. unbind clears all five references so the holder no longer keeps the views.
 * It may run only once, because a cleared target makes a second call throw.
 */
package com.valrira.mmce.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;

public class RecycleFreeVideosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecycleFreeVideosAdapter.ViewHolder target;

  public RecycleFreeVideosAdapter$ViewHolder_ViewBinding(RecycleFreeVideosAdapter.ViewHolder target, View source) {
    this.target = target;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tvWatchNum'", TextView.class);
    target.tvRbInfo = Utils.findRequiredViewAsType(source, R.id.tv_rb_info, "field 'tvRbInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    RecycleFreeVideosAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any repeated unbind fail at this check instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivCoursePic = null;
    target.tvTitle = null;
    target.tvWatchNum = null;
    target.tvRbInfo = null;
  }
}
