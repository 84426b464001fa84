/*
 * Holds a host screen's views as public fields, which HostFragment_ViewBinding assigns from the
 * inflated layout, and acts as a refresh listener whose callback does nothing.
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

import lifecycle.ActivityLifecycle;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TabLayout.TabLayout;

import base.BaseFragment;

public class HostFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, ActivityLifecycle {
    /**
     * Like every field below, this is null until assigned; HostFragment_ViewBinding sets each of
     * them.
     */
    public AppBarLayout appbar;
    public ConvenientBanner cbFragmentMyIndex;
    public CoordinatorLayout clSnackbar;
    public CanRefreshLayout crlRefresh;
    public FrameLayout flTopViewContainer;
    public IconTextView itvArrow;
    public IconTextView ivMessage;
    public ImageView ivService;
    public LinearLayout llVersionContainer;
    public RelativeLayout rlMessage;
    public TabLayout tabCourse;
    public TextView tvGrade;
    public TextView tvSearch;
    public TextView tvVerison;
    public View viewRead;
    public View viewTablayoutTop;
    public ViewPager vpCourse;

    /**
     * Pull-to-refresh callback required by CanRefreshLayout.OnRefreshListener. The body is empty,
     * so a refresh delivered through this listener loads nothing here.
     */
    @Override
    public void onRefresh() {
    }
}
