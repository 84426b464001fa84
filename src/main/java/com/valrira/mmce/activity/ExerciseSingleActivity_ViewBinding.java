/*
 * Binds the single exercise screen's only view, the web view that hosts the question page, into
 * the activity's field, leaving it null if the id is missing.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class ExerciseSingleActivity_ViewBinding implements Unbinder {
    public ExerciseSingleActivity_ViewBinding(ExerciseSingleActivity target, View source) {
        target.wvExercise = Utils.findOptionalViewAsType(source, R.id.wv_exercise, "field 'wvExercise'", WebView.class);
    }

    @Override
    public void unbind() {}
}
