/*
 * Gives a text view that draws its text with an icon font loaded from the app assets, so glyph
 * characters in the text show as icons.
 */
package com.valrira.mmce.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 用来接收字体图标
 */

public class IconTextView extends AppCompatTextView {
    public IconTextView(Context context) {
        // Both shorter constructors chain down to the three-argument one, so every instance gets
        // the font.
        this(context,null);
    }
    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }



    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        setTypeface(iconfont);
    }
}
