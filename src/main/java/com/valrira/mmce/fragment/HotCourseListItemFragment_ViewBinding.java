/*
 * Finds the hot-course RecyclerView by id in the inflated view and assigns it to the fragment's
 * rvHotCourse field; unbind does nothing.
 */
package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class HotCourseListItemFragment_ViewBinding implements Unbinder {
    public HotCourseListItemFragment_ViewBinding(HotCourseListItemFragment hotCourseListItemFragment, View view) {
        hotCourseListItemFragment.rvHotCourse = Utils.findRequiredViewAsType(view, R.id.rv_hot_course, "field 'rvHotCourse'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
