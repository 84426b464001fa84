/*
 * Handles the draw reply for LotteryActivity. On success it uses one draw, turns the prize id into
 * a stop angle in currentAngle using the table for the current lotteryMode, and starts the chain
 * that settles the wheel and shows the prize. It hangs a RotateEndListener carrying the prize name
 * on the shared spin animation, then posts ClearPanRunnable to clear the spin three seconds later.
 * When the spin ends, that listener rotates the wheel to currentAngle, after which
 * ResetDelayListener and ShowPrizeRunnable open the result dialog. On error it stops the spin and
 * shows the message without touching the count.
 */
package com.valrira.mmce.activity;

import android.os.Handler;
import android.widget.Toast;

import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.LotteryResultBean;
import com.valrira.mmce.callback.HttpCallback;

import retrofit2.Call;

public class LotteryResultCallback extends HttpCallback<BaseResponse<LotteryResultBean>> {
    /**
     * The activity this reply belongs to; RotateEndListener and ClearPanRunnable reach the wheel
     * through it.
     */
    public final LotteryActivity activity;

    public LotteryResultCallback(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<BaseResponse<LotteryResultBean>> call, BaseResponse<LotteryResultBean> response) {
        LotteryResultBean.LotsBean lotsBean = response.getData().getLots();
        String name = lotsBean.getName();
        int id = lotsBean.getId();
        // Decremented on every successful reply, whatever the prize, and before any animation
        // runs, so a count returned on close already reflects this draw.
        activity.remainingCount--;//用掉一次抽奖机会

        // 根据抽奖模式和奖项id确定转盘停止的角度
        if (LotteryActivity.getLotteryMode(activity) == 1) {
            switch (id) {
                case 21:
                    // (180 - 162) is 18, so the first id stops between 0 and 17 degrees.
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (180 - 162)));
                    break;
                case 22:
                    // 36 random degrees plus a base of 180 + 126 = 306 gives 306 to 341. Each
                    // following case lowers the base by 36; for example, 23 gives 270 to 305 and
                    // 27 gives 126 to 161.
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 180 + 126));
                    break;
                case 23:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 144 + 126));
                    break;
                case 24:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 108 + 126));
                    break;
                case 25:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 72 + 126));
                    break;
                case 26:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 36 + 126));
                    break;
                case 27:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 0 + 126));
                    break;
                case 28:
                    // These continue the descent below 126: 90 to 125, then 54 to 89, then 18 to
                    // 53.
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * 36 + 90));
                    break;
                case 29:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * 36 + 54));
                    break;
                case 30:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * 36 + 18));
                    break;
            }
        } else if (LotteryActivity.getLotteryMode(activity) == 2) {
            switch (id) {
                case 1:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (180 - 162)));
                    break;
                case 2:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 180 + 126));
                    break;
                case 3:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 144 + 126));
                    break;
                case 4:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 108 + 126));
                    break;
                case 5:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 72 + 126));
                    break;
                case 6:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 36 + 126));
                    break;
                case 7:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 0 + 126));
                    break;
                case 8:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * 36 + 90));
                    break;
                case 9:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * 36 + 54));
                    break;
                case 10:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * 36 + 18));
                    break;
            }
        } else if (LotteryActivity.getLotteryMode(activity) == 3) {
            switch (id) {
                case 11:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (180 - 162)));
                    break;
                case 12:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 180 + 126));
                    break;
                case 13:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 144 + 126));
                    break;
                case 14:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 108 + 126));
                    break;
                case 15:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 72 + 126));
                    break;
                case 16:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 36 + 126));
                    break;
                case 17:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (216 - 180) + 0 + 126));
                    break;
                case 18:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * 36 + 90));
                    break;
                case 19:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * 36 + 54));
                    break;
                case 20:
                    LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * 36 + 18));
                    break;
            }
        } else {
            // For any other mode, including 0 before the list reply arrives, the result is any
            // whole angle from 0 to 358.
            LotteryActivity.setCurrentAngle(activity,(int) (Math.random() * (360 - 1)));
        }

        // Set on the shared spin animation, replacing the previous draw's listener, so the settle
        // step uses this reply's prize name.
        LotteryActivity.getSpinAnimation(activity).setAnimationListener(new RotateEndListener(this, name));
        // The wheel keeps spinning for three seconds after the reply, not after the tap, before
        // ClearPanRunnable clears it.
        new Handler().postDelayed(new ClearPanRunnable(this), 3000L);
    }

    @Override
    public void onError(int errCode, String msg) {
        // Stops the spin started by the tap; remainingCount is left unchanged, so the draw can be
        // tried again.
        this.activity.imagePan.clearAnimation();
        Toast.makeText(this.activity.context, msg, Toast.LENGTH_SHORT).show();
    }
}
