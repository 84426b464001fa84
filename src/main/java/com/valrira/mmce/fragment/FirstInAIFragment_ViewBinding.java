/*
 * Binds four views from a root view onto a fragment's fields and later clears them; the
 * constructor does the binding, and unbind can succeed only once per instance.
 */
package com.valrira.mmce.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class FirstInAIFragment_ViewBinding implements Unbinder {
  private FirstInAIFragment target;

  public FirstInAIFragment_ViewBinding(FirstInAIFragment target, View source) {
    this.target = target;
    // Optional lookups leave a field null when the layout lacks that id, so the fragment must
    // null-check these views before use.
    target.ivForeGif = Utils.findOptionalViewAsType(source, R.id.iv_fore_gif, "field 'ivForeGif'", ImageView.class);
    target.tvOpenAiStudy = Utils.findOptionalViewAsType(source, R.id.tv_openai_receive, "field 'tvOpenAiStudy'", TextView.class);
    target.tvSubjectGrade = Utils.findOptionalViewAsType(source, R.id.tv_subject_grade, "field 'tvSubjectGrade'", TextView.class);
    target.llSubjectGrade = Utils.findOptionalViewAsType(source, R.id.ll_subject_grade, "field 'llSubjectGrade'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FirstInAIFragment target = this.target;
    // A second unbind call finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivForeGif = null;
    target.tvOpenAiStudy = null;
    target.tvSubjectGrade = null;
    target.llSubjectGrade = null;
  }
}
