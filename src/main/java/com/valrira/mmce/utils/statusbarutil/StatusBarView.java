/*
 * Holds a plain view whose measured height is the system status bar height, read once at
 * construction, while its width follows the parent's measure spec; placing it in a layout reserves
 * space under the status bar.
 */
package com.valrira.mmce.utils.statusbarutil;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.util.ScreenUtils;

/**
 * 状态栏高度
 */
public class StatusBarView extends View {

    public int statusBarHeight;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Below Android 4.4 the height stays 0, so the view measures zero tall there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上可获取状态栏高度
            statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec from the parent is ignored, so the view always takes the stored height.
        setMeasuredDimension(widthSize, statusBarHeight);
    }
}
