/*
 * Binds the download screen's RecyclerView and its blank-state FrameLayout by id. Either stays
 * null if its id is missing from the layout, and unbind leaves both in place.
 */
package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class DownloadListActivity_ViewBinding implements Unbinder {
  public DownloadListActivity_ViewBinding(DownloadListActivity target, View source) {
    target.rvDownload = Utils.findOptionalViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
    target.flBlank = Utils.findOptionalViewAsType(source, R.id.fl_blank, "field 'flBlank'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
