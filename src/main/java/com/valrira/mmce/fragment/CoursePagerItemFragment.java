package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;

import x2.BaseFragment;

public
class CoursePagerItemFragment extends BaseFragment implements CanRefreshLayout.f_2 {
    public CanRefreshLayout crlRefresh;
    public RecyclerView rvCourse;
    public FrameLayout layoutBlank;


}
