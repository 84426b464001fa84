/*
 * Registers a phone number with an SMS code. The number comes from the "account" intent extra or,
 * failing that, the stored "account" preference; loading data shows it and requests a code at
 * once. The verification box enables the register button only when the code is complete, and
 * register() posts the number and code. On success it saves the account, user id and token, binds
 * a push alias and opens MainActivity. CountdownHandler shares the countdown field and send button
 * with sendSmsCode, ticking once a second to lock the button until the wait ends.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.util.KeyboardUtil;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.LoginResponseBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RefreshTokenData;
import com.valrira.mmce.net.TokenStore;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.VerificationBoxView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import prefs.SpUtils;

import java.lang.ref.WeakReference;

import statusbar.StatusBarUtils;

import retrofit2.Call;

public class RegisterActivity extends BaseActivity implements VerificationBoxView.InputListener {
    /**
     * Filled by onInputComplete and sent by register(); stays "" until the box reports a complete
     * entry.
     */
    public String      verifyCode = ""; // 验证码

    public TextView            tvPhoneNumber;        //显示 手机号
    public VerificationBoxView vbVerification;        //验证码输入框
    public TextView            tvRegister;
    public TextView            btnSendsms;        //发送验证码按钮
    public IconTextView        itvBack;        //返回按钮
    /**
     * Built in initViews; sendSmsCode posts to it on success, so it must exist before a code is
     * requested.
     */
    public CountdownHandler                 handler;        //处理重新获取验证码事件
    public WeakReference<RegisterActivity> activityRef;

    /**
     * Seconds shown on the send button; each tick decrements first, so 61 displays as 60, and the
     * value returns to 61 when the wait ends.
     */
    public int countdown = 61;        //倒计时

    // --------------- 3.生命周期start ---------------
    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        activityRef = new WeakReference<RegisterActivity>(this);
        handler = new CountdownHandler(activityRef);

        this.setNetworkPaused(true);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String inputPhone = "";
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                inputPhone = extras.getString("account");
            }
        }
        // An extra that is missing or empty falls back to the saved account; a saved value of "0"
        // leaves the number view as laid out.
        if (TextUtils.isEmpty(inputPhone)) {
            String phone = SpUtils.getString(context, "account");
            if(phone.equals("0")){

            }else{
                tvPhoneNumber.setText(phone);
            }
        } else {
            tvPhoneNumber.setText(inputPhone);
        }
        // A code is requested as soon as the number is shown, without a button press.
        sendSmsCode();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("注册页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("注册页面");
        super.onPause();
    }

    @Override
    public void initListeners() {
        // This activity is the box's listener, toggling the register button between complete and
        // incomplete input.
        vbVerification.setInputEndListener(this);

        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loading dialog and label signal a request in flight; both callbacks of
                // register() dismiss the dialog and restore the label "注册".
                showLoadingDialog("注册中…");


                tvRegister.setText("注册中");

                //执行 注册操作
                register();
            }
        });
    }
    // --------------- 生命周期end ---------------

    // --------------- 4.接口回调start ---------------
    @Override
    public void onInputIncomplete(String movieCode) {
        tvRegister.setEnabled(false);
    }

    @Override
    public void onInputComplete(String movieCode) {
        verifyCode = movieCode;
        tvRegister.setEnabled(true);
    }
    // --------------- 接口回调end ---------------

    // --------------- 7.加载网络数据start ---------------

    /**
     * 注册  :输入验证码后 接口调用
     */
    public final void register() {
        // The analytics channel of this install is sent with the registration.
        String channel = AnalyticsConfig.getChannel(this);
        apiService.postReg(tvPhoneNumber.getText().toString(), verifyCode,"!",channel,476).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                dismissLoadingDialog();
                // Code 0 is the only success; any other code shows the server message and leaves
                // the user on this screen.
                if (response.getCode() == 0) {
                    KeyboardUtil.hideKeyboard(vbVerification.getEditText(),RegisterActivity.this.context);

                    // Saving the number lets a later visit prefill it through initData's fallback.
                    SpUtils.putString(context, "account", tvPhoneNumber.getText().toString());
                    LoginResponseBean data = response.getData();
                    int cridits = data.getCridits();
                    // Credits above zero are added to the toast, e.g. 5 gives "登录成功,+5积分".
                    if(cridits>0){
                        Toast.makeText(RegisterActivity.this.context, "登录成功,+"+cridits+"积分", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(RegisterActivity.this.context, "登录成功", Toast.LENGTH_SHORT).show();
                    }
                    String token = data.getToken();
                    String user_id = data.getUser_id();


                    // Links the push service to this user id under the alias type "cjkt_id".
                    PushAgent.getInstance(context).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean b, String s) {
                            s = "addAlias是否成功"+b;
                        }
                    });
                    SpUtils.putString(context, "USER_ID", user_id);
                    //刷新token材料
                    RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                    refreshTokenData.setToken(token);
                    TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);

                    Intent intent = new Intent(RegisterActivity.this.context, MainActivity.class);
                    RegisterActivity.this.startActivity(intent);
                    tvRegister.setText("注册");
                    tvRegister.setClickable(true);
                    // Finishing after starting MainActivity removes the register screen from the
                    // back stack.
                    finish();
                }else {
                    Toast.makeText(RegisterActivity.this.context, response.getMsg(), Toast.LENGTH_SHORT).show();
                    tvRegister.setText("注册");
                    tvRegister.setClickable(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                tvRegister.setText("注册");
                tvRegister.setClickable(true);

                dismissLoadingDialog();
                Toast.makeText(RegisterActivity.this.context, "注册失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 发送验证码短信
     */
    public final void sendSmsCode() {
        // The number is read from the view, so it must be set before this call.
        apiService.postSMSCode(tvPhoneNumber.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (response.getCode() == 0) {
                    // The button stays unclickable until the handler's countdown reaches zero; the
                    // first tick is one second out.
                    btnSendsms.setClickable(false);
                    //"发送验证码" 发送后 变为倒计时60s
                    handler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(RegisterActivity.this.context, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    // On failure the button returns straight to its "retry" look and is clickable
                    // again, with no countdown.
                    btnSendsms.setText("重新获取");
                    btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                    btnSendsms.setClickable(true);
                    Toast.makeText(RegisterActivity.this.context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                btnSendsms.setText("重新获取");
                btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                btnSendsms.setClickable(true);
                Toast.makeText(RegisterActivity.this.context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static, so it keeps no implicit outer reference; the activity is taken from the weak
     * reference once, at construction.
     */
    public static class CountdownHandler extends Handler {
        public final RegisterActivity activity;

        public CountdownHandler(WeakReference<RegisterActivity> activityRef) {
            activity = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity != null) {
                // Messages other than 1 are ignored.
                if (msg.what == 1) {
                    activity.countdown--;
                    activity.btnSendsms.setTextColor(Color.parseColor("#999999"));
                    activity.btnSendsms.setText(activity.countdown + "秒后重新获取");

                    // Re-posts itself each second while time remains; from 61 this gives 60 ticks
                    // showing 60 down to 0 seconds, and the zero tick replaces that text with
                    // "重新获取", re-enables the button and resets to 61 for the next request.
                    if (activity.countdown > 0) {
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        activity.btnSendsms.setText("重新获取");
                        activity.btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                        activity.btnSendsms.setClickable(true);
                        activity.countdown = 61;
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout whose views RegisterActivity_ViewBinding assigns to the public fields.
        return R.layout.activity_register;
    }


}
