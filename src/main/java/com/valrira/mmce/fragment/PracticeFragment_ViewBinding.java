/*
 * Copies five views, found by id under source, into PracticeFragment's public fields. Each lookup
 * is optional: a missing id leaves the field null, and a view of the wrong type throws.
 */
package com.valrira.mmce.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class PracticeFragment_ViewBinding implements Unbinder {

    public PracticeFragment_ViewBinding(PracticeFragment target, View source) {
        target.radioButtonQuestionbankLookQuestion = Utils.findOptionalViewAsType(source, R.id.radioButtonQuestionbankLookQuestion, "field 'radioButtonQuestionbankLookQuestion'", RadioButton.class);
        target.radioButtonQuestionbankDoQuestion = Utils.findOptionalViewAsType(source, R.id.radioButtonQuestionbankDoQuestion, "field 'radioButtonQuestionbankDoQuestion'", RadioButton.class);
        // PracticeFragment's initViews and initListeners use this group directly, so the inflated
        // layout must contain this id even though the lookup is optional.
        target.radioGroupQuestionbankChoose = Utils.findOptionalViewAsType(source, R.id.radioGroupQuestionbankChoose, "field 'radioGroupQuestionbankChoose'", RadioGroup.class);
        target.relativelayoutQuestionbankTopBar = Utils.findOptionalViewAsType(source, R.id.relativelayoutQuestionbankTopBar, "field 'relativelayoutQuestionbankTopBar'", RelativeLayout.class);
        target.frameLayoutQuestionbankContainer = Utils.findOptionalViewAsType(source, R.id.frameLayoutQuestionbankContainer, "field 'frameLayoutQuestionbankContainer'", FrameLayout.class);
    }

    /**
     * Does nothing, so the fragment's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }

}
