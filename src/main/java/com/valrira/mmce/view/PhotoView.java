/*
 * ImageView replacement that always draws through an image matrix built from two parts: baseMatrix
 * lays the drawable out like the chosen scale type, and suppMatrix adds the user's zoom and pan,
 * combined in applyMatrix. After enable(), pinch, double-tap and drag gestures change suppMatrix,
 * and checkBounds corrects the pan after each change. animateFrom and animateTo tween suppMatrix
 * between the on-screen spot of an image recorded with getInfo and the full view, while a clip
 * rectangle and the background alpha change with it. animateFrom waits for layout through
 * pendingFrom when the view has no size or drawable yet.
 */
package com.valrira.mmce.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

import photoview.PhotoViewInfo;

/**
 * 可缩放的图片控件：enable() 后支持双指缩放、双击放大/还原、放大后拖动，
 * 并能从缩略图位置放大出现(animateFrom)、缩回到缩略图位置(animateTo)
 */
public class PhotoView extends ImageView {

    /**
     * User zoom stays between 1 and 2.5 times the base layout.
     */
    private static final float MAX_SCALE = 2.5f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    private static final int ANIM_DURATION = 300;

    /**
     * Scale type asked for by the caller; the real ImageView scale type is always MATRIX, and
     * updateBaseMatrix emulates this one.
     */
    private ScaleType baseScaleType;
    // baseMatrix 按 scaleType 摆放图片，suppMatrix 是用户的缩放和平移
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array shared by getSuppScale and animateTo for reading matrix entries.
     */
    private final float[] values = new float[9];

    private boolean zoomEnabled;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ValueAnimator animator;
    // 动画过程中的可见区域（从缩略图区域过渡到整个控件）
    private RectF clipRect;
    /**
     * Animation requested before layout; onLayout starts it once and clears it.
     */
    private PhotoViewInfo pendingFrom;

    public PhotoView(Context context) {
        super(context);
        // A value already stored by an earlier call to the overridden setScaleType survives, since
        // this field has no initializer; otherwise FIT_CENTER is used.
        if (baseScaleType == null) {
            baseScaleType = ScaleType.FIT_CENTER;
        }
        // ImageView only honours the image matrix in MATRIX mode.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getSuppScale();
                float factor = detector.getScaleFactor();
                // Clamps the combined zoom, then scales by the ratio so suppMatrix lands exactly
                // on the target; e.g. zoom 2 with factor 1.5 would give 3, clamped to 2.5, so it
                // scales by 1.25 about the pinch focus.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                checkBounds();
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report scrolls and double
                // taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only while zoomed in and not pinching; returning false leaves the move
                // unused.
                if (scaleDetector.isInProgress() || getSuppScale() <= 1f) {
                    return false;
                }
                RectF before = getDisplayRect();
                // The distances are previous minus current position, so negating them moves the
                // image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkBounds();
                applyMatrix();
                // 横向已经拖到边缘时，交给外层(ViewPager)处理
                RectF after = getDisplayRect();
                // If clamping left the left edge where it was, the image is against a side, so the
                // parent may intercept again and take the swipe.
                if (before != null && after != null && before.left == after.left) {
                    disallowParentIntercept(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getSuppScale();
                // Any zoom above 1 returns to 1, otherwise it zooms to 2, about the tapped point;
                // e.g. 1.3 becomes 1 and 1 becomes 2.
                float target = scale > 1f ? 1f : DOUBLE_TAP_SCALE;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkBounds();
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Once zoom is enabled onTouchEvent skips the ImageView handling, so click
                // listeners are reached through this.
                performClick();
                return true;
            }
        });
    }

    /**
     * 打开手势缩放
     */
    public void enable() {
        zoomEnabled = true;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX itself is not stored, keeping the emulated base type.
        if (scaleType != ScaleType.MATRIX) {
            baseScaleType = scaleType;
        }
        super.setScaleType(ScaleType.MATRIX);
        // Null when called from the ImageView constructor before this class's fields are set.
        if (suppMatrix != null) {
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix == null) {
            // 父类构造中调用，字段还未初始化
            return;
        }
        // A new drawable drops any zoom or pan and gets a fresh base layout.
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new size needs a new base layout; a pending animateFrom then runs once the view has
        // width and a drawable.
        if (changed) {
            updateBaseMatrix();
        }
        if (pendingFrom != null && getWidth() > 0 && getDrawable() != null) {
            PhotoViewInfo info = pendingFrom;
            pendingFrom = null;
            animateFrom(info);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // During an animation only clipRect is drawn, so the image seems to grow out of, or shrink
        // into, the thumbnail's frame.
        if (clipRect != null) {
            canvas.save();
            canvas.clipRect(clipRect);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            // Without enable() this behaves as a plain ImageView.
            return super.onTouchEvent(event);
        }
        // Touches are swallowed while animating so gestures cannot fight the tween.
        if (animator != null && animator.isRunning()) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // At rest the parent (e.g. a pager) may intercept one-finger swipes; when zoomed in
            // this view keeps them for panning.
            disallowParentIntercept(getSuppScale() > 1f);
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger means a pinch, which the parent must not take.
            disallowParentIntercept(true);
        }
        // Both detectors see every event; the scale detector goes first so onScroll can check
        // isInProgress.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 取得 ImageView 及其图片在窗口中的位置
     */
    public static PhotoViewInfo getInfo(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationInWindow(location);
        // The view's bounds in window coordinates.
        RectF rect = new RectF(location[0], location[1],
                location[0] + imageView.getWidth(), location[1] + imageView.getHeight());
        RectF imgRect = new RectF(rect);
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            if (!bounds.isEmpty()) {
                // Drawable bounds mapped through the view's image matrix give the picture's own
                // area, shifted by padding into window coordinates; with no drawable or empty
                // bounds the picture area equals the view bounds.
                imgRect.set(bounds);
                imageView.getImageMatrix().mapRect(imgRect);
                imgRect.offset(location[0] + imageView.getPaddingLeft(), location[1] + imageView.getPaddingTop());
            }
        }
        return new PhotoViewInfo(rect, imgRect);
    }

    /**
     * 从 info 所在位置(一般是缩略图)放大到当前位置
     */
    public void animateFrom(PhotoViewInfo info) {
        if (getWidth() == 0 || getDrawable() == null || getBaseRect() == null) {
            // 还没布局，布局完成后再执行
            pendingFrom = info;
            return;
        }
        // The start is the suppMatrix that places the image over the thumbnail's picture area, and
        // the end {1, 0, 0} is no zoom and no pan; the clip grows from the thumbnail's frame to
        // the whole view while the background fades in.
        suppMatrix.reset();
        float[] start = matrixFor(info);
        RectF startClip = toLocal(info.mRect);
        startAnimation(start, new float[]{1f, 0f, 0f}, startClip, new RectF(0, 0, getWidth(), getHeight()), 0, 255, null);
    }

    /**
     * 从当前位置缩回到 info 所在位置，结束后执行 completeCallback
     */
    public void animateTo(PhotoViewInfo info, Runnable completeCallback) {
        if (getWidth() == 0 || getDrawable() == null || getBaseRect() == null) {
            // With no size or drawable there is nothing to animate, so the callback runs at once.
            if (completeCallback != null) {
                completeCallback.run();
            }
            return;
        }
        suppMatrix.getValues(values);
        // Starts from the current zoom and pan so a zoomed image shrinks from where it is; only
        // the x scale is read, as every scale in this class is uniform.
        float[] start = {values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
        float[] end = matrixFor(info);
        startAnimation(start, end, new RectF(0, 0, getWidth(), getHeight()), toLocal(info.mRect), 255, 0, completeCallback);
    }

    private void startAnimation(final float[] from, final float[] to, final RectF clipFrom, final RectF clipTo,
                                final int alphaFrom, final int alphaTo, final Runnable end) {
        if (animator != null) {
            // Cancelling a running animator also fires its end listener, so an earlier animateTo
            // callback still runs.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                // Scale first, then translation, so the translated values are pixel offsets
                // applied after scaling, matching what matrixFor returns.
                suppMatrix.setScale(lerp(from[0], to[0], t), lerp(from[0], to[0], t));
                suppMatrix.postTranslate(lerp(from[1], to[1], t), lerp(from[2], to[2], t));
                // A new clip rectangle each frame, interpolated edge by edge.
                clipRect = new RectF(lerp(clipFrom.left, clipTo.left, t), lerp(clipFrom.top, clipTo.top, t),
                        lerp(clipFrom.right, clipTo.right, t), lerp(clipFrom.bottom, clipTo.bottom, t));
                if (getBackground() != null) {
                    getBackground().setAlpha((int) lerp(alphaFrom, alphaTo, t));
                }
                applyMatrix();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                clipRect = null;
                // Only animateTo passes a callback; after it runs, the zoom is cleared so the next
                // opening starts unzoomed.
                if (end != null) {
                    end.run();
                    // 缩回后还原，下次打开从原始大小开始
                    suppMatrix.reset();
                    applyMatrix();
                }
                if (getBackground() != null) {
                    // Background opacity is restored at the end of either direction.
                    getBackground().setAlpha(255);
                }
                invalidate();
            }
        });
        animator.start();
    }

    private static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    // 使图片正好落在 info.mImgRect 上的 (缩放, 平移x, 平移y)
    private float[] matrixFor(PhotoViewInfo info) {
        RectF base = getBaseRect();
        RectF target = toLocal(info.mImgRect);
        // The width ratio gives the uniform scale, and the translation puts the scaled base centre
        // on the target centre; e.g. a base 0..1000 wide (centre 500) onto a target 200 wide
        // centred at 150 gives scale 0.2 and x shift 150 - 0.2 * 500 = 50, mapping the base to
        // 50..250.
        float scale = target.width() / base.width();
        return new float[]{scale, target.centerX() - scale * base.centerX(), target.centerY() - scale * base.centerY()};
    }

    // 窗口坐标转换为本控件内的坐标
    private RectF toLocal(RectF windowRect) {
        int[] location = new int[2];
        getLocationInWindow(location);
        RectF rect = new RectF(windowRect);
        // Subtracting this view's window position turns window coordinates into view coordinates.
        rect.offset(-location[0], -location[1]);
        return rect;
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            // The fit scale is the largest that keeps the whole image inside; e.g. a 2000x1000
            // image in a 1080x1920 area gives min(0.54, 1.92) = 0.54, an image of 1080x540 centred
            // with a vertical offset of 690.
            float fit = Math.min(viewWidth / dw, viewHeight / dh);
            float scale;
            // CENTER keeps pixel size, CENTER_CROP covers both sides, CENTER_INSIDE only shrinks,
            // and every other type uses the fit scale; with no drawable or size the base stays
            // identity.
            if (baseScaleType == ScaleType.CENTER) {
                scale = 1f;
            } else if (baseScaleType == ScaleType.CENTER_CROP) {
                scale = Math.max(viewWidth / dw, viewHeight / dh);
            } else if (baseScaleType == ScaleType.CENTER_INSIDE) {
                scale = Math.min(1f, fit);
            } else {
                scale = fit;
            }
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // Base first, then suppMatrix, so zoom and pan act in view coordinates on top of the
        // laid-out image.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
        invalidate();
    }

    // 图片未缩放时在控件内的区域
    private RectF getBaseRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        baseMatrix.mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    // 图片当前在控件内的区域
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // drawMatrix serves as scratch here, filled with the same combination that applyMatrix
        // uses.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    private float getSuppScale() {
        suppMatrix.getValues(values);
        // Only the x scale is read, since this class always scales x and y together.
        return values[Matrix.MSCALE_X];
    }

    // 不让图片拖出边界：比控件小时居中，比控件大时不留空白
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float dx = 0;
        float dy = 0;
        // Narrower than the view: centre it; wider: close any gap at the left or right edge, and
        // the same for height. E.g. view width 1080 and an 800-wide image at left 100 shift by 140
        // - 100 = 40.
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        // Applied to suppMatrix only; callers run applyMatrix afterwards to show it.
        suppMatrix.postTranslate(dx, dy);
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
