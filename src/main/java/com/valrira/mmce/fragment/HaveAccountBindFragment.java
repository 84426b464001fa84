/*
 * Links a third-party login to an existing account. initData reads openid, type and access_token
 * from the host activity's intent extras. The click listener validates phone and password, locks
 * the button and shows a loading window, then bindAccountLogin posts the typed credentials
 * together with those three values. On success the returned token goes into TokenStore, a toast
 * reports any credits, a push alias is registered and MainActivity starts. On error the button is
 * unlocked and the server message is shown. The view fields are filled by the matching view
 * binding class, since initView is empty.
 */
package com.valrira.mmce.fragment;

import com.valrira.mmce.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.activity.MainActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.LoginResponseBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RefreshTokenData;
import com.valrira.mmce.net.TokenStore;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import app.util.InputValidator;

import retrofit2.Call;

import base.BaseFragment;

public class HaveAccountBindFragment extends BaseFragment {
    public EditText etPhone;
    public EditText etPassword;
    public TextView tvBindLogin;
    /**
     * These three stay null if the intent carries no extras, and are then passed on as null.
     */
    public String openId;
    public String loginType;
    public String accessToken;

    @Override
    public void initData() {
        Bundle bundle = this.getActivity().getIntent().getExtras();
        if (bundle != null) {
            this.openId = bundle.getString("openid");
            this.loginType = bundle.getString("type");
            this.accessToken = bundle.getString("access_token");
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_have_account_bind, (ViewGroup) null);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void setListener() {
        // tvBindLogin must already be bound here, or this line throws NullPointerException.
        this.tvBindLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && short-circuits, so the password is checked only after the account passes.
                // On failure no state changes and no request is sent.
                if (InputValidator.getInstance().checkAccount(HaveAccountBindFragment.this.etPhone.getText().toString(), context) && InputValidator.getInstance().checkPassword(HaveAccountBindFragment.this.etPassword.getText().toString(), context)) {
                    HaveAccountBindFragment.this.tvBindLogin.setText("绑定中");
                    // Blocks repeat taps while a request is in flight; both callbacks restore the
                    // label and clickability.
                    HaveAccountBindFragment.this.tvBindLogin.setClickable(false);
                    HaveAccountBindFragment.this.showLoadWindow("绑定登录中....");
                    HaveAccountBindFragment.this.bindAccountLogin(HaveAccountBindFragment.this.loginType, HaveAccountBindFragment.this.accessToken, HaveAccountBindFragment.this.openId);
                }

            }
        });
    }

    public void bindAccountLogin(String type, String accessToken, String openId) {
        // The phone and password text is read again at send time, next to the fixed client and
        // login-mode values.
        this.apiService.postUserNameLogin("android", "username", this.etPhone.getText().toString(), this.etPassword.getText().toString(), accessToken, openId, type).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onError(int code, String msg) {
                HaveAccountBindFragment.this.tvBindLogin.setText("绑定账号");
                HaveAccountBindFragment.this.tvBindLogin.setClickable(true);
                HaveAccountBindFragment.this.hideLoadWindow();
                Toast.makeText(HaveAccountBindFragment.this.context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                String token = response.getData().getToken();
                int cridits = response.getData().getCridits();
                String user_id = response.getData().getUser_id();
                // Only the token is replaced: the current refresh data is read, updated and
                // written back, so its other fields are kept.
                RefreshTokenData tokenData = TokenStore.getTokenStore().getRefreshTokenData();
                tokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(tokenData);
                // For example, cridits of 5 appends "+5" to the success toast; zero or a negative
                // value shows the plain success toast.
                if (cridits > 0) {
                    Toast.makeText(HaveAccountBindFragment.this.context, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HaveAccountBindFragment.this.context, "登录成功", Toast.LENGTH_SHORT).show();
                }

                // Registers user_id as an alias of type "cjkt_id"; the callback ignores the
                // result, so the flow does not wait on it.
                PushAgent.getInstance(HaveAccountBindFragment.this.context).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
                HaveAccountBindFragment.this.hideLoadWindow();
                HaveAccountBindFragment.this.tvBindLogin.setText("绑定账号");
                HaveAccountBindFragment.this.tvBindLogin.setClickable(true);
                // The fragment's activity is not finished, so it remains beneath MainActivity.
                Intent i = new Intent(HaveAccountBindFragment.this.context, MainActivity.class);
                HaveAccountBindFragment.this.startActivity(i);
            }
        });
    }

}
