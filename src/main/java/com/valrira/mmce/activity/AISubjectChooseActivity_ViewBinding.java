package com.valrira.mmce.activity;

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
    public AISubjectChooseActivity_ViewBinding(AISubjectChooseActivity target, View source) {
        target.rvSubject=Utils.findRequiredViewAsType(source, 2131296982, "field 'rvSubject'", RecyclerView.class);
        target.rvModule=Utils.findRequiredViewAsType(source, 2131296972, "field 'rvModule'", RecyclerView.class);
        target.tvOpenAiPractice=Utils.findRequiredViewAsType(source, 2131297288, "field 'tvOpenAiPractice'", TextView.class);
        target.ivBack= Utils.findRequiredViewAsType(source, 2131296610, "field 'ivBack'", ImageView.class);
        target.tvTitle= Utils.findRequiredViewAsType(source, 2131297409, "field 'tvTitle'", TextView.class);
    }
}
