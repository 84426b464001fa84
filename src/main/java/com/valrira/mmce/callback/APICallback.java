/*
 * Receives a typed API response, or a failure code and message, plus a completion signal.
 */
package com.valrira.mmce.callback;

import com.valrira.mmce.baseclass.BaseResponse;

public  interface APICallback<T extends BaseResponse>{
    void onSuccess(T result);
    void onFailure(int code, String msg);
    void onCompleted();
}
