/*
 * Fragment that exposes public view fields for a refresh layout, two bar charts, a pie chart, a
 * grid and several text views, and implements the refresh callback with an empty body.
 */
package com.valrira.mmce.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.view.MyGridView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import base.BaseFragment;

public class TestOrbitFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener
{
    /**
     * No code in this class assigns these fields, so each stays null until other code sets it.
     */
    public CanRefreshLayout crlRefresh;
    public BarChart ccvBgChart;
    public BarChart ccvTestNum;
    public TextView tvTimeChoose;
    public PieChart chartTestCountPie;
    public TextView tvPercent;
    public TextView tvSubject;
    public TextView tvCompleteQuestionNum;
    public TextView tvRightRate;
    public TextView tvDoQueationTime;
    public MyGridView gvSubject;
    public TextView tvTotalCompleteQuestionNum;
    public TextView tvTotalTightRate;
    public TextView tvBeatStudentPercent;
    public LinearLayout llCheckLastStudyReport;

    /**
     * Returns at once, so a refresh callback reloads nothing here.
     */
    @Override
    public void onRefresh() {
    }
}
