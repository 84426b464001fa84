/*
 * Connects a course-center ViewHolder's round image, six text labels and card container to views
 * found by id in the item view, and releases them on unbind. The constructor has to run first,
 * because unbind works only through the stored target. A second unbind throws, because that
 * reference is already null.
 */
package com.valrira.mmce.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.RoundImageView;

import butterknife.internal.Utils;

public class RvCourseCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvCourseCenterAdapter.ViewHolder target;

  public RvCourseCenterAdapter$ViewHolder_ViewBinding(RvCourseCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;
    target.rivPic = Utils.findRequiredViewAsType(source, R.id.riv_pic, "field 'rivPic'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvBuyers = Utils.findRequiredViewAsType(source, R.id.tv_buyers, "field 'tvBuyers'", TextView.class);
    target.tvVideos = Utils.findRequiredViewAsType(source, R.id.tv_videos, "field 'tvVideos'", TextView.class);
    target.tvQNum = Utils.findRequiredViewAsType(source, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The field is called cvContainer but is found through the card_view id, so renaming either
    // the field or the layout id means changing this line too.
    target.cvContainer = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cvContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    RvCourseCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first marks the binding as spent, while the holder object
    // itself stays alive with its view fields nulled below.
    this.target = null;

    target.rivPic = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvBuyers = null;
    target.tvVideos = null;
    target.tvQNum = null;
    target.tvPrice = null;
    target.cvContainer = null;
  }
}
