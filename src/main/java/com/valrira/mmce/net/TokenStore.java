/*
 * Persists the login token, the csrf token and a request time in one private SharedPreferences
 * file, reading them fresh on every call instead of keeping them in fields. RetrofitClient's
 * interceptor reads both tokens per request. setRefreshTokenData updates them in part, while
 * clearToken and forceLogout drop only the login token. forceLogout also opens
 * DialogLoginOutActivity, and only while a token is still stored.
 */
package com.valrira.mmce.net;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valrira.mmce.application.MyApplication;

/**
 * 保存登录token、csrf token和服务器时间
 */
public class TokenStore {

    private static final String PREFS_NAME = "token_store";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_CSRF = "csrf_token";
    private static final String KEY_REQUEST_TIME = "request_time";

    private static TokenStore tokenStore;

    public static synchronized TokenStore getTokenStore() {
        if (tokenStore == null) {
            tokenStore = new TokenStore();
        }
        return tokenStore;
    }

    // 每次取当前Application的，不留旧Application的引用
    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    //未登录时为null
    public String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    public String getCsrfToken() {
        return prefs().getString(KEY_CSRF, null);
    }

    public RefreshTokenData getRefreshTokenData() {
        // Either value may be null when nothing is stored.
        return new RefreshTokenData(getToken(), getCsrfToken());
    }

    /**
     * 保存token数据，为null的字段保留原值
     */
    public void setRefreshTokenData(RefreshTokenData data) {
        // A null argument changes nothing.
        if (data == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs().edit();
        // A null field keeps what is stored, so data carrying only a new csrf value leaves the
        // login token intact.
        if (data.getToken() != null) {
            editor.putString(KEY_TOKEN, data.getToken());
        }
        if (data.getCsrf_code_value() != null) {
            editor.putString(KEY_CSRF, data.getCsrf_code_value());
        }
        // apply writes to disk in the background, but the shared in-memory preferences already
        // hold the new values, so an immediate getToken sees them.
        editor.apply();
    }

    public void saveRequestTime(long time) {
        prefs().edit().putLong(KEY_REQUEST_TIME, time).apply();
    }

    public long getRequestTime() {
        // Returns 0 when no time was ever saved.
        return prefs().getLong(KEY_REQUEST_TIME, 0);
    }

    //退出登录时清除token
    public void clearToken() {
        // Removes only the login token; the csrf token and the request time stay.
        prefs().edit().remove(KEY_TOKEN).apply();
    }

    /**
     * 强制退出登录，otherDevice为true表示账号在其他设备登录
     */
    public void forceLogout(boolean otherDevice) {
        //同时发出的几个请求都会被拒，只提示一次
        if (getToken() == null) {
            return;
        }
        // Removed before the activity starts, so another rejected request arriving right after
        // finds null and returns early.
        prefs().edit().remove(KEY_TOKEN).apply();
        Context context = MyApplication.getInstance();
        Intent intent = new Intent();
        // Targets the activity by a class name string, so renaming that activity is not caught at
        // compile time.
        intent.setClassName(context, "com.valrira.mmce.activity.DialogLoginOutActivity");
        intent.putExtra("isOtherLogin", otherDevice);
        // The context is the Application, not an Activity, and starting an activity from such a
        // context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
