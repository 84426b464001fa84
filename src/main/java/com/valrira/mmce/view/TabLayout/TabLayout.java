/*
 * Extends the design-library TabLayout in three ways: the selected-tab indicator can be drawn only
 * as wide as the tab's title text, tabs can share one custom layout, and every tab can get a
 * minimum width. Tab selection without a pager, setScrollPosition and an attached ViewPager's
 * scroll callbacks all feed moveIndicator. moveIndicator stores a tab position and a fractional
 * offset. dispatchDraw then paints the bar by interpolating between the text bounds of that tab
 * and the next one. While text fitting is on, the base class's indicator height is forced to 0, so
 * only the bar painted here is visible.
 */
package com.valrira.mmce.view.TabLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.R;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 在 design 库 TabLayout 的基础上增加：
 * 指示器宽度与标题文字等宽、自定义 Tab 布局、Tab 最小宽度
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    /**
     * When true, dispatchDraw paints the indicator itself and the inherited indicator is hidden by
     * giving it height 0.
     */
    private boolean indicatorAutoFitText;
    /**
     * Layout resource given to tabs that have no custom view; 0 means none.
     */
    private int customViewId;
    /**
     * Minimum width in pixels pushed onto every tab view before measuring; 0 or less leaves tabs
     * untouched.
     */
    private int requestedTabMinWidth;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keeps the requested height even while the base class is given 0, so turning fitting off
     * restores the normal indicator.
     */
    private int indicatorHeight;
    // 指示器当前位置(-1 表示跟随选中的 Tab)与偏移
    private int indicatorPosition = -1;
    /**
     * Fraction from 0 to 1 of the way from indicatorPosition toward the next tab.
     */
    private float indicatorOffset;
    /**
     * Remembered so its listener can be removed when another pager is attached.
     */
    private ViewPager viewPager;
    /**
     * Only onPageScrolled is handled; each scroll frame updates the position and offset, which
     * makes the bar slide between tabs.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            moveIndicator(position, positionOffset);
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the same indicator colour and height the base class uses, with the design
        // library's default style, so the painted bar matches. A missing colour gives 0, which is
        // fully transparent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabLayout, defStyleAttr, R.style.Widget_Design_TabLayout);
        indicatorPaint.setColor(a.getColor(R.styleable.TabLayout_tabIndicatorColor, 0));
        indicatorHeight = a.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorHeight, 0);
        a.recycle();
        // Without a pager nothing else reports selection changes, so selecting a tab makes the
        // indicator jump straight there with offset 0.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // 有 ViewPager 时由页面滑动来移动指示器
                if (viewPager == null) {
                    moveIndicator(tab.getPosition(), 0);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /**
     * 指示器长度是否与标题文字等宽
     */
    public void setIndicatorAutoFitText(boolean autoFitText) {
        indicatorAutoFitText = autoFitText;
        // 等宽时由本类自己画指示器
        super.setSelectedTabIndicatorHeight(autoFitText ? 0 : indicatorHeight);
        invalidate();
    }

    /**
     * 每个 Tab 使用的自定义布局，布局里的 @android:id/text1 显示标题
     */
    public void setMyCustomViewId(int layoutId) {
        customViewId = layoutId;
        // Tabs already present get the layout here and later tabs get it in addTab; tabs that
        // already have a custom view are left alone.
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null && tab.getCustomView() == null) {
                tab.setCustomView(layoutId);
            }
        }
    }

    public void setRequestedTabMinWidth(int minWidth) {
        requestedTabMinWidth = minWidth;
        // Only stores the value and requests layout; onMeasure applies it to every tab view, so
        // tabs added later also get it.
        requestLayout();
    }

    @Override
    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        // The base class gets 0 while fitting is on, so two indicators are never drawn over each
        // other.
        super.setSelectedTabIndicatorHeight(indicatorAutoFitText ? 0 : height);
        invalidate();
    }

    @Override
    public void setSelectedTabIndicatorColor(int color) {
        // Keeps the painted bar and the base indicator the same colour, so switching fitting on or
        // off does not change it.
        indicatorPaint.setColor(color);
        super.setSelectedTabIndicatorColor(color);
        invalidate();
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        // New tabs receive the shared layout unless they already bring their own custom view.
        if (customViewId != 0 && tab.getCustomView() == null) {
            tab.setCustomView(customViewId);
        }
        super.addTab(tab, position, setSelected);
    }

    @Override
    public void removeAllTabs() {
        super.removeAllTabs();
        // Back to -1, so dispatchDraw follows the selected tab instead of a position that may no
        // longer exist.
        indicatorPosition = -1;
    }

    @Override
    public void setupWithViewPager(ViewPager pager, boolean autoRefresh) {
        // Detaches from the previous pager first, so the old pager can no longer move the
        // indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        super.setupWithViewPager(pager, autoRefresh);
        viewPager = pager;
        // Clears any stale position; until the new pager scrolls, the bar follows the selected
        // tab.
        indicatorPosition = -1;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        // The base class scrolls and moves its own indicator; recording the same position and
        // offset here lets the text-fitted bar follow the same motion.
        super.setScrollPosition(position, positionOffset, updateSelectedText);
        moveIndicator(position, positionOffset);
    }

    private void moveIndicator(int position, float offset) {
        indicatorPosition = position;
        indicatorOffset = offset;
        // Only the painted bar needs a redraw; with fitting off the values are simply stored.
        if (indicatorAutoFitText) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (requestedTabMinWidth > 0) {
            ViewGroup strip = getTabStrip();
            for (int i = 0; strip != null && i < strip.getChildCount(); i++) {
                View tabView = strip.getChildAt(i);
                // setMinimumWidth requests a new layout, so it is called only when the value
                // actually differs.
                if (tabView.getMinimumWidth() != requestedTabMinWidth) {
                    tabView.setMinimumWidth(requestedTabMinWidth);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing to paint when fitting is off or the height is 0 or less.
        if (!indicatorAutoFitText || indicatorHeight <= 0) {
            return;
        }
        ViewGroup strip = getTabStrip();
        if (strip == null || strip.getChildCount() == 0) {
            return;
        }
        // -1 means no scroll position has been recorded, so the selected tab is used instead.
        int position = indicatorPosition >= 0 ? indicatorPosition : getSelectedTabPosition();
        if (position < 0 || position >= strip.getChildCount()) {
            return;
        }
        float[] bounds = textBounds(strip.getChildAt(position));
        float left = bounds[0];
        float right = bounds[1];
        // Interpolates toward the next tab. Example: the current bounds are 160..240 and the next
        // are 370..430. At offset 0.5, left = 160 + (370 - 160) * 0.5 = 265 and right = 240 + (430
        // - 240) * 0.5 = 335. The last tab has no next tab and is drawn without interpolation.
        if (indicatorOffset > 0 && position + 1 < strip.getChildCount()) {
            float[] next = textBounds(strip.getChildAt(position + 1));
            left += (next[0] - left) * indicatorOffset;
            right += (next[1] - right) * indicatorOffset;
        }
        // The bar sits on the strip's bottom edge and is indicatorHeight pixels tall; tab x values
        // are shifted by the strip's left edge.
        int bottom = strip.getBottom();
        canvas.drawRect(strip.getLeft() + left, bottom - indicatorHeight, strip.getLeft() + right, bottom, indicatorPaint);
    }

    private ViewGroup getTabStrip() {
        // The first child is taken to be the tab strip; anything else yields null, which makes
        // drawing and the min-width handling do nothing.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            return (ViewGroup) getChildAt(0);
        }
        return null;
    }

    // Tab 标题文字在 strip 中的左右位置（以 Tab 中心对齐）
    private float[] textBounds(View tabView) {
        // Centres the text width on the tab. Example: a tab spanning 100..300 has centre 200;
        // title text measuring 80 gives bounds 160..240. With no text found, the full tab width is
        // used.
        float center = (tabView.getLeft() + tabView.getRight()) / 2f;
        float width = tabView.getWidth();
        TextView textView = findTextView(tabView);
        if (textView != null && !TextUtils.isEmpty(textView.getText())) {
            // Text narrower than the tab shrinks the bar, while text wider than the tab is capped
            // at the tab width.
            width = Math.min(width, textView.getPaint().measureText(textView.getText().toString()));
        }
        return new float[]{center - width / 2f, center + width / 2f};
    }

    private static TextView findTextView(View view) {
        // A hidden TextView counts as not found. Inside groups the search goes depth-first and
        // returns the first visible TextView whose text is non-empty.
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null && !TextUtils.isEmpty(textView.getText())) {
                    return textView;
                }
            }
        }
        return null;
    }
}
