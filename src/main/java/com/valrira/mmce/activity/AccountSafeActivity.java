/*
 * Shows whether a phone number is bound, judged by whether the "phoneNum" extra passes the phone
 * check, and shows it masked. The bind button sends that state on to PhoneSettingActivity, and the
 * password row opens PassWordSetting.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.view.IconTextView;

import app.util.InputValidator;

public class AccountSafeActivity extends BaseActivity {
    public TextView tvBind;
    public TextView tvPhonenum;
    public Button btnBind;
    public RelativeLayout layoutPhone;
    public IconTextView iconChangepaswSet;
    public RelativeLayout layoutChangepasw;

    public String phoneNum;
    //手机绑定状态
    public int bindStatus;


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initViews() {
        // The launching intent must carry extras, since getExtras is used without a null check.
        phoneNum = getIntent().getExtras().getString("phoneNum");
        if (InputValidator.getInstance().isPhone(phoneNum)) {
            tvBind.setText("已绑定");
            // Keeps the first three and last four digits and masks the middle four, e.g.
            // 12345678901 becomes 123****8901.
            String mobile = phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvPhonenum.setText(mobile);
            btnBind.setText("更换号码");
            bindStatus = 1;
        } else {
            tvBind.setText("未绑定");
            btnBind.setText("绑定手机");
            bindStatus = 0;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountSafeActivity.this, PhoneSettingActivity.class);
                Bundle bundle = new Bundle();
                // Concatenating with "" sends the state as the string "1" or "0".
                bundle.putString("type", bindStatus + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        layoutChangepasw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountSafeActivity.this, PassWordSetting.class);
                startActivity(intent);
            }
        });
    }

}
