/*
 * Looks up each widget of the recharge history screen in a root view and stores it in the matching
 * RechargeHistoryActivity field, then clears those same seven fields on unbind. All lookups happen
 * in the constructor, so every field is usable once it returns, and unbind() can run only once per
 * binding.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class RechargeHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(); once it is null the binding is spent.
     */
    private RechargeHistoryActivity target;

    public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity activity, View view) {
        this.target = activity;
        // Each lookup throws if the id is missing from the view tree or the view is not of the
        // given class, and the quoted field name is used in that message.
        activity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", TopBar.class);
        activity.canRefreshHeader = Utils.findRequiredViewAsType(view, R.id.canRefreshHeader, "field 'canRefreshHeader'", CjktRefreshView.class);
        activity.lvRechare = Utils.findRequiredViewAsType(view, R.id.lv_rechare, "field 'lvRechare'", ListView.class);
        activity.canRefreshFooter = Utils.findRequiredViewAsType(view, R.id.canRefreshFooter, "field 'canRefreshFooter'", RotateRefreshView.class);
        activity.crlRefresh = Utils.findRequiredViewAsType(view, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        activity.tvBlank = Utils.findRequiredViewAsType(view, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        activity.layoutBlank = Utils.findRequiredViewAsType(view, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RechargeHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second unbind() fails the check above and
        // throws.
        this.target = null;

        target.topbar = null;
        target.canRefreshHeader = null;
        target.lvRechare = null;
        target.canRefreshFooter = null;
        target.crlRefresh = null;
        target.tvBlank = null;
        target.layoutBlank = null;
    }
}
