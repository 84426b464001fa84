package com.valrira.mmce.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

// 服务端的内存数据：启动时读入 seed.json（users、grades、subjects、courses ...），请求会修改它
final class Store {
    // 每天第一次登录送的积分
    static final int DAILY_CREDITS = 5;

    final JsonObject db;
    // token -> 会话
    final Map<String, Session> sessions = new HashMap<>();
    // 会话(token，未登录为 "") -> 当前 csrf_token
    final Map<String, String> csrfTokens = new HashMap<>();
    // 手机号 -> 已发出、还没用掉的验证码
    final Map<String, String> smsCodes = new HashMap<>();
    // 上传的文件：路径(如 uploads/avatar/10001-1.jpg) -> 内容，GET 该路径直接返回
    final Map<String, byte[]> files = new HashMap<>();
    // 服务的地址，拼文件的完整 URL 用
    String baseUrl;
    private final Random random = new SecureRandom();

    static final class Session {
        final String uid;
        // 0 有效；TOKEN_EXPIRED 已过期；OTHER_DEVICE 同一账号又在别处登录；RELOGIN 会话丢了，要用 token 重新登录
        int dead;

        Session(String uid) {
            this.uid = uid;
        }
    }

    private Store(JsonObject db) {
        this.db = db;
        // last_login_ago: 上次登录是几天前，换成日期
        for (JsonElement e : users()) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("last_login_ago")) {
                int ago = user.remove("last_login_ago").getAsInt();
                user.addProperty("last_login", LocalDate.now().minusDays(ago).toString());
            }
        }
        if (db.has("sessions")) {
            for (JsonElement e : db.remove("sessions").getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                sessions.put(str(s, "token"), new Session(str(s, "uid")));
            }
        }
    }

    static Store load() {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the classpath");
        }
        JsonObject db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        return new Store(db);
    }

    // ---- 用户 ----

    JsonArray users() {
        return db.getAsJsonArray("users");
    }

    JsonObject userByUid(String uid) {
        for (JsonElement e : users()) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject userByPhone(String phone) {
        for (JsonElement e : users()) {
            if (phone.equals(str(e.getAsJsonObject(), "phone"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 用户名登录：账号可以是手机号或用户名 */
    JsonObject userByAccount(String account) {
        JsonObject user = userByPhone(account);
        if (user != null) {
            return user;
        }
        for (JsonElement e : users()) {
            if (account.equals(str(e.getAsJsonObject(), "username"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject newUser(String phone, String userFrom, String channel, String device) {
        int max = 10000;
        for (JsonElement e : users()) {
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "uid")));
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(max + 1));
        user.addProperty("phone", phone);
        user.add("username", null);
        user.add("password", null);
        user.add("nick", null);
        user.add("avatar", null);
        user.addProperty("credits", 0);
        user.addProperty("login_days", 0);
        user.add("last_login", null);
        user.addProperty("unread", 0);
        user.addProperty("user_from", userFrom);
        user.addProperty("channel_name", channel);
        user.addProperty("user_device", device);
        user.addProperty("reg_date", LocalDate.now().toString());
        users().add(user);
        return user;
    }

    /** 记一次登录：当天第一次登录连续天数加一（断了从 1 算）并送积分；返回这次得到的积分 */
    int dailyLogin(JsonObject user) {
        LocalDate today = LocalDate.now();
        String last = str(user, "last_login");
        if (today.toString().equals(last)) {
            return 0;
        }
        int days = today.minusDays(1).toString().equals(last) ? num(user, "login_days") + 1 : 1;
        user.addProperty("login_days", days);
        user.addProperty("last_login", today.toString());
        user.addProperty("credits", num(user, "credits") + DAILY_CREDITS);
        return DAILY_CREDITS;
    }

    // ---- 会话 ----

    /** 新 token；同一账号以前的 token 都算"在别处登录"（单端登录） */
    String issueToken(String uid) {
        for (Session s : sessions.values()) {
            if (s.uid.equals(uid)) {
                s.dead = ApiError.OTHER_DEVICE;
            }
        }
        String token = hex(16);
        sessions.put(token, new Session(uid));
        return token;
    }

    /** 有效或已过期的会话（可换新 token）；没有或已在别处登录则报错 */
    Session resumable(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) {
            throw new ApiError(ApiError.SESSION_DEAD, "登录已失效，请重新登录");
        }
        if (s.dead == ApiError.OTHER_DEVICE) {
            throw new ApiError(ApiError.OTHER_DEVICE, "您的账号已在其他设备登录");
        }
        return s;
    }

    /** 需要登录的接口用：返回当前用户 */
    JsonObject requireUser(String token) {
        Session s = resumable(token);
        if (s.dead == ApiError.TOKEN_EXPIRED) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "登录已过期");
        }
        if (s.dead == ApiError.RELOGIN) {
            throw new ApiError(ApiError.RELOGIN, "请重新登录");
        }
        return userByUid(s.uid);
    }

    String issueCsrf(String session) {
        String csrf = hex(16);
        csrfTokens.put(session, csrf);
        return csrf;
    }

    boolean csrfValid(String session, String csrf) {
        return csrf != null && csrf.equals(csrfTokens.get(session));
    }

    // ---- 短信验证码 ----

    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** 验证码对则用掉它 */
    boolean takeCode(String phone, String code) {
        if (code != null && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    // ---- 工具 ----

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
