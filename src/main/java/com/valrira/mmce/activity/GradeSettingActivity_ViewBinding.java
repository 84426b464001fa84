/*
 * Assigns the top bar and the list view of the grade screen from the inflated layout.
 * findRequiredViewAsType throws if either view is missing or has another class.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

public class GradeSettingActivity_ViewBinding implements Unbinder {
  public GradeSettingActivity_ViewBinding(GradeSettingActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
  }
}
