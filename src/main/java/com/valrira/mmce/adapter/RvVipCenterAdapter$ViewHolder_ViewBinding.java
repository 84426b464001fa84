package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvVipCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvVipCenterAdapter$ViewHolder_ViewBinding(RvVipCenterAdapter.ViewHolder target,
      View source) {
    target.rlContent = Utils.findRequiredViewAsType(source, 2131296935, "field 'rlContent'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297409, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, 2131297315, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
