/*
 * Fragment with the same shape as the test variant: public view fields for a refresh layout, two
 * bar charts, a pie chart, a grid and text views, plus an empty refresh callback.
 */
package com.valrira.mmce.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.view.MyGridView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import base.BaseFragment;

public class VideoOrbitFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener
{
        /**
         * None of these fields is assigned in this class, so each reads null until other code sets
         * it.
         */
        public CanRefreshLayout crlRefresh;
        public BarChart ccvBgChart;
        public BarChart ccvWhatchTime;
        public TextView tvTimeChoose;
        public PieChart chartVideoCountPie;
        public TextView tvPercent;
        public TextView tvSubject;
        public TextView tvWatchedVideoNum;
        public TextView tvNotWatchedVideoNum;
        public TextView tvWatchedVideoTime;
        public MyGridView gvSubject;
        public TextView tvAllWatchedVideoNum;
        public TextView tvAllWatchedVideoTime;
        public TextView tvBeatStudentPercent;
        public LinearLayout llCheckLastStudyReport;

    /**
     * Does nothing when called, so a refresh leaves every view unchanged.
     */
    @Override
    public void onRefresh() {
    }
}
