/*
 * Runs a prize-wheel screen. It reads the remaining draw count and a vid from the launch Intent,
 * fetches up to three names for the list plus a mode that picks the wheel image, and on each tap
 * of the start image spins the wheel while requesting a draw. LotteryResultCallback handles the
 * draw reply: it sets currentAngle and chains RotateEndListener, ResetDelayListener and
 * ShowPrizeRunnable to settle the wheel and finally call showResultDialog. Those classes reach
 * this activity's state through the public fields and the static accessors below. Close, back and
 * the dialog's button each finish with result code 25 and the current hasLotteryCount, so the
 * caller learns how many draws are left.
 */
package com.valrira.mmce.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.LotteryListBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.ui.adapter.LotteryAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LotteryActivity extends BaseActivity {
    public ImageView imageBg;
    public IconTextView iconClose;
    public ImageView imagePan;
    public ImageView imageStart;
    public RelativeLayout layoutPan;
    public MyListView ListViewLotteryname;
    public LinearLayout layoutNamelist;
    public ScrollView scrollView;
    public LotteryAdapter nameAdapter;

    /**
     * Read from the launch extras and checked before each spin. LotteryResultCallback decrements
     * it only on a successful reply, and this value is what gets returned to the caller.
     */
    public int remainingCount;//剩余抽奖次数
    public List<LotteryListBean.LotlistBean> nameList;
    /**
     * Overwritten on each successful draw. It is the end angle of the settling rotation, measured
     * from 0 rather than added to the previous value.
     */
    public int currentAngle = 0;//记录转盘当前旋转度
    /**
     * One Animation object is reused for every spin; its listener is replaced on each successful
     * reply.
     */
    public Animation spinAnimation;
    /**
     * Stays 0 until the list reply sets it from getGroups. LotteryResultCallback uses it to choose
     * which id table maps to angles, so a draw made before that reply lands at a random angle.
     */
    public int lotteryMode = 0;//记录当前抽奖模式
    public String vid;
    public AlertDialog resultDialog;

    /**
     * These static accessors let the result callback and animation listeners read and write this
     * activity's state; the setters return the value they store.
     */
    public static int getRemainingCount(LotteryActivity activity) {
        return activity.remainingCount;
    }

    public static Animation getSpinAnimation(LotteryActivity activity) {
        return activity.spinAnimation;
    }

    public static String getVid(LotteryActivity activity) {
        return activity.vid;
    }

    public static List<LotteryListBean.LotlistBean> getNameList(LotteryActivity activity) {
        return activity.nameList;
    }

    public static LotteryAdapter getNameAdapter(LotteryActivity activity) {
        return activity.nameAdapter;
    }

    public static int getLotteryMode(LotteryActivity activity) {
        return activity.lotteryMode;
    }

    public static int getCurrentAngle(LotteryActivity activity) {
        return activity.currentAngle;
    }

    public static void requestResult(LotteryActivity activity, String vid) {
        activity.requestLotteryResult(vid);
    }

    public static int setCurrentAngle(LotteryActivity activity, int angle) {
        activity.currentAngle = angle;
        return angle;
    }

    public static int setLotteryMode(LotteryActivity activity, int mode) {
        activity.lotteryMode = mode;
        return mode;
    }

    public static void openResultDialog(LotteryActivity activity, String winnerName) {
        activity.showResultDialog(winnerName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    public void initViews() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // The background height is 90% of the screen width; for example, a 1080-pixel-wide screen
        // gives 972 pixels.
        double bgHeight = size.x * 0.9;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bgHeight);

        imageBg.setImageBitmap(session.readBitmap(this, R.drawable.lottery_bg));
        imageBg.setLayoutParams(params);
        spinAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_lottery);
        // Overrides any interpolator from the XML so the spin runs at a constant speed.
        spinAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initData() {
        // Expects the launch Intent to carry extras. A missing hasLotteryCount reads as 0, which
        // makes the start button only show the out-of-draws toast.
        Bundle bundle=getIntent().getExtras();
        remainingCount=bundle.getInt("hasLotteryCount");
        vid=bundle.getString("vid");
        nameList = new ArrayList<>();
        // The adapter is built over the empty nameList; requestLotteryList later adds to that same
        // list and calls notifyDataSetChanged.
        nameAdapter = new LotteryAdapter(context, nameList);
        ListViewLotteryname.setAdapter(nameAdapter);
        requestLotteryList(vid);
    }

    @Override
    public void initListeners() {
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data=new Intent();
                Bundle bundle=new Bundle();
                bundle.putInt("hasLotteryCount", remainingCount);
                data.putExtras(bundle);
                // Result code 25 with hasLotteryCount is the same reply that the back key and the
                // dialog's button send.
                setResult(25,data);
                finish();
            }
        });
        imageStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is only checked here. The decrement happens in LotteryResultCallback
                // when the reply succeeds, so a failed request leaves the count unchanged.
                if (remainingCount > 0) {
                    // The spin starts before the request so the wheel turns while the reply is
                    // pending; LotteryResultCallback stops it later.
                    imagePan.startAnimation(spinAnimation);
                    requestLotteryResult(vid);
                } else {
                    Toast.makeText(LotteryActivity.this, "您的抽奖资格已用完", Toast.LENGTH_SHORT).show();
                }
            }

        });

    }
    @Override
    public void onBackPressed() {
        Intent data=new Intent();
        Bundle bundle=new Bundle();
        bundle.putInt("hasLotteryCount", remainingCount);
        data.putExtras(bundle);
        setResult(25,data);
        // The result is set before super.onBackPressed finishes the activity, so the caller still
        // receives the count.
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // MobclickAgent page tracking is paired: onResume starts LotteryScreen and onPause ends
        // it.
        MobclickAgent.onPageEnd("LotteryScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("LotteryScreen");
        super.onResume();
    }
    /**
     * 请求抽奖结果
     */
    public final void requestLotteryResult(String vid) {
        // Each call enqueues a new LotteryResultCallback bound to this activity, and the reply is
        // handled there.
        apiService.getLotteryResultData(vid)
                .enqueue(new LotteryResultCallback(this));
    }

    /**
     * 请求抽奖名单和模式
     */
    public final void requestLotteryList(String vid) {
        apiService.getLotteryListData(vid)
                .enqueue(new HttpCallback<BaseResponse<LotteryListBean>>() {
                    @Override
                    public void onError(int errCode, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<LotteryListBean>> call, BaseResponse<LotteryListBean> response) {
                        LotteryListBean bean = response.getData();
                        List<LotteryListBean.LotlistBean> lotlist = bean.getLotlist();
                        if (lotlist != null && lotlist.size() != 0) {
                            // For example, five entries add indices 0 to 2 and two entries add
                            // both. A null or empty list leaves nameList as it was, but the mode
                            // below is still read.
                            if (lotlist.size() > 3) {//名单最多展示前三条
                                nameList.add(lotlist.get(0));
                                nameList.add(lotlist.get(1));
                                nameList.add(lotlist.get(2));
                            } else {
                                nameList.addAll(lotlist);
                            }
                            nameAdapter.notifyDataSetChanged();
                        }
                        // Stored so LotteryResultCallback can pick the matching id table. Values
                        // other than 1 to 3 leave the wheel image unchanged and send later draws
                        // to the random-angle branch.
                        lotteryMode = bean.getGroups();
                        switch (lotteryMode) {
                            case 1:
                                imagePan.setImageBitmap(session.readBitmap(LotteryActivity.this, R.drawable.lottery_wheel1));
                                break;
                            case 2:
                                imagePan.setImageBitmap(session.readBitmap(LotteryActivity.this, R.drawable.lottery_wheel2));
                                break;
                            case 3:
                                imagePan.setImageBitmap(session.readBitmap(LotteryActivity.this, R.drawable.lottery_wheel3));
                                break;
                        }
                    }
                });
    }

    /**
     * Builds the result dialog by hand on the AlertDialog's window; ShowPrizeRunnable calls it
     * once the wheel has settled.
     */
    public final void showResultDialog(String winnerName) {
        resultDialog = new AlertDialog.Builder(LotteryActivity.this).create();
        Window window = resultDialog.getWindow();
        // Showing a dialog for a finishing activity can fail on its window token, so show is
        // skipped in that case.
        if (!this.isFinishing()) {
            resultDialog.show();
        }
        // Content is set after show because AlertDialog installs its own layout when first shown,
        // which would replace content set earlier.
        window.setContentView(R.layout.dialog_lottery_result);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog width is 84% of the display width; for example, 1080 pixels gives 907.
        params.width = (int) (display.getWidth() * 0.84);
        window.setAttributes(params);

        Button btnDLDsure = (Button) window.findViewById(R.id.btn_DLDsure);
        ImageView imageHead = (ImageView) window.findViewById(R.id.image_head);
        TextView tvDLDtitle = (TextView) window.findViewById(R.id.tv_DLDtitle);
        TextView tvDLDname = (TextView) window.findViewById(R.id.tv_DLDname);
        // 谢谢参与 ("thanks for taking part") is the no-prize name. It gets lottery_result_cry and an
        // empty name line; any other name gets lottery_result_laugth and the name itself.
        if (!winnerName.equals("谢谢参与")) {
            imageHead.setImageBitmap(session.readBitmap(LotteryActivity.this, R.drawable.lottery_result_laugth));
            tvDLDtitle.setText("恭喜你抽中了");
            tvDLDname.setText(winnerName);
        } else {
            imageHead.setImageBitmap(session.readBitmap(LotteryActivity.this, R.drawable.lottery_result_cry));
            tvDLDtitle.setText("差一点点哦~下次继续");
            tvDLDname.setText("");
        }
        btnDLDsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming ends the screen with the same result as close and back, carrying the
                // already decremented count.
                Intent data=new Intent();
                Bundle bundle=new Bundle();
                bundle.putInt("hasLotteryCount", remainingCount);
                data.putExtras(bundle);
                setResult(25,data);
                finish();
            }
        });
    }
}
