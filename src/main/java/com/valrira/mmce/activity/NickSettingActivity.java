/*
 * Lets the user change their nickname. Tapping the complete button checks the text with
 * InputValidator's nickname rule. If it passes, the button is locked with a submitting label and
 * updateNick posts the text as the "nick" profile field. On success the button is unlocked and the
 * activity finishes with result code 5019, carrying the nickname under the key "nick" so the
 * opener can show the new value. On error the button is unlocked and the server's message is
 * shown.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.callback.HttpCallback;
import com.umeng.analytics.MobclickAgent;

import app.util.InputValidator;

import retrofit2.Call;

public class NickSettingActivity extends BaseActivity {
    public EditText editNick;
    public Button btnComplete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nick_setting;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //verify the input
                if (InputValidator.getInstance().isNickname(editNick.getText().toString(), NickSettingActivity.this)) {
                    // The button is disabled while the request runs, so repeated taps cannot start
                    // a second update.
                    btnComplete.setText("提交中…");
                    btnComplete.setClickable(false);
                    updateNick();
                }
            }
        });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("昵称设置页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("昵称设置页面");
        super.onResume();
    }

    @Override
    public void initData() {

    }

    public final void updateNick() {
        // "nick" names the profile field being updated, and the text is read again at send time.
        apiService.postUpdateProfile(editNick.getText().toString(), "nick").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Intent intent = new Intent();
                Bundle data = new Bundle();
                // The returned nickname is read from the edit text when the response arrives, not
                // taken from the server response.
                data.putString("nick", editNick.getText().toString());
                intent.putExtras(data);
                // The opener receives result code 5019 with the nickname under key "nick". This
                // must come before finish() to reach the caller.
                setResult(5019, intent);
                Toast.makeText(NickSettingActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // Unlocking the button and restoring its label lets the user correct the input and
                // submit again.
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NickSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
