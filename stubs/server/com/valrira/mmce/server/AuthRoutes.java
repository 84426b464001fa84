package com.valrira.mmce.server;

import com.google.gson.JsonObject;

// 启动与登录：token/csrf、token/verify、token/refresh、verify/code、verify/sms、auth/login、profile
final class AuthRoutes {
    private final Store store;

    AuthRoutes(Store store) {
        this.store = store;
    }

    /** GET token/csrf：给本会话发新的 csrf_token，顶层和 data 里都放 */
    Reply csrf(Request req) {
        String csrf = store.issueCsrf(req.session());
        JsonObject data = new JsonObject();
        data.addProperty("csrf_token", csrf);
        return Reply.ok(data).csrf(csrf);
    }

    /** GET token/verify：启动页验证 token，算一次当天登录；没登录回普通错误码，启动页就去登录页 */
    Reply verifyToken(Request req) {
        Store.Session s = req.token == null ? null : store.sessions.get(req.token);
        if (s == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "未登录");
        }
        if (s.dead == ApiError.TOKEN_EXPIRED) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "登录已过期");
        }
        if (s.dead != 0) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "您的账号已在其他设备登录，请重新登录");
        }
        JsonObject user = store.userByUid(s.uid);
        int got = store.dailyLogin(user);
        JsonObject data = new JsonObject();
        data.addProperty("count", Store.num(user, "login_days"));
        data.addProperty("credits", got);
        return Reply.ok(data);
    }

    /** GET token/refresh：过期（或仍有效）的 token 换新 token 和新 csrf */
    Reply refreshToken(Request req) {
        Store.Session s = store.resumable(req.token);
        store.sessions.remove(req.token);
        String token = store.issueToken(s.uid);
        String csrf = store.issueCsrf(token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("csrf_code_value", csrf);
        return Reply.ok(data).csrf(csrf);
    }

    /** POST verify/code：给手机号发 6 位验证码（测试用 ApiServer.lastCode 读） */
    Reply sendCode(Request req) {
        String phone = checkPhone(req.param("phone"));
        store.sendCode(phone);
        return new Reply("验证码已发送", null);
    }

    /** POST verify/sms：验证码登录，新手机号自动注册 */
    Reply loginBySms(Request req) {
        String phone = checkPhone(req.param("phone"));
        if (!store.takeCode(phone, req.param("code"))) {
            throw new ApiError(ApiError.BAD_CODE, "验证码错误");
        }
        JsonObject user = store.userByPhone(phone);
        boolean isNew = user == null;
        if (isNew) {
            user = store.newUser(phone, req.param("user_from"), req.param("channel_name"), req.param("user_device"));
        }
        return loggedIn(user, isNew);
    }

    /** POST auth/login：type=username 用户名(手机号)+密码，可同时绑定第三方账号；type=token 用旧 token 换新 */
    Reply login(Request req) {
        String type = req.require("type");
        if (type.equals("username")) {
            String username = req.require("username");
            String password = req.require("password");
            JsonObject user = store.userByAccount(username);
            if (user == null || !password.equals(Store.str(user, "password"))) {
                throw new ApiError(ApiError.BAD_PASSWORD, "用户名或密码错误");
            }
            String openid = req.param("openid");
            String driver = req.param("driver");
            if (openid != null && driver != null) {
                if (!user.has("binds")) {
                    user.add("binds", new JsonObject());
                }
                user.getAsJsonObject("binds").addProperty(driver, openid);
            }
            return loggedIn(user, false);
        } else if (type.equals("token")) {
            String token = req.require("token");
            Store.Session s = store.resumable(token);
            store.sessions.remove(token);
            return loggedIn(store.userByUid(s.uid), false);
        }
        throw new ApiError(ApiError.BAD_PARAM, "不支持的登录方式");
    }

    /** GET profile：当前用户的资料（PersonalBean） */
    Reply profile(Request req) {
        JsonObject user = store.requireUser(req.token);
        JsonObject data = new JsonObject();
        data.addProperty("uid", Store.str(user, "uid"));
        data.addProperty("nick", Store.str(user, "nick"));
        data.addProperty("avatar", Store.str(user, "avatar"));
        data.addProperty("phone", Store.str(user, "phone"));
        data.addProperty("unread", Store.num(user, "unread"));
        return Reply.ok(data);
    }

    // 登录成功：记当天登录、发 token 和该 token 会话的 csrf（LoginResponseBean）
    private Reply loggedIn(JsonObject user, boolean isNew) {
        int got = store.dailyLogin(user);
        String token = store.issueToken(Store.str(user, "uid"));
        String csrf = store.issueCsrf(token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("user_id", Store.str(user, "uid"));
        data.addProperty("cridits", got);
        data.addProperty("newUser", isNew);
        return new Reply("登录成功", data).csrf(csrf);
    }

    private static String checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_PARAM, "请输入正确的手机号");
        }
        return phone;
    }
}
