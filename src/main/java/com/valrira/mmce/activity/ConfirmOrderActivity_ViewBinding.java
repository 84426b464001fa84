/*
 * Assigns ConfirmOrderActivity's six view fields, the top bar, the order list, the submit and
 * price texts and the bottom bar, from the inflated layout by id. Butter Knife's
 * findRequiredViewAsType throws if any id is absent or its view has a different type.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.lvConfirmorder = Utils.findRequiredViewAsType(source, R.id.lv_confirmorder, "field 'lvConfirmorder'", ListView.class);
    target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
  }

  /**
   * Empty; no references are cleared.
   */
  @Override
  public void unbind() {
  }
}
