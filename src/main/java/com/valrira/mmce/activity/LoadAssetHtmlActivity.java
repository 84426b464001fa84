/*
 * Shows a web page whose URL and title come from the intent extras "jump_url" and "title". When
 * either extra is absent, the title change or the page load is skipped.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.view.TopBar;

/**
 * 无网络时显示本地(assets)的网页，如隐私保护政策
 */
public class LoadAssetHtmlActivity extends BaseActivity {

    public TopBar topbar;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_asset_html;
    }

    @Override
    public void initViews() {
        //链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String jumpUrl = intent.getStringExtra("jump_url");
        // Without a title extra the TopBar keeps whatever title it already has.
        if (title != null) {
            topbar.setTitle(title);
        }
        if (jumpUrl != null) {
            // Loads inside this WebView because initViews installed a default WebViewClient.
            webView.loadUrl(jumpUrl);
        }
    }

    @Override
    public void initListeners() {
    }
}
