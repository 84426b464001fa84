/*
 * Lets the user change their name. Tapping the complete button checks the text with
 * InputValidator's Chinese-name rule. If it passes, the button is locked with a submitting label
 * and updateName posts the text as the "username" profile field. Success unlocks the button, shows
 * a toast and finishes the activity without setting a result. An error unlocks the button and
 * shows the server's message so the user can retry.
 */
package com.valrira.mmce.activity;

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

public class NamesettingActivity extends BaseActivity {


    public EditText editName;
    public Button btnComplete;
    @Override
    public int getLayoutId() {
        return R.layout.activity_namesetting;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        btnComplete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Invalid input stops here with no request. For valid input the button is made
                // unclickable before the call, so repeated taps cannot send duplicate updates.
                if ( InputValidator.getInstance().isChineseName(editName.getText().toString(),NamesettingActivity.this)){
                    btnComplete.setText("提交中…");
                    btnComplete.setClickable(false);
                    updateName();}
            }
        });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("姓名设置页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("姓名设置页面");
        super.onResume();
    }

    @Override
    public void initData() {

    }
    public final void updateName(){
        // The edit text is read again when the request is built, and "username" names the profile
        // field being changed.
        apiService.postUpdateProfile(editName.getText().toString(),"username").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NamesettingActivity.this,"修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // Re-enabling the button and restoring its label is what allows another attempt
                // after a failure.
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NamesettingActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
