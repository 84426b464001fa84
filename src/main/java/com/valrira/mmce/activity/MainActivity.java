/*
 * Hosts four bottom tabs whose fragments a FragmentTabSwitcher, built in onCreate, swaps into
 * fl_container; the tab helpers and result forwarding all go through that switcher. Launch extras
 * are read in initData and later intents in onNewIntent, and these can open a new-user welfare
 * dialog, run a coupon check, or show a tips dialog at most once per day-of-month. Accepting the
 * welfare offer calls the exchange endpoint, stores the returned days, jumps to the course tab and
 * shows a success dialog. The welfare, coupon and days dialogs are built on first use and kept in
 * fields, so later calls just reshow them.
 */
package com.valrira.mmce.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mmce.R;
import com.valrira.mmce.application.MyApplication;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.CouponCheckBean;
import com.valrira.mmce.bean.ExchangeAllCourseBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.fragment.AIPracticeFragment;
import com.valrira.mmce.fragment.HomepageFragment;
import com.valrira.mmce.fragment.MineFragment;
import com.valrira.mmce.fragment.MyCourseFragment;
import com.valrira.mmce.fragment.PracticeFragment;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.valrira.mmce.view.IconTextView;

import app.util.AppKeyCleaner;
import app.util.AppVersionUtils;
import app.util.FragmentTabSwitcher;
import app.util.TimeUtils;

import prefs.SpUtils;

import java.util.Calendar;

import retrofit2.Call;

public class MainActivity extends BaseActivity {

    @BindView(R.id.ll_host)
    public LinearLayout llHost;
    @BindView(R.id.ll_my_course)
    public LinearLayout llMyCourse;
    @BindView(R.id.ll_questions_bank)
    public LinearLayout llQuestionsBank;
    @BindView(R.id.ll_mine)
    public LinearLayout llMine;
    @BindView(R.id.view_read)
    public View viewRead;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.iv_host)
    public ImageView ivHost;
    @BindView(R.id.tv_host)
    public TextView tvHost;

    @BindView(R.id.iv_my_course)
    public ImageView ivMyCourse;
    @BindView(R.id.tv_my_course)
    public TextView tvMyCourse;

    @BindView(R.id.iv_practice)
    public ImageView ivPractice;
    @BindView(R.id.tv_practice)
    public TextView tvPractice;

    @BindView(R.id.iv_mine)
    public ImageView ivMine;
    @BindView(R.id.tv_mine)
    public TextView tvMine;
    /**
     * Created in onCreate and handed to setFragments in the same order as the tabs given to
     * setTabs.
     */
    public HomepageFragment homepageFragment;
    public AIPracticeFragment aiPracticeFragment;
    public PracticeFragment practiceFragment;
    public MineFragment mineFragment;
    /**
     * Null until onCreate runs; the tab-selection helpers check for null, but onActivityResult and
     * onNewIntent use it directly.
     */
    public FragmentTabSwitcher tabSwitcher;
    public AlertDialog newUserDialog;
    public AlertDialog couponDialog;
    public AlertDialog daysDialog;
    /**
     * Set from the exchange response and read by showDaysDialog only when that dialog is first
     * built, so reshowing the cached dialog keeps the first value.
     */
    public String days;
    /**
     * Starting at 0 makes the first back press always show the toast, because the current time
     * minus 0 is far above 2000.
     */
    public long lastBackPressTime = 0;
    public AlertDialog tipsDialog;
    /**
     * Created on the main thread, so posted runnables run there; onDestroy clears it so a pending
     * tips dismissal cannot fire after the activity is gone.
     */
    private final Handler tipsHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
    }

    public void onLoadFinished() { viewRead.setVisibility(View.VISIBLE); }

    public void onFirstLoad() { viewRead.setVisibility(View.GONE); }

    @Override
    public void initListeners() {

    }

    public void selectMyCourseTab() {
        if (tabSwitcher != null) {
            tabSwitcher.switchTo(llMyCourse);
        }
    }

    public void selectQuestionsBankTab() {
        if (tabSwitcher != null) {
            tabSwitcher.switchTo(llQuestionsBank);
        }
    }
    /**
     * Full-width and not cancelable, so the close icon is the only way to dismiss it; for days "7"
     * the text reads "7天".
     */
    public final void showDaysDialog() {
        if (daysDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_all_course_success,null,false);
            ImageView ivClose = view.findViewById(R.id.iv_days_close);
            TextView tvDays = view.findViewById(R.id.tv_course_days);
            tvDays.setText(days + "天");
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    daysDialog.dismiss();
                }
            });
            MyDailogBuilder builder = new MyDailogBuilder(context);
            builder.setCustomView(view, true);
            builder.setWidthRatio(1.0f);
            builder.setCancelable(false);
            builder.createDialog();
            daysDialog = builder.showDialog();
        } else {
            daysDialog.show();
        }
    }
    /**
     * The dialog is not cancelable and accept does not dismiss it: it stays open until the
     * exchange succeeds, and on failure only a toast appears.
     */
    public final void showNewUserDialog() {
        if (newUserDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_welfare,null,false);
            ImageView ivClose = view.findViewById(R.id.iv_welfare_close);
            ImageView ivAccept = view.findViewById(R.id.iv_accept);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newUserDialog.dismiss();
                }
            });
            ivAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exchangeAllCourses();
                }
            });
            MyDailogBuilder builder = new MyDailogBuilder(context);
            builder.setCustomView(view, true);
            builder.setWidthRatio(0.78f);
            builder.setCancelable(false);
            builder.createDialog();
            newUserDialog = builder.showDialog();
        } else {
            newUserDialog.show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //只把结果码为5016的结果转给课程页
        MyCourseFragment myCourseFragment= tabSwitcher.getCourseFragment();
        // Only result code 5016 is forwarded to the course fragment, and only when the switcher
        // returns one; super still runs for every result.
        if(myCourseFragment != null){
            if(resultCode == 5016){
                myCourseFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // With lastBackPressTime 10000, a press at 11500 is 1500 ms later and exits, while a press
        // at 13000 is 3000 ms later, so the toast shows again and the timer resets.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }else {
            MyApplication.getInstance().exitApp();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The switcher must exist before any switchTo call, including the ones onNewIntent and the
        // exchange callback make later.
        tabSwitcher = new FragmentTabSwitcher(getSupportFragmentManager(), R.id.fl_container);
        tabSwitcher.setTabs(llHost,llMyCourse,llQuestionsBank, llMine);
        homepageFragment = new HomepageFragment();
        aiPracticeFragment = new AIPracticeFragment();
        practiceFragment = new PracticeFragment();
        mineFragment = new MineFragment();

        tabSwitcher.setFragments(homepageFragment, aiPracticeFragment, practiceFragment, mineFragment);
        // The home tab is shown first on every creation.
        tabSwitcher.switchTo(llHost);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any TabFragment value other than -1 triggers this; subject defaults to 0 and needSelect
        // to false, and the bundle goes only to the second fragment slot before the course tab is
        // selected.
        if (intent.getIntExtra("TabFragment", -1) != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("subject", intent.getIntExtra("subject", 0));
            bundle.putBoolean("needSelect", intent.getBooleanExtra("needSelect", false));
            tabSwitcher.setArguments(null, bundle, null, null);
            tabSwitcher.switchTo(llMyCourse);
        }
        // The same welfare and coupon flags that initData reads from the launch intent are handled
        // here for intents delivered to the running activity.
        if (Boolean.valueOf(intent.getBooleanExtra("newUser", false))) {
            showNewUserDialog();
        }
        if (Boolean.valueOf(intent.getBooleanExtra("showEightyCoupon", false))) {
            checkEightyCoupon();
        }
    }


    @Override
    public void onDestroy() {
        tipsHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // The launch intent's newUser flag opens the welfare dialog on startup, just as
        // onNewIntent does for later intents.
        if (extras != null && Boolean.valueOf(extras.getBoolean("newUser", false))) {
            showNewUserDialog();
        }
        if (extras != null && extras.getString("from") != null) {
            String from = extras.getString("from");
            if(from != null && from.equals("SplashActivity")){
                // Tips appear only when coming from SplashActivity with loginCode 0 and days above
                // 1.
                if(extras.getInt("loginCode",-1)==0){
                    int days = extras.getInt("days");
                    int credits = extras.getInt("credits");
                    if (days > 1) {
                        int sp_last_show_tips_time = SpUtils.getInt(context, "LAST_TIPS_SHOW_TIME");
                        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        // The stored value is a day-of-month, so if the tips ran on the 14th, 14
                        // is saved and later launches that day skip them; the next day 15 differs
                        // and they show again.
                        if (day != sp_last_show_tips_time) {
                            showTipsDialog(days,credits);
                            SpUtils.putInt(context, "LAST_TIPS_SHOW_TIME", day);
                        }
                    }
                }
            }
        }
        //上报设备信息
        apiService.commitDeviceInfo("android", AppVersionUtils.getVersionName(context), android.os.Build.MODEL, (String) AppKeyCleaner.getMetaData(this ,"CHANNEL_NAME",""), AppVersionUtils.getVersionCode(context), getPackageName(), "", TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss")).enqueue(new HttpCallback<BaseResponse>() {
            // The device report's result is ignored: both callbacks are empty, so a failure shows
            // nothing to the user.
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    /**
     * The coupon dialog opens only when the response has data and a nonzero coupon value; a null
     * data object does nothing, and errors show the server's message.
     */
    public final void checkEightyCoupon() {
        apiService.checkHaveCoupon().enqueue(new HttpCallback<BaseResponse<CouponCheckBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CouponCheckBean>> call, BaseResponse<CouponCheckBean> response) {
                CouponCheckBean couponCheckBean = response.getData();
                if (couponCheckBean != null && couponCheckBean.getCoupon() != 0) {
                    showCouponDialog();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void exchangeAllCourses() {
        // The accept button is the caller, so newUserDialog already exists when the success path
        // dismisses it.
        apiService.exchangeAllCouese("40").enqueue(new HttpCallback<BaseResponse<ExchangeAllCourseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExchangeAllCourseBean>> call, BaseResponse<ExchangeAllCourseBean> response) {
                ExchangeAllCourseBean exchangeAllCourseBean = response.getData();
                if (exchangeAllCourseBean != null) {
                    // days must be stored before showDaysDialog, which reads it while building the
                    // dialog; if the response has no data, nothing happens and the welfare dialog
                    // stays open.
                    days = exchangeAllCourseBean.getDays();
                    selectMyCourseTab();
                    showDaysDialog();
                    newUserDialog.dismiss();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(context, "兑换失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Like the other cached dialogs it is not cancelable, and the go-in button closes it before
     * opening UseCouponActivity.
     */
    public final void showCouponDialog() {
        if (couponDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_have_coupon,null,false);
            ImageView ivClose = view.findViewById(R.id.iv_close);
            IconTextView intGoIn = view.findViewById(R.id.int_go_in);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponDialog.dismiss();
                }
            });
            intGoIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponDialog.dismiss();
                    Intent intent = new Intent(context, UseCouponActivity.class);
                    startActivity(intent);
                    couponDialog.dismiss();
                }
            });
            MyDailogBuilder builder = new MyDailogBuilder(context);
            builder.setCustomView(view, true);
            builder.setWidthRatio(1.0f);
            builder.setCancelable(false);
            builder.createDialog();
            couponDialog = builder.showDialog();
        } else {
            couponDialog.show();
        }
    }

    /**
     * A new dialog is built on every call and replaces the field, so the delayed dismiss acts on
     * whichever dialog the field holds when it runs.
     */
    public final void showTipsDialog(int days, int credits) {
        tipsDialog = new AlertDialog.Builder(this, R.style.Theme_MyDialog).create();
        Window window = tipsDialog.getWindow();
        tipsDialog.show();
        // The content view is set after show() because AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        window.setContentView(R.layout.dialog_tips);
        TextView tv_days = window.findViewById(R.id.tv_days);
        TextView tv_credits = window.findViewById(R.id.tv_credits);

        // Appending "" turns the int into text; setText with a bare int would treat it as a string
        // resource ID.
        tv_days.setText(days+"");
        tv_credits.setText(credits+"");

        //设置3.5秒后自动消失
        tipsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipsDialog.dismiss();
            }
        }, 3500);
    }

}
