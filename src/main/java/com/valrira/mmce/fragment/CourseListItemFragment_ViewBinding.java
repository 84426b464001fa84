/*
 * Binds rv_module_course to rvModuleCourse. findRequiredViewAsType fails if the view is absent or
 * is not a RecyclerView.
 */
package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public
class CourseListItemFragment_ViewBinding implements Unbinder{

    public CourseListItemFragment_ViewBinding(CourseListItemFragment target, View source){
        target.rvModuleCourse= Utils.findRequiredViewAsType(source,R.id.rv_module_course,"field 'rvModuleCourse'", RecyclerView.class);

    }

    /**
     * Nothing is released, so the field still refers to the view.
     */
    @Override
    public void unbind() {
        //do nothing
    }
}
