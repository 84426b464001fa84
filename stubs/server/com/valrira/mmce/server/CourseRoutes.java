package com.valrira.mmce.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

// 课程中心、套餐、同步课程、搜索、发现更多、广告、点播。
// 数据在 seed "catalog"（packages、sync、hot_keywords、apps、ads）和共用的 courses、videos；
// 购物车、已购在 shop 区（ShopRoutes），做题进度、观看记录在 video 区
final class CourseRoutes {
    static final int NOT_FOUND = 10021;
    // 点播视频付款后可看的天数
    static final int ONDEMAND_DAYS = 7;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    CourseRoutes(Store store) {
        this.store = store;
        // 套餐的长图介绍：以 uploads/ 开头的路径由服务器当文件返回
        for (JsonElement e : catalog().getAsJsonArray("packages")) {
            String img = Store.str(e.getAsJsonObject(), "desc_img");
            if (img != null && img.startsWith("uploads/")) {
                store.files.put(img, descImage());
            }
        }
    }

    void register(ApiServer server) {
        server.route("GET chapter/index", this::moduleCourses);
        server.route("GET package/new_detail", this::packageDetail);
        server.route("GET mobile/stepChapter/index", this::syncCourse);
        server.route("GET mobile/index/subject_hot_search", this::hotSearch);
        server.route("GET mobile/index/combine_search", this::search);
        server.route("GET mobile/rebate/getAppList", this::apps);
        server.route("GET message/get_ads", this::ads);
        server.route("GET video/order", this::ondemandVideos);
    }

    /** GET chapter/index?subject&module：该科目该模块的课程卡片 */
    Reply moduleCourses(Request req) {
        String subject = req.require("subject");
        String module = req.require("module");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (subject.equals(Store.str(c, "sid")) && module.equals(Store.str(c, "mid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("cid", Store.str(c, "cid"));
                row.addProperty("title", Store.str(c, "title"));
                row.addProperty("description", Store.str(c, "description"));
                row.addProperty("pic_url", Store.str(c, "img"));
                row.addProperty("buyers", String.valueOf(Store.num(c, "buyers")));
                row.addProperty("videos", String.valueOf(c.getAsJsonArray("videos").size()));
                row.addProperty("q_num", String.valueOf(Store.num(c, "q_num")));
                row.addProperty("price", Store.str(c, "price"));
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("course", list);
        return Reply.ok(data);
    }

    /** GET package/new_detail?id：套餐信息、所含课程；in_cart、is_buy 按当前用户 */
    Reply packageDetail(Request req) {
        String uid = Store.str(store.requireUser(req.token), "uid");
        String id = req.require("id");
        JsonObject pkg = null;
        for (JsonElement e : catalog().getAsJsonArray("packages")) {
            if (id.equals(Store.str(e.getAsJsonObject(), "id"))) {
                pkg = e.getAsJsonObject();
            }
        }
        if (pkg == null) {
            throw new ApiError(NOT_FOUND, "套餐不存在");
        }
        JsonArray courses = new JsonArray();
        int videos = 0;
        int questions = 0;
        for (JsonElement e : pkg.getAsJsonArray("courses")) {
            JsonObject c = course(e.getAsString());
            int n = c.getAsJsonArray("videos").size();
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(c, "cid"));
            row.addProperty("img", Store.str(c, "img"));
            row.addProperty("title", Store.str(c, "title"));
            row.addProperty("videos", String.valueOf(n));
            row.addProperty("q_num", String.valueOf(Store.num(c, "q_num")));
            courses.add(row);
            videos += n;
            questions += Store.num(c, "q_num");
        }
        String descImg = Store.str(pkg, "desc_img");
        JsonObject data = new JsonObject();
        data.addProperty("title", Store.str(pkg, "title"));
        data.addProperty("desc", Store.str(pkg, "desc"));
        data.addProperty("img", Store.str(pkg, "img"));
        data.addProperty("desc_img", descImg != null && descImg.startsWith("uploads/") ? store.baseUrl + descImg : descImg);
        data.addProperty("course_num", String.valueOf(courses.size()));
        data.addProperty("video_num", String.valueOf(videos));
        data.addProperty("question_num", String.valueOf(questions));
        data.addProperty("price", Store.str(pkg, "price"));
        data.addProperty("yprice", Store.str(pkg, "yprice"));
        data.addProperty("in_cart", inCart(uid, id, 1) ? 1 : 0);
        data.addProperty("is_buy", ShopRoutes.owns(store, uid, id, 1) ? 1 : 0);
        data.add("courses", courses);
        return Reply.ok(data);
    }

    /**
     * GET mobile/stepChapter/index?subject&version&grade：同步课程。version -1 为自动匹配（按用户年级），
     * grade -1 取该版本下用户的年级或第一个年级；选定的版本、年级记在用户的 sync 里（首页同步卡片用）
     */
    Reply syncCourse(Request req) {
        JsonObject user = store.requireUser(req.token);
        JsonObject sync = catalog().getAsJsonObject("sync");
        int version = Integer.parseInt(req.require("version"));
        int grade = Integer.parseInt(req.require("grade"));
        // 用户年级 1007(初一) 对应教材年级 7
        String userGrade = Store.str(user, "grade");
        int myGrade = userGrade == null ? -1 : Integer.parseInt(userGrade) - 1000;
        JsonArray versions = sync.getAsJsonArray("versions");
        if (version == -1) {
            for (JsonElement e : versions) {
                JsonObject v = e.getAsJsonObject();
                if (Store.num(v, "id") != -1 && (version == -1 || hasGrade(v, myGrade))) {
                    version = Store.num(v, "id");
                    if (hasGrade(v, myGrade)) {
                        break;
                    }
                }
            }
        }
        JsonObject chosen = null;
        for (JsonElement e : versions) {
            if (Store.num(e.getAsJsonObject(), "id") == version) {
                chosen = e.getAsJsonObject();
            }
        }
        if (chosen == null) {
            throw new ApiError(NOT_FOUND, "没有该教材版本");
        }
        if (grade == -1) {
            JsonArray grades = chosen.getAsJsonArray("grades");
            grade = hasGrade(chosen, myGrade) ? myGrade : grades.size() == 0 ? -1 : Store.num(grades.get(0).getAsJsonObject(), "id");
        }
        JsonObject book = null;
        for (JsonElement e : sync.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            if (Store.num(b, "version") == version && Store.num(b, "grade") == grade) {
                book = b;
            }
        }
        if (book == null) {
            throw new ApiError(NOT_FOUND, "暂时未匹配到课程");
        }
        String uid = Store.str(user, "uid");

        String courseId = Store.str(sync, "course_id");
        List<String> seenNodes = seenNodes(uid, courseId);
        String lastSee = seenNodes.isEmpty() ? null : seenNodes.get(seenNodes.size() - 1);
        int total = 0;
        int seen = 0;
        JsonArray chapterData = new JsonArray();
        JsonArray chapterList = new JsonArray();
        int sort = 0;
        for (JsonElement m : book.getAsJsonArray("modules")) {
            JsonObject module = m.getAsJsonObject();
            sort++;
            JsonObject head = new JsonObject();
            head.addProperty("id", Store.str(module, "id"));
            head.addProperty("name", Store.str(module, "name"));
            head.addProperty("sort", String.valueOf(sort));
            chapterData.add(head);
            JsonArray fathers = new JsonArray();
            for (JsonElement c : module.getAsJsonArray("chapters")) {
                JsonObject chapter = c.getAsJsonObject();
                JsonArray nodes = new JsonArray();
                for (JsonElement n : chapter.getAsJsonArray("nodes")) {
                    JsonObject video = video(n.getAsString());
                    String vid = Store.str(video, "id");
                    JsonObject node = new JsonObject();
                    node.addProperty("id", vid);
                    node.addProperty("cid", courseId);
                    node.addProperty("fid", Store.str(chapter, "id"));
                    node.addProperty("pl_id", Store.str(video, "pl_id"));
                    node.addProperty("node_name", Store.str(video, "title"));
                    node.addProperty("isfree", Store.num(video, "isfree"));
                    node.addProperty("last_see", vid.equals(lastSee) ? 1 : 0);
                    node.addProperty("question_num", questionCount(vid));
                    node.addProperty("complete_question", doneQuestions(uid, vid));
                    nodes.add(node);
                    total++;
                    if (seenNodes.contains(vid)) {
                        seen++;
                    }
                }
                JsonObject father = new JsonObject();
                father.addProperty("id", Store.str(chapter, "id"));
                father.addProperty("cid", courseId);
                father.addProperty("father_name", Store.str(chapter, "name"));
                father.addProperty("count_node", nodes.size());
                father.add("node_list", nodes);
                fathers.add(father);
            }
            JsonObject row = head.deepCopy();
            row.add("father_list", fathers);
            chapterList.add(row);
        }
        // 首页同步卡片（home 区 sync）：选定的教材、看过几个视频
        JsonObject mine = new JsonObject();
        mine.addProperty("version_id", String.valueOf(version));
        mine.addProperty("grade_id", String.valueOf(grade));
        mine.addProperty("name", Store.str(chosen, "name") + " " + gradeName(chosen, grade));
        mine.addProperty("complete_videos", seen);
        mine.addProperty("videos", total);
        homeSync().add(uid, mine);

        JsonObject courseData = new JsonObject();
        courseData.addProperty("course_id", courseId);
        JsonObject data = new JsonObject();
        data.addProperty("have_versions", versions.size() > 1 ? 1 : 0);
        data.addProperty("is_buy", isVip(user) ? 1 : 0);
        data.addProperty("sid", req.param("subject"));
        data.addProperty("version", version);
        data.addProperty("grade", grade);
        data.add("versions", versions);
        data.add("course_data", courseData);
        data.add("chapter_data", chapterData);
        data.add("chapter_list", chapterList);
        return Reply.ok(data);
    }

    /** GET mobile/index/subject_hot_search?sid：该科目的热搜词 */
    Reply hotSearch(Request req) {
        JsonElement words = catalog().getAsJsonObject("hot_keywords").get(req.require("sid"));
        JsonObject data = new JsonObject();
        data.add("hot_keywords", words == null ? new JsonArray() : words);
        return Reply.ok(data);
    }

    /** GET mobile/index/combine_search?keyword：标题或简介含关键词的课程、标题含关键词的视频；都没有时推荐最热的两门课 */
    Reply search(Request req) {
        String keyword = req.require("keyword").trim();
        JsonArray chapters = new JsonArray();
        JsonArray videos = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (contains(c, "title", keyword) || contains(c, "description", keyword)) {
                chapters.add(idTitle(Store.str(c, "cid"), Store.str(c, "title")));
            }
        }
        for (JsonElement e : store.db.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (contains(v, "title", keyword)) {
                JsonObject row = idTitle(Store.str(v, "id"), Store.str(v, "title"));
                row.addProperty("cid", Store.str(v, "cid"));
                videos.add(row);
            }
        }
        JsonArray suggest = new JsonArray();
        if (chapters.size() == 0 && videos.size() == 0) {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : store.db.getAsJsonArray("courses")) {
                all.add(e.getAsJsonObject());
            }
            all.sort((a, b) -> Store.num(b, "buyers") - Store.num(a, "buyers"));
            for (JsonObject c : all.subList(0, Math.min(2, all.size()))) {
                suggest.add(idTitle(Store.str(c, "cid"), Store.str(c, "title")));
            }
        }
        JsonObject data = new JsonObject();
        data.add("chapters", chapters);
        data.add("videos", videos);
        data.add("suggest", suggest);
        return Reply.ok(data);
    }

    /** GET mobile/rebate/getAppList?user_device：别的应用（不含请求的这个应用） */
    Reply apps(Request req) {
        String device = req.require("user_device");
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog().getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if (!device.equals(Store.str(app, "device"))) {
                JsonObject row = app.deepCopy();
                row.remove("device");
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** GET message/get_ads：面向用户年级、还没结束的活动广告 */
    Reply ads(Request req) {
        JsonObject user = store.requireUser(req.token);
        String now = TIME.format(LocalDateTime.now());
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog().getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (Store.str(ad, "end_time").compareTo(now) >= 0
                    && ad.getAsJsonArray("grades").contains(new JsonPrimitive(Store.str(user, "grade")))) {
                JsonObject row = ad.deepCopy();
                row.remove("grades");
                list.add(row);
            }
        }
        return Reply.ok(list);
    }

    /** GET video/order：用户付过款、还在有效期内的点播视频；expire_time 为剩余秒数 */
    Reply ondemandVideos(Request req) {
        String uid = Store.str(store.requireUser(req.token), "uid");
        LocalDateTime now = LocalDateTime.now();
        JsonArray list = new JsonArray();
        JsonElement orders = store.db.getAsJsonObject("shop").get("orders");
        if (orders != null) {
            for (JsonElement e : orders.getAsJsonArray()) {
                JsonObject order = e.getAsJsonObject();
                if (!uid.equals(Store.str(order, "uid")) || !"2".equals(Store.str(order, "status"))) {
                    continue;
                }
                LocalDateTime until = LocalDateTime.parse(Store.str(order, "pay_time"), TIME).plusDays(ONDEMAND_DAYS);
                for (JsonElement i : order.getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    if (Store.num(item, "is_package") == 2 && until.isAfter(now)) {
                        JsonObject video = video(Store.str(item, "id"));
                        JsonObject row = new JsonObject();
                        row.addProperty("vid", Store.str(video, "id"));
                        row.addProperty("title", Store.str(video, "title"));
                        row.addProperty("img", Store.str(video, "img"));
                        row.addProperty("expire_time", java.time.Duration.between(now, until).getSeconds());
                        list.add(row);
                    }
                }
            }
        }
        return Reply.ok(list);
    }

    // ---- 工具 ----

    private JsonObject catalog() {
        return store.db.getAsJsonObject("catalog");
    }

    private JsonObject course(String cid) {
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            if (cid.equals(Store.str(e.getAsJsonObject(), "cid"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(NOT_FOUND, "课程不存在");
    }

    private JsonObject video(String id) {
        for (JsonElement e : store.db.getAsJsonArray("videos")) {
            if (id.equals(Store.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(NOT_FOUND, "视频不存在");
    }

    private static boolean hasGrade(JsonObject version, int grade) {
        for (JsonElement e : version.getAsJsonArray("grades")) {
            if (Store.num(e.getAsJsonObject(), "id") == grade) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JsonObject o, String key, String keyword) {
        String value = Store.str(o, key);
        return value != null && value.contains(keyword);
    }

    private static JsonObject idTitle(String id, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        return o;
    }

    // 有效期内的 VIP 可学全部同步课程（付款由 shop 区记 vip_until）
    private static boolean isVip(JsonObject user) {
        String until = Store.str(user, "vip_until");
        return until != null && !LocalDate.parse(until).isBefore(LocalDate.now());
    }

    private boolean inCart(String uid, String id, int kind) {
        JsonElement cart = store.db.getAsJsonObject("shop").getAsJsonObject("carts").get(uid);
        if (cart != null) {
            for (JsonElement e : cart.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                if (id.equals(Store.str(item, "id")) && Store.num(item, "is_package") == kind) {
                    return true;
                }
            }
        }
        return false;
    }

    // video 区：每个视频的习题数、用户做过的题数、同步课程的观看记录（最后一条为最近看的）
    private int questionCount(String vid) {
        JsonObject questions = videoArea().getAsJsonObject("questions");
        return questions == null ? 0 : Store.num(questions, vid);
    }

    private int doneQuestions(String uid, String vid) {
        JsonElement progress = videoArea().get("progress");
        if (progress != null) {
            for (JsonElement e : progress.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (uid.equals(Store.str(p, "uid")) && vid.equals(Store.str(p, "vid"))) {
                    return Store.num(p, "done_questions");
                }
            }
        }
        return 0;
    }

    // 看过的同步课程视频，按记录先后，最后一个为最近看的
    private List<String> seenNodes(String uid, String courseId) {
        JsonElement records = videoArea().get("step_records");
        List<String> nodes = new ArrayList<>();
        if (records != null) {
            for (JsonElement e : records.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                if (uid.equals(Store.str(r, "uid")) && courseId.equals(Store.str(r, "course_id"))) {
                    nodes.add(Store.str(r, "node_id"));
                }
            }
        }
        return nodes;
    }

    private static String gradeName(JsonObject version, int grade) {
        for (JsonElement e : version.getAsJsonArray("grades")) {
            if (Store.num(e.getAsJsonObject(), "id") == grade) {
                return Store.str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private JsonObject homeSync() {
        JsonObject home = store.db.getAsJsonObject("home");
        if (!home.has("sync")) {
            home.add("sync", new JsonObject());
        }
        return home.getAsJsonObject("sync");
    }

    private JsonObject videoArea() {
        return store.db.getAsJsonObject("video");
    }

    // 长图：蓝底加几段白条，高度超过宽度，app 会按宽度切片
    private static byte[] descImage() {
        BufferedImage img = new BufferedImage(300, 900, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x2196F3));
        g.fillRect(0, 0, 300, 900);
        g.setColor(Color.WHITE);
        for (int y = 120; y < 900; y += 150) {
            g.fillRect(20, y, 260, 60);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
