/*
 * Butter Knife-style binder for DoExerciseFragment. The constructor finds each view in the given
 * layout by its resource id and assigns it to the matching public field of the fragment.
 * findRequiredViewAsType also casts the view to the stated class. Butter Knife's Utils throws
 * IllegalStateException if an id is missing or the type does not match. The message quotes the
 * description string, so a layout change that drops or retypes a view fails here at bind time, not
 * later when it is used.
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

public
class DoExerciseFragment_ViewBinding implements Unbinder{

    /**
     * source must be the fragment's inflated layout and target must declare each assigned field
     * with a compatible type. Renaming a field or an id means changing both the assignment and its
     * description string.
     */
    public DoExerciseFragment_ViewBinding(DoExerciseFragment target, View source) {
        // The quoted description is used only in the error message when the lookup fails.
        target.tvExerciseRange=Utils.findRequiredViewAsType(source,R.id.tv_exercise_range,"field 'tvExerciseRange'",TextView.class);
        target.iconExerciseRange=Utils.findRequiredViewAsType(source,R.id.icon_exercise_range,"field 'iconExerciseRange'",IconTextView.class);
        target.layoutExerciseRange=Utils.findRequiredViewAsType(source,R.id.layout_exercise_range,"field 'layoutExerciseRange'", RelativeLayout.class);
        target.tvExerciseResult=Utils.findRequiredViewAsType(source,R.id.tv_exercise_result,"field 'tvExerciseResult'",TextView.class);
        target.iconExerciseResult=Utils.findRequiredViewAsType(source,R.id.icon_exercise_result,"field 'iconExerciseResult'",IconTextView.class);

        target.layoutExerciseResult=Utils.findRequiredViewAsType(source,R.id.layout_exercise_result,"field 'layoutExerciseResult'", RelativeLayout.class);
        target.tvExerciseTime=Utils.findRequiredViewAsType(source,R.id.tv_exercise_time,"field 'tvExerciseTime'",TextView.class);
        target.iconExerciseTime=Utils.findRequiredViewAsType(source,R.id.icon_exercise_time,"field 'iconExerciseTime'",IconTextView.class);

        target.layoutExerciseTime=Utils.findRequiredViewAsType(source,R.id.layout_exercise_time,"field 'layoutExerciseTime'", RelativeLayout.class);
        target.layoutRangeChose=Utils.findRequiredViewAsType(source,R.id.layout_range_chose,"field 'layoutRangeChose'", LinearLayout.class);
        // Dividers are bound as plain View with findRequiredView, so no cast is done and any view
        // type under that id is accepted.
        target.viewDivider4=Utils.findRequiredView(source,R.id.view_divider4,"field 'viewDivider4'");
        target.viewDivider1=Utils.findRequiredView(source,R.id.view_divider1,"field 'viewDivider1'");

        target.tvVideoTitle=Utils.findRequiredViewAsType(source,R.id.tv_video_title,"field 'tvVideoTitle'",TextView.class);
        target.viewDivider2=Utils.findRequiredView(source,R.id.view_divider2,"field 'viewDivider2'");
        target.tvExerciseInfo=Utils.findRequiredViewAsType(source,R.id.tv_exercise_info,"field 'tvExerciseInfo'",TextView.class);
        // The exercise content WebView is bound like the other views here; nothing is configured
        // on it.
        target.webviewContent=Utils.findRequiredViewAsType(source,R.id.webview_content,"field 'webviewContent'",WebView.class);
        target.scrollView=Utils.findRequiredViewAsType(source,R.id.scrollView,"field 'scrollView'",ScrollView.class);
        target. viewDivider3=Utils.findRequiredView(source,R.id.view_divider3,"field 'viewDivider3'");
        target.btnLast=Utils.findRequiredViewAsType(source,R.id.btn_last,"field 'btnLast'",Button.class);
        target.tvExerciseProgress=Utils.findRequiredViewAsType(source,R.id.tv_exercise_progress,"field 'tvExerciseProgress'",TextView.class);
        target.btnNext=Utils.findRequiredViewAsType(source,R.id.btn_next,"field 'btnNext'",Button.class);
        target.layoutButton=Utils.findRequiredViewAsType(source,R.id.layout_button,"field 'layoutButton'", RelativeLayout.class);
        target.tvBlank=Utils.findRequiredViewAsType(source,R.id.tv_blank,"field 'tvBlank'",TextView.class);
        // The blank-state frame and its text view are bound like every other view, so they must
        // exist in the layout even when they stay hidden.
        target.layoutBlank=Utils.findRequiredViewAsType(source,R.id.layout_blank,"field 'layoutBlank'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        //do nothing
    }
}
