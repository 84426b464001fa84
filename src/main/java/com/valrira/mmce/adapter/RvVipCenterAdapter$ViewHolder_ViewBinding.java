/*
 * Attaches the tile layout, title and price views of a VIP package row to
 * RvVipCenterAdapter.ViewHolder. The ids match its @BindView fields, and a missing one makes the
 * holder's ButterKnife.bind call throw.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvVipCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvVipCenterAdapter$ViewHolder_ViewBinding(RvVipCenterAdapter.ViewHolder target,
      View source) {
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
