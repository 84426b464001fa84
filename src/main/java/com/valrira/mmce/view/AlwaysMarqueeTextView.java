/*
 * Gives a text view that always reports itself focused, so a marquee can keep scrolling without
 * real focus. The three-argument constructor also applies the icon font from the app assets.
 */
package com.valrira.mmce.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/*
*  此textview用来实现跑马灯文字
* */

public class AlwaysMarqueeTextView extends AppCompatTextView {
    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor loads the font; the one- and two-argument constructors go straight
        // to the superclass.
        Typeface iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        setTypeface(iconfont);
    }

    /**
     * A TextView marquee only runs while focused or selected, so returning true keeps it running.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
