/*
 * Binds ShoppingCartActivity's view fields by looking up each resource id in the source view and
 * assigning the result to the matching public field. This uses Butter Knife's Utils helpers, and
 * the field names in the strings appear in lookup error messages.
 */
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

import butterknife.internal.Utils;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    target.topbar = Utils.findOptionalViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    // This is the only required lookup, and it throws when the id is missing. Every other field
    // uses an optional lookup and is left null when its id is absent from the layout.
    target.textViewShoppingcartLine2 = Utils.findRequiredView(source, R.id.textViewShoppingcart_line2, "field 'textViewShoppingcartLine2'");
    target.ivSelectall = Utils.findOptionalViewAsType(source, R.id.iv_selectall, "field 'ivSelectall'", ImageView.class);
    target.tvSelectall = Utils.findOptionalViewAsType(source, R.id.tv_selectall, "field 'tvSelectall'", TextView.class);
    target.relativelayoutShoppingcartSelectAll = Utils.findOptionalViewAsType(source, R.id.relativelayoutShoppingcart_SelectAll, "field 'relativelayoutShoppingcartSelectAll'", RelativeLayout.class);
    target.tvAccounts = Utils.findOptionalViewAsType(source, R.id.tv_accounts, "field 'tvAccounts'", TextView.class);
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDelete = Utils.findOptionalViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.relativelayoutShoppingcartBottomBar = Utils.findOptionalViewAsType(source, R.id.relativelayoutShoppingcart_bottomBar, "field 'relativelayoutShoppingcartBottomBar'", RelativeLayout.class);
    target.rvActivityShoppingcart = Utils.findOptionalViewAsType(source, R.id.rv_activity_shoppingcart, "field 'rvActivityShoppingcart'", RecyclerView.class);
    target.tvBlank = Utils.findOptionalViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.frameLayoutShoppingcartNoCourse = Utils.findOptionalViewAsType(source, R.id.frameLayoutShoppingcart_NoCourse, "field 'frameLayoutShoppingcartNoCourse'", FrameLayout.class);
    target.activityMshopingCart = Utils.findOptionalViewAsType(source, R.id.activity_mshoping_cart, "field 'activityMshopingCart'", RelativeLayout.class);
  }

  /**
   * Unbinding does nothing, so the activity's fields keep their view references after unbind is
   * called.
   */
  @Override
  public void unbind() {
  }
}
