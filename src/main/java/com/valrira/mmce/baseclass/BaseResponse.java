/*
 * Generic envelope for an API reply, with the payload typed by T and a read-only getter for each
 * field.
 */
package com.valrira.mmce.baseclass;

/**
 * 接口返回的统一格式 {code,msg,data,csrf_token,time}
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;
    private String csrf_token;
    //服务器时间
    private long time;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getCsrf_token() {
        return csrf_token;
    }

    public long getTime() {
        return time;
    }

    /**
     * Only a code of 0 counts as success; any other value, e.g. 1, does not.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
