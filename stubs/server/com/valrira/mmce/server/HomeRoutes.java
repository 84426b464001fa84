package com.valrira.mmce.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

// 主页四个标签和我的课程：设备上报、新人福利兑换、优惠券提示、首页数据、上次同步课程、我的课程、AI刷题状态/报告、VIP 验证
// 数据在 seed.json 的 "home" 下（按 uid 存各用户的同步课程、我的课程、AI 刷题记录），VIP 看用户的 vip_until
final class HomeRoutes {
    // 种子图片的颜色，相邻的图片颜色不同
    private static final Color[] COLORS = {new Color(0x3D8BFF), new Color(0xFF9500), new Color(0x17A2A0), new Color(0x8456E0), new Color(0xE5453C)};

    private final Store store;

    HomeRoutes(Store store) {
        this.store = store;
        // 首页引用的种子图片（轮播、免费视频、推荐章节、课程封面）生成成纯色小图
        int i = 0;
        for (JsonElement e : home().getAsJsonArray("ads")) {
            store.files.put(Store.str(e.getAsJsonObject(), "img"), SettingRoutes.png(COLORS[i++ % COLORS.length], 686, 354));
        }
        for (JsonElement e : store.db.getAsJsonArray("videos")) {
            store.files.put(seedImage("video", Store.str(e.getAsJsonObject(), "id")), SettingRoutes.png(COLORS[i++ % COLORS.length], 160, 90));
        }
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            store.files.put(seedImage("course", Store.str(e.getAsJsonObject(), "cid")), SettingRoutes.png(COLORS[i++ % COLORS.length], 160, 90));
        }
        store.files.put(seedImage("chapter", Store.str(home(), "chapter")), SettingRoutes.png(COLORS[i % COLORS.length], 345, 120));
    }

    void register(ApiServer server) {
        server.route("POST index/device_report", this::deviceReport);
        server.route("GET mobile/ticket/haveCoupon", this::haveCoupon);
        server.route("POST mobile/ticket/convert", this::convert);
        server.route("GET mobile/home/math", this::homepage);
        server.route("GET mobile/stepChapter/get_last_see", this::lastSee);
        server.route("GET myChapter/my_chapter", this::myChapter);
        server.route("GET mobile/practice", this::practiceStatus);
        server.route("GET mobile/practice/getModule", this::practiceModule);
        server.route("GET mobile/practice/report", this::practiceReport);
        server.route("GET mobile/userDeviceVip/verify", this::verifyVip);
    }

    /** POST index/device_report：记下设备信息（登录了就记上 uid） */
    Reply deviceReport(Request req) {
        JsonObject report = new JsonObject();
        Store.Session s = req.token == null ? null : store.sessions.get(req.token);
        report.addProperty("uid", s == null ? null : s.uid);
        for (String key : new String[]{"client_type", "device_id", "device_name", "app_market", "version", "packname", "installed_time"}) {
            report.addProperty(key, req.param(key));
        }
        if (!home().has("devices")) {
            home().add("devices", new JsonArray());
        }
        home().getAsJsonArray("devices").add(report);
        return Reply.ok(null);
    }

    /** GET mobile/ticket/haveCoupon：还没用的优惠券张数 */
    Reply haveCoupon(Request req) {
        JsonObject user = store.requireUser(req.token);
        JsonObject data = new JsonObject();
        data.addProperty("coupon", Store.num(byUser("coupons"), Store.str(user, "uid")));
        return Reply.ok(data);
    }

    /** POST mobile/ticket/convert：新人福利，全部课程免费学 N 天，每人一次 */
    Reply convert(Request req) {
        JsonObject user = store.requireUser(req.token);
        JsonObject welfare = home().getAsJsonObject("welfare");
        if (!Store.str(welfare, "pid").equals(req.param("pid"))) {
            throw new ApiError(ApiError.BAD_PARAM, "没有这个福利");
        }
        if (user.has("welfare_taken")) {
            throw new ApiError(ApiError.BAD_PARAM, "已经领取过新人福利");
        }
        user.addProperty("welfare_taken", LocalDate.now().toString());
        int days = Store.num(welfare, "days");
        JsonArray mine = myCourses(Store.str(user, "uid"));
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            String cid = Store.str(e.getAsJsonObject(), "cid");
            JsonObject entry = find(mine, "cid", cid);
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("cid", cid);
                entry.addProperty("complete_videos", 0);
                entry.addProperty("complete_questions", 0);
                mine.add(entry);
            }
            entry.addProperty("expire_day", days);
        }
        JsonObject data = new JsonObject();
        data.addProperty("days", String.valueOf(days));
        return Reply.ok(data);
    }

    /** GET mobile/home/math：轮播、免费视频、数学的模块、推荐章节 */
    Reply homepage(Request req) {
        store.requireUser(req.token != null ? req.token : req.param("token"));
        JsonObject data = new JsonObject();
        JsonArray ads = new JsonArray();
        for (JsonElement e : home().getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            ad.addProperty("img", url(Store.str(ad, "img")));
            ads.add(ad);
        }
        data.add("ads", ads);
        JsonArray videos = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (Store.num(v, "isfree") != 1) {
                continue;
            }
            JsonObject course = find(store.db.getAsJsonArray("courses"), "cid", Store.str(v, "cid"));
            JsonObject video = new JsonObject();
            video.addProperty("id", Store.str(v, "id"));
            video.addProperty("pl_id", Store.str(v, "pl_id"));
            video.addProperty("title", Store.str(v, "title"));
            video.addProperty("img", url(seedImage("video", Store.str(v, "id"))));
            video.addProperty("islearning", String.valueOf(course == null ? 0 : Store.num(course, "buyers")));
            video.addProperty("duration", Store.str(v, "duration"));
            videos.add(video);
        }
        data.add("videos", videos);
        // 数学首页：只列数学的模块
        JsonArray modules = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("modules")) {
            if (!"2".equals(Store.str(e.getAsJsonObject(), "sid"))) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", Store.str(e.getAsJsonObject(), "id"));
            m.addProperty("name", Store.str(e.getAsJsonObject(), "name"));
            modules.add(m);
        }
        data.add("modules", modules);
        // 首页总要有推荐章节（客户端不判空）
        String cid = Store.str(home(), "chapter");
        JsonObject chapter = new JsonObject();
        chapter.addProperty("id", cid);
        chapter.addProperty("img", url(seedImage("chapter", cid)));
        data.add("chapter", chapter);
        return Reply.ok(data);
    }

    /** GET mobile/stepChapter/get_last_see：上次看的同步课程；没选过教材时没有 data */
    Reply lastSee(Request req) {
        JsonObject user = store.requireUser(req.token);
        JsonElement sync = byUser("sync").get(Store.str(user, "uid"));
        if (sync == null || sync.isJsonNull() || !"2".equals(req.param("subject"))
                || Store.num(sync.getAsJsonObject(), "videos") <= 0) {
            return Reply.ok(null);
        }
        return Reply.ok(sync.getAsJsonObject().deepCopy());
    }

    /** GET myChapter/my_chapter：我的课程和学习进度，module=-1 为全部 */
    Reply myChapter(Request req) {
        JsonObject user = store.requireUser(req.token);
        String module = req.param("module");
        JsonArray list = new JsonArray();
        for (JsonElement e : myCourses(Store.str(user, "uid"))) {
            JsonObject mine = e.getAsJsonObject();
            JsonObject course = find(store.db.getAsJsonArray("courses"), "cid", Store.str(mine, "cid"));
            if (course == null || (module != null && !module.equals("-1") && !module.equals(Store.str(course, "mid")))) {
                continue;
            }
            int videos = course.getAsJsonArray("videos").size();
            JsonObject row = new JsonObject();
            row.addProperty("cid", Store.str(course, "cid"));
            row.addProperty("sid", Store.str(course, "sid"));
            row.addProperty("mid", Store.str(course, "mid"));
            row.addProperty("img", url(seedImage("course", Store.str(course, "cid"))));
            row.addProperty("title", Store.str(course, "title"));
            row.addProperty("videos", String.valueOf(videos));
            // 还在连载的课程计划的总集数比已上线的多
            row.addProperty("total_videos", String.valueOf(Math.max(videos, Store.num(course, "total_videos"))));
            row.addProperty("total_questions", String.valueOf(Store.num(course, "q_num")));
            row.addProperty("complete_questions", Store.num(mine, "complete_questions"));
            row.addProperty("complete_videos", Store.num(mine, "complete_videos"));
            row.addProperty("expire_day", Store.num(mine, "expire_day"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("course", list);
        return Reply.ok(data);
    }

    /** GET mobile/practice：1 = 还没做过 AI 刷题 */
    Reply practiceStatus(Request req) {
        JsonObject ai = ai(store.requireUser(req.token));
        boolean practiced = ai != null && ai.has("report") && ai.getAsJsonArray("report").size() > 0;
        JsonObject data = new JsonObject();
        data.addProperty("status", practiced ? 2 : 1);
        return Reply.ok(data);
    }

    /** GET mobile/practice/getModule：4 = 已选科目模块 */
    Reply practiceModule(Request req) {
        JsonObject ai = ai(store.requireUser(req.token));
        JsonObject module = ai == null ? null : moduleInfo(Store.str(ai, "mid"));
        JsonObject data = new JsonObject();
        data.addProperty("status", module == null ? 3 : 4);
        data.add("module", module);
        return Reply.ok(data);
    }

    /** GET mobile/practice/report：当前模块、评语、按科目分组的各模块做题数和正确率 */
    Reply practiceReport(Request req) {
        JsonObject ai = ai(store.requireUser(req.token));
        if (ai == null || !ai.has("report")) {
            throw new ApiError(ApiError.BAD_PARAM, "还没有刷题记录");
        }
        Map<String, JsonArray> bySubject = new LinkedHashMap<>();
        for (JsonElement e : ai.getAsJsonArray("report")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject m = find(store.db.getAsJsonArray("modules"), "id", Store.str(r, "mid"));
            if (m == null) {
                continue;
            }
            String subject = Store.str(find(store.db.getAsJsonArray("subjects"), "id", Store.str(m, "sid")), "name");
            int number = Store.num(r, "number");
            JsonObject row = new JsonObject();
            row.addProperty("name", Store.str(m, "name"));
            row.addProperty("number", number);
            row.addProperty("rate", (number == 0 ? 0 : Store.num(r, "right") * 100 / number) + "%");
            if (!bySubject.containsKey(subject)) {
                bySubject.put(subject, new JsonArray());
            }
            bySubject.get(subject).add(row);
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> e : bySubject.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("name", e.getKey());
            group.add("module", e.getValue());
            result.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("module", moduleInfo(Store.str(ai, "mid")));
        data.add("assess", home().getAsJsonObject("assess").deepCopy());
        data.add("result", result);
        return Reply.ok(data);
    }

    /** GET mobile/userDeviceVip/verify：会员是否有效（vip_until 不早于今天） */
    Reply verifyVip(Request req) {
        JsonObject user = store.requireUser(req.token != null ? req.token : req.param("token"));
        String until = Store.str(user, "vip_until");
        JsonObject data = new JsonObject();
        data.addProperty("is_vip", until != null && !LocalDate.parse(until).isBefore(LocalDate.now()));
        return Reply.ok(data);
    }

    // ---- 工具 ----

    private JsonObject home() {
        return store.db.getAsJsonObject("home");
    }

    // home 下按 uid 存的表
    private JsonObject byUser(String key) {
        if (!home().has(key)) {
            home().add(key, new JsonObject());
        }
        return home().getAsJsonObject(key);
    }

    private JsonArray myCourses(String uid) {
        JsonObject all = byUser("my_courses");
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    private JsonObject ai(JsonObject user) {
        JsonElement e = byUser("ai").get(Store.str(user, "uid"));
        return e == null || e.isJsonNull() ? null : e.getAsJsonObject();
    }

    // {subject:{id,name}, module:{id,name}}，没有该模块为 null
    private JsonObject moduleInfo(String mid) {
        JsonObject m = mid == null ? null : find(store.db.getAsJsonArray("modules"), "id", mid);
        if (m == null) {
            return null;
        }
        JsonObject s = find(store.db.getAsJsonArray("subjects"), "id", Store.str(m, "sid"));
        JsonObject subject = new JsonObject();
        subject.addProperty("id", Store.str(s, "id"));
        subject.addProperty("name", Store.str(s, "name"));
        JsonObject module = new JsonObject();
        module.addProperty("id", Store.str(m, "id"));
        module.addProperty("name", Store.str(m, "name"));
        JsonObject info = new JsonObject();
        info.add("subject", subject);
        info.add("module", module);
        return info;
    }

    /** 种子图片的路径，如 uploads/seed/video-5001.png */
    private static String seedImage(String kind, String id) {
        return "uploads/seed/" + kind + "-" + id + ".png";
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(Store.str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String url(String path) {
        return path == null || path.isEmpty() ? path : store.baseUrl + path;
    }
}
