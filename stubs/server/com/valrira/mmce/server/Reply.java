package com.valrira.mmce.server;

import com.google.gson.JsonElement;

// 成功的回答（code 0）；csrf 为 null 时信封里放本会话当前的 csrf_token
final class Reply {
    final String msg;
    final JsonElement data;
    String csrf;

    Reply(String msg, JsonElement data) {
        this.msg = msg;
        this.data = data;
    }

    static Reply ok(JsonElement data) {
        return new Reply("ok", data);
    }

    Reply csrf(String csrf) {
        this.csrf = csrf;
        return this;
    }
}
