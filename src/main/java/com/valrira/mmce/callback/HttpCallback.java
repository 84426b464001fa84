/*
 * Base Retrofit callback that turns transport failures, empty bodies and server error codes into
 * one onError(code, msg) call and passes successful results to onSuccess. Each parsed body updates
 * the stored server time through TokenStore, and a successful POST that carries a csrf token
 * stores it. Codes 40005, 40009 and 40000 start a credential request whose nested callback saves
 * the new data in TokenStore and re-sends a clone of the original call with this same callback.
 * Codes 40003, 40004 and 40011 force a logout instead. The nested callbacks are themselves
 * HttpCallbacks, so their own error codes go through the same switch.
 */
package com.valrira.mmce.callback;

import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.CsrfTokenBean;
import com.valrira.mmce.bean.LoginResponseBean;
import com.valrira.mmce.net.RefreshTokenData;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.net.TokenStore;

import java.io.EOFException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public
abstract
class HttpCallback<T extends BaseResponse> implements Callback<T> {
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        // Status codes 505 to 599 are shown as a generic weak-network message, while 4xx and 500
        // to 504 keep the exception text; for example, 503 passes its message through and 507
        // becomes "网络不给力".
        if (t instanceof HttpException) {
            HttpException exception = (HttpException) t;
            int code = exception.code();
            String msg = exception.getMessage();
            if (code > 504 && code < 600) {
                msg = "网络不给力";
            }
            onError(code, msg);
        }
        //DNS错误、找不到服务器 onFailure:java.net.UnknownHostException
        else if (t instanceof UnknownHostException) {
            // All the connection-level exceptions below report code 0, so subclasses can tell
            // network trouble apart from HTTP and server codes.
            onError(0, "请检查网络");
        }
        //网络连接异常 onFailure:java.net.SocketException:连接异常
        else if (t instanceof SocketException) {
            onError(0, "请检查网络");
            //连接超时 onFailure:java.net.SocketTimeoutException: connect timed out
        } else if (t instanceof SocketTimeoutException) {
            onError(0, "请检查网络");
        } else if (t instanceof HttpRetryException) {
            onError(0, "请检查网络");
            //java.net.MalformedURLException
        } else if (t instanceof MalformedURLException) {
            onError(0, "请检查网络");
            //试图使用连接不支持的服务  java.net.UnknownServiceException
        } else if (t instanceof UnknownServiceException) {
            onError(0, "请检查网络");
            //文件意外结束异常 java.io.EOFException
        } else if (t instanceof EOFException) {
            onError(0, "请检查网络");
        } else {
            // Any other Throwable also reports code 0, but with a retry message instead of the
            // check-network one.
            onError(0, "连接服务器失败，请重试");
        }
    }

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        // Retrofit gives a null body for non-2xx responses, so those responses end in the -1
        // branch below and not in the switch.
        T result = response.body();
        if (result != null) {
            int code = result.getCode();
            String msg = result.getMsg();
            long time = result.getTime();
            // 服务器时间
            TokenStore.getTokenStore().saveRequestTime(time);

            if (result.isSuccess()) {
                // Only POST responses refresh the csrf token. The token slot of the new
                // RefreshTokenData is passed as null.
                if (call.request().method().equals("POST")){
                    String csrfToken2 = result.getCsrf_token();
                    if (csrfToken2 !=null){
                        //刷新csrfToken
                        TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(null,csrfToken2));
                    }
                }
                onSuccess(call,result);
            } else {
                // Codes that are not listed reach the subclass's onError with the server's own
                // code and message.
                switch (code){
                    case 40005:
                        refreshToken(call);
                        break;
                    case 40009:
                        getCsrfToken(call);
                        break;
                    case 40003:
                        // For the three logout codes neither onSuccess nor onError is called on
                        // the subclass; 40011 differs only in passing true as the checkout flag.
                        forceLogoutWithCheckout(false,result);
                        break;
                    case 40004:
                        forceLogoutWithCheckout(false,result);
                        break;
                    case 40011:
                        forceLogoutWithCheckout(true,result);
                        break;
                    case 40000:
                        TokenWithTokenLogin(call);
                        break;
                    default:
                        onError(code,msg);
                        break;
                }
            }
        } else {
            // -1 marks a response without a body, apart from 0 for transport failures.
            onError(-1, "连接服务器失败，请重试");
        }
    }

    /**
     * token失效，用已保存的token重新登录，成功后重新请求本请求
     */
    private void TokenWithTokenLogin(Call<T> mCall) {
        // Logs in again with the saved token. The new token and csrf token from the login reply
        // replace the stored data before the retry.
        RetrofitClient.getAPIService().postWithTokenLogin("android", "token", TokenStore.getTokenStore().getRefreshTokenData().getToken())
                                                                    .enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
                                                                        @Override
                                                                        public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> result) {
                                                                            TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(result.getData().getToken(),
                                                                                    result.getCsrf_token()));
                                                                            // A Retrofit Call can run only once, so a clone is
                                                                            // enqueued, and HttpCallback.this makes the retried
                                                                            // result reach the original subclass.
                                                                            mCall.clone().enqueue(HttpCallback.this);
                                                                        }

                                                                        @Override
                                                                        public void onError(int code, String msg) {
                                                                            HttpCallback.this.onError(code, msg);
                                                                        }
                                                                    });
    }
    /**
     * 强制退出登陆
     */
    private void forceLogoutWithCheckout(boolean checkout,Object obj){
        // Only hands the checkout flag to TokenStore.
        TokenStore.getTokenStore().forceLogout(checkout);
    }

    /**
     * 获取CSRFToken，成功后重新请求本请求
     */

    private void getCsrfToken(Call<T> mCall) {
        RetrofitClient.getAPIService().getCsrfToken().enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> result) {
                // Only the csrf token is replaced here; the token slot is null.
                TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(null,result.getData().getCsrf_token()));
                mCall.clone().enqueue(HttpCallback.this);
            }

            @Override
            public void onError(int code, String msg) {
                HttpCallback.this.onError(code, msg);
            }
        });
    }

    /**
     * 刷新Token，成功后重新请求本请求
     */
    private void refreshToken(Call<T> mCall) {
        RetrofitClient.getAPIService().getRefreshToken().enqueue(new HttpCallback<BaseResponse<RefreshTokenData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RefreshTokenData>> call, BaseResponse<RefreshTokenData> result) {
                // The whole RefreshTokenData payload from the server replaces the stored one.
                TokenStore.getTokenStore().setRefreshTokenData(result.getData());
                mCall.clone().enqueue(HttpCallback.this);
            }

            @Override
            public void onError(int code, String msg) {
                HttpCallback.this.onError(code, msg);
            }
        });
    }

    /**
     * Gets only bodies whose isSuccess() is true, including those of retried calls.
     */
    public abstract void onSuccess(Call<T> call, T response);
    /**
     * The code is an HTTP status, 0 for network failures, -1 for an empty body, or a server
     * business code.
     */
    public abstract void onError(int code, String msg);

}
