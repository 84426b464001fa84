package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import app.binding.ViewFinder;

    public class StatisticsAIFragment_ViewBinding implements Unbinder {

        public StatisticsAIFragment_ViewBinding(StatisticsAIFragment target, View source) {
            target.rvPracticeStatistic= ViewFinder.findViewAsType(source, R.id.rvPracticeStatistic,"field 'rvPracticeStatistic'",RecyclerView.class);
            target.tvComment=ViewFinder.findViewAsType(source, R.id.tvComment,"field 'tvComment'",TextView.class);
            target.tvAuthor=ViewFinder.findViewAsType(source, R.id.tvAuthor,"field 'tvAuthor'",TextView.class);
            target.tvSubjectGrade=ViewFinder.findViewAsType(source,R.id.tvSubjectGrade,"field 'tvSubjectGrade'",TextView.class);
            target.llSubjectGrade=ViewFinder.findViewAsType(source,R.id.llSubjectGrade,"field 'llSubjectGrade'",LinearLayout.class);
            target.tvOpenAiStudy=ViewFinder.findViewAsType(source,R.id.tvOpenAiStudy,"field 'tvOpenAiStudy'",TextView.class);
            target.tvTitle=ViewFinder.findViewAsType(source,R.id.tvTitle,"field 'tvTitle'",TextView.class);
            target.statusBar=ViewFinder.findView(source,R.id.statusBar,"field 'statusBar'");
        }

        @Override
        public void unbind() {

        }
    }
