package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.view.IconTextView;

import f0.b_2;

public class RvDownloadListAdapter$DownloadingHolder_ViewBinding implements Unbinder {
	public RvDownloadListAdapter$DownloadingHolder_ViewBinding(RvDownloadListAdapter.DownloadingHolder target, View view) {
		target.tvTitle = b_2.b(view, 2131297409, "field 'tvTitle'", TextView.class);
		target.tvRate = b_2.b(view, 2131297327, "field 'tvRate'", TextView.class);
		target.progressDownload = b_2.b(view, 2131296908, "field 'progressDownload'", ProgressBar.class);
		target.btnDownload = b_2.b(view, 2131296342, "field 'btnDownload'", Button.class);
		target.iconDelete = b_2.b(view, 2131296513, "field 'iconDelete'", IconTextView.class);
		target.tvTime = b_2.b(view, 2131297400, "field 'tvTime'", TextView.class);
		target.tvQNum = b_2.b(view, 2131297322, "field 'tvQNum'", TextView.class);
		target.tvSize = b_2.b(view, 2131297365, "field 'tvSize'", TextView.class);
	}
}
