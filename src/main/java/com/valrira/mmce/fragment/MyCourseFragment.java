/*
 * Shows the user's courses in a pull-to-refresh list, with two buttons that open the download list
 * and the video history screens. loadData, which shows a loading dialog, and onRefresh, which
 * drives the refresh header, both call getMyChapter and show the blank layout when the course list
 * is null or empty. The fragment registers for SelectionData events in initView and unregisters in
 * onDetach, and each event reloads. The loading flag is set from outside through setLoading and
 * cleared once a loadData response arrives; it decides whether showing the fragment again reloads.
 */
package com.valrira.mmce.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import lifecycle.ActivityLifecycle;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mmce.R;
import com.valrira.mmce.activity.DownloadListActivity;
import com.valrira.mmce.activity.VideoHistoryActivity;
import com.valrira.mmce.adapter.RvMyCourseAdapter;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.MyChapterBean;
import com.valrira.mmce.callback.HttpCallback;

import event.DataCallback;
import event.EventBus;
import event.RequestResult;
import event.SelectionData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import base.BaseFragment;

public class MyCourseFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, DataCallback<SelectionData>,ActivityLifecycle {
    public ImageView ivDownload;
    public ImageView ivHistory;
    public CjktRefreshView canRefreshHeader;
    public RecyclerView rvCourse;
    public CanRefreshLayout crlRefresh;
    public ImageView ivBlank;
    public RelativeLayout layoutBlank;

    /**
     * Stays -1 here, so onRefresh sends the same chapter id as loadData.
     */
    public int chapterId = -1;
    public List<MyChapterBean.CourseBean> courseList = new ArrayList<>();
    public boolean loading=false;
    public RvMyCourseAdapter courseAdapter;

    @Override
    public void initView(View view) {
        // Paired with unregister in onDetach, so events stop once the fragment detaches.
        EventBus.getInstance().register(this, SelectionData.class);
        crlRefresh.setOnRefreshListener(this);
        courseAdapter = new RvMyCourseAdapter(context, courseList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvCourse.setLayoutManager(layoutManager);
        rvCourse.setAdapter(courseAdapter);
    }

    @Override
    public void initListener() {
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, DownloadListActivity.class));
            }
        });
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, VideoHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mycourse, container, false);
    }

    @Override
    public void onResult(RequestResult<SelectionData> reqCode) {
        // The result is not inspected; any SelectionData event triggers a full reload.
        loadData();
    }


    @Override
    public void loadData() {
        showLoading("正在加载中....");
        apiService.getMyChapter(476, -1, "android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onError(int status, String message) {
                // On failure the blank layout is shown and loading cleared before the toast, so a
                // later unhide does not reload again.
                layoutBlank.setVisibility(View.VISIBLE);
                loading=false;
                hideLoading();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                hideLoading();
                loading=false;
                MyChapterBean myChapterBean = response.getData();
                // The field is replaced by the server list and handed to the adapter; if it is
                // null or empty, the adapter keeps the items it showed before.
                courseList = myChapterBean.getCourse();
                if (courseList != null && courseList.size() != 0) {
                    layoutBlank.setVisibility(View.GONE);
                    courseAdapter.replaceItems(courseList);
                } else {
                    layoutBlank.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // No loading dialog and no change to the loading flag here; refreshComplete runs on both
        // paths so the refresh header always stops.
        apiService.getMyChapter(476, chapterId, "android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onError(int status, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                crlRefresh.refreshComplete();
            }

            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                MyChapterBean myChapterBean = response.getData();
                courseList = myChapterBean.getCourse();
                if (courseList != null && courseList.size() != 0) {
                    layoutBlank.setVisibility(View.GONE);
                    courseAdapter.replaceItems(courseList);
                } else {
                    layoutBlank.setVisibility(View.VISIBLE);
                }
                crlRefresh.refreshComplete();
            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getInstance().unregister(this);
    }

    public void back() {
        getActivity().finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Reloads only when setLoading(true) was called after the last loadData response.
            if(loading){
                loadData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, and requestCode is ignored; the reload starts before the
        // superclass call.
        if(resultCode==5016){
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setLoading(boolean flag) {
         this.loading=flag;
    }
}
