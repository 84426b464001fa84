/*
 * Lets a user who signed in through a third-party login register a phone-number account and bind
 * it to that login. initData reads the openid, access token and login type from the arguments, and
 * setListener wires the agreement toggle, the captcha button and the register button. Registering
 * posts the form, writes the returned token into the TokenStore's refresh data, then fetches
 * personal info, saves the uid, adds a push alias and opens MainActivity. A nested handler drives
 * a once-per-second countdown on the captcha label, sharing the fragment's second field and text
 * view.
 */
package com.valrira.mmce.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.MainActivity;
import com.valrira.mmce.activity.UseAgreementActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.PersonalBean;
import com.valrira.mmce.bean.RegisterBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RefreshTokenData;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.net.TokenStore;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import app.util.InputValidator;

import prefs.SpUtils;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import base.BaseFragment;

public class NoAccountBindFragment extends BaseFragment {
    public EditText etPhone;
    public EditText etCaptcha;
    public TextView tvSendCaptcha;
    public EditText etSetPassword;
    public EditText etInviteCode;
    public View iconCheck;
    public TextView tvAgree;
    public TextView tvCjktagreement;
    public TextView tvRegisterBind;
    public String openId;
    public String accessToken;
    public String type;
    /**
     * Starts true, so the agreement counts as accepted until the icon is tapped; the register
     * click refuses to proceed while it is false.
     */
    public boolean isCheck = true;
    /**
     * Countdown counter: each tick decrements before displaying, so starting at 61 makes the first
     * visible value 60; the handler sets it back to 61 when it reaches 0.
     */
    public int second = 61;
    public WeakReference<NoAccountBindFragment> weakReference;
    /**
     * Created in initView, so sendCaptcha's success branch relies on initView having run first.
     */
    public CountdownHandler handler;

    @Override
    public void setListener() {
        iconCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the old value before the flip below: with isCheck true the icon becomes
                // un_check with blue text, then isCheck becomes false.
                if (!isCheck) {
                    iconCheck.setBackgroundResource(R.drawable.check);
                    tvAgree.setTextColor(ContextCompat.getColor(context, R.color.whole_theme_color));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(context, R.color.whole_theme_color));
                } else {
                    iconCheck.setBackgroundResource(R.drawable.un_check);
                    tvAgree.setTextColor(ContextCompat.getColor(context, R.color.dodgerblue2));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(context, R.color.dodgerblue2));
                }
                isCheck = !isCheck;
            }
        });
        tvCjktagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UseAgreementActivity.class);
                startActivity(intent);
            }
        });

        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and clickability change only after the phone number passes validation;
                // disabling the view blocks repeat sends until a sendCaptcha failure or the end of
                // the countdown re-enables it.
                if (InputValidator.getInstance().checkPhoneNumber(etPhone.getText().toString(), context)) {
                    tvSendCaptcha.setText("发送中…");
                    tvSendCaptcha.setClickable(false);
                    sendCaptcha();
                }
            }
        });

        tvRegisterBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck) {
                    InputValidator icv = InputValidator.getInstance();
                    // The checks short-circuit in order: phone, password, then code. The invite
                    // code is not validated and is sent as typed, possibly empty.
                    if (icv.checkPhoneNumber(etPhone.getText().toString(), context) && icv.checkPassword(etSetPassword.getText().toString(), context) && icv.checkVerifyCode(etCaptcha.getText().toString(), context)) {
                        tvRegisterBind.setText("注册绑定中");
                        tvRegisterBind.setClickable(false);
                        // This loading window is hidden in both error callbacks and in
                        // fetchPersonalInfo's success path, so every ending of the two-request
                        // chain closes it.
                        showLoadWindow("注册绑定中…");
                        registerAndBind();
                    }
                } else {
                    Toast.makeText(context, "请先同意《初中数学全套精讲用户协议》", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_not_bind_account, null);
    }

    @Override
    public void initView(View view) {
        weakReference = new WeakReference<>(this);
        handler = new CountdownHandler(weakReference);
        tvCjktagreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线+抗锯齿
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The keys must match those the caller put into the arguments; without a bundle, all
            // three fields stay null.
            openId = bundle.getString("openid");
            accessToken = bundle.getString("access_token");
            type = bundle.getString("type");
        }
    }

    public final void registerAndBind() {
        String umengChannel = AnalyticsConfig.getChannel(getContext());
        String channel;
        // Maps the login type to a channel code: weibo_app gives "4", qq_app gives "3", weixin_app
        // gives "5", and any other type gives an empty string. The raw type is also sent as its
        // own field.
        if (type.equals("weibo_app")) {
            channel = "4";
        } else if (type.equals("qq_app")) {
            channel = "3";
        } else if (type.equals("weixin_app")) {
            channel = "5";
        } else {
            channel = "";
        }
        String device = "android";
        apiService.postReg(etPhone.getText().toString(),
                etSetPassword.getText().toString(),
                etCaptcha.getText().toString(),
                device,
                channel,
                etInviteCode.getText().toString(),
                accessToken,
                openId,
                type,
                umengChannel,
                476).enqueue(new HttpCallback<BaseResponse<RegisterBean>>() {
            @Override
            public void onError(int errorCode, String msg) {
                // Restores the button's label and clickability so the user can retry after a
                // failed registration.
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoadWindow();
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<RegisterBean>> call, BaseResponse<RegisterBean> response) {
                String token = response.getData().getToken();
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                // The token is written into the existing refresh-data object, then stored back,
                // before fetchPersonalInfo is called, so that request is made only after the store
                // has the new token.
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                fetchPersonalInfo();
            }
        });
    }

    public final void fetchPersonalInfo() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onError(int errorCode, String msg) {
                // Registration has already succeeded at this point; this only resets the button
                // and loading window so another attempt can be made.
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoadWindow();
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                // The uid from this response is used twice: saved under USER_ID in preferences and
                // used as the push alias.
                PersonalBean personalBean = response.getData();
                //保存用户ID
                SpUtils.putString(getContext(), "USER_ID", personalBean.getUid());
                //友盟推送绑定别名
                PushAgent.getInstance(getContext()).addAlias(personalBean.getUid(), "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        String isAddSuccess = "addAlias是否成功" + isSuccess;

                    }
                });

                // The button is reset before MainActivity starts; this fragment itself is not
                // removed here.
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoadWindow();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
    }

    public final void sendCaptcha() {
        // Uses the service returned by RetrofitClient.getAPIService() rather than the inherited
        // apiService field.
        RetrofitClient.getAPIService().postSMSCode(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String msg) {
                tvSendCaptcha.setText("发送验证码");
                tvSendCaptcha.setClickable(true);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // A delivered response can still report failure: only code 0 starts the countdown,
                // and any other code restores the button and shows the server's message.
                if (response.getCode() == 0) {
                    //倒计时60秒
                    handler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    tvSendCaptcha.setText("发送验证码");
                    tvSendCaptcha.setClickable(true);
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Ticks once a second while message 1 keeps re-posting itself. It updates the fragment's label
     * and second field directly.
     */
    public static class CountdownHandler extends Handler {
        public final NoAccountBindFragment fragment;

        public CountdownHandler(WeakReference<NoAccountBindFragment> weakReference) {
            // The fragment is read from the reference once, at construction, and kept in a final
            // field for every later message.
            fragment = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragment != null) {
                // Only message 1 is handled; any other message is ignored.
                if (msg.what == 1) {
                    fragment.second--;
                    fragment.tvSendCaptcha.setText("(" + fragment.second + ")秒后重发");
                    // Trace: 61→60 shows "(60)", and each tick re-posts until 1→0. At 0 the "(0)"
                    // text is replaced at once by the send label and the button is re-enabled.
                    if (fragment.second > 0) {
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        fragment.tvSendCaptcha.setText("发送验证码");
                        fragment.tvSendCaptcha.setClickable(true);
                        // Resetting to 61 lets the next successful send count down from 60 again.
                        fragment.second = 61;
                    }
                }
            }
        }
    }
}
