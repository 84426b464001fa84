// Stand-in for CanRefresh's cjktloading header (com.canyinghao.canrefresh.cjktloading): shows the pull state as text.
package com.canyinghao.canrefresh.cjktloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefresh;

public class CjktRefreshView extends TextView implements CanRefresh {

    public CjktRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onRefreshStateChanged(String state) {
        setText(state);
    }
}
