// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): the app only binds this view and never
// feeds it data, so it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {

    /**
     * Only the layout constructor exists here, while MPAndroidChart's PieChart also has (Context)
     * and (Context, AttributeSet, int).
     */
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
