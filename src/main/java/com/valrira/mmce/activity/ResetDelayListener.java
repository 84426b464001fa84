package com.valrira.mmce.activity;

import android.os.Handler;
import android.view.animation.Animation;

public class ResetDelayListener implements Animation.AnimationListener {
    public final RotateEndListener rotateEndListener;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    public ResetDelayListener(RotateEndListener rotateEndListener) {
        this.rotateEndListener = rotateEndListener;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new ShowPrizeRunnable(this), 1000L);
    }
}
