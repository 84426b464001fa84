// Stand-in for the Aliyun one-click sign-in SDK (com.mobile.auth.gatewayauth): there is no carrier gateway
// here, so the environment never allows one-click sign-in and every token request fails on the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.InitResult;

public class PhoneNumberAuthHelper {
    private static final String TAG = "PhoneNumberAuthHelper";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;
    private boolean debugMode;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    // 无 SIM 卡 / 移动网络不可用
    public InitResult checkAuthEnvEnable() {
        return new InitResult(false, null);
    }

    public void getAuthToken(int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String message = "无法取得本机号码：移动网络不可用";
                if (debugMode) {
                    Log.d(TAG, "getAuthToken failed: " + message);
                }
                if (listener != null) {
                    listener.onTokenFailed(message);
                }
            }
        });
    }

    public void onDestroy() {
        listener = null;
    }
}
