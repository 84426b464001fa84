/*
 * Looks up the single TextView with id tv in a row and stores it in the holder's tv field, failing
 * if the id is missing or is another view type.
 */
package com.valrira.mmce.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;

public class SimpleRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SimpleRvAdapter$ViewHolder_ViewBinding(SimpleRvAdapter.ViewHolder target, View source) {
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
