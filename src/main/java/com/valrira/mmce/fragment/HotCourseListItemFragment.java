/*
 * A BaseFragment subclass whose only member is a public RecyclerView field.
 */
package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;

import base.BaseFragment;

public class HotCourseListItemFragment extends BaseFragment {
    /**
     * Not assigned in this class, so it holds null until other code sets it.
     */
    public RecyclerView rvHotCourse;
}
