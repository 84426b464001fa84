/*
 * Fragment with a course-module RecyclerView, assigned by its view binding.
 */
package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;

import base.BaseFragment;

public
class CourseListItemFragment extends BaseFragment {


    public RecyclerView rvModuleCourse;


}
