/*
 * Binds views of OrderMessageActivity's layout to its fields and routes taps on its two action
 * buttons to the activity's onClick. The constructor finds each view by resource id inside the
 * given source view and casts it to the field's type; ButterKnife's required lookups throw if an
 * id is missing. Both buttons share one debounced listener style that forwards the tapped view.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;
import com.valrira.mmce.view.SwipeMenuRecyclerView;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderMessageActivity_ViewBinding implements Unbinder {
  public OrderMessageActivity_ViewBinding(final OrderMessageActivity target, View source) {

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.menuRecyclerViewMessage = Utils.findRequiredViewAsType(source, R.id.menu_recycler_view_message, "field 'menuRecyclerViewMessage'", SwipeMenuRecyclerView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    // center is stored as a plain View, so no cast is made for it.
    target.center = Utils.findRequiredView(source, R.id.center, "field 'center'");
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    View view;
    // The found view is kept in a local so the same instance gets both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_readed, "field 'btnReaded' and method 'onClick'");
    target.btnReaded = Utils.castView(view, R.id.btn_readed, "field 'btnReaded'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
  }

  /**
   * Empty body: fields and listeners stay set after unbind.
   */
  @Override
  public void unbind() {}
}
