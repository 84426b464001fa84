/*
 * Shows the static exercise rules screen from its layout, adding no listeners, data or view setup
 * of its own. The only behaviour it adds is reporting page start and end to the analytics agent as
 * the page is resumed and paused.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ExerciseRuleActivity extends BaseActivity {

    @Override
    public void onPause() {
        // The page is ended before the superclass pause runs, so the tracked duration stops as the
        // screen starts going away.
        MobclickAgent.onPageEnd("ExerciseRuleScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        // The page start is recorded on each resume, pairing with the end recorded in onPause.
        MobclickAgent.onPageStart("ExerciseRuleScreen");
        super.onResume();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eercise_rule;
    }
}
