/*
 * Binds VipOrderActivity's four view fields to views found in source by id, checked against the
 * declared types. Utils.findRequiredViewAsType throws if an id is missing or the view has another
 * type.
 */
package com.valrira.mmce.activity;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class VipOrderActivity_ViewBinding implements Unbinder {
    public VipOrderActivity_ViewBinding(VipOrderActivity target, View source) {
        target.rvVipOrder = Utils.findRequiredViewAsType(source, R.id.rv_vip_order, "field 'rvVipOrder'", RecyclerView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.tvBlankDes = Utils.findRequiredViewAsType(source, R.id.tv_blank_des, "field 'tvBlankDes'", TextView.class);
        target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }

    /**
     * unbind is empty, so the four fields are never cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
