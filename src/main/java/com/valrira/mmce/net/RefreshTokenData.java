/*
 * Holds a token and a CSRF value. The constructor sets both, and each can be replaced on its own
 * through a setter; nothing here keeps the two in step.
 */
package com.valrira.mmce.net;

/**
 * token与csrf token，也是 token/refresh 接口返回的data
 */
public class RefreshTokenData {

    private String token;
    private String csrf_code_value;

    public RefreshTokenData(String token, String csrf_code_value) {
        this.token = token;
        this.csrf_code_value = csrf_code_value;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCsrf_code_value() {
        return csrf_code_value;
    }

    public void setCsrf_code_value(String csrf_code_value) {
        this.csrf_code_value = csrf_code_value;
    }
}
