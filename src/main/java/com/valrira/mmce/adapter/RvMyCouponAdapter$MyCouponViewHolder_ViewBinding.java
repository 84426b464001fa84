/*
 * Copies four child views of a coupon row (name, type, expiry time and use button) into the
 * matching fields of an RvMyCouponAdapter.MyCouponViewHolder when ButterKnife binds it. Each
 * lookup is optional, so a layout without one of these ids leaves that field null instead of
 * failing.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class RvMyCouponAdapter$MyCouponViewHolder_ViewBinding implements Unbinder {
    public RvMyCouponAdapter$MyCouponViewHolder_ViewBinding(RvMyCouponAdapter.MyCouponViewHolder holder, View view) {
        holder.tvName = Utils.findOptionalViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        holder.tvType = Utils.findOptionalViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
        holder.tvTime = Utils.findOptionalViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        holder.btnUse = Utils.findOptionalViewAsType(view, R.id.btn_use, "field 'btnUse'", Button.class);
    }

    /**
     * Empty, so unbinding keeps every view reference in the holder.
     */
    @Override
    public void unbind() {
    }
}
