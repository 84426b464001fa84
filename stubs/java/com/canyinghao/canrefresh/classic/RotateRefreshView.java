// Stand-in for CanRefresh's classic header/footer (com.canyinghao.canrefresh.classic): shows the pull state as text.
package com.canyinghao.canrefresh.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefresh;

public class RotateRefreshView extends TextView implements CanRefresh {

    public RotateRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onRefreshStateChanged(String state) {
        setText(state);
    }
}
