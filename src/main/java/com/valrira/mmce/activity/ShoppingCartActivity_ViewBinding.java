package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import binding.ViewFinder;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    target.topbar = ViewFinder.findViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.textViewShoppingcartLine2 = ViewFinder.findView(source, R.id.textViewShoppingcart_line2, "field 'textViewShoppingcartLine2'");
    target.ivSelectall = ViewFinder.findViewAsType(source, R.id.iv_selectall, "field 'ivSelectall'", ImageView.class);
    target.tvSelectall = ViewFinder.findViewAsType(source, R.id.tv_selectall, "field 'tvSelectall'", TextView.class);
    target.relativelayoutShoppingcartSelectAll = ViewFinder.findViewAsType(source, R.id.relativelayoutShoppingcart_SelectAll, "field 'relativelayoutShoppingcartSelectAll'", RelativeLayout.class);
    target.tvAccounts = ViewFinder.findViewAsType(source, R.id.tv_accounts, "field 'tvAccounts'", TextView.class);
    target.tvPrice = ViewFinder.findViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDelete = ViewFinder.findViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.relativelayoutShoppingcartBottomBar = ViewFinder.findViewAsType(source, R.id.relativelayoutShoppingcart_bottomBar, "field 'relativelayoutShoppingcartBottomBar'", RelativeLayout.class);
    target.rvActivityShoppingcart = ViewFinder.findViewAsType(source, R.id.rv_activity_shoppingcart, "field 'rvActivityShoppingcart'", RecyclerView.class);
    target.tvBlank = ViewFinder.findViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.frameLayoutShoppingcartNoCourse = ViewFinder.findViewAsType(source, R.id.frameLayoutShoppingcart_NoCourse, "field 'frameLayoutShoppingcartNoCourse'", FrameLayout.class);
    target.activityMshopingCart = ViewFinder.findViewAsType(source, R.id.activity_mshoping_cart, "field 'activityMshopingCart'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
