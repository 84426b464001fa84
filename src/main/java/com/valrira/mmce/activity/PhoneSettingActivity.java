/*
 * Lets the user bind a phone number or replace the bound one, chosen by the "type" extra: "1"
 * shows the old-number field and updates the number, while "0" hides that field and binds a new
 * one. Sending a code first validates the new number and calls the SMS endpoint. Once that request
 * succeeds, countdownHandler starts a one-second countdown that keeps the send button disabled
 * until it reaches zero. The complete button validates the numbers, disables itself and calls
 * updatePhone or bindPhone, whose callbacks re-enable it and either close the screen or show the
 * server message. Pending countdown messages are dropped in onDestroy.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.util.InputValidator;

import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

/**
 * 手机号设置修改Activity
 */
public class PhoneSettingActivity extends BaseActivity {

    public TopBar topBar;
    public EditText editOldphonenum;
    public LinearLayout layoutOldphone;
    public EditText editPhonenum;
    public EditText editCaptcha;
    public Button btnSendsms;
    public Button btnComplete;

    /**
     * Holds the "type" extra; only "1" and "0" have any effect, and any other value leaves the
     * title unchanged and makes the complete button do nothing.
     */
    public String bindType;
    /**
     * Seconds left plus one: each tick decrements before displaying, so 61 shows 60 first; it is
     * reset to 61 when the count ends so the next send starts the same way.
     */
    public int countdown = 61;
    /**
     * Holds the first countdown message obtained in sendCaptcha; handleMessage schedules later
     * ticks with its own local message.
     */
    public Message message;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_setting;
    }

    @Override
    public void initViews() {
        // Read with an empty-string default, so a missing type key gives an empty bindType rather
        // than null.
        bindType = getIntent().getExtras().getString("type", "");
        if (bindType.equals("1")) {
            topBar.setTitle("更改手机号");
        } else if (bindType.equals("0")) {
            layoutOldphone.setVisibility(View.GONE);
            topBar.setTitle("绑定手机号");
        }
    }

    //倒计时
    public final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler was built on the activity's main-thread looper, so it may touch
            // btnSendsms directly here.
            switch (msg.what) {
                case 1:
                    // Each what==1 message is one tick: with countdown at 3, ticks show 2, 1 and
                    // 0, and the tick that reaches 0 restores the label, re-enables the button and
                    // resets the count instead of scheduling another.
                    countdown--;
                    btnSendsms.setText("(" + countdown + ")秒后重发");
                    if (countdown > 0) {
                        Message message = countdownHandler.obtainMessage(1);
                        countdownHandler.sendMessageDelayed(message, 1000);
                    } else {
                        btnSendsms.setText("发送验证码");
                        btnSendsms.setClickable(true);
                        countdown = 61;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initListeners() {
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled only when validation passes, so an invalid number leaves
                // it clickable; it stays disabled until the countdown ends or the request fails.
                if (InputValidator.getInstance().checkPhoneNumber(editPhonenum.getText().toString(), PhoneSettingActivity.this)) {
                    sendCaptcha();
                    btnSendsms.setText("发送中…");
                    btnSendsms.setClickable(false);
                }
            }
        });
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidator inputValidator = InputValidator.getInstance();
                // Changing the number needs both the old and the new number to pass validation;
                // the captcha field is not checked here and is sent as typed.
                if (bindType.equals("1")) {
                    if (inputValidator.checkPhoneNumber(editOldphonenum.getText().toString(), PhoneSettingActivity.this) && inputValidator.checkPhoneNumber(editPhonenum.getText().toString(), PhoneSettingActivity.this)) {
                        btnComplete.setText("提交中…");
                        // Disabled before the request so repeated taps cannot submit twice; each
                        // callback path below re-enables it.
                        btnComplete.setClickable(false);
                        updatePhone();
                    }
                } else if (bindType.equals("0")) {
                    if (inputValidator.checkPhoneNumber(editPhonenum.getText().toString(), PhoneSettingActivity.this)) {
                        btnComplete.setText("提交中…");
                        btnComplete.setClickable(false);
                        bindPhone();
                    }
                }

            }
        });

    }

    @Override
    public void initData() {

    }

    // 修改用户信息
    public final void updatePhone() {
        // Sends the old number, the new number and the captcha as typed; onSuccess restores the
        // button, shows a toast and closes the screen.
        apiService.postUpdatePhone(editOldphonenum.getText().toString(), editPhonenum.getText().toString(),editCaptcha.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnComplete.setClickable(true);
                btnComplete.setText("确认修改");
                Toast.makeText(PhoneSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                btnComplete.setClickable(true);
                btnComplete.setText("确认修改");
                Toast.makeText(PhoneSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void sendCaptcha() {
        apiService.postSMS(editPhonenum.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // The countdown begins only after the server accepts the request; the first tick
                // arrives one second later, so the button still reads "发送中…" during that second.
                message = countdownHandler.obtainMessage(1);
                countdownHandler.sendMessageDelayed(message, 1000);
                Toast.makeText(PhoneSettingActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure no countdown is queued, so the button is restored here directly.
                btnSendsms.setText("发送验证码");
                btnSendsms.setClickable(true);
                Toast.makeText(PhoneSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    public final void bindPhone() {
        apiService.bingPhone(editPhonenum.getText().toString(), editCaptcha.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // A response code of 0 means the number is bound and the screen closes; any other
                // code keeps the screen open and shows the server's message.
                if(response.getCode()==0){
                    btnComplete.setClickable(true);
                    btnComplete.setText("确认修改");
                    Toast.makeText(PhoneSettingActivity.this.context, "绑定成功", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    btnComplete.setClickable(true);
                    btnComplete.setText("确认修改");
                    String msg = response.getMsg();
                    Toast.makeText(PhoneSettingActivity.this.context, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(PhoneSettingActivity.this.context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued ticks so the handler does not update the button after the activity is
        // gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        // MobclickAgent page tracking: onPageEnd here pairs with onPageStart in onResume under the
        // same page name.
        MobclickAgent.onPageEnd("手机号设置修改页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("手机号设置修改页面");
        super.onResume();
    }
}
