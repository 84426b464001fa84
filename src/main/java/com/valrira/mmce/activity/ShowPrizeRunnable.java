/*
 * Final step of the chain: it walks back through ResetDelayListener to RotateEndListener to get
 * the activity and prize name, then opens the result dialog.
 */
package com.valrira.mmce.activity;

public class ShowPrizeRunnable implements Runnable {
    public final ResetDelayListener resetDelayListener;

    public ShowPrizeRunnable(ResetDelayListener resetDelayListener) {
        this.resetDelayListener = resetDelayListener;
    }

    @Override
    public void run() {
        RotateEndListener rotateEndListener = this.resetDelayListener.rotateEndListener;
        LotteryActivity.openResultDialog(rotateEndListener.callback.activity, rotateEndListener.name);
    }
}
