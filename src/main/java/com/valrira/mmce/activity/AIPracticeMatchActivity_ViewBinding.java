package com.valrira.mmce.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AIPracticeMatchActivity_ViewBinding implements Unbinder {
  public AIPracticeMatchActivity_ViewBinding(AIPracticeMatchActivity target, View source) {
    target.ivParacticeMatch = Utils.findRequiredViewAsType(source, 2131296668, "field 'ivParacticeMatch'", ImageView.class);
    target.wvExercise = Utils.findRequiredViewAsType(source, 2131297503, "field 'wvExercise'", WebView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, 2131297131, "field 'tvChoose'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, 2131296930, "field 'rlBottom'", RelativeLayout.class);
    target.llExercise = Utils.findRequiredViewAsType(source, 2131296778, "field 'llExercise'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, 2131296610, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297409, "field 'tvTitle'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, 2131297337, "field 'tvReport'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
