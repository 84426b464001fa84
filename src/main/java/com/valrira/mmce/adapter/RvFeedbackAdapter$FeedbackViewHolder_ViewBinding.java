package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import f0.b_2;

public class RvFeedbackAdapter$FeedbackViewHolder_ViewBinding implements Unbinder {
	public RvFeedbackAdapter$FeedbackViewHolder_ViewBinding(RvFeedbackAdapter.FeedbackViewHolder target, View view) {
		target.tvContent = b_2.b(view, 2131297140, "field 'tvContent'", TextView.class);
		target.iv1 = b_2.b(view, 2131296600, "field 'iv1'", ImageView.class);
		target.iv2 = b_2.b(view, 2131296601, "field 'iv2'", ImageView.class);
		target.iv3 = b_2.b(view, 2131296602, "field 'iv3'", ImageView.class);
		target.llIvs = b_2.b(view, 2131296784, "field 'llIvs'", LinearLayout.class);
		target.tvTime = b_2.b(view, 2131297400, "field 'tvTime'", TextView.class);
		target.tvReply = b_2.b(view, 2131297335, "field 'tvReply'", TextView.class);
		target.tvTag = b_2.b(view, 2131297393, "field 'tvTag'", TextView.class);
		target.tvGo = b_2.b(view, 2131297225, "field 'tvGo'", TextView.class);
	}
}
