/*
 * Sets a new password for an account whose phone number and verification code arrive as "phone"
 * and "code" extras. The reset button first checks the password and its confirmation through
 * InputValidator, then locks itself, shows a loading dialog and posts phone, code and both
 * entries. Success goes to LoginActivity and closes this screen; failure shows the server message,
 * and both outcomes restore the button.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.util.InputValidator;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.IconTextView;
import com.umeng.analytics.MobclickAgent;

import statusbar.StatusBarUtils;

import retrofit2.Call;

public class RestPasswordActivity extends BaseActivity {
    public IconTextView itvBack;
    public EditText     etPassword;
    public EditText     etPasswordSure;
    public TextView     tvReset;

    public String phone, code;

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Either value is null if its extra is missing; both are passed to the request unchanged.
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("密码重置页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("密码重置页面");
        super.onPause();
    }

    @Override
    public void initListeners() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidator inputValidator = InputValidator.getInstance();
                // The match check runs only after the password itself passes, since && stops at
                // the first failure; neither failure sends a request.
                if (inputValidator.checkPassword(etPassword.getText().toString(), context) && inputValidator.checkPasswordMatch(etPassword.getText().toString(), etPasswordSure.getText().toString(), context)) {
                    tvReset.setText("修改中");
                    // Disabled so repeated taps cannot send a second request while one is pending.
                    tvReset.setClickable(false);
                    showLoadingDialog("修改中…");
                    changePassword();
                }
            }
        });
    }

    public final void changePassword() {
        // The confirmation is sent as well as the password, after the two were already checked to
        // match.
        apiService.postChangePassWord(phone, code, etPassword.getText().toString(), etPasswordSure.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

                // Label, clickability and dialog are restored in both callbacks before anything
                // else.
                tvReset.setText(getString(R.string.btn_reset));
                tvReset.setClickable(true);
                dismissLoadingDialog();
                Toast.makeText(RestPasswordActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                // Starts login as a new activity and finishes this one, so back does not return to
                // the reset form.
                Intent intent = new Intent(RestPasswordActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                tvReset.setText(getString(R.string.btn_reset));
                tvReset.setClickable(true);
                dismissLoadingDialog();
                Toast.makeText(RestPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password_2;
    }


}
