/*
 * Shows a list of courses: the title comes from the "name" extra and the courses are loaded with
 * the "id" extra through getChapterData. initViews creates the empty list and adapter first;
 * initData then reads the extras and starts the request, and a successful response replaces the
 * adapter's items.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvCourseCenterAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.ChapterData;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.TopBar;

import app.util.DensityUtil;
import util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 按传入的课程ID加载并展示课程列表
 */

public class CourseCenterActivity extends BaseActivity
{
    public TopBar topbar;
    public RecyclerView rvCourses;
    public List<ChapterData.CourseBean> courses ;
    public RvCourseCenterAdapter adapter;
    /**
     * Set to -1 when the intent has no "id" extra, and still sent with the request.
     */
    public int courseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_center;
    }

    @Override
    public void initViews() {
        courses = new ArrayList<>();
        adapter = new RvCourseCenterAdapter(context, courses);
        rvCourses.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The 16dp spacing is converted to pixels for the device's screen density.
        rvCourses.addItemDecoration(new SpaceItemDecoration(context, 1, DensityUtil.dp2px(context, 16.0F), 0));
        rvCourses.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        topbar.getTv_title().setText(intent.getStringExtra("name"));
        courseId = intent.getIntExtra("id",-1);
        showLoadingDialog("正在加载中....");
        loadCourses();
    }

    public final void loadCourses() {
        // courseId is the fourth argument; the response's course list becomes the adapter's
        // content.
        apiService.getChapterData(2, -1, -1, courseId, 2, "android").enqueue(new HttpCallback<BaseResponse<ChapterData>>() {
            @Override
            public void onError(int code, String msg) {
                // On error the loading dialog closes and the list stays empty, with no message
                // shown.
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ChapterData>> call, BaseResponse<ChapterData> response) {
                dismissLoadingDialog();
                ChapterData data = response.getData();
                // The field is reassigned to the server's list, and replaceItems gives the same
                // list to the adapter.
                courses = data.getCourse();
                adapter.replaceItems(courses);
            }
        });
    }

    @Override
    public void initListeners() {

    }

}
