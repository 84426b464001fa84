/*
 * Listens to the settling rotation and, one second after it ends, posts ShowPrizeRunnable to open
 * the result dialog. It keeps the RotateEndListener so the prize name and activity stay reachable.
 */
package com.valrira.mmce.activity;

import android.os.Handler;
import android.view.animation.Animation;

public class ResetDelayListener implements Animation.AnimationListener {
    public final RotateEndListener rotateEndListener;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public ResetDelayListener(RotateEndListener rotateEndListener) {
        this.rotateEndListener = rotateEndListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new ShowPrizeRunnable(this), 1000L);
    }
}
