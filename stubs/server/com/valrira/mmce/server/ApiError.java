package com.valrira.mmce.server;

// 出错的回答：code 和 msg 原样放进信封，data 为 null
final class ApiError extends RuntimeException {
    // 普通错误，app 直接显示 msg
    static final int BAD_PARAM = 10001;
    static final int BAD_CODE = 10002;
    static final int BAD_PASSWORD = 10003;
    static final int NOT_LOGGED_IN = 10004;
    // HttpCallback 特殊处理的会话错误
    static final int RELOGIN = 40000;
    static final int SESSION_DEAD = 40003;
    static final int TOKEN_EXPIRED = 40005;
    static final int CSRF_INVALID = 40009;
    static final int OTHER_DEVICE = 40011;

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
