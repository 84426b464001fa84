/*
 * Fills the match activity's view fields from its inflated layout. The constructor finds eight
 * views by resource id inside source, casts each to the stated widget class and assigns it to the
 * target's field of the same name. Each lookup is required, so the layout must contain every id.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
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
    target.ivParacticeMatch = Utils.findRequiredViewAsType(source, R.id.iv_paractice_match, "field 'ivParacticeMatch'", ImageView.class);
    target.wvExercise = Utils.findRequiredViewAsType(source, R.id.wv_exercise, "field 'wvExercise'", WebView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llExercise = Utils.findRequiredViewAsType(source, R.id.ll_exercise, "field 'llExercise'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
  }

  /**
   * The body is empty, so calling unbind leaves every bound field pointing at its view.
   */
  @Override
  public void unbind() {
  }
}
