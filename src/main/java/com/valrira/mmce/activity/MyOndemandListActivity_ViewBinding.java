/*
 * Binds the on-demand list view, its blank-state text and its blank-state container from a source
 * view into a MyOndemandListActivity, and clears all three on unbind.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class MyOndemandListActivity_ViewBinding implements Unbinder {
  private MyOndemandListActivity target;

  public MyOndemandListActivity_ViewBinding(MyOndemandListActivity target, View source) {
    this.target = target;
    // These optional lookups set a field to null, rather than throwing, when the layout has no
    // view with that id.
    target.lvOndemand = Utils.findOptionalViewAsType(source, R.id.lv_ondemand, "field 'lvOndemand'", ListView.class);
    target.tvBlank = Utils.findOptionalViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.llBlank = Utils.findOptionalViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOndemandListActivity target = this.target;
    // Bindings can be cleared only once; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOndemand = null;
    target.tvBlank = null;
    target.llBlank = null;
  }
}
