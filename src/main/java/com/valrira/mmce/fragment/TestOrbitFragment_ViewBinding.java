/*
 * Copies fifteen views from source into TestOrbitFragment's fields by id. They are a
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

public class TestOrbitFragment_ViewBinding implements Unbinder
{
    /**
     * The target's fields must be visible from this class, because they are assigned directly
     * here.
     */
    public TestOrbitFragment_ViewBinding(TestOrbitFragment target, View source)
    {
        target.crlRefresh=Utils.findOptionalViewAsType(source, R.id.crlRefresh,"field 'crlRefresh'",CanRefreshLayout.class);
        // Two separate BarChart fields come from two different ids; swapping the ids in the layout
        // would swap which chart each field controls.
        target.ccvBgChart=Utils.findOptionalViewAsType(source, R.id.ccvBgChart, "field 'ccvBgChart'", BarChart.class);
        target.ccvTestNum=Utils.findOptionalViewAsType(source, R.id.ccvTestNum,"field 'ccvTestNum'",BarChart.class);
        target.tvTimeChoose=Utils.findOptionalViewAsType(source, R.id.tvTimeChoose,"field 'tvTimeChoose'",TextView.class);
        target.chartTestCountPie=Utils.findOptionalViewAsType(source, R.id.chartTestCountPie,"field 'chartTestCountPie'",PieChart.class);
        target.tvPercent=Utils.findOptionalViewAsType(source, R.id.tvPercent,"field 'tvPercent'",TextView.class);
        target.tvSubject=Utils.findOptionalViewAsType(source, R.id.tvSubject,"field 'tvSubject'",TextView.class);
        target.tvCompleteQuestionNum=Utils.findOptionalViewAsType(source, R.id.tvCompleteQuestionNum,"field 'tvCompleteQuestionNum'",TextView.class);
        target.tvRightRate=Utils.findOptionalViewAsType(source, R.id.tvRightRate,"field 'tvRightRate'",TextView.class);
        target.tvDoQueationTime=Utils.findOptionalViewAsType(source, R.id.tvDoQueationTime,"field 'tvDoQueationTime'",TextView.class);
        // Bound as the custom MyGridView type, so the view with this id must be that class or a
        // subclass of it.
        target.gvSubject=Utils.findOptionalViewAsType(source, R.id.gvSubject,"field 'gvSubject'",MyGridView.class);
        target.tvTotalCompleteQuestionNum=Utils.findOptionalViewAsType(source, R.id.tvTotalCompleteQuestionNum, "field 'tvTotalCompleteQuestionNum'", TextView.class);
        target.tvTotalTightRate=Utils.findOptionalViewAsType(source, R.id.tvTotalTightRate,"field 'tvTotalTightRate'", TextView.class);
        target.tvBeatStudentPercent=Utils.findOptionalViewAsType(source, R.id.tvBeatStudentPercent,"field 'tvBeatStudentPercent'", TextView.class);
        // Last of the fifteen assignments; each one searches only the views under source.
        target.llCheckLastStudyReport=Utils.findOptionalViewAsType(source, R.id.llCheckLastStudyReport,"field 'llCheckLastStudyReport'", LinearLayout.class);

    }

    /**
     * Nothing is released here, so the fragment's fields keep their views after unbinding.
     */
    @Override
    public void unbind()
    {

    }
}
