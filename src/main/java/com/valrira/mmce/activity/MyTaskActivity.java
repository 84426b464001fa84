/*
 * Activity skeleton whose lifecycle hooks do nothing and whose getLayoutId returns 0 instead of a
 * layout resource id.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.baseclass.BaseActivity;

public class MyTaskActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }
}
