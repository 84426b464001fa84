package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;

import x2.BaseListFragment;

public
class CourseListItemFragment extends BaseListFragment {


    public RecyclerView rvModuleCourse;


}
