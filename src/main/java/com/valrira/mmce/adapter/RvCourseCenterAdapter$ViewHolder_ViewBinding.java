package com.valrira.mmce.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.RoundImageView;

import binding.ViewFinder;

public class RvCourseCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvCourseCenterAdapter$ViewHolder_ViewBinding(RvCourseCenterAdapter.ViewHolder target,
      View source) {
    target.rivPic = ViewFinder.findRequiredViewAs(source, R.id.riv_pic, "field 'rivPic'", RoundImageView.class);
    target.tvTitle = ViewFinder.findRequiredViewAs(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = ViewFinder.findRequiredViewAs(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvBuyers = ViewFinder.findRequiredViewAs(source, R.id.tv_buyers, "field 'tvBuyers'", TextView.class);
    target.tvVideos = ViewFinder.findRequiredViewAs(source, R.id.tv_videos, "field 'tvVideos'", TextView.class);
    target.tvQNum = ViewFinder.findRequiredViewAs(source, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
    target.tvPrice = ViewFinder.findRequiredViewAs(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.cvContainer = ViewFinder.findRequiredViewAs(source, R.id.card_view, "field 'cvContainer'", CardView.class);
  }
}
