/*
 * Screen for changing the account password. When the confirm button is pressed, the old, new and
 * confirmation entries are checked locally, and a reset request is sent only if all checks pass.
 * While the request runs, the button is disabled and relabelled; either callback re-enables it and
 * restores the label, and success also closes the screen. The page start and end are reported to
 * the analytics SDK on resume and pause.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.util.InputValidator;

import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.callback.HttpCallback;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class PassWordSetting extends BaseActivity {
    public Button btnSure;
    public EditText editNewpassword, editOldpassword, editSurepassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_setting;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // btnSure must already be bound by the view binding when initListeners runs, or this call
        // fails.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidator validator = InputValidator.getInstance();
                // Checks run in order: old, new, confirmation, then new against confirmation. The
                // first failure stops the chain, and each check also receives this activity as
                // context.
                if (validator.checkPassword(editOldpassword.getText().toString(), PassWordSetting.this)) {
                    if (validator.checkPassword(editNewpassword.getText().toString(), PassWordSetting.this)) {
                        if (validator.checkPassword(editSurepassword.getText().toString(), PassWordSetting.this)) {
                            if (validator.checkPasswordMatch(editNewpassword.getText().toString(), editSurepassword.getText().toString(), PassWordSetting.this)) {
                                // The call only enqueues the request, so the button is disabled
                                // right after it. Further taps do nothing until a callback makes
                                // it clickable again, which prevents duplicate requests.
                                requestPasswordReset();
                                btnSure.setText("正在修改…");
                                btnSure.setClickable(false);
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("密码修改页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("密码修改页面");
        super.onResume();
    }

    @Override
    public void initData() {

    }

    /**
     * Sends all three texts exactly as typed, including the confirmation.
     */
    public final void requestPasswordReset() {
        apiService.postResetPasword(editOldpassword.getText().toString(), editNewpassword.getText().toString(), editSurepassword.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnSure.setClickable(true);
                btnSure.setText(R.string.password_setting_done);
                Toast.makeText(context, "密码修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure the screen stays open, the button is usable again, and the server's
                // message is shown.
                btnSure.setClickable(true);
                btnSure.setText(R.string.password_setting_done);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
