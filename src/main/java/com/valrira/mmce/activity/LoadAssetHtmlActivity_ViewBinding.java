/*
 * Assigns the top bar and web view of LoadAssetHtmlActivity from the inflated layout by id.
 * findRequiredViewAsType throws if either view is missing or has a different class.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

public class LoadAssetHtmlActivity_ViewBinding implements Unbinder {
  public LoadAssetHtmlActivity_ViewBinding(LoadAssetHtmlActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
