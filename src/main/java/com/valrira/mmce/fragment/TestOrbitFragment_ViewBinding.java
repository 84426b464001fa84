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

public class TestOrbitFragment_ViewBinding implements Unbinder
{
    public TestOrbitFragment_ViewBinding(TestOrbitFragment target, View source)
    {
        target.crlRefresh=ViewFinder.findViewAsType(source, R.id.crlRefresh,"field 'crlRefresh'",CanRefreshLayout.class);
        target.ccvBgChart=ViewFinder.findViewAsType(source, R.id.ccvBgChart, "field 'ccvBgChart'", BarChart.class);
        target.ccvTestNum=ViewFinder.findViewAsType(source, R.id.ccvTestNum,"field 'ccvTestNum'",BarChart.class);
        target.tvTimeChoose=ViewFinder.findViewAsType(source, R.id.tvTimeChoose,"field 'tvTimeChoose'",TextView.class);
        target.chartTestCountPie=ViewFinder.findViewAsType(source, R.id.chartTestCountPie,"field 'chartTestCountPie'",PieChart.class);
        target.tvPercent=ViewFinder.findViewAsType(source, R.id.tvPercent,"field 'tvPercent'",TextView.class);
        target.tvSubject=ViewFinder.findViewAsType(source, R.id.tvSubject,"field 'tvSubject'",TextView.class);
        target.tvCompleteQuestionNum=ViewFinder.findViewAsType(source, R.id.tvCompleteQuestionNum,"field 'tvCompleteQuestionNum'",TextView.class);
        target.tvRightRate=ViewFinder.findViewAsType(source, R.id.tvRightRate,"field 'tvRightRate'",TextView.class);
        target.tvDoQueationTime=ViewFinder.findViewAsType(source, R.id.tvDoQueationTime,"field 'tvDoQueationTime'",TextView.class);
        target.gvSubject=ViewFinder.findViewAsType(source, R.id.gvSubject,"field 'gvSubject'",MyGridView.class);
        target.tvTotalCompleteQuestionNum=ViewFinder.findViewAsType(source, R.id.tvTotalCompleteQuestionNum, "field 'tvTotalCompleteQuestionNum'", TextView.class);
        target.tvTotalTightRate=ViewFinder.findViewAsType(source, R.id.tvTotalTightRate,"field 'tvTotalTightRate'", TextView.class);
        target.tvBeatStudentPercent=ViewFinder.findViewAsType(source, R.id.tvBeatStudentPercent,"field 'tvBeatStudentPercent'", TextView.class);
        target.llCheckLastStudyReport=ViewFinder.findViewAsType(source, R.id.llCheckLastStudyReport,"field 'llCheckLastStudyReport'", LinearLayout.class);

    }

    @Override
    public void unbind()
    {

    }
}
