package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvVideoHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvVideoHistoryAdapter$ViewHolder_ViewBinding(RvVideoHistoryAdapter.ViewHolder target,
      View source) {
    target.iv = Utils.findRequiredViewAsType(source, 2131296596, "field 'iv'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, 2131297310, "field 'tvPosition'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297409, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131297400, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
