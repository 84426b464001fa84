/*
 * Hosts a MyCourseFragment in the frame container and hands that fragment only those activity
 * results whose result code is 5016.
 */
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
        // Putting the fragment in R.id.frame is what lets onActivityResult find it again with
        // findFragmentById.
        getSupportFragmentManager().beginTransaction().add(R.id.frame, new MyCourseFragment()).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //课程列表是本页直接打开的详情，学习进度变了(5016)转给课程页刷新
        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
        // Any other result code is dropped here, and the null check skips forwarding when no
        // fragment sits in the frame.
        if (resultCode == 5016 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initListeners() {

    }

}
