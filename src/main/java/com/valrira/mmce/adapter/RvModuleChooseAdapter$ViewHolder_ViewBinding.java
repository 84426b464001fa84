/*
 * Sets the module-choice holder's label tv to the TextView with id tv in the row, throwing an
 * error naming the field if that view is missing or of another type.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class RvModuleChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvModuleChooseAdapter$ViewHolder_ViewBinding(RvModuleChooseAdapter.ViewHolder target,
      View source) {
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released.
  }
}
