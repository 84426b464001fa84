/*
 * Finds the five views by id in the given root view and assigns them to the activity's fields;
 * unbind does nothing, so the fields keep their views.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AISubjectChooseActivity_ViewBinding implements Unbinder{
    @Override
    public void unbind() {

    }
    /**
     * Must be given the inflated root view; each required lookup fails with the quoted field name
     * if the id is missing or the view has a different type.
     */
    public AISubjectChooseActivity_ViewBinding(AISubjectChooseActivity target, View source) {
        target.rvSubject=Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
        target.rvModule=Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rvModule'", RecyclerView.class);
        target.tvOpenAiPractice=Utils.findRequiredViewAsType(source, R.id.tv_open_ai_practice, "field 'tvOpenAiPractice'", TextView.class);
        target.ivBack= Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle= Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }
}
