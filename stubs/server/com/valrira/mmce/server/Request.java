package com.valrira.mmce.server;

import java.util.Map;

// 解析好的请求：GET 的 query 参数和 POST 的表单字段合在 params 里；token、csrf 只从请求头取
final class Request {
    final String method;
    final String path;
    final Map<String, String> params;
    final String token;
    final String csrf;
    // 原始请求体和 Content-Type（multipart 上传由各路由自己解析）
    final String contentType;
    final byte[] body;

    Request(String method, String path, Map<String, String> params, String token, String csrf,
            String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.token = token;
        this.csrf = csrf;
        this.contentType = contentType;
        this.body = body;
    }

    /** 没有或为空时返回 null */
    String param(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    String require(String name) {
        String value = param(name);
        if (value == null) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数" + name);
        }
        return value;
    }

    /** csrf 按会话保存：会话即请求头里的 token，未登录时为 "" */
    String session() {
        return token == null ? "" : token;
    }
}
