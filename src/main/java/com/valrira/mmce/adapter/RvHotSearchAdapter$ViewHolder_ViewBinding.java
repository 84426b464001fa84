/*
 * Binds the hot-search holder's only label, tvBtn, to the TextView with id tv_btn in the row,
 * failing with an error naming the field if it is absent.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class RvHotSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvHotSearchAdapter$ViewHolder_ViewBinding(RvHotSearchAdapter.ViewHolder target,
      View source) {
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released.
  }
}
