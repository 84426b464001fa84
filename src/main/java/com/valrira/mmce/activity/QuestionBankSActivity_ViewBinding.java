/*
 * Connects the views of a question bank screen to fields of QuestionBankSActivity. The constructor
 * looks up each id in the given source view, casts the view to the field's declared type and
 * stores it straight on the target. unbind leaves those references in place. Every lookup is
 * optional, so an id absent from the layout leaves its field null instead of failing.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class QuestionBankSActivity_ViewBinding implements Unbinder {

  /**
   * source must already hold the inflated layout. The quoted string only labels the field in the
   * error raised when a found view has a different type.
   */
  public QuestionBankSActivity_ViewBinding(QuestionBankSActivity target, View source) {
    target.textViewQuestionbankBackIcon = Utils.findOptionalViewAsType(source, R.id.textView_questionbank_back_icon, "field 'textViewQuestionbankBackIcon'", IconTextView.class);
    target.relativeLayoutQuestionbankBack = Utils.findOptionalViewAsType(source, R.id.relativeLayout_questionbank_back, "field 'relativeLayoutQuestionbankBack'", RelativeLayout.class);
    target.radioButtonQuestionbankLookQuestion = Utils.findOptionalViewAsType(source, R.id.radioButton_questionbank_look_question, "field 'radioButtonQuestionbankLookQuestion'", RadioButton.class);
    target.radioButtonQuestionbankDoQuestion = Utils.findOptionalViewAsType(source, R.id.radioButton_questionbank_do_question, "field 'radioButtonQuestionbankDoQuestion'", RadioButton.class);
    target.radioGroupQuestionbankChoose = Utils.findOptionalViewAsType(source, R.id.radioGroup_questionbank_choose, "field 'radioGroupQuestionbankChoose'", RadioGroup.class);
    target.relativelayoutQuestionbankTopBar = Utils.findOptionalViewAsType(source, R.id.relativelayout_questionbank_top_bar, "field 'relativelayoutQuestionbankTopBar'", RelativeLayout.class);
    target.frameLayoutQuestionbankContainer = Utils.findOptionalViewAsType(source, R.id.frameLayout_questionbank_container, "field 'frameLayoutQuestionbankContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
