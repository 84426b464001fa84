/*
 * Runs a combined sign-in and sign-up screen with two panels. One panel takes an account and an
 * SMS code. The other takes an account and a password. initViews builds the countdown handler,
 * blocks spaces in the password and, on debug builds only, shows a server switch. initListeners
 * wires input checks, the panel toggle, the agreement checkbox and the three buttons. initData
 * fills in the account and asks for a CSRF token, which goes into the shared TokenStore. Both
 * login paths save the account, user id and token, then open MainActivity and close this screen.
 */
package com.valrira.mmce.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.CsrfTokenBean;
import com.valrira.mmce.bean.LoginResponseBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RefreshTokenData;
import com.valrira.mmce.net.TokenStore;
import com.valrira.mmce.view.IconTextView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import app.util.AppConfig;
import app.util.InputValidator;
import app.util.KeyboardUtil;
import app.util.NetworkUtils;

import prefs.SpUtils;

import java.lang.ref.WeakReference;

import statusbar.StatusBarUtils;

import retrofit2.Call;

import config.ApiConfig;

/**
 * 登录界面   注册登录合并
 */

public class LoginActivity extends BaseActivity {

    /**
     * Account field of the SMS-code panel. Its watcher sets whether tvLoginRegister is enabled,
     * and the panel toggle copies its text to and from etSecondPhone.
     */
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.btn_sendsms)
    public TextView btnSendsms;
    @BindView(R.id.tv_login_register)
    public TextView tvLoginRegister;
    /**
     * Account field of the password panel. Its watcher sets whether tvLogin is enabled.
     */
    @BindView(R.id.et_second_phone)
    public EditText etSecondPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_login_type)
    public TextView tvLoginType;
    @BindView(R.id.tv_user_aagreement)
    public TextView tvUserAagreement;
    @BindView(R.id.tv_police)
    public TextView tvPolice;
    @BindView(R.id.cb_agreement)
    public CheckBox cbAgreement;
    /**
     * llCaptchaLogin and llPasswordLogin are the two login panels. The tvLoginType listener shows
     * one and hides the other, and it reads llPasswordLogin's visibility to know which mode is
     * current.
     */
    @BindView(R.id.ll_captcha_login)
    public LinearLayout llCaptchaLogin;
    @BindView(R.id.ll_password_login)
    public LinearLayout llPasswordLogin;
    @BindView(R.id.itv_delete)
    public IconTextView itvDelete;
    @BindView(R.id.itv_second_delete)
    public IconTextView itvSecondDelete;
    //内测功能 开关URL
    @BindView(R.id.et_url_change)
    public EditText etUrlChange;
    /**
     * The label's text, "测试服" or "正式服", is also the server state. The click listener compares
     * against these exact strings, so changing the wording breaks the switch.
     */
    @BindView(R.id.tv_url_change)
    public TextView tvUrlChange;
    @BindView(R.id.et_captcha)
    public EditText etCaptcha;

    //供倒计时Handler使用的弱引用
    public WeakReference<LoginActivity> activityRef;
    //负责发送延迟消息
    public CountdownHandler countdownHandler;
    //验证码倒数计时
    public int countdown = 61;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        // Paints the status bar opaque white (ARGB 0xffffffff).
        StatusBarUtils.setStatusBarColor(LoginActivity.this, 0xffffffff);
        activityRef = new WeakReference<LoginActivity>(this);
        // The handler must exist before sendSmsCode runs, because a successful SMS request posts
        // its first countdown tick to it.
        countdownHandler = new CountdownHandler(activityRef);
        setNetworkPaused(true);
        //限制密码框输入空格
        etPassword.setFilters(new InputFilter[]{spaceFilter});

        //控制内测功能的显示
        if (AppConfig.isDebug()) {
            // Starts the label from the stored server flag, which the click listener later flips.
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

        //处理用户协议的界面回显效果
        boolean isAgreeMent = SpUtils.getBoolean(context, "IS_AGREE_USERAGREEMRNT");

        // Restores the agreement tick saved in preferences. When the flag is false the checkbox
        // keeps its layout default.
        if (isAgreeMent) {
            cbAgreement.setChecked(true);
        }
    }

    @Override
    public void initListeners() {
        // Saves every change under "IS_AGREE_USERAGREEMRNT". The panel toggle and captcha login
        // read this saved flag, not the checkbox itself.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SpUtils.putBoolean(context, "IS_AGREE_USERAGREEMRNT", true);
                } else {
                    SpUtils.putBoolean(context, "IS_AGREE_USERAGREEMRNT", false);
                }
            }
        });

        //隐私保护政策点击事件
        tvPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the network type is -1, the policy page loads from the bundled asset file.
                // Otherwise it loads from the web URL. The two target activities both get the
                // address under the "jump_url" extra.
                if (NetworkUtils.getNetworkType(LoginActivity.this.context) == -1) {
                    Intent htmlIntent = new Intent(context, LoadAssetHtmlActivity.class);
                    htmlIntent.putExtra("jump_url", "file:///android_asset/junior-high-school-mathematics-complete-set-of-lectures.html");
                    htmlIntent.putExtra("title", "隐私保护政策");
                    startActivity(htmlIntent);
                } else {
                    Intent webIntent = new Intent(context, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "https://www.mathapp.example/policy/junior-high-school-mathematics-complete-set-of-lectures.html");
                    webIntent.putExtras(bundle);
                    startActivity(webIntent);
                }
            }
        });

        //注册登录按钮的状态
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs the phone-or-email check on the whole text after each edit, so the captcha
                // login button follows the current content. A programmatic setText, as in
                // initData, also fires this check.
                if (InputValidator.getInstance().isPhoneOrEmail(etPhone.getText().toString())) {
                    tvLoginRegister.setEnabled(true);
                } else {
                    tvLoginRegister.setEnabled(false);
                }
            }
        });

        etSecondPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the first account field, but it controls the password login button.
                if (InputValidator.getInstance().isPhoneOrEmail(etSecondPhone.getText().toString())) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });

        tvUserAagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, UseAgreementActivity.class));
            }
        });

        itvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher, and the explicit disable gives the
                // same result.
                etPhone.setText("");
                tvLoginRegister.setEnabled(false);
            }
        });

        itvSecondDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSecondPhone.setText("");
                tvLogin.setEnabled(false);
            }
        });

        tvLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching panels is refused with a toast until the agreement flag is saved as
                // true.
                boolean isAgreeMent = SpUtils.getBoolean(context, "IS_AGREE_USERAGREEMRNT");
                if (isAgreeMent) {
                    // If the password panel is showing, switch to the SMS-code panel. The label
                    // then names the other mode, so it always shows where a tap will go.
                    if (llPasswordLogin.getVisibility() == View.VISIBLE) {
                        tvLoginType.setText("密码登录");
                        llPasswordLogin.setVisibility(View.GONE);
                        llCaptchaLogin.setVisibility(View.VISIBLE);
                        // Carries the typed account into the panel being shown, and setSelection
                        // puts the cursor after it. The setText fires that field's watcher, which
                        // sets its button state.
                        etPhone.setText(etSecondPhone.getText().toString());
                        etPhone.setSelection(etPhone.length());
                    } else {
                        tvLoginType.setText("验证码登录");
                        llPasswordLogin.setVisibility(View.VISIBLE);
                        llCaptchaLogin.setVisibility(View.GONE);
                        etSecondPhone.setText(etPhone.getText().toString());
                        etSecondPhone.setSelection(etSecondPhone.length());
                    }
                } else {
                    Toast.makeText(context, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //内测功能修改URL
        tvUrlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In each branch the new base URL is the URL box text if it is not empty,
                // otherwise the built-in address. The server flag is then flipped to match the new
                // label.
                if (tvUrlChange.getText().toString().equals("测试服")) {
                    tvUrlChange.setText("正式服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ApiConfig.baseUrl = etUrlChange.getText().toString();
                    } else {
                        ApiConfig.baseUrl = "http://api.mathapp.example/";
                    }
                    AppConfig.setTestServer(false);
                } else if (tvUrlChange.getText().toString().equals("正式服")) {
                    tvUrlChange.setText("测试服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ApiConfig.baseUrl = etUrlChange.getText().toString();
                    } else {
                        ApiConfig.baseUrl = "http://api.mathapp.example/";
                    }
                    AppConfig.setTestServer(true);
                }
            }
        });

        etUrlChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes each intermediate text into the static ApiConfig.baseUrl as it is typed,
                // so any request made later uses whatever the box holds at that moment.
                ApiConfig.baseUrl = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //登录逻辑
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithPassword();
            }
        });

        tvLoginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captcha login needs the saved agreement flag. When it is false the keyboard is
                // closed before the toast is shown.
                boolean isAgreeMent = SpUtils.getBoolean(context, "IS_AGREE_USERAGREEMRNT");
                if (isAgreeMent) {
                    loginWithCaptcha();
                } else {
                    hideKeyboard();
                    Toast.makeText(context, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //发送验证码事件
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
    }

    @Override
    public void initData() {
        // An "account" extra in the launching intent comes before the saved account.
        Intent intent = getIntent();
        String account = "";
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                account = bundle.getString("account");
            }
        }
        // With no account extra, the saved "account" preference is used.
        if (TextUtils.isEmpty(account)) {
            String accountStr = SpUtils.getString(context, "account");
            //"0"表示没有保存过账号
            if (!accountStr.equals("0")) {
                // Filling both account fields fires their watchers, which enable the buttons if
                // the text passes the phone-or-email check. Focus then goes to the password field.
                etPhone.setText(accountStr);
                etSecondPhone.setText(accountStr);
                etPassword.requestFocus();
            } else {
                // With no known account, both login buttons start disabled until a valid account
                // is typed.
                tvLogin.setEnabled(false);
                tvLoginRegister.setEnabled(false);
            }
        } else {
            etPhone.setText(account);
            etSecondPhone.setText(account);
            etPassword.requestFocus();
        }

        // Asks for the CSRF token each time this screen sets up its data.
        fetchCsrfToken();
    }

    @Override
    public void onResume() {
        // Page start and end are recorded in onResume and onPause, so each visit is timed as one
        // analytics page.
        MobclickAgent.onPageStart("LoginScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("LoginScreen");
        super.onPause();
    }

    public final void fetchCsrfToken() {
        // On success the CSRF value is stored in TokenStore. Errors are ignored, so the stored
        // refresh data stays as it was.
        apiService.getCsrfToken().enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> response) {
                // Reads, changes and writes back the shared record, so other fields in it, such as
                // the token, are kept.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setCsrf_code_value(response.getCsrf_token());
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Calls the register-or-login endpoint with the account, the code, a "!" argument, the install
     * channel and the number 476.
     */
    public final void loginWithCaptcha() {
        // The loading dialog is closed in both onError and onSuccess.
        showLoadingDialog("登录中...");
        String filter = "!";
        String channel = AnalyticsConfig.getChannel(this);
        apiService.postReg(etPhone.getText().toString(), etCaptcha.getText().toString(), filter, channel, 476).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                dismissLoadingDialog();
                // A response code of 0 means success. Any other code shows the server's message
                // and keeps the user on this screen.
                if (response.getCode() == 0) {
                    //隐藏键盘
                    KeyboardUtil.hideKeyboard(etCaptcha, context);

                    // Saves the account so that initData can fill it in on the next launch.
                    SpUtils.putString(context, "account", etPhone.getText().toString());
                    LoginResponseBean data = response.getData();
                    int obtainScore = data.getCridits();
                    // A positive credit count goes into the toast. For example, 5 gives
                    // "登录成功,+5积分". Zero or less gives the plain message.
                    if (obtainScore > 0) {
                        Toast.makeText(context, "登录成功,+" + obtainScore + "积分", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                    }
                    String token = data.getToken();
                    final String user_id = data.getUser_id();
                    // Registers the user id as a push alias with type "cjkt_id". The callback only
                    // builds a local string, so the result of the call is not used.
                    PushAgent.getInstance(context).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            String res = "addAlias是否成功" + isSuccess;
                        }
                    });
                    SpUtils.putString(context, "USER_ID", user_id);
                    //存储token
                    RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                    // Puts the new token into the shared record and writes it back, so the CSRF
                    // value stored earlier survives.
                    refreshTokenData.setToken(token);
                    TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                    //判断是否是新注册用户
                    boolean isNewUser = data.isNewUser();
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    // Tells MainActivity whether the server reported this as a new registration.
                    mainIntent.putExtra("newUser", isNewUser);
                    startActivity(mainIntent);
                    // Closing this screen takes it off the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                } else {
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void loginWithPassword() {
        showLoadingDialog("登录中...");
        // Sends the fixed strings "android" and "username", the account, the password and three
        // null arguments.
        apiService.postUserNameLogin("android", "username", etSecondPhone.getText().toString(), etPassword.getText().toString(), null, null, null)
                .enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                        // This success path does not check response.getCode(). It saves the
                        // account, shows the credits toast, registers the push alias, stores the
                        // token, then opens MainActivity and closes this screen, as captcha login
                        // does.
                        dismissLoadingDialog();
                        //隐藏键盘
                        KeyboardUtil.hideKeyboard(etPassword, context);
                        SpUtils.putString(context, "account", etSecondPhone.getText().toString());
                        LoginResponseBean data = response.getData();
                        //存储有关数据
                        int obtainScore = data.getCridits();
                        if (obtainScore > 0) {
                            Toast.makeText(context, "登录成功,+" + obtainScore + "积分", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                        }
                        String token = data.getToken();
                        final String user_id = data.getUser_id();
                        PushAgent.getInstance(context).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                String res = "addAlias是否成功" + isSuccess;
                            }
                        });
                        SpUtils.putString(context, "USER_ID", user_id);
                        //存储token
                        RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                        refreshTokenData.setToken(token);
                        TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                        //判断是否是新注册用户
                        boolean isNewUser = data.isNewUser();
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        mainIntent.putExtra("newUser", isNewUser);
                        startActivity(mainIntent);
                        finish();
                    }
                });
    }

    /**
     * 主要用于获取验证码的倒计时
     */
    public static class CountdownHandler extends Handler {
        /**
         * Holds the activity taken from the weak reference once, in the constructor. It is null if
         * the reference was already cleared.
         */
        public final LoginActivity activity;

        public CountdownHandler(WeakReference<LoginActivity> ref) {
            this.activity = ref.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled. Each tick lowers the count first and then
            // shows it. Starting from 61, the first tick shows "60秒后重新获取". While the count is
            // above 0, another tick is posted one second later.
            if (activity != null && msg.what == 1) {
                activity.countdown--;
                activity.btnSendsms.setTextColor(Color.parseColor("#999999"));
                activity.btnSendsms.setText(activity.countdown + "秒后重新获取");
                if (activity.countdown > 0) {
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    // When the count reaches 0, the text and blue colour come back and the button
                    // becomes clickable again. The count is reset to 61 so the next send starts a
                    // new countdown.
                    activity.btnSendsms.setText("重新获取");
                    activity.btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                    activity.btnSendsms.setClickable(true);
                    activity.countdown = 61;
                }
            }
        }
    }

    /**
     * 主要用于发送验证码
     */
    public final void sendSmsCode() {
        // Sends the code to the number in the captcha panel's account field. The button is only
        // locked once the server answers.
        apiService.postSMSCode(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse res) {
                int code = res.getCode();
                // On code 0 the button becomes unclickable and the first tick is posted one second
                // later. The button stays unclickable until the countdown finishes.
                if (code == 0) {
                    btnSendsms.setClickable(false);
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    // A rejected request or a network error puts the button back to a clickable
                    // "重新获取" state, so the user can try again at once.
                    btnSendsms.setText("重新获取");
                    btnSendsms.setTextColor(Color.parseColor("#222222"));
                    btnSendsms.setClickable(true);
                    Toast.makeText(context, res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                btnSendsms.setText("重新获取");
                btnSendsms.setTextColor(Color.parseColor("#222222"));
                btnSendsms.setClickable(true);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void hideKeyboard() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The keyboard is hidden only when the input manager is active and the focused view has a
        // window token. Otherwise nothing happens.
        if (manager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Drops an insertion only when the inserted text equals a single space, by returning "" in its
     * place. Returning null keeps the input as typed.
     */
    public InputFilter spaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //不允许输入空格
            if (source.equals(" ")) return "";
            return null;
        }
    };
}
