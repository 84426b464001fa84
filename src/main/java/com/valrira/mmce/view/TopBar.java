/*
 * Builds a title bar in code as children of this RelativeLayout: a drawn back arrow on the left, a
 * centred single-line title and an optional text button on the right. The constructor reads
 * android:text and android:title from XML and creates the three views. It wires the arrow to
 * finish the hosting Activity, which is found by unwrapping the context. Setters and getters let
 * callers change the texts or replace either click listener afterwards. onMeasure fixes the height
 * at 48dp unless the parent asks for an exact height.
 */
package com.valrira.mmce.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面顶部标题栏：左边返回键(默认关闭当前Activity)，中间标题，右边文字按钮
 * 布局里用 android:title 设置标题，android:text 设置右边文字（为空时右边按钮隐藏）
 */
public class TopBar extends RelativeLayout {

    // obtainStyledAttributes 要求按 id 升序：text(0x0101014f) < title(0x010101e1)
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.title};

    private ImageView iv_left;
    private TextView tv_title;
    private TextView tv_right;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CharSequence rightText = null;
        CharSequence title = null;
        if (attrs != null) {
            // Indices 0 and 1 follow the order of ATTRS, so index 0 is the right text and index 1
            // the title; without attrs both stay null.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            rightText = a.getText(0);
            title = a.getText(1);
            a.recycle();
        }

        // 左边返回键
        iv_left = new ImageView(context);
        iv_left.setImageDrawable(createBackArrow());
        iv_left.setScaleType(ImageView.ScaleType.CENTER);
        // 12dp of side padding widens the arrow's touch area and is reused for the right button.
        int padding = dp(12);
        iv_left.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(iv_left, leftParams);
        // Default back action; setLeftOnClickListener replaces it.
        iv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the Activity at click time; if none is found, the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        // 标题
        tv_title = new TextView(context);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setTextColor(0xff333333);
        tv_title.setSingleLine(true);
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        tv_title.setGravity(Gravity.CENTER);
        // Caps the title at the screen width minus 140dp, so a long title ellipsizes instead of
        // running under the side buttons. Example: a 1080px screen at density 3 gives 1080 - 420 =
        // 660px.
        tv_title.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(140));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tv_title, titleParams);
        if (title != null) {
            tv_title.setText(title);
        }

        // 右边文字按钮
        tv_right = new TextView(context);
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_right.setTextColor(0xff333333);
        tv_right.setGravity(Gravity.CENTER);
        tv_right.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(tv_right, rightParams);
        // An empty or missing right text removes the button from layout entirely rather than
        // leaving empty padding.
        if (TextUtils.isEmpty(rightText)) {
            tv_right.setVisibility(GONE);
        } else {
            tv_right.setText(rightText);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时使用标准标题栏高度
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // An AT_MOST or UNSPECIFIED height becomes exactly 48dp, for example 144px at density
            // 3.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setRightText(String text) {
        // Always shows the button afterwards, even for an empty string, undoing the GONE set in
        // the constructor.
        tv_right.setText(text);
        tv_right.setVisibility(VISIBLE);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        iv_left.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        tv_right.setOnClickListener(listener);
    }

    private int dp(float value) {
        // The cast truncates, so 12dp at density 2.75 gives 33px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // 画一个 "<" 形状的返回箭头
    private ShapeDrawable createBackArrow() {
        Path path = new Path();
        path.moveTo(7, 1);
        path.lineTo(1, 7);
        path.lineTo(7, 13);
        // The path lives in an 8 by 14 unit box, which PathShape scales to the drawable's bounds;
        // the intrinsic size of 10 by 18 dp sets those bounds.
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 8, 14));
        drawable.setIntrinsicWidth(dp(10));
        drawable.setIntrinsicHeight(dp(18));
        Paint paint = drawable.getPaint();
        paint.setColor(0xff333333);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        return drawable;
    }

    private static Activity findActivity(Context context) {
        // Unwraps base contexts until an Activity appears; reaching a base that is not a
        // ContextWrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
