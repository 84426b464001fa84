package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvFeedbackAdapter$FeedbackViewHolder_ViewBinding implements Unbinder {
	private RvFeedbackAdapter.FeedbackViewHolder target;

	public RvFeedbackAdapter$FeedbackViewHolder_ViewBinding(RvFeedbackAdapter.FeedbackViewHolder target, View view) {
		this.target = target;
		target.tvContent = Utils.findRequiredViewAsType(view, 2131297140, "field 'tvContent'", TextView.class);
		target.iv1 = Utils.findRequiredViewAsType(view, 2131296600, "field 'iv1'", ImageView.class);
		target.iv2 = Utils.findRequiredViewAsType(view, 2131296601, "field 'iv2'", ImageView.class);
		target.iv3 = Utils.findRequiredViewAsType(view, 2131296602, "field 'iv3'", ImageView.class);
		target.llIvs = Utils.findRequiredViewAsType(view, 2131296784, "field 'llIvs'", LinearLayout.class);
		target.tvTime = Utils.findRequiredViewAsType(view, 2131297400, "field 'tvTime'", TextView.class);
		target.tvReply = Utils.findRequiredViewAsType(view, 2131297335, "field 'tvReply'", TextView.class);
		target.tvTag = Utils.findRequiredViewAsType(view, 2131297393, "field 'tvTag'", TextView.class);
		target.tvGo = Utils.findRequiredViewAsType(view, 2131297225, "field 'tvGo'", TextView.class);
	}

	@Override
	public void unbind() {
		RvFeedbackAdapter.FeedbackViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvContent = null;
		target.iv1 = null;
		target.iv2 = null;
		target.iv3 = null;
		target.llIvs = null;
		target.tvTime = null;
		target.tvReply = null;
		target.tvTag = null;
		target.tvGo = null;
	}
}
