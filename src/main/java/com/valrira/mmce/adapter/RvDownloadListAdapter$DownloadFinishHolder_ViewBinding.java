/*
 * Connects a finished-download row's holder to the views in its inflated layout and later releases
 * them. The constructor looks up seven child views by resource id, casts each one to the field's
 * type and stores it in the holder. unbind clears the same fields and can succeed only once per
 * binding object.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class RvDownloadListAdapter$DownloadFinishHolder_ViewBinding implements Unbinder {
	private RvDownloadListAdapter.DownloadFinishHolder target;

	/**
	 * Each lookup fails with an exception that quotes the field description if the id is absent or
	 * the view has another type, so the row layout must contain all seven ids.
	 */
	public RvDownloadListAdapter$DownloadFinishHolder_ViewBinding(RvDownloadListAdapter.DownloadFinishHolder target, View view) {
		this.target = target;
		target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time_478, "field 'tvTime'", TextView.class);
		target.tvQNum = Utils.findRequiredViewAsType(view, R.id.tv_qnum, "field 'tvQNum'", TextView.class);
		target.tvSize = Utils.findRequiredViewAsType(view, R.id.tv_size, "field 'tvSize'", TextView.class);
		target.layoutPlay = Utils.findRequiredViewAsType(view, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
		target.iconDelete = Utils.findRequiredViewAsType(view, R.id.icon_delete, "field 'iconDelete'", IconTextView.class);
		target.btnPlay = Utils.findRequiredViewAsType(view, R.id.btn_play, "field 'btnPlay'", Button.class);
	}

	@Override
	public void unbind() {
		RvDownloadListAdapter.DownloadFinishHolder target = this.target;
		// The first unbind nulls this.target, so any later call ends here with an exception.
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
