/*
 * Binds CoursePagerItemFragment's refresh layout, course list and blank-state frame from the
 * source view. Each lookup is required, so a missing id or a mismatched type makes binding fail
 * with an error.
 */
package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;

import butterknife.internal.Utils;

public
class CoursePagerItemFragment_ViewBinding implements Unbinder{

    public CoursePagerItemFragment_ViewBinding(CoursePagerItemFragment target, View source) {
        target.crlRefresh= Utils.findRequiredViewAsType(source,R.id.crl_refresh,"field 'crlRefresh'", CanRefreshLayout.class);
        target.rvCourse= Utils.findRequiredViewAsType(source,R.id.rv_course,"field 'rvCourse'", RecyclerView.class);
        target.layoutBlank= Utils.findRequiredViewAsType(source,R.id.layout_blank,"field 'layoutBlank'", FrameLayout.class);
    }

    /**
     * All three fields keep pointing at their views after unbind.
     */
    @Override
    public void unbind() {
        //do nothing
    }
}
