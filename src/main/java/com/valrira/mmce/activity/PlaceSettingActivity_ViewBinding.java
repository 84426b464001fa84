/*
 * Binds the place-setting screen's top bar and list view to the activity's fields by id lookup
 * under the source view. The empty unbind leaves those fields set.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class PlaceSettingActivity_ViewBinding implements Unbinder {
  public PlaceSettingActivity_ViewBinding(PlaceSettingActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
  }
}
