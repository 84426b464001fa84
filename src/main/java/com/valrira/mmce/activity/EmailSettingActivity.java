/*
 * Lets the user bind an email address or change the bound one, chosen by the integer "type" extra:
 * 1 means change and 0 means bind. initView filters the password field and adapts the title, hint
 * and visibility to the mode. The button listener validates the email, disables the button and
 * calls sendChangeEmail or sendBindEmail. Their callbacks re-enable the button and either show the
 * server's message or confirm and close the screen. onResume and onPause report the page to Umeng
 * analytics.
 */
package com.valrira.mmce.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import app.util.InputValidator;

import retrofit2.Call;

public class EmailSettingActivity extends BaseActivity {

    public TopBar topBar;
    public EditText editPassword;
    public EditText editEmail;
    public Button btnGetemail;
    /**
     * Read from the intent in initView; setListener's click handler branches on it.
     */
    public int emailMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_setting;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

        // rejects typed spaces in the password field
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space is dropped, since returning ""
                // replaces it with nothing and null keeps it; pasting "a b" still inserts the
                // space.
                if (source.equals(" ")) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        editPassword.setFilters(new InputFilter[]{inputFilter});
        Bundle bundle = getIntent().getExtras();
        // A missing "type" key reads as 0, selecting bind mode. Values other than 0 or 1 keep the
        // layout's title and make the button do nothing.
        emailMode = bundle.getInt("type");
        if (emailMode == 1) {
            topBar.setTitle("修改邮箱");
        } else if (emailMode == 0) {
            // Binding needs no password, so the field is hidden and sendBindEmail never reads it.
            editPassword.setVisibility(View.GONE);
            topBar.setTitle("绑定邮箱");
            editEmail.setHint("请输入需要绑定的邮箱");
            // A View keeps one click listener, so whichever of this empty one and the one in
            // setListener is set later is the one that runs.
            btnGetemail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    @Override
    public void setListener() {
        btnGetemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidator inputValidator = InputValidator.getInstance();
                if (emailMode == 1) {

                        if (inputValidator.isEmail(editEmail.getText().toString(), EmailSettingActivity.this)) {
                            sendChangeEmail();
                            // The changed label and disabled click block repeat sends until a
                            // callback restores them.
                            btnGetemail.setText("发送中…");
                            btnGetemail.setClickable(false);
                        }
                } else if (emailMode == 0) {
                        if (inputValidator.isEmail(editEmail.getText().toString(), EmailSettingActivity.this)) {
                            sendBindEmail();
                            btnGetemail.setText("发送中…");
                            btnGetemail.setClickable(false);
                        }

                }
            }
        });
    }

    /**
     * Posts only the email. On success the activity finishes; on error the button returns to its
     * original label and the server message is shown.
     */
    public final void sendBindEmail() {
        apiService.postBindEmail(editEmail.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int i, String msg) {
                        btnGetemail.setClickable(true);
                        btnGetemail.setText("获取验证邮件");
                        Toast.makeText(EmailSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        btnGetemail.setClickable(true);
                        btnGetemail.setText("获取验证邮件");
                        Toast.makeText(EmailSettingActivity.this, "验证邮件发送成功，请登录邮箱验证", Toast.LENGTH_SHORT).show();
                        EmailSettingActivity.this.finish();
                    }
                });
    }

    public final void sendChangeEmail() {
        // Sends the password as typed alongside the new email; only the email is checked before
        // this call.
        apiService.postEmail(editPassword.getText().toString(),editEmail.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int i, String msg) {
                        btnGetemail.setClickable(true);
                        btnGetemail.setText("获取验证邮件");
                        Toast.makeText(EmailSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        btnGetemail.setClickable(true);
                        btnGetemail.setText("获取验证邮件");
                        Toast.makeText(EmailSettingActivity.this, "验证邮件发送成功，请登录邮箱验证", Toast.LENGTH_SHORT).show();
                        EmailSettingActivity.this.finish();
                    }
                });
    }

    @Override
    public void onPause() {
        // Start and end use the same page name so the analytics agent can pair them into one
        // visit.
        MobclickAgent.onPageEnd("EmailSettingScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("EmailSettingScreen");
        super.onResume();
    }


}
