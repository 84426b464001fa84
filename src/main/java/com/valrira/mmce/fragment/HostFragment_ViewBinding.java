/*
 * Binds the host screen's layout to HostFragment by finding each view by id and writing it into
 * the fragment's public field; all seventeen of HostFragment's fields are set here.
 */
package com.valrira.mmce.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TabLayout.TabLayout;

import butterknife.internal.Utils;

public class HostFragment_ViewBinding implements Unbinder {
    /**
     * Runs the lookups in order with Butter Knife's required-view helpers. These throw
     * IllegalStateException naming the field when an id is not in the view tree, or, for the typed
     * form, when the view has a different class. After a throw, fields assigned earlier stay set.
     */
    public HostFragment_ViewBinding(HostFragment hostFragment, View view) {
        hostFragment.llVersionContainer = Utils.findRequiredViewAsType(view, R.id.ll_version_container, "field 'llVersionContainer'", LinearLayout.class);
        hostFragment.itvArrow = Utils.findRequiredViewAsType(view, R.id.itv_arrow, "field 'itvArrow'", IconTextView.class);
        hostFragment.crlRefresh = Utils.findRequiredViewAsType(view, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        hostFragment.appbar = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        hostFragment.tabCourse = Utils.findRequiredViewAsType(view, R.id.tab_course, "field 'tabCourse'", TabLayout.class);
        hostFragment.vpCourse = Utils.findRequiredViewAsType(view, R.id.vp_course, "field 'vpCourse'", ViewPager.class);
        // Uses the untyped lookup because the field is a plain View, so any widget class under
        // this id is accepted.
        hostFragment.viewTablayoutTop = Utils.findRequiredView(view, R.id.view_tablayout_top, "field 'viewTablayoutTop'");
        hostFragment.cbFragmentMyIndex = Utils.findRequiredViewAsType(view, R.id.cb_fragment_my_index, "field 'cbFragmentMyIndex'", ConvenientBanner.class);
        hostFragment.flTopViewContainer = Utils.findRequiredViewAsType(view, R.id.fl_top_view_container, "field 'flTopViewContainer'", FrameLayout.class);
        hostFragment.tvVerison = Utils.findRequiredViewAsType(view, R.id.tv_verison, "field 'tvVerison'", TextView.class);
        hostFragment.tvGrade = Utils.findRequiredViewAsType(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        hostFragment.tvSearch = Utils.findRequiredViewAsType(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        hostFragment.rlMessage = Utils.findRequiredViewAsType(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        hostFragment.ivMessage = Utils.findRequiredViewAsType(view, R.id.iv_message, "field 'ivMessage'", IconTextView.class);
        // Also untyped, like viewTablayoutTop, so only the id has to exist.
        hostFragment.viewRead = Utils.findRequiredView(view, R.id.view_read, "field 'viewRead'");
        hostFragment.clSnackbar = Utils.findRequiredViewAsType(view, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
        hostFragment.ivService = Utils.findRequiredViewAsType(view, R.id.iv_service, "field 'ivService'", ImageView.class);
    }

    /**
     * Does nothing, so the fragment's fields still point at the old views after unbind.
     */
    @Override
    public void unbind() {
    }
}
