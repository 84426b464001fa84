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

import viewbinding.ViewClickListener;
import viewbinding.ViewFinder;

public class OrderMessageActivity_ViewBinding implements Unbinder {
  public OrderMessageActivity_ViewBinding(final OrderMessageActivity target, View source) {

    target.topbar = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.menuRecyclerViewMessage = ViewFinder.findRequiredViewAsType(source, R.id.menu_recycler_view_message, "field 'menuRecyclerViewMessage'", SwipeMenuRecyclerView.class);
    target.crlRefresh = ViewFinder.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ivNoData = ViewFinder.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.center = ViewFinder.findRequiredView(source, R.id.center, "field 'center'");
    target.rlNoData = ViewFinder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.cbAll = ViewFinder.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_readed, "field 'btnReaded' and method 'onClick'");
    target.btnReaded = ViewFinder.castView(view, R.id.btn_readed, "field 'btnReaded'", Button.class);
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = ViewFinder.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBtn = ViewFinder.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {}
}
