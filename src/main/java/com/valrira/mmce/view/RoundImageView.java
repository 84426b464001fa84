/*
 * An ImageView that clips its drawing to a rounded rectangle whose corner radii come from an
 * eight-value array. Each onDraw rebuilds the clip path for the current size before the image is
 * drawn, so radius changes appear on the next redraw.
 */
package com.valrira.mmce.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.valrira.mmce.R;

import app.util.DensityUtil;

/**
 * 自定义只有圆角的imageview
 *
 */

public class RoundImageView extends AppCompatImageView {

    public Path clipPath;
    public RectF clipRect;
    //八个值，四个角各两个半径
    public float[] radiusArray;
    public int cornerRadius;

    public RoundImageView(Context context, float[] radiusArray) {
        super(context);
        this.radiusArray = radiusArray;
        clipPath = new Path();
        // The view has no size yet at this point, so this rectangle is 0×0; onDraw sets the real
        // bounds.
        clipRect = new RectF(0, 0, getWidth(), getHeight());
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundImageView, 0, 0);
        // Reads the first attribute of the RoundImageView styleable as pixels, defaulting to 5 dp
        // converted for this screen.
        cornerRadius = a.getDimensionPixelOffset(0, DensityUtil.dp2px(context, 5.0f));
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundImageView, 0, 0);
        cornerRadius = a.getDimensionPixelOffset(0,  DensityUtil.dp2px(context, 5.0f));
        init();
    }

    public final void init() {
        clipPath = new Path();
        clipRect = new RectF(0, 0, getWidth(), getHeight());
        if (radiusArray == null) {//默认值
            // All eight values share cornerRadius, so every corner is rounded with equal x and y
            // radii.
            radiusArray = new float[]{cornerRadius,cornerRadius,cornerRadius,cornerRadius
                    ,cornerRadius,cornerRadius,cornerRadius,cornerRadius};
        }
    }

    public float[] getRadiusArry(){
        return radiusArray;
    }

    /**
     * The array is not copied and no redraw is requested, so this change, and any later edits to
     * the array, appear on the next onDraw.
     */
    public void setRadiusArry(float[] radius){
        radiusArray = radius;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 给图片裁圆角
     */
    @Override
    public void onDraw(Canvas canvas) {
        clipRect.left = 0;
        clipRect.top = 0;
        clipRect.right = getWidth();
        clipRect.bottom = getHeight();
        clipPath.reset();
        // The pairs in the array are the x and y radii for the top-left, top-right, bottom-right
        // and bottom-left corners.
        clipPath.addRoundRect(clipRect, radiusArray, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
