package com.valrira.mmce.fragment;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import c3.ActivityLifecycle;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;

import h3.DataCallback;

import x2.BaseFragment;

public class OrbitFragment extends BaseFragment implements ActivityLifecycle, DataCallback<Boolean>, CanRefreshLayout.f_2 {

    public ImageView ivCustomerService;
    public ImageView ivShare;
    public RelativeLayout rlTopbar;
    public CjktRefreshView canRefreshHeader;
    public WebView webView;
    public CanRefreshLayout crlRefresh;
}
