package com.valrira.mmce.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;
import com.valrira.mmce.view.MyGridView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import app.binding.ViewFinder;

public class VideoOrbitFragment_ViewBinding implements Unbinder
{

public VideoOrbitFragment_ViewBinding(VideoOrbitFragment target, View source)
        {
        target.crlRefresh=ViewFinder.findViewAsType(source,R.id.crlRefresh,"field 'crlRefresh'",CanRefreshLayout.class);
        target.ccvBgChart=ViewFinder.findViewAsType(source, R.id.ccvBgChart, "field 'ccvBgChart'", BarChart.class);
        target.ccvWhatchTime=ViewFinder.findViewAsType(source, R.id.ccvWhatchTime,"field 'ccvWhatchTime'",BarChart.class);
        target.tvTimeChoose=ViewFinder.findViewAsType(source, R.id.tvTimeChoose,"field 'tvTimeChoose'",TextView.class);
        target.chartVideoCountPie=ViewFinder.findViewAsType(source, R.id.chartVideoCountPie,"field 'chartVideoCountPie'",PieChart.class);
        target.tvPercent=ViewFinder.findViewAsType(source, R.id.tvPercent,"field 'tvPercent'",TextView.class);
        target.tvSubject=ViewFinder.findViewAsType(source, R.id.tvSubject,"field 'tvSubject'",TextView.class);
        target.tvWatchedVideoNum=ViewFinder.findViewAsType(source, R.id.tvWatchedVideoNum,"field 'tvWatchedVideoNum'",TextView.class);
        target.tvNotWatchedVideoNum=ViewFinder.findViewAsType(source, R.id.tvNotWatchedVideoNum,"field 'tvNotWatchedVideoNum'",TextView.class);
        target.tvWatchedVideoTime=ViewFinder.findViewAsType(source, R.id.tvWatchedVideoTime,"field 'tvWatchedVideoTime'",TextView.class);
        target.gvSubject=ViewFinder.findViewAsType(source, R.id.gvSubject,"field 'gvSubject'",MyGridView.class);
        target.tvAllWatchedVideoNum=ViewFinder.findViewAsType(source, R.id.tvAllWatchedVideoNum, "field 'tvAllWatchedVideoNum'", TextView.class);
        target.tvAllWatchedVideoTime=ViewFinder.findViewAsType(source, R.id.tvAllWatchedVideoTime,"field 'tvAllWatchedVideoTime'", TextView.class);
        target.tvBeatStudentPercent=ViewFinder.findViewAsType(source, R.id.tvBeatStudentPercent,"field 'tvBeatStudentPercent'", TextView.class);
        target.llCheckLastStudyReport=ViewFinder.findViewAsType(source, R.id.llCheckLastStudyReport,"field 'llCheckLastStudyReport'", LinearLayout.class);

        }

@Override
public void unbind()
        {

        }
        }
