/*
 * Fills an OrderFragment's list, refresh layout, empty-state layout and empty-state text from an
 * inflated view, casting each to the class of its field.
 */
package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class OrderFragment_ViewBinding implements Unbinder {
    /**
     * Runs once per inflation; any id missing from view makes the lookup throw
     * IllegalStateException naming the field.
     */
    public OrderFragment_ViewBinding(OrderFragment fragment, View view) {
        fragment.rvFragmentOrder = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'rvFragmentOrder'", RecyclerView.class);
        fragment.crlRefresh = Utils.findRequiredViewAsType(view, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        fragment.layoutBlank = Utils.findRequiredViewAsType(view, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
        fragment.tvBlankDes = Utils.findRequiredViewAsType(view, R.id.tv_blank_des, "field 'tvBlankDes'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
