package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvUselessCouponAdapter$UselessCouponViewHolder_ViewBinding implements Unbinder {
  public RvUselessCouponAdapter$UselessCouponViewHolder_ViewBinding(RvUselessCouponAdapter.UselessCouponViewHolder target,
      View source) {
    target.tvName = Utils.findRequiredViewAsType(source, 2131297344, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, 2131297346, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131297345, "field 'tvTime'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, 2131296359, "field 'btnUse'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
