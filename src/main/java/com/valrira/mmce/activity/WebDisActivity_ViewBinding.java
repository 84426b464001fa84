/*
 * Binds WebDisActivity's top bar, web view and share-guide image to views found by id in the given
 * source view. unbind nulls those fields and releases the activity.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class WebDisActivity_ViewBinding implements Unbinder {
  private WebDisActivity target;

  public WebDisActivity_ViewBinding(WebDisActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.ivGuideShare = Utils.findRequiredViewAsType(source, R.id.iv_guide_share, "field 'ivGuideShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebDisActivity target = this.target;
    // Only one unbind is allowed, because the target is nulled here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.topbar = null;
    target.webView = null;
    target.ivGuideShare = null;
  }
}
