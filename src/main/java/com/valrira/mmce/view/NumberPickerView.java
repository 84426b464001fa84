/*
 * Vertical wheel that shows three rows and lets the user pick an integer in minValue..maxValue,
 * labelling row i with displayedValues[i] or, past the end of that array, with minValue + i.
 * scrollPos, in pixels, holds the wheel position: touch moves change it directly, the OverScroller
 * drives it during flings and snaps through computeScroll, and onDraw renders rows from it. settle
 * rounds scrollPos to the nearest row, starts a short snap, commits value and notifies the
 * listener, while setValue moves scrollPos with no callback. itemHeight is only known after
 * onSizeChanged, which recomputes scrollPos from value.
 */
package com.valrira.mmce.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * 滚轮选择器：竖直滚动选择 minValue..maxValue 中的一个值，
 * 每个值显示 displayedValues 中对应的文字（布局里可用 android:entries 指定）
 */
public class NumberPickerView extends View {

    /**
     * Only android:entries is requested, so index 0 of the typed array read below is that
     * attribute.
     */
    private static final int[] ATTRS = {android.R.attr.entries};
    /**
     * Rows visible at once; the content height is split into this many equal rows, the middle one
     * selected.
     */
    private static final int SHOW_COUNT = 3;

    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private int value;
    private OnValueChangedListener onValueChangedListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float normalTextSize;
    private float selectedTextSize;
    private int itemHeight;
    // 滚动位置：index * itemHeight 时第 index 项在正中
    private int scrollPos;
    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastY;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            CharSequence[] entries = a.getTextArray(0);
            a.recycle();
            // With entries, minValue stays 0 and maxValue becomes length - 1, e.g. five entries
            // give values 0..4; without them both stay 0, a single row.
            if (entries != null && entries.length > 0) {
                displayedValues = new String[entries.length];
                for (int i = 0; i < entries.length; i++) {
                    displayedValues[i] = entries[i].toString();
                }
                maxValue = entries.length - 1;
            }
        }
        // The selected row is drawn at 16sp and rows a full step away at 14sp, with sizes in
        // between while scrolling.
        normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xffdddddd);
        // One dp in pixels, used as the stroke of the two lines framing the middle row.
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Density-scaled fling thresholds: slower releases snap instead of flinging, faster ones
        // are capped.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 换一组显示的文字，值域变为 minValue..minValue+length-1，当前值超出时取最大值
     */
    public void refreshDisplayedValues(String[] display) {
        // The array length sets the range; e.g. minValue 1 and twelve entries give 1..12, and a
        // current value of 15 is clamped to 12 with no callback.
        displayedValues = display;
        maxValue = minValue + display.length - 1;
        setValue(Math.min(value, maxValue));
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // The bounds are kept ordered by pushing the other one along, then the value is clamped
        // through setValue; setMaxValue mirrors this.
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setValue(Math.max(value, minValue));
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        setValue(Math.min(value, maxValue));
    }

    public void setValue(int value) {
        // Clamps silently; unlike settle, no listener is called here.
        value = Math.max(minValue, Math.min(maxValue, value));
        this.value = value;
        // Stops a running fling or snap so computeScroll cannot later overwrite the position set
        // below.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        // Before layout itemHeight is 0, so this gives 0; onSizeChanged repeats the calculation
        // once the height is known.
        scrollPos = (value - minValue) * itemHeight;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /**
     * 当前选中项在 displayedValues 中的下标
     */
    public int getPickedIndexRelativeToRaw() {
        // Zero-based row index, e.g. minValue 1 and value 3 give 2, which is also the index into
        // displayedValues.
        return value - minValue;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        onValueChangedListener = listener;
    }

    private int getItemCount() {
        return maxValue - minValue + 1;
    }

    private String getItemText(int index) {
        // Rows beyond the array, e.g. after setMaxValue widened the range, are labelled with their
        // number.
        if (displayedValues != null && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(minValue + index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height gives each of the three rows 2.5 times the selected text size, e.g.
        // 48px text gives 48 * 2.5 * 3 = 360px plus padding; width is five text sizes, and
        // resolveSize lets the parent's spec override both.
        int defaultHeight = (int) (selectedTextSize * 2.5f * SHOW_COUNT);
        int height = resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize((int) (selectedTextSize * 5) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Content height split into three rows, at least 1px so divisions by itemHeight never hit
        // zero; e.g. 360px gives 120px rows.
        itemHeight = Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / SHOW_COUNT);
        scrollPos = (value - minValue) * itemHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemHeight <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Integer division gives the centre row, and one extra row beyond each visible neighbour
        // covers rows partly scrolled in; e.g. scrollPos 250 with 120px rows centres row 2 and
        // tries rows 0..4, clamped to existing rows.
        int first = scrollPos / itemHeight - SHOW_COUNT / 2 - 1;
        int last = scrollPos / itemHeight + SHOW_COUNT / 2 + 1;
        for (int i = Math.max(0, first); i <= Math.min(getItemCount() - 1, last); i++) {
            float offset = i * itemHeight - scrollPos;
            // 越靠近中间字越大越深
            float fraction = Math.min(1f, Math.abs(offset) / itemHeight);
            textPaint.setTextSize(selectedTextSize + (normalTextSize - selectedTextSize) * fraction);
            textPaint.setColor(blendColor(0xff333333, 0xff999999, fraction));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // ascent is negative, so subtracting the midpoint of ascent and descent centres the
            // glyphs on the row's centre line.
            float baseline = centerY + offset - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(getItemText(i), centerX, baseline, textPaint);
        }
        // The divider lines bound the middle row whatever the scroll position.
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, dividerPaint);
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, dividerPaint);
    }

    private static int blendColor(int from, int to, float fraction) {
        // Each channel is interpolated linearly; alpha is read with >>> so the top byte stays
        // unsigned. E.g. 0x33 to 0x99 at 0.5 gives 0x66.
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One tracker lives from a gesture's first event until it is recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a fling or snap midway so the finger takes over at the current
                // position.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes lastY - y positive, raising scrollPos toward later
                // rows; it is clamped between the first and last rows' positions.
                scrollPos += (int) (lastY - event.getY());
                scrollPos = Math.max(0, Math.min((getItemCount() - 1) * itemHeight, scrollPos));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // The sign is flipped because a downward finger velocity must lower scrollPos;
                    // the fling uses the same bounds as dragging, and its end is settled in
                    // computeScroll.
                    scroller.fling(0, scrollPos, 0, -velocityY, 0, 0, 0, (getItemCount() - 1) * itemHeight);
                    invalidate();
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so this view receives the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs during drawing while the scroller animates; invalidating keeps frames coming until
        // it stops.
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            if (scroller.isFinished()) {
                // After a fling this starts the snap; after a snap scrollPos already sits on a
                // row, so settle neither scrolls nor calls back again.
                settle();
            }
            invalidate();
        }
    }

    // 停到最近的一项，值变了就回调
    private void settle() {
        if (itemHeight <= 0) {
            return;
        }
        // Nearest row, e.g. scrollPos 250 with 120px rows rounds 2.08 to row 2, target 240, so a
        // 200ms scroll of -10px starts.
        int index = Math.round((float) scrollPos / itemHeight);
        index = Math.max(0, Math.min(getItemCount() - 1, index));
        int target = index * itemHeight;
        if (target != scrollPos) {
            scroller.startScroll(0, scrollPos, 0, target - scrollPos, 200);
            invalidate();
        }
        int oldValue = value;
        // The value is committed and reported when the snap starts, not when it ends.
        value = minValue + index;
        if (oldValue != value && onValueChangedListener != null) {
            onValueChangedListener.onValueChange(this, oldValue, value);
        }
    }

    public interface OnValueChangedListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
