/*
 * Handles sign-in and account routes against the shared store: each handler checks its parameters,
 * throws ApiError codes on failure and returns a Reply on success, and every successful sign-in
 * goes through loggedIn, which records the day's login and issues a fresh token with its csrf.
 */
package com.valrira.mmce.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

// 启动与登录：token/csrf、token/verify、token/refresh、verify/code、verify/sms、auth/login、profile；
// 找回密码、一键登录、注册绑定、H5 页的分享返现券
final class AuthRoutes {
    static final int PHONE_UNREGISTERED = 10021;
    static final int PHONE_TAKEN = 10022;
    static final int BAD_NEW_PASSWORD = 10023;
    static final int BAD_INVITE = 10024;
    static final int OPENID_TAKEN = 10025;
    static final int NO_PACKAGE = 10026;
    // 一键登录：本机号码不能直接登录，50002 去密码登录，50003 去注册
    static final int USE_PASSWORD_LOGIN = 50002;
    static final int NOT_REGISTERED = 50003;
    // 分享套餐得到的抵扣券：面额、有效天数
    static final int SHARE_COUPON_VALUE = 10;
    static final int SHARE_COUPON_DAYS = 7;

    private final Store store;

    AuthRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("POST verify/forgetCode", this::sendForgetCode);
        server.route("POST sms/verify", this::checkCode);
        server.route("POST verify/changePassword", this::changePassword);
        server.route("POST verify", this::oneClick);
        server.route("POST auth/reg", this::registerAndBind);
        server.route("POST mobile/index/coupon", this::shareCoupon);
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
        if (s.dead == ApiError.RELOGIN) {
            throw new ApiError(ApiError.RELOGIN, "请重新登录");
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
        // The old session is removed once it has been accepted, so the old token stops working
        // after a refresh.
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
                JsonObject bound = boundUser(driver, openid);
                // Compares by reference, so the bind is rejected only when a different stored user
                // object already holds this openid.
                if (bound != null && bound != user) {
                    throw new ApiError(OPENID_TAKEN, "该第三方账号已绑定其他账号");
                }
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

    /** POST verify/forgetCode：找回密码，只给已注册的手机号发验证码 */
    Reply sendForgetCode(Request req) {
        String phone = checkPhone(req.param("phone"));
        if (store.userByPhone(phone) == null) {
            throw new ApiError(PHONE_UNREGISTERED, "该手机号未注册");
        }
        store.sendCode(phone);
        return new Reply("验证码已发送", null);
    }

    /** POST sms/verify：只检查验证码，不用掉它（下一步改密码还要用） */
    Reply checkCode(Request req) {
        String phone = checkPhone(req.param("phone"));
        String code = req.param("code");
        if (code == null || !code.equals(store.smsCodes.get(phone))) {
            throw new ApiError(ApiError.BAD_CODE, "验证码错误");
        }
        return new Reply("验证成功", null);
    }

    /** POST verify/changePassword：凭验证码设新密码，旧密码随即失效 */
    Reply changePassword(Request req) {
        String phone = checkPhone(req.param("phone"));
        JsonObject user = store.userByPhone(phone);
        if (user == null) {
            throw new ApiError(PHONE_UNREGISTERED, "该手机号未注册");
        }
        String password = checkPassword(req.param("newpass"));
        if (!password.equals(req.param("newpass2"))) {
            throw new ApiError(BAD_NEW_PASSWORD, "两次输入的密码不一致");
        }
        // The code is taken only after the phone and both passwords pass, so a mismatched password
        // does not use up the SMS code.
        if (!store.takeCode(phone, req.param("code"))) {
            throw new ApiError(ApiError.BAD_CODE, "验证码错误");
        }
        user.addProperty("password", password);
        return new Reply("密码修改成功", null);
    }

    /**
     * POST verify：一键登录。这里没有运营商网关可校验 access_code，所以从不凭它登录：
     * 已注册的号码去密码/验证码登录(50002)，未注册的去注册(50003)
     */
    Reply oneClick(Request req) {
        String phone = checkPhone(req.param("phone"));
        if (store.userByPhone(phone) == null) {
            throw new ApiError(NOT_REGISTERED, "该手机号未注册，请先注册");
        }
        throw new ApiError(USE_PASSWORD_LOGIN, "无法校验本机号码，请用密码或验证码登录");
    }

    /** POST auth/reg：手机号+验证码+密码注册新账号，可填邀请码，同时绑定第三方账号(openid, driver) */
    Reply registerAndBind(Request req) {
        String phone = checkPhone(req.param("phone"));
        String password = checkPassword(req.param("password"));
        if (store.userByPhone(phone) != null) {
            throw new ApiError(PHONE_TAKEN, "该手机号已注册，请绑定已有账号");
        }
        String inviter = null;
        String invite = req.param("inviteid");
        if (invite != null) {
            for (JsonElement e : store.users()) {
                // Invite codes match case-insensitively, and if several users share one, the last
                // match in users() order becomes the inviter.
                if (invite.equalsIgnoreCase(Store.str(e.getAsJsonObject(), "invite_code"))) {
                    inviter = Store.str(e.getAsJsonObject(), "uid");
                }
            }
            if (inviter == null) {
                throw new ApiError(BAD_INVITE, "邀请码无效");
            }
        }
        String openid = req.param("openid");
        String driver = req.param("driver");
        if (openid != null && driver != null && boundUser(driver, openid) != null) {
            throw new ApiError(OPENID_TAKEN, "该第三方账号已绑定其他账号");
        }
        // The code is taken only after every other check passes, so a taken phone, bad invite or
        // bound openid leaves the code usable.
        if (!store.takeCode(phone, req.param("code"))) {
            throw new ApiError(ApiError.BAD_CODE, "验证码错误");
        }
        JsonObject user = store.newUser(phone, req.param("user_from"), req.param("channel_name"), req.param("user_device"));
        user.addProperty("password", password);
        if (inviter != null) {
            user.addProperty("inviter", inviter);
        }
        if (openid != null && driver != null) {
            JsonObject binds = new JsonObject();
            binds.addProperty(driver, openid);
            user.add("binds", binds);
        }
        return loggedIn(user, true);
    }

    /** POST mobile/index/coupon：分享套餐(info_id)后送一张该套餐的抵扣券，每个套餐只送一次；已送过时 ticket 为 null */
    Reply shareCoupon(Request req) {
        String uid = Store.str(store.requireUser(req.token), "uid");
        String packageId = req.require("info_id");
        boolean found = false;
        for (JsonElement e : store.db.getAsJsonObject("catalog").getAsJsonArray("packages")) {
            found |= packageId.equals(Store.str(e.getAsJsonObject(), "id"));
        }
        if (!found) {
            throw new ApiError(NO_PACKAGE, "套餐不存在");
        }
        JsonArray tickets = store.db.getAsJsonObject("shop").getAsJsonArray("tickets");
        JsonObject data = new JsonObject();
        for (JsonElement e : tickets) {
            JsonObject t = e.getAsJsonObject();
            if (uid.equals(Store.str(t, "uid")) && packageId.equals(Store.str(t, "share_of"))) {
                data.add("ticket", null);
                return Reply.ok(data);
            }
        }
        // New ticket ids continue from the largest numeric id, so 301 is the smallest possible;
        // for example, tickets with ids 298 and 305 give 306.
        int max = 300;
        for (JsonElement e : tickets) {
            max = Math.max(max, Integer.parseInt(Store.str(e.getAsJsonObject(), "id")));
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(max + 1));
        t.addProperty("uid", uid);
        t.addProperty("name", "分享返现券");
        t.addProperty("type", "1");
        t.addProperty("type_name", "抵扣券");
        t.addProperty("value", SHARE_COUPON_VALUE);
        JsonArray packages = new JsonArray();
        packages.add(packageId);
        t.add("packages", packages);
        t.addProperty("expire_time", LocalDate.now().plusDays(SHARE_COUPON_DAYS).toString());
        t.addProperty("share_of", packageId);
        tickets.add(t);
        // 订单金额高于券面才能用
        JsonObject ticket = new JsonObject();
        ticket.addProperty("value", String.valueOf(SHARE_COUPON_VALUE));
        ticket.addProperty("expire_day", String.valueOf(SHARE_COUPON_DAYS));
        ticket.addProperty("filter", String.valueOf(SHARE_COUPON_VALUE));
        data.add("ticket", ticket);
        return new Reply("分享成功，获得优惠券", data);
    }

    // 绑定了该第三方账号的用户，没有时为 null
    private JsonObject boundUser(String driver, String openid) {
        for (JsonElement e : store.users()) {
            JsonObject binds = e.getAsJsonObject().getAsJsonObject("binds");
            if (binds != null && openid.equals(Store.str(binds, driver))) {
                return e.getAsJsonObject();
            }
        }
        return null;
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
        // A phone must be 11 digits starting with 1, for example 12345678901; anything else,
        // including null, gives BAD_PARAM.
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_PARAM, "请输入正确的手机号");
        }
        return phone;
    }

    private static String checkPassword(String password) {
        if (password == null || !password.matches("\\S{6,16}")) {
            throw new ApiError(BAD_NEW_PASSWORD, "密码应为6-16位，不能包含空格");
        }
        return password;
    }
}
