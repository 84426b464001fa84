/*
 * Binds the guide screen's pager, the register and login labels and the button container to
 * GuideActivity's fields. findRequiredViewAsType checks both that each view exists and that it has
 * the right class. The layout must therefore define all four ids with matching types.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;
import com.valrira.mmce.view.AutoHeightViewpager;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    target.viewPagerGuide = Utils.findRequiredViewAsType(source, R.id.viewPagerGuide, "field 'viewPagerGuide'", AutoHeightViewpager.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
