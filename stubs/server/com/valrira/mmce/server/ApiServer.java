// Stand-in for the app's backend (api.example): a local HTTP server on 127.0.0.1 (ephemeral port) that
// answers the routes of net/APIService with the app's envelope {code, msg, data, csrf_token, time},
// computed from an in-memory store seeded from seed.json. Tests and the start command run it in-process.
package com.valrira.mmce.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store;
    // "METHOD path" -> 处理方法
    private final Map<String, Route> routes = new HashMap<>();

    private ApiServer(Store store) throws IOException {
        this.store = store;

        AuthRoutes auth = new AuthRoutes(store);
        route("GET token/csrf", auth::csrf);
        route("GET token/verify", auth::verifyToken);
        route("GET token/refresh", auth::refreshToken);
        route("POST verify/code", auth::sendCode);
        route("POST verify/sms", auth::loginBySms);
        route("POST auth/login", auth::login);
        route("GET profile", auth::profile);
        auth.register(this);
        new HomeRoutes(store).register(this);
        new CourseRoutes(store).register(this);
        new VideoRoutes(store).register(this);
        new ExerciseRoutes(store).register(this);
        new ShopRoutes(store).register(this);
        new SettingRoutes(store).register(this);

        // Binds only to the loopback address on a port the system picks, so callers must read
        // baseUrl after start rather than assume a port.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    void route(String key, Route handler) {
        routes.put(key, handler);
    }

    /** 用 seed.json 的新数据启动一个服务 */
    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer(Store.load());
            server.http.start();
            // The store gets the base URL only after the listener has started, since the port does
            // not exist before then.
            server.store.baseUrl = server.baseUrl();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** 最近发给该手机号、还没用掉的短信验证码，没有时为 null */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** 让该 token 过期：下次使用返回 40005，可用 token/refresh 换新 */
    public void expireToken(String token) {
        synchronized (store) {
            Store.Session session = store.sessions.get(token);
            if (session == null) {
                throw new IllegalArgumentException("unknown token " + token);
            }
            session.dead = ApiError.TOKEN_EXPIRED;
        }
    }

    /** 测试用：付款成功（购课订单 id、充值或 VIP 订单号），如同支付平台通知了服务器 */
    public void markOrderPaid(String orderId) {
        synchronized (store) {
            ShopRoutes.markPaid(store, orderId);
        }
    }

    /** 测试用：该用户 daysAgo 天前付款充值了 coins 超级币 */
    public void creditCoins(String uid, int coins, int daysAgo) {
        synchronized (store) {
            ShopRoutes.creditCoins(store, uid, coins, daysAgo);
        }
    }

    /** 让服务器丢掉该 token 的会话状态：下次使用返回 40000，用该 token 重新登录(auth/login type=token)可恢复 */
    public void dropSession(String token) {
        synchronized (store) {
            Store.Session session = store.sessions.get(token);
            if (session == null) {
                throw new IllegalArgumentException("unknown token " + token);
            }
            session.dead = ApiError.RELOGIN;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            Request req = readRequest(exchange);
            Route route = routes.get(req.method + " " + req.path);
            byte[] file;
            // Every file lookup and route runs inside synchronized(store), as do the test hooks
            // above, so requests change the shared in-memory store one at a time.
            synchronized (store) {
                file = req.method.equals("GET") ? store.files.get(req.path) : null;
            }
            if (file != null) {
                // 上传过的图片原样返回
                exchange.getResponseHeaders().set("Content-Type", "image/" + (req.path.endsWith(".png") ? "png" : "jpeg"));
                exchange.sendResponseHeaders(200, file.length);
                exchange.getResponseBody().write(file);
                exchange.close();
                return;
            }
            if (route == null) {
                status = 404;
                body = envelope(404, "not found: " + req.method + " " + req.path, null, null);
            } else {
                synchronized (store) {
                    body = dispatch(route, req);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = envelope(500, String.valueOf(e), null, null);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // 每个回答后关闭连接：客户端不会把请求发到已被服务器丢弃的旧连接上
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JsonObject dispatch(Route route, Request req) {
        try {
            // 所有 POST 都要带本会话的 csrf_token
            if (req.method.equals("POST") && !store.csrfValid(req.session(), req.csrf)) {
                throw new ApiError(ApiError.CSRF_INVALID, "csrf_token无效");
            }
            Reply reply = route.handle(req);
            String csrf = reply.csrf;
            if (csrf == null) {
                // 成功的 POST 用掉本会话的 csrf_token，回复里带上新的
                csrf = req.method.equals("POST") ? store.issueCsrf(req.session()) : store.csrfTokens.get(req.session());
            }
            return envelope(0, reply.msg, reply.data, csrf);
        } catch (ApiError e) {
            // An error echoes the session's current csrf_token unchanged, so a rejected POST
            // leaves the token the client holds usable for a retry.
            return envelope(e.code, e.getMessage(), null, store.csrfTokens.get(req.session()));
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data, String csrf) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        o.addProperty("csrf_token", csrf);
        o.addProperty("time", System.currentTimeMillis() / 1000);
        return o;
    }

    private static Request readRequest(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        // Leading slashes and one trailing slash are stripped, so "/profile/" matches the route
        // key "GET profile".
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = readBody(exchange.getRequestBody());
        if (type != null && type.toLowerCase().contains("application/x-www-form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8), params);
        }
        return new Request(method, path, params,
                header(exchange, "token"), header(exchange, "csrf_token"), type, raw);
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null || value.isEmpty() ? null : value;
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
