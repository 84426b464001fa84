/*
 * Login screen that tries carrier one-click phone login first and falls back to password login or
 * registration. initViews sets up the server switch shown only in debug builds, prefills the last
 * saved account and creates the auth helper. initData registers a connectivity receiver and stores
 * a CSRF token in TokenStore. Tapping login asks the helper for a carrier token, and either result
 * goes to verifyOneClickLogin. That method posts the phone number and token, then on success saves
 * the account, user id and login token before opening MainActivity, or on error opens another
 * login screen.
 */
package com.valrira.mmce.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mmce.R;
import com.valrira.mmce.application.MyApplication;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.CsrfTokenBean;
import com.valrira.mmce.bean.LoginResponseData;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RefreshTokenData;
import com.valrira.mmce.net.TokenStore;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareAPI;

import app.util.AppConfig;
import app.util.InputValidator;

import prefs.SpUtils;

import java.util.HashMap;

import statusbar.StatusBarUtils;

import retrofit2.Call;

import config.ApiConfig;

/**
 * 一键登录登录页
 */
public class OneClickLoginActivity extends BaseActivity {
    /**
     * Server URL box and its switch label; initViews shows them only when AppConfig reports a
     * debug build.
     */
    @BindView(R.id.et_url_change)
    public EditText etUrlChange;
    @BindView(R.id.tv_url_change)
    public TextView tvUrlChange;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;
    @BindView(R.id.layout_login)
    public LinearLayout layoutLogin;
    /**
     * Created in initViews; the login button and onDestroy both use it, so neither works before
     * initViews has run.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * Latest result of checkAuthEnvEnable, refreshed by each prefillSimPhone call and read again
     * by both verify callbacks for analytics.
     */
    public InitResult initResult;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    public ConnectivityReceiver receiver;
    //上次点击返回键的时间
    public long lastBackPressTime = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_one_click_login;
    }

    @Override
    public void initListeners() {
        // Flips the label between its two texts and points ApiConfig.baseUrl at the typed URL, or
        // at the fixed default URL when the box is empty.
        tvUrlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label reading 测试服 switches to 正式服 and turns test mode off; the opposite branch
                // turns it on. Any other label text changes nothing.
                if (tvUrlChange.getText().toString().equals("测试服")) {
                    tvUrlChange.setText("正式服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ApiConfig.baseUrl = etUrlChange.getText().toString();
                    } else {
                        //清空时还原正式服URL
                        ApiConfig.baseUrl = "http://api.app.example/";
                    }
                    AppConfig.setTestServer(false);
                } else if (tvUrlChange.getText().toString().equals("正式服")) {
                    tvUrlChange.setText("测试服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ApiConfig.baseUrl = etUrlChange.getText().toString();
                    } else {
                        //清空时还原正式服URL
                        ApiConfig.baseUrl = "http://api.app.example/";
                    }
                    AppConfig.setTestServer(true);
                }
            }
        });
        // Every keystroke writes the box's text straight into ApiConfig.baseUrl, even before the
        // switch is tapped, so clearing the box leaves an empty base URL until the switch runs.
        etUrlChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ApiConfig.baseUrl = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Enables the login button only while the text passes InputValidator's phone-or-email
        // check, so an empty box keeps it disabled.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (InputValidator.getInstance().isPhoneOrEmail(etPhone.getText().toString())) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is closed by the token-failure callback or by either verify
                // callback; the 5000 passed to getAuthToken is the request timeout.
                showLoadingDialog("验证中...");
                authHelper.getAuthToken(5000);
            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UseAgreementActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        //注册广播
        receiver = new ConnectivityReceiver();
        // Listens for connectivity changes so the SIM number can be prefilled once mobile data
        // comes up.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intentFilter);
        //获取token
        fetchCsrfToken();
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // setNetworkPaused is defined in BaseActivity and is called here before the account fields
        // are filled.
        setNetworkPaused(true);
        if (AppConfig.isDebug()) {
            if (AppConfig.isTestServer()) {
                tvUrlChange.setText("测试服");
            } else {
                tvUrlChange.setText("正式服");
            }
            tvUrlChange.setVisibility(View.VISIBLE);
            etUrlChange.setVisibility(View.VISIBLE);
        } else {
            tvUrlChange.setVisibility(View.GONE);
            etUrlChange.setVisibility(View.GONE);
        }
        // Restores the account saved after the last successful login; a stored value that fails
        // validation leaves the box empty and the button disabled.
        String lastAccount = SpUtils.getString(context, "account");
        if (lastAccount != null &&
                InputValidator.getInstance().isPhoneOrEmail(lastAccount)) {
            etPhone.setText(lastAccount);
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }
        // Runs after the saved account is restored, so prefillSimPhone finds the box filled and
        // keeps the saved value.
        initPhoneAuth();
    }

    /**
     * Fetches a CSRF token and merges it into the shared RefreshTokenData without touching that
     * object's other fields. Errors are ignored, so the old value stays.
     */
    public final void fetchCsrfToken() {
        apiService.getCsrfToken().enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> response) {
                // Read, modify, write back: only the CSRF value changes, and the stored login
                // token survives.
                RefreshTokenData tokenData = TokenStore.getTokenStore().getRefreshTokenData();
                tokenData.setCsrf_code_value(response.getCsrf_token());
                TokenStore.getTokenStore().setRefreshTokenData(tokenData);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    /**
     * 自动填充
     */
    public final void prefillSimPhone() {
        // Fills in the SIM number only when the carrier check allows 4G auth, reports a non-empty
        // number and the phone box is still empty; typed or restored input is never overwritten.
        if (authHelper != null) {
            initResult = authHelper.checkAuthEnvEnable();
            if (initResult != null && initResult.isCan4GAuth()) {
                if (!TextUtils.isEmpty(initResult.getSimPhoneNumber())) {
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        etPhone.setText(initResult.getSimPhoneNumber());
                        // Puts the cursor after the last digit so the user can keep typing.
                        etPhone.setSelection(initResult.getSimPhoneNumber().length());
                        tvLogin.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * 密码登录
     */
    public final void openPasswordLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("account", etPhone.getText().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 初始化一键登录
     */
    public final void initPhoneAuth() {
        // Both callbacks may arrive off the main thread, so each one hops to the UI thread before
        // touching views or the dialog.
        authHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the dialog here because the verify request that follows runs
                        // without one.
                        dismissLoadingDialog();
                        // A carrier failure still calls the server, with an empty token; the
                        // server's error then picks the fallback screen.
                        verifyOneClickLogin("");
                    }
                });
            }

            @Override
            public void onTokenSuccess(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog stays open on success and is closed by verifyOneClickLogin's
                        // callbacks.
                        verifyOneClickLogin(s);
                    }
                });
            }
        });
        if (AppConfig.isDebug()) {
            authHelper.setDebugMode(true);
        }
        // Tries a SIM prefill right after the helper exists; the connectivity receiver repeats
        // this when mobile data connects later.
        prefillSimPhone();
    }

    /**
     * Posts the phone box text, the carrier token (empty after a carrier failure) and the install
     * channel from the analytics config. The result sends the user to MainActivity, password login
     * or registration.
     */
    public final void verifyOneClickLogin(String sToken) {

        String channel = AnalyticsConfig.getChannel(this);
        apiService.postOneClickVerify(etPhone.getText().toString(), sToken, "1",
                channel, null, 476)
                .enqueue(new HttpCallback<BaseResponse<LoginResponseData>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<LoginResponseData>> call,
                                          BaseResponse<LoginResponseData> response) {
                        
                        dismissLoadingDialog();

                        MobclickAgent.onEvent(context, "login_success");

                        // Saving the account here is what lets initViews prefill it next time.
                        SpUtils.putString(context, "account", etPhone.getText().toString());

                        LoginResponseData data = response.getData();

                        // For example, 5 credits gives the toast "登录成功,+5积分", while 0 or fewer
                        // shows the plain message.
                        int cridits = data.getCridits();

                        if (cridits > 0) {
                            Toast.makeText(context, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                        }
                        String token = data.getToken();

                        // Tags the push client with the user id as an alias of type "cjkt_id"; the
                        // callback's result is not acted on.
                        String userId = data.getUser_id();
                        //umeng消息推送打上别名
                        PushAgent.getInstance(context).addAlias(userId, "cjkt_id", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                                String msg = "addAlias是否成功" + b;
                            }
                        });
                        //保存用户ID
                        SpUtils.putString(context, "USER_ID", userId);

                        //每次登录成功后都保存新的token
                        RefreshTokenData tokenData = TokenStore.getTokenStore().getRefreshTokenData();
                        // Same read-modify-write as the CSRF update, so the CSRF value stored
                        // earlier is kept beside the new login token.
                        tokenData.setToken(token);
                        TokenStore.getTokenStore().setRefreshTokenData(tokenData);

                        // obtainSuatus is "success" only when the last carrier check allowed 4G
                        // auth and returned a non-empty SIM number; a null result or either failed
                        // test gives "failed". Key spellings stay as they are for analytics.
                        HashMap<String, String> map = new HashMap<>();
                        if (initResult != null) {
                            if (initResult.isCan4GAuth()) {
                                if (!TextUtils.isEmpty(initResult.getSimPhoneNumber())) {
                                    map.put("obtainSuatus", "success");
                                } else {
                                    map.put("obtainSuatus", "failed");
                                }
                            } else {
                                map.put("obtainSuatus", "failed");
                            }
                        } else {
                            map.put("obtainSuatus", "failed");
                        }
                        map.put("confirmStatus", "success");
                        MobclickAgent.onEvent(context, "fast_loginAndRegist", map);

                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);

                        // Finishing keeps the back button in MainActivity from returning to this
                        // login screen.
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // Builds the same obtainSuatus value as the success path, but with
                        // confirmStatus "failed".
                        HashMap<String, String> map = new HashMap<>();
                        if (initResult != null) {
                            if (initResult.isCan4GAuth()) {
                                if (!TextUtils.isEmpty(initResult.getSimPhoneNumber())) {
                                    map.put("obtainSuatus", "success");
                                } else {
                                    map.put("obtainSuatus", "failed");
                                }
                            } else {
                                map.put("obtainSuatus", "failed");
                            }
                        } else {
                            map.put("obtainSuatus", "failed");
                        }
                        map.put("confirmStatus", "failed");
                        MobclickAgent.onEvent(context, "fast_loginAndRegist", map);

                        dismissLoadingDialog();
                        // Code 50003 opens registration with the phone box text as "account". Code
                        // 50002 and every other code open password login.
                        if (errorCode == 50002) {
                            openPasswordLogin();
                        } else if (errorCode == 50003) {
                            Intent intent = new Intent(context, RegisterActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("account", etPhone.getText().toString());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            openPasswordLogin();
                        }
                    }
                });
    }


    //广播接受者，监听网络变化
    public class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On API 21 and above it checks the active network, and below that it looks at the
            // mobile network directly. Only a connected mobile network triggers a SIM prefill.
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    NetworkInfo networkInfo = conn.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        // A connected Wi-Fi network does nothing here, since only mobile data
                        // counts.
                        if (networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            prefillSimPhone();
                        }
                    } else {
                        //networkInfo为空时延迟1秒再判断
                        Handler handler = new Handler();
                        // The active network can be briefly null during a switch, so the check
                        // runs once more after 1000 ms on this activity's context. A second null
                        // gives up.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ConnectivityManager conn = (ConnectivityManager) OneClickLoginActivity.this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                                NetworkInfo networkInfo = conn.getActiveNetworkInfo();
                                if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                    prefillSimPhone();
                                }
                            }
                        }, 1000);
                    }
                } else {
                    // Below API 21 it asks for the mobile network itself, so Wi-Fi state doesn't
                    // matter.
                    NetworkInfo networkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        prefillSimPhone();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results to the share SDK first, then to the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击返回键监听
     */
    @Override
    public void onBackPressed() {
        // Needs two presses within 2000 ms to exit. With lastBackPressTime at 0 the first press
        // always shows the toast. A press at 10000 followed by one at 11500 is 1500 apart and
        // exits; one at 12500 would show the toast again.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from initData and releases the auth helper created in initViews.
        unregisterReceiver(receiver);
        authHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pairs with onPageStart in onResume so analytics records the time spent on this screen.
        MobclickAgent.onPageEnd("OneClickLoginScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("OneClickLoginScreen");
        super.onResume();
    }
}
