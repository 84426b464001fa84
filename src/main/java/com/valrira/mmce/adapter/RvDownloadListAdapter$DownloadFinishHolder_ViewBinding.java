package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class RvDownloadListAdapter$DownloadFinishHolder_ViewBinding implements Unbinder {
	private RvDownloadListAdapter.DownloadFinishHolder target;

	public RvDownloadListAdapter$DownloadFinishHolder_ViewBinding(RvDownloadListAdapter.DownloadFinishHolder target, View view) {
		this.target = target;
		target.tvTitle = Utils.findRequiredViewAsType(view, 2131297409, "field 'tvTitle'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(view, 2131297400, "field 'tvTime'", TextView.class);
		target.tvQNum = Utils.findRequiredViewAsType(view, 2131297322, "field 'tvQNum'", TextView.class);
		target.tvSize = Utils.findRequiredViewAsType(view, 2131297365, "field 'tvSize'", TextView.class);
		target.layoutPlay = Utils.findRequiredViewAsType(view, 2131296726, "field 'layoutPlay'", RelativeLayout.class);
		target.iconDelete = Utils.findRequiredViewAsType(view, 2131296513, "field 'iconDelete'", IconTextView.class);
		target.btnPlay = Utils.findRequiredViewAsType(view, 2131296354, "field 'btnPlay'", Button.class);
	}

	@Override
	public void unbind() {
		RvDownloadListAdapter.DownloadFinishHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvTime = null;
		target.tvQNum = null;
		target.tvSize = null;
		target.layoutPlay = null;
		target.iconDelete = null;
		target.btnPlay = null;
	}
}
