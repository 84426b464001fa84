package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import binding.ViewFinder;

public class RvAdsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvAdsAdapter$ViewHolder_ViewBinding(RvAdsAdapter.ViewHolder target, View source) {
    target.tvTitle = ViewFinder.findRequiredViewAs(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = ViewFinder.findRequiredViewAs(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.iv = ViewFinder.findRequiredViewAs(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvDate = ViewFinder.findRequiredViewAs(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }
}
