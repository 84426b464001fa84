/*
 * Connects a find-more row's views to the holder's public fields by id: one ImageView for the icon
 * and three TextViews for title, content and download number. Each lookup throws an error naming
 * the field when the row lacks that id or the view has another type.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class RvFindMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvFindMoreAdapter$ViewHolder_ViewBinding(RvFindMoreAdapter.ViewHolder target,
      View source) {
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released.
  }
}
