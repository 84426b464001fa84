/*
 * Looks up the top bar, share and customer-service icons, refresh header, WebView and refresh
 * layout of an OrbitFragment layout, and stores each in the matching public field after casting it
 * to the listed class.
 */
package com.valrira.mmce.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class OrbitFragment_ViewBinding implements Unbinder {
    /**
     * Must run after the layout is inflated; a missing id, or a view of another class, makes the
     * ButterKnife lookup throw IllegalStateException naming the field.
     */
    public OrbitFragment_ViewBinding(OrbitFragment fragment, View view) {
        fragment.ivCustomerService = Utils.findRequiredViewAsType(view, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
        fragment.ivShare = Utils.findRequiredViewAsType(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        fragment.rlTopbar = Utils.findRequiredViewAsType(view, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
        fragment.canRefreshHeader = Utils.findRequiredViewAsType(view, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
        fragment.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", WebView.class);
        fragment.crlRefresh = Utils.findRequiredViewAsType(view, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    }

    /**
     * Nothing is released here, so the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
