/*
 * Binds the name, type and time TextViews and the use Button of an expired-coupon row onto
 * UselessCouponViewHolder, using the ids of its @BindView fields. Each lookup is required, so a
 * missing id throws when the holder's ButterKnife.bind call runs.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvUselessCouponAdapter$UselessCouponViewHolder_ViewBinding implements Unbinder {
  public RvUselessCouponAdapter$UselessCouponViewHolder_ViewBinding(RvUselessCouponAdapter.UselessCouponViewHolder target,
      View source) {
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", Button.class);
  }

  /**
   * Leaves the four fields assigned; nothing is cleared.
   */
  @Override
  public void unbind() {
  }
}
