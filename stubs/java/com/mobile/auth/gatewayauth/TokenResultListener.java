// Stand-in for the Aliyun one-click sign-in SDK (com.mobile.auth.gatewayauth): token callbacks.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String token);

    void onTokenFailed(String message);
}
