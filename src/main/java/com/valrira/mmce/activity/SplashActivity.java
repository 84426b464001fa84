/*
 * Decides where the app goes after launch: it logs an open event, starts token verification if a
 * token is stored, gates startup behind a privacy consent dialog, then hands off to permission
 * checks. A delayed runnable posted on SplashHandler picks the next screen from the first-run
 * flag, network state and token result, and SplashHandler turns the chosen message into a
 * startActivity plus finish. The timer and token verification both report back on the main thread.
 * isVerifying and pendingNavigation let the timer wait for the network reply instead of navigating
 * on an unfinished result. The bundle collects login results and is passed only to the main
 * screen.
 */
package com.valrira.mmce.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.application.MyApplication;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.VerifyToken;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.TokenStore;
import com.valrira.mmce.utils.dialog.MyDailogBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import app.util.NetworkUtils;
import app.permission.SplashPermissions;
import prefs.SpUtils;

import java.lang.ref.WeakReference;

import retrofit2.Call;

/**
 * app启动页
 **/
public class SplashActivity extends BaseActivity {

    /**
     * Minimum delay before navigation; if token verification is still running when it elapses,
     * navigation waits longer, until the reply arrives.
     */
    private final static int SPLASH_DELAY_MILLIS = 2500;
    /**
     * Message codes handled by SplashHandler; each maps to one destination screen and only needs
     * to be distinct from the others.
     */
    private final static int MSG_GO_MAIN = 5021;
    private final static int MSG_GO_GUIDE = 5022;
    private final static int MSG_GO_LOGIN = 5023;
    private final static int MSG_GO_DOWNLOAD = 5024;

    //判断用户是否第一次使用app
    public boolean isNotFirstRun = true;
    //token是否验证通过
    public boolean isInvalid = false;
    //token验证是否仍在进行
    private boolean isVerifying = false;
    //等待token验证结果的跳转任务
    private Runnable pendingNavigation;
    //传给主页的登录结果参数
    public Bundle bundle;

    /**
     * Both dialogs are built lazily on first show and kept, so later calls just re-show the same
     * instance with its listeners.
     */
    public AlertDialog dialog_exit;
    public AlertDialog dialog_agreement;

    /**
     * mHandler is dereferenced by scheduleNavigation and onVerifyFinished, so it has to be set
     * before either can run.
     */
    public SplashHandler mHandler;
    public WeakReference<SplashActivity> weakSplashActivity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        weakSplashActivity = new WeakReference<>(this);
        mHandler = new SplashHandler(weakSplashActivity);
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(context, "open_app");

        setNetworkPaused(true);
        // The bundle is created before verifyToken starts, because both verification callbacks
        // write into it.
        bundle = new Bundle();
        bundle.putString("from", SplashActivity.class.getSimpleName());

        //判断用户是否需要重新登录
        if (TokenStore.getTokenStore().getToken() != null) {
            verifyToken();
        } else {
            // -1 marks that no token was stored; no verification runs, so isVerifying stays false
            // and the timer will not wait.
            bundle.putInt("loginCode", -1);
        }

        // Read once here; scheduleNavigation uses this value when its timer fires, and only the
        // MSG_GO_MAIN branch writes it back as true.
        isNotFirstRun = SpUtils.getBoolean(context, "IS_NOT_FIRST_RUN");

        // Until consent is stored, permission checks are deferred to the agree button in the
        // privacy dialog, so they begin only after the user accepts.
        if (!SpUtils.getBoolean(context, "IS_SPLASH_USERAGREEMENT_AGREEED")){
            showPrivacyDialog();
        }else {
            checkPermissions();
        }
    }

    @Override
    public void setListener() {
    }

    @TargetApi(23)
    public final void checkPermissions() {
        // Request and result handling live in SplashPermissions; this is reached from startup once
        // consent is stored, from the agree button and from onActivityResult.
        SplashPermissions.requestSplashPermissions(this);
    }

    public final void scheduleNavigation() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the timer fires before the verification reply, the runnable parks itself;
                // onVerifyFinished reposts it without delay, so the branches below then see the
                // final isInvalid.
                if (isVerifying) { // token验证尚未返回，等待结果后再跳转
                    pendingNavigation = this;
                    return;
                }
                if (isNotFirstRun) { // 用户不是第一次使用
                    // The offline check comes before the token check: with no network a returning
                    // user goes to the download list whatever the token result.
                    if (NetworkUtils.getNetworkType(context) == -1) {//断网时给用户跳到缓存页
                        mHandler.sendEmptyMessage(MSG_GO_DOWNLOAD);
                    } else {
                        // isInvalid becomes true only in verifyToken's success callback; with no
                        // stored token or an error reply it stays false and the user is sent to
                        // login.
                        if (isInvalid) { //token验证通过跳转到MainActivity
                            mHandler.sendEmptyMessage(MSG_GO_MAIN);
                        } else {//登录token失效跳转至login并且注销友盟
                            String USER_ID = SpUtils.getString(context, "USER_ID");
                            // The alias removal result is ignored and the login message is sent
                            // right after, without waiting for the callback.
                            PushAgent.getInstance(context).deleteAlias(USER_ID, "cjkt_id", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean isSuccess, String message) {

                                }
                            });
                            mHandler.sendEmptyMessage(MSG_GO_LOGIN);
                        }
                    }
                } else { // 用户是第一次则跳转到GuideActivity以便显示引导图片
                    // First run goes to the guide regardless of network or token; IS_NOT_FIRST_RUN
                    // is not written on this path.
                    mHandler.sendEmptyMessage(MSG_GO_GUIDE);
                }
            }
        }, SPLASH_DELAY_MILLIS);
    }

    /**
     * Each call posts its own delayed runnable, so each call leads to its own navigation message.
     */
    public void startSplashTimer() {
        scheduleNavigation();
    }

    public void showPrivacyDialog() {

        // Built once; the listeners below refer to the dialog_agreement field, which is assigned
        // from showDialog before any button can be tapped.
        if(dialog_agreement == null){
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_splash_useragreement,null,false);
            TextView tv_dialog_exit = dialogView.findViewById(R.id.tv_exit_app);
            TextView tv_dialog_content = dialogView.findViewById(R.id.tv_useragreement_content);
            TextView tv_dialog_agreementdo = dialogView.findViewById(R.id.tv_useragreement_do);
            SpannableStringBuilder spanText = new SpannableStringBuilder();
            String strText = "为了加强对您个人信息的保护，根据最新法律法规要求，我们更新了隐私政策，请您仔细阅读并确认“隐私权相关政策”和“用户协议”（特别是加粗或下划线标注的内容），我们将严格按照政策内容使用和保护您的个人信息，为您提供更好的服务，感谢您的信任。";
            spanText.append(strText);
            // Span offsets index into strText, so editing the text means moving them. Color and
            // underline cover 44 to 60 (end exclusive); the clickable spans cover 44 to 53 and 54
            // to 60, leaving offset 53 styled but not clickable.
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#3993FF")),44,60, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanText.setSpan(new UnderlineSpan(),44,60, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent it = new Intent(context, WebDisActivity.class);
                    it.putExtra("jump_url", "file:///android_asset/junior-high-school-mathematics-complete-set-of-lectures.html");
                    it.putExtra("title", "隐私保护政策");
                    startActivity(it);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Sets the link color after super so the clickable text matches the blue
                    // foreground span.
                    ds.setColor(Color.parseColor("#3993FF"));
                }
            };
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent it = new Intent(context, UseAgreementActivity.class);
                    startActivity(it);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#3993FF"));
                }
            };
            spanText.setSpan(clickableSpan1,44,53, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanText.setSpan(clickableSpan,54,60, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            tv_dialog_content.setText(spanText);
            // LinkMovementMethod is needed for taps on ClickableSpan to be delivered; the
            // transparent highlight hides the press background.
            tv_dialog_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_dialog_content.setHighlightColor(Color.TRANSPARENT);
            //退出按钮
            tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling from the exit dialog comes back through showPrivacyDialog, which
                    // re-shows this cached instance.
                    dialog_agreement.dismiss();
                    showExitDialog();
                }
            });
            //同意按钮
            tv_dialog_agreementdo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_agreement.dismiss();
                    // Consent is saved before permissions are requested, so the next launch skips
                    // this dialog and goes straight to checkPermissions.
                    SpUtils.putBoolean(context,"IS_SPLASH_USERAGREEMENT_AGREEED",true);
                    checkPermissions();
                }
            });

            MyDailogBuilder myDailogBuilder = new MyDailogBuilder(context);
            myDailogBuilder.setCustomView(dialogView, true);
            myDailogBuilder.setWidthRatio(0.79f);
            // Not cancelable, so the user has to choose agree or exit.
            myDailogBuilder.setCancelable(false);
            myDailogBuilder.createDialog();
            dialog_agreement = myDailogBuilder.showDialog();
        }else {
            dialog_agreement.show();
        }
    }

    /**
     * 展示退出应用Dialog
     */
    public final void showExitDialog() {
        // Same build-once pattern as the privacy dialog, with dialog_exit assigned before any tap
        // can reach the listeners.
        if(dialog_exit == null){
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_splash_exit,null,false);
            TextView tv_dialog_exit = dialogView.findViewById(R.id.tv_exit_app);
            // The return button uses the tv_useragreement_do id within this layout.
            TextView tv_dialog_cancel = dialogView.findViewById(R.id.tv_useragreement_do);
            //退出APP
            tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_exit.dismiss();
                    MyApplication.getInstance().exitApp();
                }
            });
            //返回展示协议Dialog
            tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_exit.dismiss();
                    showPrivacyDialog();
                }
            });
            MyDailogBuilder myDailogBuilder = new MyDailogBuilder(context);
            myDailogBuilder.setCustomView(dialogView, true);
            myDailogBuilder.setWidthRatio(0.79f);
            myDailogBuilder.setCancelable(false);
            myDailogBuilder.createDialog();
            dialog_exit = myDailogBuilder.showDialog();
        }else {
            dialog_exit.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the screen started with request code 111 reruns the permission check.
        if (requestCode == 111) {
            checkPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SplashPermissions.handleSplashResult(this, requestCode, grantResults);
    }

    /**
     * 验证用户token
     **/
    public final void verifyToken() {
        // Set before enqueue so a timer that fires during the request parks itself instead of
        // navigating.
        isVerifying = true;
        apiService.getVerifyToken().enqueue(new HttpCallback<BaseResponse<VerifyToken>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VerifyToken>> call, BaseResponse<VerifyToken> response) {
                VerifyToken data = response.getData();
                // The reply's count and credits go to the main screen as days and credits, and
                // loginCode takes the server code.
                isInvalid = true;
                bundle.putInt("days", data.getCount());
                bundle.putInt("credits", data.getCredits());
                bundle.putInt("loginCode", response.getCode());
                onVerifyFinished();
            }

            @Override
            public void onError(int code, String msg) {
                isInvalid = false;
                // The error code is kept as loginCode, but with isInvalid false the next screen is
                // login or the download list, neither of which receives the bundle.
                bundle.putInt("loginCode", code);
                onVerifyFinished();
            }
        });
    }

    /**
     * Clears the flag and, if the timer already fired, reposts the parked runnable at once; when
     * the reply comes first nothing is posted and the timer later runs with the result already
     * set.
     */
    private void onVerifyFinished() {
        isVerifying = false;
        if (pendingNavigation != null) {
            mHandler.post(pendingNavigation);
            pendingNavigation = null;
        }
    }

    public static class SplashHandler extends Handler {

        /**
         * Resolved from the weak reference once at construction; handleMessage ignores every
         * message when it was null.
         */
        public final SplashActivity activity;

        public SplashHandler(WeakReference<SplashActivity> weakReference) {
            this.activity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity != null) {
                Intent it = new Intent();
                // Each branch starts its screen and then finishes the splash, so back from there
                // does not return here; unknown codes do nothing.
                switch (msg.what) {
                    // Only this branch records IS_NOT_FIRST_RUN and forwards the bundle of login
                    // results.
                    case MSG_GO_MAIN:
                        SpUtils.putBoolean(activity, "IS_NOT_FIRST_RUN", true);
                        it.setClass(activity, MainActivity.class);
                        it.putExtras(activity.bundle);
                        activity.startActivity(it);
                        activity.finish();
                        break;
                    case MSG_GO_GUIDE:
                        it.setClass(activity, GuideActivity.class);
                        activity.startActivity(it);
                        activity.finish();
                        break;
                    case MSG_GO_LOGIN:
                        it.setClass(activity, LoginActivity.class);
                        activity.startActivity(it);
                        activity.finish();
                        break;
                    case MSG_GO_DOWNLOAD:
                        it.setClass(activity, DownloadListActivity.class);
                        activity.startActivity(it);
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
