package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class RvDownloadListAdapter$DownloadingHolder_ViewBinding implements Unbinder {
	private RvDownloadListAdapter.DownloadingHolder target;

	public RvDownloadListAdapter$DownloadingHolder_ViewBinding(RvDownloadListAdapter.DownloadingHolder target, View view) {
		this.target = target;
		target.tvTitle = Utils.findRequiredViewAsType(view, 2131297409, "field 'tvTitle'", TextView.class);
		target.tvRate = Utils.findRequiredViewAsType(view, 2131297327, "field 'tvRate'", TextView.class);
		target.progressDownload = Utils.findRequiredViewAsType(view, 2131296908, "field 'progressDownload'", ProgressBar.class);
		target.btnDownload = Utils.findRequiredViewAsType(view, 2131296342, "field 'btnDownload'", Button.class);
		target.iconDelete = Utils.findRequiredViewAsType(view, 2131296513, "field 'iconDelete'", IconTextView.class);
		target.tvTime = Utils.findRequiredViewAsType(view, 2131297400, "field 'tvTime'", TextView.class);
		target.tvQNum = Utils.findRequiredViewAsType(view, 2131297322, "field 'tvQNum'", TextView.class);
		target.tvSize = Utils.findRequiredViewAsType(view, 2131297365, "field 'tvSize'", TextView.class);
	}

	@Override
	public void unbind() {
		RvDownloadListAdapter.DownloadingHolder target = this.target;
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
