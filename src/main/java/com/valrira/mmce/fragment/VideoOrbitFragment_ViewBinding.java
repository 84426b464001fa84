/*
 * Copies fifteen views from source into VideoOrbitFragment's fields by id. They are a
 * CanRefreshLayout, two BarCharts, a PieChart, a MyGridView, a LinearLayout and nine TextViews.
 * Every lookup is optional, so a missing id leaves the field null, while a view of the wrong type
 * throws naming the field. unbind does nothing, so the references stay set.
 */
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

import butterknife.internal.Utils;

public class VideoOrbitFragment_ViewBinding implements Unbinder
{

/**
 * Several ids here, such as crlRefresh, tvSubject and gvSubject, are also used by
 * TestOrbitFragment_ViewBinding. That works because each lookup searches only the views under this
 * source.
 */
public VideoOrbitFragment_ViewBinding(VideoOrbitFragment target, View source)
        {
        target.crlRefresh=Utils.findOptionalViewAsType(source,R.id.crlRefresh,"field 'crlRefresh'",CanRefreshLayout.class);
        target.ccvBgChart=Utils.findOptionalViewAsType(source, R.id.ccvBgChart, "field 'ccvBgChart'", BarChart.class);
        // This chart field and its id are both spelled ccvWhatchTime, and the field name must
        // match the target class exactly.
        target.ccvWhatchTime=Utils.findOptionalViewAsType(source, R.id.ccvWhatchTime,"field 'ccvWhatchTime'",BarChart.class);
        target.tvTimeChoose=Utils.findOptionalViewAsType(source, R.id.tvTimeChoose,"field 'tvTimeChoose'",TextView.class);
        // The pie chart is bound with the PieChart type, so the view with this id must be a
        // PieChart.
        target.chartVideoCountPie=Utils.findOptionalViewAsType(source, R.id.chartVideoCountPie,"field 'chartVideoCountPie'",PieChart.class);
        target.tvPercent=Utils.findOptionalViewAsType(source, R.id.tvPercent,"field 'tvPercent'",TextView.class);
        target.tvSubject=Utils.findOptionalViewAsType(source, R.id.tvSubject,"field 'tvSubject'",TextView.class);
        target.tvWatchedVideoNum=Utils.findOptionalViewAsType(source, R.id.tvWatchedVideoNum,"field 'tvWatchedVideoNum'",TextView.class);
        // Watched and not-watched counts come from two separate TextViews, each found by its own
        // id.
        target.tvNotWatchedVideoNum=Utils.findOptionalViewAsType(source, R.id.tvNotWatchedVideoNum,"field 'tvNotWatchedVideoNum'",TextView.class);
        target.tvWatchedVideoTime=Utils.findOptionalViewAsType(source, R.id.tvWatchedVideoTime,"field 'tvWatchedVideoTime'",TextView.class);
        target.gvSubject=Utils.findOptionalViewAsType(source, R.id.gvSubject,"field 'gvSubject'",MyGridView.class);
        target.tvAllWatchedVideoNum=Utils.findOptionalViewAsType(source, R.id.tvAllWatchedVideoNum, "field 'tvAllWatchedVideoNum'", TextView.class);
        target.tvAllWatchedVideoTime=Utils.findOptionalViewAsType(source, R.id.tvAllWatchedVideoTime,"field 'tvAllWatchedVideoTime'", TextView.class);
        target.tvBeatStudentPercent=Utils.findOptionalViewAsType(source, R.id.tvBeatStudentPercent,"field 'tvBeatStudentPercent'", TextView.class);
        target.llCheckLastStudyReport=Utils.findOptionalViewAsType(source, R.id.llCheckLastStudyReport,"field 'llCheckLastStudyReport'", LinearLayout.class);

        }

/**
 * Empty, so the views stay referenced by the fragment after unbinding.
 */
@Override
public void unbind()
        {

        }
        }
