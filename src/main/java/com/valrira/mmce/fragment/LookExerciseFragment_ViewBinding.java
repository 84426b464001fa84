/*
 * Connects the exercise-viewing layout to LookExerciseFragment by finding each view by id and
 * assigning it to the fragment's field. This covers the range, result and time selectors, the
 * dividers, the title and info text, the web content, the last/next buttons, the progress text and
 * the blank placeholder.
 */
package com.valrira.mmce.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class LookExerciseFragment_ViewBinding implements Unbinder {
    /**
     * Every lookup is required: Butter Knife throws IllegalStateException naming the field if the
     * id is missing, or, for the typed calls, if the view is of another class. The calls run top
     * to bottom, so a failure part way through leaves only the earlier fields assigned.
     */
    public LookExerciseFragment_ViewBinding(LookExerciseFragment lookExerciseFragment, View view) {
        lookExerciseFragment.tvExerciseRange = Utils.findRequiredViewAsType(view, R.id.tv_exercise_range, "field 'tvExerciseRange'", TextView.class);
        lookExerciseFragment.iconExerciseRange = Utils.findRequiredViewAsType(view, R.id.icon_exercise_range, "field 'iconExerciseRange'", IconTextView.class);
        lookExerciseFragment.layoutExerciseRange = Utils.findRequiredViewAsType(view, R.id.layout_exercise_range, "field 'layoutExerciseRange'", RelativeLayout.class);
        lookExerciseFragment.tvExerciseResult = Utils.findRequiredViewAsType(view, R.id.tv_exercise_result, "field 'tvExerciseResult'", TextView.class);
        lookExerciseFragment.iconExerciseResult = Utils.findRequiredViewAsType(view, R.id.icon_exercise_result, "field 'iconExerciseResult'", IconTextView.class);
        lookExerciseFragment.layoutExerciseResult = Utils.findRequiredViewAsType(view, R.id.layout_exercise_result, "field 'layoutExerciseResult'", RelativeLayout.class);
        lookExerciseFragment.tvExerciseTime = Utils.findRequiredViewAsType(view, R.id.tv_exercise_time, "field 'tvExerciseTime'", TextView.class);
        lookExerciseFragment.iconExerciseTime = Utils.findRequiredViewAsType(view, R.id.icon_exercise_time, "field 'iconExerciseTime'", IconTextView.class);
        lookExerciseFragment.layoutExerciseTime = Utils.findRequiredViewAsType(view, R.id.layout_exercise_time, "field 'layoutExerciseTime'", RelativeLayout.class);
        lookExerciseFragment.layoutRangeChose = Utils.findRequiredViewAsType(view, R.id.layout_range_chose, "field 'layoutRangeChose'", LinearLayout.class);
        // Divider fields use the untyped lookup, so they are plain View references and any widget
        // may sit under these ids.
        lookExerciseFragment.viewDivider4 = Utils.findRequiredView(view, R.id.view_divider_4, "field 'viewDivider4'");
        lookExerciseFragment.viewDivider1 = Utils.findRequiredView(view, R.id.view_divider_1, "field 'viewDivider1'");
        // tvVideoTitle is filled from tv_exercise_title, not from an id matching its own name;
        // keep the pair in step when editing the layout.
        lookExerciseFragment.tvVideoTitle = Utils.findRequiredViewAsType(view, R.id.tv_exercise_title, "field 'tvVideoTitle'", TextView.class);
        lookExerciseFragment.viewDivider2 = Utils.findRequiredView(view, R.id.view_divider_2, "field 'viewDivider2'");
        lookExerciseFragment.tvExerciseInfo = Utils.findRequiredViewAsType(view, R.id.tv_exercise_info, "field 'tvExerciseInfo'", TextView.class);
        lookExerciseFragment.webviewContent = Utils.findRequiredViewAsType(view, R.id.webview_content, "field 'webviewContent'", WebView.class);
        // The layout id is all lower case (scrollview) while the field is camel case; both must
        // stay as written for the lookup to succeed.
        lookExerciseFragment.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollview, "field 'scrollView'", ScrollView.class);
        lookExerciseFragment.viewDivider3 = Utils.findRequiredView(view, R.id.view_divider_3, "field 'viewDivider3'");
        lookExerciseFragment.btnLast = Utils.findRequiredViewAsType(view, R.id.btn_last, "field 'btnLast'", Button.class);
        lookExerciseFragment.tvExerciseProgress = Utils.findRequiredViewAsType(view, R.id.tv_exercise_progress, "field 'tvExerciseProgress'", TextView.class);
        lookExerciseFragment.btnNext = Utils.findRequiredViewAsType(view, R.id.btn_next, "field 'btnNext'", Button.class);
        lookExerciseFragment.layoutButton = Utils.findRequiredViewAsType(view, R.id.layout_button, "field 'layoutButton'", RelativeLayout.class);
        lookExerciseFragment.tvBlank = Utils.findRequiredViewAsType(view, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        lookExerciseFragment.layoutBlank = Utils.findRequiredViewAsType(view, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }

    /**
     * Empty, so the fragment keeps its references to these views after unbind.
     */
    @Override
    public void unbind() {
    }
}
