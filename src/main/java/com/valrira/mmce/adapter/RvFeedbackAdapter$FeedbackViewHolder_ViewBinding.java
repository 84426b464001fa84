/*
 * Connects a feedback row's holder to nine views in its layout: content, time, reply, tag and go
 * texts, three image views and the layout that contains them. The constructor looks each one up by
 * id, casts it to the field's type and stores it. unbind clears them all, and it is allowed once
 * per binding object.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvFeedbackAdapter$FeedbackViewHolder_ViewBinding implements Unbinder {
	private RvFeedbackAdapter.FeedbackViewHolder target;

	/**
	 * Each required lookup throws with the quoted field description when the id is missing or the
	 * view type differs, so binding fails at once instead of leaving a null field.
	 */
	public RvFeedbackAdapter$FeedbackViewHolder_ViewBinding(RvFeedbackAdapter.FeedbackViewHolder target, View view) {
		this.target = target;
		target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
		target.iv1 = Utils.findRequiredViewAsType(view, R.id.iv1, "field 'iv1'", ImageView.class);
		target.iv2 = Utils.findRequiredViewAsType(view, R.id.iv2, "field 'iv2'", ImageView.class);
		target.iv3 = Utils.findRequiredViewAsType(view, R.id.iv3, "field 'iv3'", ImageView.class);
		target.llIvs = Utils.findRequiredViewAsType(view, R.id.ll_ivs, "field 'llIvs'", LinearLayout.class);
		target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time_478, "field 'tvTime'", TextView.class);
		target.tvReply = Utils.findRequiredViewAsType(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
		target.tvTag = Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
		target.tvGo = Utils.findRequiredViewAsType(view, R.id.tv_go, "field 'tvGo'", TextView.class);
	}

	@Override
	public void unbind() {
		RvFeedbackAdapter.FeedbackViewHolder target = this.target;
		// A cleared target means unbind already ran, so the repeat call throws here.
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
