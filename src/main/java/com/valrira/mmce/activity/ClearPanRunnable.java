/*
 * Posted three seconds after a draw reply arrives, it clears the spin animation on the activity's
 * wheel image.
 */
package com.valrira.mmce.activity;

public class ClearPanRunnable implements Runnable {
    public final LotteryResultCallback callback;

    public ClearPanRunnable(LotteryResultCallback lotteryResultCallback) {
        this.callback = lotteryResultCallback;
    }

    @Override
    public void run() {
        this.callback.activity.imagePan.clearAnimation();
    }
}
