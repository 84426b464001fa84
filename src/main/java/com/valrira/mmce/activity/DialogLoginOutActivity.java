/*
 * Shows a logout notice whose text depends on the isOtherLogin intent extra, either a sign-in on
 * another device or an expired login. Its one button opens LoginActivity.
 */
package com.valrira.mmce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrira.mmce.R;

public class DialogLoginOutActivity extends Activity{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_out);

        TextView mTvMsg = (TextView)findViewById(R.id.tv_content_msg);
        Button mBtnConfirm = (Button)findViewById(R.id.btn_confirm);

        // The extra defaults to false, so a launch without it shows the expired-login message.
        boolean isOtherLogin = getIntent().getBooleanExtra("isOtherLogin",false);
        if(isOtherLogin){
            mTvMsg.setText("检测到您的账号在其他设备登录，请重新登录，若不是本人所为请尽快修改密码。");
        } else {
            mTvMsg.setText("登录已过期，请重新登录");
        }
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DialogLoginOutActivity.this,LoginActivity.class);
                startActivity(intent);

                // Finishing takes this notice off the back stack, so returning from LoginActivity
                // does not show it again.
                finish();
            }
        });
    }

    // Back is ignored so the user has to confirm and log in again
    @Override
    public void onBackPressed() {

    }


}
