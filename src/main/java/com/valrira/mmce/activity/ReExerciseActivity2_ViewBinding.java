/*
 * Binds the views of ReExerciseActivity2's layout to fields of that activity: the top bar, the
 * title, grade and progress texts, the web view, the loading overlay and the answer result panel.
 * The constructor does every lookup once, casts each view to the field's type and writes it
 * directly on the target. An id missing from the layout does not fail; it just leaves its field
 * null. unbind is empty, so the fields keep their views after unbinding.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class ReExerciseActivity2_ViewBinding implements Unbinder {

  /**
   * source must already hold the inflated layout. Any found view whose type differs from the
   * requested class raises an error naming the quoted field.
   */
  public ReExerciseActivity2_ViewBinding(ReExerciseActivity2 target, View source) {
    target.topbar = Utils.findOptionalViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvTitlename = Utils.findOptionalViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.iconGrade = Utils.findOptionalViewAsType(source, R.id.icon_grade, "field 'iconGrade'", IconTextView.class);
    target.tvGrade = Utils.findOptionalViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvMaxnum = Utils.findOptionalViewAsType(source, R.id.tv_maxnum, "field 'tvMaxnum'", TextView.class);
    target.tvProgress = Utils.findOptionalViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.webviewContent = Utils.findOptionalViewAsType(source, R.id.webview_content, "field 'webviewContent'", WebView.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // imageLogo is looked up as a TextView, not an ImageView, so the view with this id must be a
    // TextView or the cast fails when it is found.
    target.imageLogo = Utils.findOptionalViewAsType(source, R.id.image_logo, "field 'imageLogo'", TextView.class);
    target.layoutProgress = Utils.findOptionalViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.layoutLoading = Utils.findOptionalViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
    target.layoutBuleBg = Utils.findOptionalViewAsType(source, R.id.layout_buleBg, "field 'layoutBuleBg'", RelativeLayout.class);
    target.imageAnswerResult = Utils.findOptionalViewAsType(source, R.id.image_answerResult, "field 'imageAnswerResult'", ImageView.class);
    target.tvAnswerResult = Utils.findOptionalViewAsType(source, R.id.tv_answerResult, "field 'tvAnswerResult'", TextView.class);
    target.layoutAnswerResult = Utils.findOptionalViewAsType(source, R.id.layout_answerResult, "field 'layoutAnswerResult'", RelativeLayout.class);
    target.LayoutAll = Utils.findOptionalViewAsType(source, R.id.Layout_all, "field 'LayoutAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
