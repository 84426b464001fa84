package com.valrira.mmce.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// 视频详情、评论、下载、观看历史
// seed.json "video"：exercises(课程综合练习)、questions(每个视频的题数)、video_likes(视频点赞的用户)、stars(课程评分)、
// progress(每人每个视频的播放进度)、comments、replies(ago: 几秒前发表)
final class VideoRoutes {
    // 评论点赞数达到这个数才算热门评论，最多 HOT_MAX 条
    static final int HOT_LIKES = 2;
    static final int HOT_MAX = 3;
    static final int HISTORY_PAGE_SIZE = 10;
    static final int COMMENT_MAX_LENGTH = 100;

    private final Store store;

    VideoRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("GET mobile/home/vipVideo", this::detail);
        server.route("POST video/like", this::likeVideo);
        server.route("GET chapter/star", this::star);
        server.route("POST chapter/player_end", this::playEnd);
        server.route("GET video/info", this::info);
        server.route("POST mobile/stepChapter/player_end", this::stepPlayEnd);
        server.route("GET video/get_comment", this::comments);
        server.route("POST video/add_comment", this::addComment);
        server.route("GET video/comment_like", this::likeComment);
        server.route("GET video/get_reply", this::replies);
        server.route("POST video/add_comment_reply", this::replyComment);
        server.route("POST video/add_reply", this::replyReply);
        server.route("GET myChapter/subjects_video_history", this::history);
    }

    // ---- 课程详情 ----

    /** GET mobile/home/vipVideo?cid&vid：课程介绍、视频列表（试看/购买状态、进度）、练习、评分 */
    Reply detail(Request req) {
        JsonObject user = store.requireUser(req.token);
        String uid = Store.str(user, "uid");
        // 只带 vid 时（如意见反馈里的“查看视频”）：含这个视频的课程
        String cid = req.param("cid");
        JsonObject course = course(cid != null ? cid : Store.str(video(req.require("vid")), "cid"));
        boolean bought = owns(uid, course);
        JsonArray videos = new JsonArray();
        int lastStudy = 0;
        long lastEnd = -1;
        int completeVideo = 0;
        int completeQuestion = 0;
        int questionNum = 0;
        JsonObject tryVideo = null;
        List<JsonObject> courseVideos = courseVideos(course);
        for (int i = 0; i < courseVideos.size(); i++) {
            JsonObject v = courseVideos.get(i);
            String vid = Store.str(v, "id");
            JsonObject p = progress(uid, vid);
            int questions = Store.num(obj("questions"), vid);
            int done = p == null ? 0 : Store.num(p, "done_questions");
            boolean complete = p != null && Store.num(p, "position") >= seconds(Store.str(v, "duration")) - 5;
            if (p != null && time(p) > lastEnd) {
                lastEnd = time(p);
                lastStudy = i;
            }
            if (tryVideo == null && "1".equals(Store.str(v, "isfree"))) {
                tryVideo = new JsonObject();
                tryVideo.addProperty("pl_id", Store.str(v, "pl_id"));
            }
            completeVideo += complete ? 1 : 0;
            completeQuestion += done;
            questionNum += questions;
            JsonArray likers = likers(vid);
            JsonObject o = new JsonObject();
            o.addProperty("vid", vid);
            o.addProperty("title", Store.str(v, "title"));
            o.addProperty("pl_id", Store.str(v, "pl_id"));
            o.addProperty("img", Store.str(v, "img"));
            o.addProperty("is_complete", complete ? "1" : "0");
            o.addProperty("last_position", p == null ? null : String.valueOf(Store.num(p, "position")));
            o.add("dateline", JsonNull.INSTANCE);
            o.addProperty("question_num", String.valueOf(questions));
            o.addProperty("complete_question", done);
            o.addProperty("liked", contains(likers, uid) ? 1 : 0);
            o.addProperty("like", String.valueOf(likers.size()));
            o.addProperty("isfree", "1".equals(Store.str(v, "isfree")) ? "1" : "0");
            o.addProperty("desc", Store.str(v, "title"));
            // 完成率（%）：看到的位置占时长
            int length = seconds(Store.str(v, "duration"));
            o.addProperty("rate_rate", String.valueOf(p == null || length == 0 ? 0 : Math.min(100, Store.num(p, "position") * 100 / length)));
            o.addProperty("user_credits", String.valueOf(done));
            o.addProperty("total_cridits", String.valueOf(questions));
            videos.add(o);
        }
        JsonObject stars = obj("stars").getAsJsonObject(Store.str(course, "cid"));
        JsonObject data = new JsonObject();
        data.addProperty("title", Store.str(course, "title"));
        data.addProperty("pic_url", Store.str(course, "pic_url"));
        data.addProperty("desc", Store.str(course, "description"));
        data.addProperty("author", Store.str(course, "author"));
        data.addProperty("buyer_num", String.valueOf(Store.num(course, "buyers")));
        data.addProperty("price", Store.str(course, "price"));
        data.addProperty("star", averageStar(stars));
        data.addProperty("is_buy", bought ? 1 : 0);
        data.addProperty("in_cart", inCart(user, Store.str(course, "cid")) ? 1 : 0);
        data.addProperty("user_star", stars == null ? 0 : Store.num(stars, uid));
        data.addProperty("last_study", lastStudy);
        data.addProperty("video_num", String.valueOf(videos.size()));
        data.addProperty("total_video_num", String.valueOf(videos.size()));
        data.addProperty("question_num", String.valueOf(Math.max(1, questionNum)));
        data.addProperty("complete_video", completeVideo);
        data.addProperty("complete_question", completeQuestion);
        JsonObject ex = obj("exercises").getAsJsonObject(Store.str(course, "cid"));
        if (ex != null) {
            JsonObject e = new JsonObject();
            e.addProperty("id", Store.str(ex, "id"));
            e.addProperty("q_num", String.valueOf(Store.num(ex, "q_num")));
            e.addProperty("do", String.valueOf(ex.has("done") ? Store.num(ex.getAsJsonObject("done"), uid) : 0));
            data.add("exercise", e);
        } else {
            data.add("exercise", JsonNull.INSTANCE);
        }
        data.add("try_video", bought ? JsonNull.INSTANCE : tryVideo);
        data.add("videos", videos);
        return Reply.ok(data);
    }

    /** POST video/like video_id：给视频点赞，每人一次 */
    Reply likeVideo(Request req) {
        JsonObject user = store.requireUser(req.token);
        String vid = req.require("video_id");
        video(vid);
        JsonArray likers = likers(vid);
        if (contains(likers, Store.str(user, "uid"))) {
            throw new ApiError(ApiError.BAD_PARAM, "您已经为本视频点过赞了");
        }
        likers.add(Store.str(user, "uid"));
        return new Reply("点赞成功", null);
    }

    /** GET chapter/star?cid&star：给已购课程评 1-5 星，可以改 */
    Reply star(Request req) {
        JsonObject user = store.requireUser(req.token);
        JsonObject course = course(req.require("cid"));
        int star = number(req.require("star"));
        if (star < 1 || star > 5) {
            throw new ApiError(ApiError.BAD_PARAM, "评分须为1-5");
        }
        if (!owns(Store.str(user, "uid"), course)) {
            throw new ApiError(ApiError.BAD_PARAM, "购买课程后才能评价");
        }
        JsonObject stars = obj("stars");
        String cid = Store.str(course, "cid");
        if (!stars.has(cid)) {
            stars.add(cid, new JsonObject());
        }
        stars.getAsJsonObject(cid).addProperty(Store.str(user, "uid"), star);
        return new Reply("评价成功", null);
    }

    /** POST chapter/player_end video_id, position, start_time, play_length：已购课程的播放进度，进观看历史 */
    Reply playEnd(Request req) {
        JsonObject user = store.requireUser(req.token);
        String vid = req.require("video_id");
        JsonObject video = video(vid);
        if (!owns(Store.str(user, "uid"), course(Store.str(video, "cid")))) {
            throw new ApiError(ApiError.BAD_PARAM, "您尚未购买此课程");
        }
        record(Store.str(user, "uid"), vid, number(req.require("position")));
        return new Reply("ok", null);
    }

    /** GET video/info?vid：单个视频的播放信息（免费视频、点播） */
    Reply info(Request req) {
        store.requireUser(req.token);
        JsonObject v = video(req.require("vid"));
        JsonObject data = new JsonObject();
        data.addProperty("pl_id", Store.str(v, "pl_id"));
        data.addProperty("title", Store.str(v, "title"));
        data.addProperty("pic_url", Store.str(v, "img"));
        return Reply.ok(data);
    }

    /** POST mobile/stepChapter/player_end course_id, node_id, position, video_time：同步课程的播放记录 */
    Reply stepPlayEnd(Request req) {
        JsonObject user = store.requireUser(req.token);
        String node = req.require("node_id");
        int position = number(req.require("position"));
        int length = number(req.require("video_time"));
        if (position < 0 || position > length) {
            throw new ApiError(ApiError.BAD_PARAM, "播放位置不对");
        }
        JsonArray records = list("step_records");
        JsonObject r = null;
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            if (Store.str(user, "uid").equals(Store.str(o, "uid")) && node.equals(Store.str(o, "node_id"))) {
                r = o;
            }
        }
        if (r == null) {
            r = new JsonObject();
            r.addProperty("uid", Store.str(user, "uid"));
            r.addProperty("node_id", node);
            records.add(r);
        }
        r.addProperty("course_id", req.require("course_id"));
        r.addProperty("position", position);
        r.addProperty("video_time", length);
        return new Reply("ok", null);
    }

    // ---- 评论 ----

    /** GET video/get_comment?vid&ishot&page&page_size：热门(点赞多的)或全部评论，新的在前，每条带前两条回复 */
    Reply comments(Request req) {
        JsonObject user = store.requireUser(req.token);
        String vid = req.require("vid");
        boolean hot = "1".equals(req.param("ishot"));
        int page = Math.max(1, number(req.require("page")));
        int size = Math.max(1, number(req.require("page_size")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (vid.equals(Store.str(c, "vid")) && (!hot || array(c, "likes").size() >= HOT_LIKES)) {
                list.add(c);
            }
        }
        if (hot) {
            list.sort(Comparator.comparingInt((JsonObject c) -> -array(c, "likes").size()));
            list = list.subList(0, Math.min(HOT_MAX, list.size()));
            page = 1;
        } else {
            list.sort(Comparator.comparingLong((JsonObject c) -> -time(c)));
        }
        if (list.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "暂无评论");
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            JsonObject c = list.get(i);
            JsonObject o = comment(c, Store.str(user, "uid"));
            JsonArray previews = new JsonArray();
            for (JsonObject r : repliesOf(Store.str(c, "id"))) {
                if (previews.size() < 2) {
                    previews.add(reply(r, Store.str(user, "uid")));
                }
            }
            o.add("replys", previews);
            items.add(o);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", list.size());
        JsonObject data = new JsonObject();
        data.add("page", pageInfo);
        data.add("data", items);
        return Reply.ok(data);
    }

    /** POST video/add_comment vid, content：已购课程或免费视频才能评论 */
    Reply addComment(Request req) {
        JsonObject user = store.requireUser(req.token);
        String vid = req.require("vid");
        JsonObject video = video(vid);
        String content = text(req.param("content"));
        if (!owns(Store.str(user, "uid"), course(Store.str(video, "cid")))) {
            throw new ApiError(ApiError.BAD_PARAM, "您尚未购买此课程，不能评论");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(list("comments")));
        c.addProperty("vid", vid);
        c.addProperty("uid", Store.str(user, "uid"));
        c.addProperty("content", content);
        c.addProperty("create_time", System.currentTimeMillis() / 1000);
        list("comments").add(c);
        return new Reply("评论成功", null);
    }

    /** GET video/comment_like?id&isreply：给评论(0)或回复(1)点赞，每人一次 */
    Reply likeComment(Request req) {
        JsonObject user = store.requireUser(req.token);
        boolean isReply = "1".equals(req.param("isreply"));
        JsonObject target = find(list(isReply ? "replies" : "comments"), req.require("id"));
        JsonArray likes = array(target, "likes");
        if (contains(likes, Store.str(user, "uid"))) {
            throw new ApiError(ApiError.BAD_PARAM, "您已经点过赞了");
        }
        likes.add(Store.str(user, "uid"));
        return new Reply("点赞成功", null);
    }

    /** GET video/get_reply?id&page&page_size：一条评论和它的回复（早的在前） */
    Reply replies(Request req) {
        JsonObject user = store.requireUser(req.token);
        String uid = Store.str(user, "uid");
        JsonObject c = find(list("comments"), req.require("id"));
        int page = Math.max(1, number(req.require("page")));
        int size = Math.max(1, number(req.require("page_size")));
        List<JsonObject> list = repliesOf(Store.str(c, "id"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            items.add(reply(list.get(i), uid));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", list.size());
        JsonObject data = new JsonObject();
        data.add("page", pageInfo);
        data.add("comment", comment(c, uid));
        data.add("data", items);
        return Reply.ok(data);
    }

    /** POST video/add_comment_reply id(评论), content：回复评论，回答新回复 */
    Reply replyComment(Request req) {
        JsonObject user = store.requireUser(req.token);
        JsonObject c = find(list("comments"), req.require("id"));
        return new Reply("回复成功", reply(addReply(user, c, null, req.param("content")), Store.str(user, "uid")));
    }

    /** POST video/add_reply id(回复), content：回复别人的回复，挂在同一条评论下 */
    Reply replyReply(Request req) {
        JsonObject user = store.requireUser(req.token);
        JsonObject to = find(list("replies"), req.require("id"));
        JsonObject c = find(list("comments"), Store.str(to, "comment"));
        return new Reply("回复成功", reply(addReply(user, c, to, req.param("content")), Store.str(user, "uid")));
    }

    // ---- 观看历史 ----

    /** GET myChapter/subjects_video_history?device&page：看过的视频，最近的在前，每页 HISTORY_PAGE_SIZE 条 */
    Reply history(Request req) {
        JsonObject user = store.requireUser(req.token);
        int page = Math.max(1, number(req.require("page")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : list("progress")) {
            if (Store.str(user, "uid").equals(Store.str(e.getAsJsonObject(), "uid"))) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingLong((JsonObject p) -> -time(p)));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * HISTORY_PAGE_SIZE; i < Math.min(list.size(), page * HISTORY_PAGE_SIZE); i++) {
            JsonObject p = list.get(i);
            JsonObject v = video(Store.str(p, "vid"));
            JsonObject course = course(Store.str(v, "cid"));
            JsonObject o = new JsonObject();
            o.addProperty("cid", Store.str(v, "cid"));
            o.addProperty("id", Store.str(v, "id"));
            o.addProperty("pic_url", Store.str(course, "pic_url"));
            o.addProperty("title", Store.str(v, "title"));
            o.addProperty("position", Store.num(p, "position"));
            o.addProperty("timelen", seconds(Store.str(v, "duration")));
            o.addProperty("end_time", time(p));
            data.add(o);
        }
        return Reply.ok(data);
    }

    // ---- 工具 ----

    private JsonObject addReply(JsonObject user, JsonObject comment, JsonObject to, String content) {
        String text = text(content);
        JsonObject video = video(Store.str(comment, "vid"));
        if (!owns(Store.str(user, "uid"), course(Store.str(video, "cid")))) {
            throw new ApiError(ApiError.BAD_PARAM, "您尚未购买此课程，不能回复");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId(list("replies")));
        r.addProperty("comment", Store.str(comment, "id"));
        r.addProperty("uid", Store.str(user, "uid"));
        r.addProperty("to", to == null ? null : Store.str(to, "id"));
        r.addProperty("content", text);
        r.addProperty("create_time", System.currentTimeMillis() / 1000);
        list("replies").add(r);
        return r;
    }

    private JsonObject comment(JsonObject c, String uid) {
        JsonObject author = store.userByUid(Store.str(c, "uid"));
        JsonArray likes = array(c, "likes");
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(c, "id"));
        o.addProperty("avatar", Store.str(author, "avatar"));
        o.addProperty("nick", nick(author));
        o.addProperty("create_time", String.valueOf(time(c)));
        o.add("level", level(author));
        o.addProperty("content", Store.str(c, "content"));
        o.addProperty("reply", String.valueOf(repliesOf(Store.str(c, "id")).size()));
        o.addProperty("like", String.valueOf(likes.size()));
        o.addProperty("is_like", contains(likes, uid) ? "1" : "0");
        o.addProperty("isdel", "0");
        return o;
    }

    private JsonObject reply(JsonObject r, String uid) {
        JsonObject author = store.userByUid(Store.str(r, "uid"));
        JsonArray likes = array(r, "likes");
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(r, "id"));
        o.addProperty("avatar", Store.str(author, "avatar"));
        o.addProperty("nick", nick(author));
        o.addProperty("create_time", String.valueOf(time(r)));
        o.add("level", level(author));
        o.addProperty("content", Store.str(r, "content"));
        o.addProperty("like", String.valueOf(likes.size()));
        o.addProperty("is_like", contains(likes, uid) ? "1" : "0");
        o.addProperty("isdel", "0");
        String to = Store.str(r, "to");
        if (to != null) {
            JsonObject info = new JsonObject();
            info.addProperty("nick", nick(store.userByUid(Store.str(find(list("replies"), to), "uid"))));
            o.add("to_info", info);
        } else {
            o.add("to_info", JsonNull.INSTANCE);
        }
        return o;
    }

    private List<JsonObject> repliesOf(String commentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : list("replies")) {
            if (commentId.equals(Store.str(e.getAsJsonObject(), "comment"))) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingLong(this::time));
        return list;
    }

    // 记一次播放：更新进度和时间（观看历史按时间排）
    private void record(String uid, String vid, int position) {
        JsonObject p = progress(uid, vid);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("uid", uid);
            p.addProperty("vid", vid);
            list("progress").add(p);
        }
        p.remove("ago");
        p.addProperty("position", Math.max(0, position));
        p.addProperty("create_time", System.currentTimeMillis() / 1000);
    }

    private JsonObject progress(String uid, String vid) {
        for (JsonElement e : list("progress")) {
            JsonObject p = e.getAsJsonObject();
            if (uid.equals(Store.str(p, "uid")) && vid.equals(Store.str(p, "vid"))) {
                return p;
            }
        }
        return null;
    }

    // 免费课程（价格 0）人人都有；收费课程要付过款（shop 区的已购），或是有效期内的 VIP
    private boolean owns(String uid, JsonObject course) {
        String price = Store.str(course, "price");
        if (price == null || Double.parseDouble(price) == 0) {
            return true;
        }
        String vipUntil = Store.str(store.userByUid(uid), "vip_until");
        if (vipUntil != null && !LocalDate.parse(vipUntil).isBefore(LocalDate.now())) {
            return true;
        }
        return ShopRoutes.owns(store, uid, Store.str(course, "cid"), 0);
    }

    // 购物车在 shop 区（seed "shop".carts: uid -> [{id, is_package}]）
    private boolean inCart(JsonObject user, String cid) {
        JsonObject shop = store.db.getAsJsonObject("shop");
        JsonElement carts = shop == null ? null : shop.get("carts");
        if (carts == null || !carts.isJsonObject()) {
            return false;
        }
        JsonElement cart = carts.getAsJsonObject().get(Store.str(user, "uid"));
        if (cart == null || !cart.isJsonArray()) {
            return false;
        }
        for (JsonElement e : cart.getAsJsonArray()) {
            if (e.isJsonObject() && cid.equals(Store.str(e.getAsJsonObject(), "id")) && Store.num(e.getAsJsonObject(), "is_package") == 0) {
                return true;
            }
        }
        return false;
    }

    private JsonObject course(String cid) {
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            if (cid.equals(Store.str(e.getAsJsonObject(), "cid"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "课程不存在");
    }

    private List<JsonObject> courseVideos(JsonObject course) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : course.getAsJsonArray("videos")) {
            list.add(video(id.getAsString()));
        }
        return list;
    }

    private JsonObject video(String vid) {
        for (JsonElement e : store.db.getAsJsonArray("videos")) {
            if (vid.equals(Store.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "视频不存在");
    }

    private JsonArray likers(String vid) {
        JsonObject likes = obj("video_likes");
        if (!likes.has(vid)) {
            likes.add(vid, new JsonArray());
        }
        return likes.getAsJsonArray(vid);
    }

    private JsonObject obj(String key) {
        JsonObject video = store.db.getAsJsonObject("video");
        if (!video.has(key)) {
            video.add(key, new JsonObject());
        }
        return video.getAsJsonObject(key);
    }

    private JsonArray list(String key) {
        return array(store.db.getAsJsonObject("video"), key);
    }

    private static String averageStar(JsonObject stars) {
        if (stars == null || stars.size() == 0) {
            return "0";
        }
        double sum = 0;
        for (String k : stars.keySet()) {
            sum += stars.get(k).getAsInt();
        }
        return String.valueOf(Math.round(sum * 2 / stars.size()) / 2.0);
    }

    private static JsonObject level(JsonObject user) {
        int lv = 1 + Store.num(user, "credits") / 100;
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(lv));
        o.addProperty("name", "Lv" + lv);
        return o;
    }

    private static String nick(JsonObject user) {
        String nick = Store.str(user, "nick");
        return nick != null ? nick : "用户" + Store.str(user, "uid");
    }

    private static String text(String content) {
        String text = content == null ? "" : content.trim();
        if (text.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "内容不能为空");
        }
        if (text.length() > COMMENT_MAX_LENGTH) {
            throw new ApiError(ApiError.BAD_PARAM, "内容不能超过" + COMMENT_MAX_LENGTH + "字");
        }
        return text;
    }

    // 发表时间（秒）：种子数据用 ago（几秒前）
    private long time(JsonObject o) {
        if (o.has("create_time")) {
            return o.get("create_time").getAsLong();
        }
        long t = System.currentTimeMillis() / 1000 - Store.num(o, "ago");
        o.addProperty("create_time", t);
        return t;
    }

    // "12:30" -> 750 秒
    private static int seconds(String duration) {
        if (duration == null) {
            return 0;
        }
        int s = 0;
        for (String part : duration.split(":")) {
            s = s * 60 + Integer.parseInt(part.trim());
        }
        return s;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数不对: " + s);
        }
    }

    private static String nextId(JsonArray items) {
        int max = 0;
        for (JsonElement e : items) {
            max = Math.max(max, Integer.parseInt(Store.str(e.getAsJsonObject(), "id")));
        }
        return String.valueOf(max + 1);
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (id.equals(Store.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "内容不存在或已删除");
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }
}
