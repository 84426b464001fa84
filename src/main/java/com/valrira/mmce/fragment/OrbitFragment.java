/*
 * Fragment showing a refreshable web page under a top bar; its public view fields are filled by
 * OrbitFragment_ViewBinding.
 */
package com.valrira.mmce.fragment;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lifecycle.ActivityLifecycle;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;

import event.DataCallback;

import base.BaseFragment;

public class OrbitFragment extends BaseFragment implements ActivityLifecycle, DataCallback<Boolean>, CanRefreshLayout.OnRefreshListener {

    public ImageView ivCustomerService;
    public ImageView ivShare;
    public RelativeLayout rlTopbar;
    public CjktRefreshView canRefreshHeader;
    public WebView webView;
    public CanRefreshLayout crlRefresh;

    /**
     * Pull-to-refresh callback from CanRefreshLayout; its empty body means a pull starts no reload
     * here.
     */
    @Override
    public void onRefresh() {
    }
}
