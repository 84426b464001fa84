/*
 * Shows a static agreement layout and reports the page's start and end to Umeng analytics on
 * resume and pause.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class UseAgreementActivity extends BaseActivity {


    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_agreement;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onPause() {
        // Uses the same page name as onPageStart in onResume so the two calls pair up.
        MobclickAgent.onPageEnd("用户协议页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("用户协议页面");
        super.onResume();
    }
}
