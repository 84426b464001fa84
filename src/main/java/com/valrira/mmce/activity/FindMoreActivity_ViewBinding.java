/*
 * Looks up the back icon and the app list by id in the inflated view and stores them in
 * FindMoreActivity's public fields for initViews and initListeners to use.
 */
package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;

public class FindMoreActivity_ViewBinding implements Unbinder {
  public FindMoreActivity_ViewBinding(FindMoreActivity target, View source) {
    // findRequiredViewAsType throws if the id is absent or the view has a different class. The
    // quoted text names the field in that error.
    target.ivTopbarBack = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'ivTopbarBack'", ImageView.class);
    target.rvOtherApp = Utils.findRequiredViewAsType(source, R.id.rv_other_app, "field 'rvOtherApp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
