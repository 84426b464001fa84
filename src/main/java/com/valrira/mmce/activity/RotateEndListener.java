/*
 * Listens to the spin animation and, when it ends, turns the wheel over one second from 0 to the
 * stop angle that LotteryActivity holds. Pivot type 1 at 0.5, 0.5 is the image's centre, and
 * fill-after keeps the wheel at that angle. It then hands itself to ResetDelayListener for the
 * next step.
 */
package com.valrira.mmce.activity;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class RotateEndListener implements Animation.AnimationListener {
    public final LotteryResultCallback callback;
    public final String name;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public RotateEndListener(LotteryResultCallback callback, String name) {
        this.callback = callback;
        this.name = name;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, (float) LotteryActivity.getCurrentAngle(callback.activity), 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new ResetDelayListener(this));
        callback.activity.imagePan.setAnimation(rotateAnimation);
    }
}
