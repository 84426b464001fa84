/*
 * Copies eight views from source into StatisticsAIFragment's public fields. Seven use optional
 * lookups that leave a field null if the id is missing, and statusBar uses a required lookup.
 */
package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

    public class StatisticsAIFragment_ViewBinding implements Unbinder {

        public StatisticsAIFragment_ViewBinding(StatisticsAIFragment target, View source) {
            // StatisticsAIFragment's initViews and initListeners use this list, tvSubjectGrade and
            // tvOpenAiStudy directly, so the layout must contain these ids even though the lookups
            // are optional.
            target.rvPracticeStatistic= Utils.findOptionalViewAsType(source, R.id.rvPracticeStatistic,"field 'rvPracticeStatistic'",RecyclerView.class);
            target.tvComment=Utils.findOptionalViewAsType(source, R.id.tvComment,"field 'tvComment'",TextView.class);
            target.tvAuthor=Utils.findOptionalViewAsType(source, R.id.tvAuthor,"field 'tvAuthor'",TextView.class);
            target.tvSubjectGrade=Utils.findOptionalViewAsType(source,R.id.tvSubjectGrade,"field 'tvSubjectGrade'",TextView.class);
            target.llSubjectGrade=Utils.findOptionalViewAsType(source,R.id.llSubjectGrade,"field 'llSubjectGrade'",LinearLayout.class);
            target.tvOpenAiStudy=Utils.findOptionalViewAsType(source,R.id.tvOpenAiStudy,"field 'tvOpenAiStudy'",TextView.class);
            target.tvTitle=Utils.findOptionalViewAsType(source,R.id.tvTitle,"field 'tvTitle'",TextView.class);
            // A required lookup throws with this field's name if the id is missing, instead of
            // leaving the field null.
            target.statusBar=Utils.findRequiredView(source,R.id.statusBar,"field 'statusBar'");
        }

        /**
         * Empty, so every field still refers to its view after unbinding.
         */
        @Override
        public void unbind() {

        }
    }
