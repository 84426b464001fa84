/*
 * Connects an in-progress download row's holder to the eight views in its inflated layout and
 * later releases them. The constructor finds each child by resource id, checks its type and
 * assigns it to the matching public holder field. unbind nulls those fields, and a second call on
 * the same binding object throws.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class RvDownloadListAdapter$DownloadingHolder_ViewBinding implements Unbinder {
	private RvDownloadListAdapter.DownloadingHolder target;

	/**
	 * A missing id or a view of the wrong type makes the lookup throw with the quoted field name,
	 * so item_rv_downloading must provide every id listed here.
	 */
	public RvDownloadListAdapter$DownloadingHolder_ViewBinding(RvDownloadListAdapter.DownloadingHolder target, View view) {
		this.target = target;
		target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvRate = Utils.findRequiredViewAsType(view, R.id.tv_rate, "field 'tvRate'", TextView.class);
		target.progressDownload = Utils.findRequiredViewAsType(view, R.id.progress_download, "field 'progressDownload'", ProgressBar.class);
		target.btnDownload = Utils.findRequiredViewAsType(view, R.id.btn_download, "field 'btnDownload'", Button.class);
		target.iconDelete = Utils.findRequiredViewAsType(view, R.id.icon_delete, "field 'iconDelete'", IconTextView.class);
		target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time_478, "field 'tvTime'", TextView.class);
		target.tvQNum = Utils.findRequiredViewAsType(view, R.id.tv_qnum, "field 'tvQNum'", TextView.class);
		target.tvSize = Utils.findRequiredViewAsType(view, R.id.tv_size, "field 'tvSize'", TextView.class);
	}

	@Override
	public void unbind() {
		RvDownloadListAdapter.DownloadingHolder target = this.target;
		// this.target is cleared before the fields, so a repeated call is caught here rather than
		// silently nulling again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvRate = null;
		target.progressDownload = null;
		target.btnDownload = null;
		target.iconDelete = null;
		target.tvTime = null;
		target.tvQNum = null;
		target.tvSize = null;
	}
}
