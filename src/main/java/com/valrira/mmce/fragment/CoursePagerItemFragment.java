/*
 * Fragment with public fields for a pull-to-refresh layout, a course RecyclerView and a
 * blank-state FrameLayout, which also serves as the refresh layout's listener.
 */
package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;

import base.BaseFragment;

public
class CoursePagerItemFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {
    public CanRefreshLayout crlRefresh;
    public RecyclerView rvCourse;
    public FrameLayout layoutBlank;

    @Override
    public void onRefresh() {
    }


}
