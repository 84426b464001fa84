/*
 * Drives the SMS step of password recovery. The phone number comes from the launching intent or
 * from saved preferences, and an SMS code is requested as soon as data loads. After a successful
 * send, the resend button counts down through CountdownHandler, which decrements the shared time
 * field. VerificationBoxView reports entered or cleared codes through the InputListener methods,
 * which toggle the next-step button. Tapping that button verifies the code and opens
 * RestPasswordActivity with the phone number and code.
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

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.VerificationBoxView;
import com.umeng.analytics.MobclickAgent;

import app.util.KeyboardUtil;

import prefs.SpUtils;

import java.lang.ref.WeakReference;

import statusbar.StatusBarUtils;

import retrofit2.Call;

public class GetPasswordBackActivity extends BaseActivity implements VerificationBoxView.InputListener {

    public IconTextView itvBack;
    public TextView tvPhoneNumber;
    public VerificationBoxView vbVerification;
    public TextView tvNextStep;
    public TextView btnSendsms;

    /**
     * Holds the last complete code from onCodeEntered. It stays "" until the box reports a code.
     */
    public String verifyCode = "";
    /**
     * Starts at 61 because the handler decrements before it displays, so the first label shows 60.
     */
    public int time = 61;
    public CountdownHandler smsHandler;
    public WeakReference<GetPasswordBackActivity> activityRef;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_password_back;
    }

    @Override
    public void initListeners() {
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
                requestSmsCode();
            }
        });
        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Making the button unclickable blocks repeated submissions until either
                // verifySmsCode callback turns it back on.
                showLoadingDialog("提交中…");
                tvNextStep.setClickable(false);
                verifySmsCode();
            }
        });
    }

    @Override
    public void onPause() {
        // onPageEnd and onPageStart use the same page name so the analytics events pair up.
        MobclickAgent.onPageEnd("GetPasswordBackScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GetPasswordBackScreen");
        super.onResume();
    }

    @Override
    public void initData() {
        String flag = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bun = intent.getExtras();
            if (bun != null) {
                // getString returns null for a missing key. TextUtils.isEmpty treats null and ""
                // alike, so both fall back to the saved account.
                flag = bun.getString("account");
            }
        }

        if (TextUtils.isEmpty(flag)) {
            String account = SpUtils.getString(context, "account");
            // A stored value of "0" is treated as no account, so the label keeps its layout text.
            if (!account.equals("0")) {
                tvPhoneNumber.setText(account);
            }
        } else {
            tvPhoneNumber.setText(flag);
        }
        // The code is requested immediately, using whatever number ended up in tvPhoneNumber.
        requestSmsCode();
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        activityRef = new WeakReference<>(this);
        // The success callback of requestSmsCode posts the first countdown message to this
        // handler.
        smsHandler = new CountdownHandler(activityRef);
    }

    // Counts the resend button down once per second.
    public static class CountdownHandler extends Handler {
        public final GetPasswordBackActivity activity;

        public CountdownHandler(WeakReference<GetPasswordBackActivity> reference) {
            activity = reference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null){
                return;
            }
            // Trace: time 61 becomes 60 and the label reads "60秒后重新获取". Each tick reschedules
            // another after 1000 ms until time reaches 0. At that point the button shows "重新获取" in
            // the other colour, becomes clickable again, and time resets to 61 for the next round.
            if (msg.what == 1) {
                activity.time--;
                activity.btnSendsms.setTextColor(Color.parseColor("#999999"));
                activity.btnSendsms.setText(activity.time + "秒后重新获取");
                if (activity.time > 0) {
                    sendEmptyMessageDelayed(1,1000);
                } else {
                    activity.btnSendsms.setText("重新获取");
                    activity.btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                    activity.btnSendsms.setClickable(true);
                    activity.time = 61;
                }
            }
        }
    }

    public final void requestSmsCode() {
        apiService.postSMSCodeFindPSW(tvPhoneNumber.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (response.getCode() == 0) {
                    // Response code 0 means the send succeeded. The button is locked and the first
                    // tick is posted one second later.
                    btnSendsms.setClickable(false);
                    smsHandler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    // On a non-zero code, as in onError below, the button is restored to its
                    // clickable resend state so the user can try again.
                    btnSendsms.setText("重新获取");
                    btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                    btnSendsms.setClickable(true);
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                btnSendsms.setText("重新获取");
                btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                btnSendsms.setClickable(true);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void verifySmsCode() {
        apiService.postSMSVerify(tvPhoneNumber.getText().toString(), verifyCode, "default").enqueue(new HttpCallback<BaseResponse>() {

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                tvNextStep.setClickable(true);
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                dismissLoadingDialog();
                // The keyboard is hidden before RestPasswordActivity starts. That activity
                // receives the number under "phone" and the code under "code".
                KeyboardUtil.hideKeyboard(vbVerification.getEditText(), context);
                Intent intent = new Intent(context, RestPasswordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("phone", tvPhoneNumber.getText().toString());
                bundle.putString("code", verifyCode);
                intent.putExtras(bundle);
                startActivity(intent);
                // The button is re-enabled after the next screen starts, so coming back here
                // allows another submit.
                tvNextStep.setClickable(true);
            }
        });
    }

    @Override
    public void onCodeEntered(String code) {
        verifyCode = code;
        // Enabled is a separate flag from the clickable flag toggled during submission.
        tvNextStep.setEnabled(true);
    }

    @Override
    public void onCodeCleared(String code) {
        // Clearing the box disables the button but keeps the previous verifyCode value.
        tvNextStep.setEnabled(false);
    }
}
