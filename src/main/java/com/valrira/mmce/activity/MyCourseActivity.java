package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.fragment.MyCourseFragment;

public class MyCourseActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        getSupportFragmentManager().beginTransaction().add(R.id.frame, new MyCourseFragment()).commit();
    }

    @Override
    public void initListeners() {

    }

}
