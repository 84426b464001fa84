package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.view.IconTextView;

import f0.b_2;

public class RvDownloadListAdapter$DownloadFinishHolder_ViewBinding implements Unbinder {
	public RvDownloadListAdapter$DownloadFinishHolder_ViewBinding(RvDownloadListAdapter.DownloadFinishHolder target, View view) {
		target.tvTitle = b_2.b(view, 2131297409, "field 'tvTitle'", TextView.class);
		target.tvTime = b_2.b(view, 2131297400, "field 'tvTime'", TextView.class);
		target.tvQNum = b_2.b(view, 2131297322, "field 'tvQNum'", TextView.class);
		target.tvSize = b_2.b(view, 2131297365, "field 'tvSize'", TextView.class);
		target.layoutPlay = b_2.b(view, 2131296726, "field 'layoutPlay'", RelativeLayout.class);
		target.iconDelete = b_2.b(view, 2131296513, "field 'iconDelete'", IconTextView.class);
		target.btnPlay = b_2.b(view, 2131296354, "field 'btnPlay'", Button.class);
	}
}
