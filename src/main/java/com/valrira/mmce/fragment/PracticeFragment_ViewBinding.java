package com.valrira.mmce.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import app.binding.ViewFinder;

public class PracticeFragment_ViewBinding implements Unbinder {

    public PracticeFragment_ViewBinding(PracticeFragment target, View source) {
        target.radioButtonQuestionbankLookQuestion = ViewFinder.findViewAsType(source, R.id.radioButtonQuestionbankLookQuestion, "field 'radioButtonQuestionbankLookQuestion'", RadioButton.class);
        target.radioButtonQuestionbankDoQuestion = ViewFinder.findViewAsType(source, R.id.radioButtonQuestionbankDoQuestion, "field 'radioButtonQuestionbankDoQuestion'", RadioButton.class);
        target.radioGroupQuestionbankChoose = ViewFinder.findViewAsType(source, R.id.radioGroupQuestionbankChoose, "field 'radioGroupQuestionbankChoose'", RadioGroup.class);
        target.relativelayoutQuestionbankTopBar = ViewFinder.findViewAsType(source, R.id.relativelayoutQuestionbankTopBar, "field 'relativelayoutQuestionbankTopBar'", RelativeLayout.class);
        target.frameLayoutQuestionbankContainer = ViewFinder.findViewAsType(source, R.id.frameLayoutQuestionbankContainer, "field 'frameLayoutQuestionbankContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }

}
