package com.valrira.mmce.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

// 视频练习、题库、AI刷题
// seed.json "exercise"：questions(每题属于一组 set：视频 id 或课程综合练习 id；video 为讲解视频)、
// history(每人做过的题：最后一次的答案、对/错次数，ago 为几天前)、ai_questions(按模块 mid)、
// ai_points(AI 各难度一题的分值)、assess(按等级的老师评语)、ai_sets(生成的 AI 练习)
// 别的区的数据跟着做题更新：shop.lottery.chances[uid][set]（做完一组题加一次抽奖），video 区的做题数，
// home.ai[uid]（选的模块 mid、AI 报告 report）
final class ExerciseRoutes {
    // 题目难度，与 app 的 R.array.hardsCode 一致，AI 的分值按这个顺序
    static final List<String> HARDS = Arrays.asList("容易", "较易", "中等", "较难", "困难");
    // 没有更多题目
    static final int NO_MORE_QUESTIONS = 40001;
    static final int MAX_PAGE_SIZE = 50;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store store;
    private final JsonObject data;

    ExerciseRoutes(Store store) {
        this.store = store;
        this.data = store.db.getAsJsonObject("exercise");
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : data.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            if (h.has("ago")) {
                h.addProperty("time", now - h.remove("ago").getAsLong() * 86400);
            }
        }
    }

    void register(ApiServer server) {
        server.route("GET questions/get_video_questions", this::videoQuestion);
        server.route("POST questions/submit_answer", this::submitAnswer);
        server.route("GET question/stats", this::stats);
        server.route("GET questions", this::question);
        server.route("GET question/get", this::review);
        server.route("GET questions/lst", this::bankSubjects);
        server.route("GET question/history_count", this::historyCount);
        server.route("GET question/look", this::look);
        server.route("GET mobile/practice/subjectAndModule", this::subjectsAndModules);
        server.route("POST mobile/practice/setModule", this::setModule);
        server.route("GET mobile/practice/generate", this::generate);
        server.route("GET mobile/practice/next", this::next);
        server.route("POST mobile/practice/answer", this::aiAnswer);
        server.route("GET mobile/practice/result", this::aiResult);
        server.route("GET questions/video", this::questionVideo);
        server.route("GET video/is_order", this::isOrder);
    }

    // ---- 视频练习 ----

    /** GET questions/get_video_questions?video_id&qid&review：qid 之后下一道没做过的题（review=1 时做过的也出），轮到末尾从头找；都做完了回 40001 */
    Reply videoQuestion(Request req) {
        String uid = uid(req);
        String set = req.require("video_id");
        List<JsonObject> questions = set(set);
        int prev = number(req.param("qid") == null ? "0" : req.param("qid"));
        boolean review = "1".equals(req.param("review"));
        int start = 0;
        for (int i = 0; i < questions.size(); i++) {
            if (Store.num(questions.get(i), "id") == prev) {
                start = i + 1;
            }
        }
        JsonObject found = null;
        int index = 0;
        for (int k = 0; k < questions.size() && found == null; k++) {
            int i = (start + k) % questions.size();
            if (review || history(uid, Store.num(questions.get(i), "id")) == null) {
                found = questions.get(i);
                index = i;
            }
        }
        if (found == null) {
            throw new ApiError(NO_MORE_QUESTIONS, "本节题目已全部做完");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", Store.num(found, "id"));
        q.addProperty("hard", Store.str(found, "hard"));
        copyContent(found, q);
        JsonObject out = new JsonObject();
        out.add("question", q);
        out.addProperty("answered_credits", earned(uid, questions));
        out.addProperty("total_credits", totalCredits(questions));
        out.addProperty("correct_rate", rateText(rate(uid, questions)));
        out.addProperty("current", index + 1);
        out.addProperty("total", questions.size());
        return Reply.ok(out);
    }

    /** POST questions/submit_answer id, answer, timelen：判对错，答对第一次得该题积分（也加到用户积分），做完一组送一次抽奖 */
    Reply submitAnswer(Request req) {
        JsonObject user = store.requireUser(req.token);
        String uid = Store.str(user, "uid");
        JsonObject q = videoQuestionById(number(req.require("id")));
        String answer = choice(req.param("answer"));
        number(req.require("timelen"));
        List<JsonObject> questions = set(Store.str(q, "set"));
        int before = earned(uid, questions);
        boolean right = answer.equals(Store.str(q, "answer"));
        JsonObject h = history(uid, Store.num(q, "id"));
        int credits = 0;
        if (h == null) {
            h = new JsonObject();
            h.addProperty("uid", uid);
            h.addProperty("qid", Store.num(q, "id"));
            h.addProperty("rights", 0);
            h.addProperty("wrongs", 0);
            data.getAsJsonArray("history").add(h);
            credits = right ? Store.num(q, "credits") : 0;
            countDone(uid, Store.str(q, "set"));
        }
        h.addProperty("answer", answer);
        h.addProperty(right ? "rights" : "wrongs", Store.num(h, right ? "rights" : "wrongs") + 1);
        h.addProperty("time", System.currentTimeMillis() / 1000);
        user.addProperty("credits", Store.num(user, "credits") + credits);
        int total = totalCredits(questions);
        boolean complete = done(uid, questions) == questions.size();
        if (complete && !granted(uid, Store.str(q, "set"))) {
            grantLottery(uid, Store.str(q, "set"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("istrue", right ? 1 : 0);
        out.addProperty("complete", complete ? 1 : 0);
        out.addProperty("credits", credits);
        out.addProperty("level_up", before < total && before + credits >= total ? 1 : 0);
        out.addProperty("multiple", 1);
        out.addProperty("answer", Store.str(q, "answer"));
        out.addProperty("correct_rate", rateText(rate(uid, questions)));
        return Reply.ok(out);
    }

    /** GET question/stats?video_id：这一组的成绩：积分、正确率、击败了做过这组题的其他人中的多少、抽奖机会 */
    Reply stats(Request req) {
        String uid = uid(req);
        String set = req.require("video_id");
        List<JsonObject> questions = set(set);
        double rate = rate(uid, questions);
        int others = 0;
        int beaten = 0;
        List<String> seen = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("history")) {
            String other = Store.str(e.getAsJsonObject(), "uid");
            if (!other.equals(uid) && !seen.contains(other) && done(other, questions) > 0) {
                seen.add(other);
                others++;
                beaten += rate(other, questions) < rate ? 1 : 0;
            }
        }
        JsonObject video = new JsonObject();
        video.addProperty("title", setTitle(set));
        JsonObject out = new JsonObject();
        out.addProperty("islottery", chances(uid).has(set) ? chances(uid).get(set).getAsInt() : 0);
        out.addProperty("complete", done(uid, questions) == questions.size() ? 1 : 0);
        out.addProperty("defeat", others == 0 ? 0 : beaten * 100 / others);
        out.addProperty("credits", String.valueOf(earned(uid, questions)));
        out.addProperty("correct_rate", (int) Math.round(rate));
        out.addProperty("ex", Math.min(4, (int) (rate / 20)));
        out.add("video", video);
        return Reply.ok(out);
    }

    /** GET questions?qid：单独一道题（视频练习或 AI 练习的），从纠错记录打开 */
    Reply question(Request req) {
        store.requireUser(req.token);
        int qid = number(req.require("qid"));
        JsonObject q = findQuestion(data.getAsJsonArray("questions"), qid);
        if (q == null) {
            q = findQuestion(data.getAsJsonArray("ai_questions"), qid);
        }
        if (q == null) {
            throw new ApiError(ApiError.BAD_PARAM, "题目不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", qid);
        copyContent(q, out);
        return Reply.ok(out);
    }

    /** GET question/get?video_id：复习，这一组全部题目（带答案，app 本地判对错） */
    Reply review(Request req) {
        store.requireUser(req.token);
        String set = req.require("video_id");
        JsonArray list = new JsonArray();
        for (JsonObject q : set(set)) {
            JsonObject o = new JsonObject();
            o.addProperty("hard", Store.str(q, "hard"));
            copyContent(q, o);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", setTitle(set));
        out.add("questions", list);
        return Reply.ok(out);
    }

    // ---- 题库：做过的题 ----

    /** GET questions/lst：各科目和我在该科做过的题数 */
    Reply bankSubjects(Request req) {
        String uid = uid(req);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("subjects")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(Store.str(s, "id")));
            o.addProperty("name", Store.str(s, "name"));
            o.addProperty("count", mine(uid, Store.str(s, "id"), -1, -1, "").size());
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** GET question/history_count?subject_id(-1 全部科目)：做题记录标签，第一个是全部，然后按课程 */
    Reply historyCount(Request req) {
        String uid = uid(req);
        String sid = subject(req.require("subject_id"));
        JsonArray out = new JsonArray();
        out.add(tag(-1, "全部", mine(uid, sid, -1, -1, "").size()));
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            int cid = Integer.parseInt(Store.str(c, "cid"));
            int count = mine(uid, sid, cid, -1, "").size();
            if ((sid.equals("-1") || sid.equals(Store.str(c, "sid"))) && count > 0) {
                out.add(tag(cid, Store.str(c, "title"), count));
            }
        }
        return Reply.ok(out);
    }

    /** GET question/look?subject_id(-1 全部科目)&time_pattern&istrue&cid&page&page_size：做过的题，最近做的在前，可按课程、对错、时间筛选 */
    Reply look(Request req) {
        String uid = uid(req);
        String sid = subject(req.require("subject_id"));
        int cid = number(req.param("cid") == null ? "-1" : req.param("cid"));
        int istrue = number(req.param("istrue") == null ? "-1" : req.param("istrue"));
        int page = number(req.require("page"));
        int size = number(req.require("page_size"));
        if (page < 1 || size < 1 || size > MAX_PAGE_SIZE) {
            throw new ApiError(ApiError.BAD_PARAM, "分页参数不对");
        }
        List<JsonObject> list = mine(uid, sid, cid, istrue, req.param("time_pattern") == null ? "" : req.param("time_pattern"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            JsonObject h = list.get(i);
            JsonObject q = videoQuestionById(Store.num(h, "qid"));
            JsonObject o = new JsonObject();
            o.addProperty("title", setTitle(Store.str(q, "set")));
            o.addProperty("rights", String.valueOf(Store.num(h, "rights")));
            o.addProperty("wrongs", String.valueOf(Store.num(h, "wrongs")));
            o.addProperty("time", TIME.format(Instant.ofEpochSecond(h.get("time").getAsLong()).atZone(ZoneId.systemDefault())));
            copyContent(q, o);
            o.addProperty("answer", Store.str(h, "answer"));
            o.addProperty("true_answer", Store.str(q, "answer"));
            o.addProperty("cid", Store.str(q, "cid"));
            o.addProperty("vid", Store.str(q, "video"));
            items.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", list.size());
        out.add("questions", items);
        return Reply.ok(out);
    }

    // ---- AI 刷题 ----

    /** GET mobile/practice/subjectAndModule?sid：有模块的科目及其模块 */
    Reply subjectsAndModules(Request req) {
        store.requireUser(req.token);
        JsonArray subjects = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("subjects")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray modules = new JsonArray();
            for (JsonElement m : store.db.getAsJsonArray("modules")) {
                if (Store.str(s, "id").equals(Store.str(m.getAsJsonObject(), "sid"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Store.str(m.getAsJsonObject(), "id"));
                    o.addProperty("name", Store.str(m.getAsJsonObject(), "name"));
                    modules.add(o);
                }
            }
            if (modules.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(s, "id"));
                o.addProperty("name", Store.str(s, "name"));
                o.add("modules", modules);
                subjects.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("subjects", subjects);
        return Reply.ok(out);
    }

    /** POST mobile/practice/setModule mid：记下用户选的 AI 模块（home 区的 ai[uid].mid，mobile/practice/getModule 读它） */
    Reply setModule(Request req) {
        JsonObject module = module(req.require("mid"));
        aiOf(uid(req)).addProperty("mid", Store.str(module, "id"));
        return new Reply("设置成功", null);
    }

    /** GET mobile/practice/generate?mid：新的一组 AI 练习（该模块的题，由易到难），回第一题 */
    Reply generate(Request req) {
        String uid = uid(req);
        JsonObject module = module(req.require("mid"));
        List<JsonObject> pool = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("ai_questions")) {
            if (Store.str(module, "id").equals(Store.str(e.getAsJsonObject(), "mid"))) {
                pool.add(e.getAsJsonObject());
            }
        }
        if (pool.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "该模块暂无练习题");
        }
        pool.sort(Comparator.comparingInt(q -> HARDS.indexOf(Store.str(q, "hard"))));
        JsonArray sets = data.getAsJsonArray("ai_sets");
        JsonObject s = new JsonObject();
        s.addProperty("qs_id", sets.size() + 1);
        s.addProperty("uid", uid);
        s.addProperty("mid", Store.str(module, "id"));
        JsonArray qids = new JsonArray();
        for (JsonObject q : pool) {
            qids.add(Store.num(q, "id"));
        }
        s.add("qids", qids);
        s.add("answers", new JsonObject());
        sets.add(s);
        return Reply.ok(practice(s, 0));
    }

    /** GET mobile/practice/next?qs_id&id：做完 id 后的下一题 */
    Reply next(Request req) {
        JsonObject s = aiSet(uid(req), req.require("qs_id"));
        int i = indexIn(s, req.require("id"));
        if (!s.getAsJsonObject("answers").has(req.require("id"))) {
            throw new ApiError(ApiError.BAD_PARAM, "请先完成本题");
        }
        if (i + 1 >= s.getAsJsonArray("qids").size()) {
            throw new ApiError(ApiError.BAD_PARAM, "已经是最后一题了");
        }
        return Reply.ok(practice(s, i + 1));
    }

    /** POST mobile/practice/answer qs_id, id, answer：记下选择，每题一次 */
    Reply aiAnswer(Request req) {
        JsonObject s = aiSet(uid(req), req.require("qs_id"));
        String id = req.require("id");
        indexIn(s, id);
        String answer = choice(req.param("answer"));
        JsonObject answers = s.getAsJsonObject("answers");
        if (answers.has(id)) {
            throw new ApiError(ApiError.BAD_PARAM, "本题已经作答");
        }
        answers.addProperty(id, answer);
        countAiAnswer(uid(req), Store.str(s, "mid"),
                answer.equals(Store.str(findQuestion(data.getAsJsonArray("ai_questions"), number(id)), "answer")));
        return new Reply("ok", null);
    }

    /** GET mobile/practice/result?qs_id：得分、等级、各难度得分、评语、推荐本模块的课程；该模块第一次做完的才评等级(first=1) */
    Reply aiResult(Request req) {
        String uid = uid(req);
        JsonObject s = aiSet(uid, req.require("qs_id"));
        JsonObject module = module(Store.str(s, "mid"));
        boolean first = true;
        for (JsonElement e : data.getAsJsonArray("ai_sets")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(Store.str(o, "uid")) && Store.str(s, "mid").equals(Store.str(o, "mid"))
                    && Store.num(o, "qs_id") < Store.num(s, "qs_id") && finished(o)) {
                first = false;
            }
        }
        JsonArray qSet = new JsonArray();
        int[] got = new int[HARDS.size()];
        for (JsonElement id : s.getAsJsonArray("qids")) {
            JsonObject q = findQuestion(data.getAsJsonArray("ai_questions"), id.getAsInt());
            int hard = HARDS.indexOf(Store.str(q, "hard"));
            got[hard] += points(s, q);
        }
        for (int g : got) {
            JsonObject o = new JsonObject();
            o.addProperty("get", String.valueOf(g));
            qSet.add(o);
        }
        int score = score(s);
        String level = String.valueOf(Math.min(5, 1 + score / 20));
        JsonObject record = new JsonObject();
        record.addProperty("subject", name(store.db.getAsJsonArray("subjects"), Store.str(module, "sid")));
        record.addProperty("module", Store.str(module, "name"));
        record.addProperty("score", String.valueOf(score));
        record.addProperty("level", level);
        JsonObject assess = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("assess")) {
            if (level.equals(Store.str(e.getAsJsonObject(), "level"))) {
                assess.addProperty("content", Store.str(e.getAsJsonObject(), "content"));
            }
        }
        assess.addProperty("author", Store.str(data, "teacher"));
        JsonArray suggest = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.str(module, "id").equals(Store.str(c, "mid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(c, "cid"));
                o.addProperty("pic_url", Store.str(c, "pic_url"));
                o.addProperty("title", Store.str(c, "title"));
                suggest.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("first", first ? 1 : 0);
        out.add("record", record);
        out.add("q_set", qSet);
        out.add("assess", assess);
        out.add("suggest", suggest);
        return Reply.ok(out);
    }

    /** GET questions/video?qid：这道题的讲解视频 */
    Reply questionVideo(Request req) {
        store.requireUser(req.token);
        int qid = number(req.require("qid"));
        JsonObject q = findQuestion(data.getAsJsonArray("ai_questions"), qid);
        if (q == null) {
            q = findQuestion(data.getAsJsonArray("questions"), qid);
        }
        String vid = q == null ? null : Store.str(q, "video");
        if (vid == null) {
            throw new ApiError(ApiError.BAD_PARAM, "本题暂无讲解视频");
        }
        JsonObject out = new JsonObject();
        out.addProperty("vid", vid);
        out.addProperty("title", Store.str(video(vid), "title"));
        return Reply.ok(out);
    }

    /** GET video/is_order?vid：视频能否直接看（免费视频或已购课程） */
    Reply isOrder(Request req) {
        String uid = uid(req);
        JsonObject v = video(req.require("vid"));
        JsonObject course = null;
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            if (Store.str(v, "cid").equals(Store.str(e.getAsJsonObject(), "cid"))) {
                course = e.getAsJsonObject();
            }
        }
        boolean free = Store.num(v, "isfree") == 1 || course != null && Double.parseDouble(Store.str(course, "price")) == 0;
        JsonObject out = new JsonObject();
        out.addProperty("vid", Store.str(v, "id"));
        out.addProperty("is_order", free || ShopRoutes.owns(store, uid, Store.str(v, "cid"), 0) ? 1 : 0);
        return Reply.ok(out);
    }

    // ---- 工具 ----

    private String uid(Request req) {
        return Store.str(store.requireUser(req.token), "uid");
    }

    // 一组题（视频或课程综合练习），按 id 顺序
    private List<JsonObject> set(String set) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("questions")) {
            if (set.equals(Store.str(e.getAsJsonObject(), "set"))) {
                list.add(e.getAsJsonObject());
            }
        }
        if (list.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "本节暂无习题");
        }
        return list;
    }

    // 组名：视频标题，课程综合练习为"课程名 综合练习"
    private String setTitle(String set) {
        for (JsonElement e : store.db.getAsJsonArray("videos")) {
            if (set.equals(Store.str(e.getAsJsonObject(), "id"))) {
                return Store.str(e.getAsJsonObject(), "title");
            }
        }
        String cid = Store.str(set(set).get(0), "cid");
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            if (cid.equals(Store.str(e.getAsJsonObject(), "cid"))) {
                return Store.str(e.getAsJsonObject(), "title") + " 综合练习";
            }
        }
        return "综合练习";
    }

    private JsonObject videoQuestionById(int id) {
        JsonObject q = findQuestion(data.getAsJsonArray("questions"), id);
        if (q == null) {
            throw new ApiError(ApiError.BAD_PARAM, "题目不存在");
        }
        return q;
    }

    private static JsonObject findQuestion(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (Store.num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject history(String uid, int qid) {
        for (JsonElement e : data.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            if (uid.equals(Store.str(h, "uid")) && Store.num(h, "qid") == qid) {
                return h;
            }
        }
        return null;
    }

    private static boolean right(JsonObject h, JsonObject q) {
        return h != null && Store.str(q, "answer").equals(Store.str(h, "answer"));
    }

    private int done(String uid, List<JsonObject> questions) {
        int n = 0;
        for (JsonObject q : questions) {
            n += history(uid, Store.num(q, "id")) != null ? 1 : 0;
        }
        return n;
    }

    // 已得积分：答对的题的积分
    private int earned(String uid, List<JsonObject> questions) {
        int n = 0;
        for (JsonObject q : questions) {
            n += right(history(uid, Store.num(q, "id")), q) ? Store.num(q, "credits") : 0;
        }
        return n;
    }

    private static int totalCredits(List<JsonObject> questions) {
        int n = 0;
        for (JsonObject q : questions) {
            n += Store.num(q, "credits");
        }
        return n;
    }

    // 做过的题中答对的百分比
    private double rate(String uid, List<JsonObject> questions) {
        int done = 0;
        int right = 0;
        for (JsonObject q : questions) {
            JsonObject h = history(uid, Store.num(q, "id"));
            done += h != null ? 1 : 0;
            right += right(h, q) ? 1 : 0;
        }
        return done == 0 ? 0 : right * 100.0 / done;
    }

    // "33.3"，整数不带小数
    private static String rateText(double rate) {
        String s = String.format(Locale.US, "%.1f", rate);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    private JsonObject chances(String uid) {
        JsonObject all = store.db.getAsJsonObject("shop").getAsJsonObject("lottery").getAsJsonObject("chances");
        if (!all.has(uid)) {
            all.add(uid, new JsonObject());
        }
        return all.getAsJsonObject(uid);
    }

    private boolean granted(String uid, String set) {
        for (JsonElement e : data.has("lottery_granted") ? data.getAsJsonArray("lottery_granted") : new JsonArray()) {
            if ((uid + ":" + set).equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    // 做完一组题送一次抽奖（每组一次）
    private void grantLottery(String uid, String set) {
        if (!data.has("lottery_granted")) {
            data.add("lottery_granted", new JsonArray());
        }
        data.getAsJsonArray("lottery_granted").add(uid + ":" + set);
        JsonObject mine = chances(uid);
        mine.addProperty(set, (mine.has(set) ? mine.get(set).getAsInt() : 0) + 1);
    }

    // 视频区记的做题数（视频详情、同步课程里显示的）跟着加一：视频的 progress.done_questions，课程综合练习的 exercises[cid].done
    private void countDone(String uid, String set) {
        JsonObject video = store.db.getAsJsonObject("video");
        if (video.has("progress")) {
            for (JsonElement e : video.getAsJsonArray("progress")) {
                JsonObject p = e.getAsJsonObject();
                if (uid.equals(Store.str(p, "uid")) && set.equals(Store.str(p, "vid"))) {
                    p.addProperty("done_questions", Store.num(p, "done_questions") + 1);
                }
            }
        }
        if (video.has("exercises")) {
            for (String cid : video.getAsJsonObject("exercises").keySet()) {
                JsonObject ex = video.getAsJsonObject("exercises").getAsJsonObject(cid);
                if (set.equals(Store.str(ex, "id"))) {
                    if (!ex.has("done")) {
                        ex.add("done", new JsonObject());
                    }
                    ex.getAsJsonObject("done").addProperty(uid, Store.num(ex.getAsJsonObject("done"), uid) + 1);
                }
            }
        }
    }

    // home 区按 uid 存的 AI 刷题状态 {mid, report:[{mid, number, right}]}（AI 首页、报告读它）
    private JsonObject aiOf(String uid) {
        JsonObject home = store.db.getAsJsonObject("home");
        if (!home.has("ai")) {
            home.add("ai", new JsonObject());
        }
        JsonObject all = home.getAsJsonObject("ai");
        if (!all.has(uid) || !all.get(uid).isJsonObject()) {
            all.add(uid, new JsonObject());
        }
        return all.getAsJsonObject(uid);
    }

    // AI 报告：该模块做题数、答对数加一
    private void countAiAnswer(String uid, String mid, boolean right) {
        JsonObject ai = aiOf(uid);
        if (!ai.has("report")) {
            ai.add("report", new JsonArray());
        }
        JsonObject row = null;
        for (JsonElement e : ai.getAsJsonArray("report")) {
            if (mid.equals(Store.str(e.getAsJsonObject(), "mid"))) {
                row = e.getAsJsonObject();
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("mid", mid);
            ai.getAsJsonArray("report").add(row);
        }
        row.addProperty("number", Store.num(row, "number") + 1);
        row.addProperty("right", Store.num(row, "right") + (right ? 1 : 0));
    }

    // 我做过的题：科目、课程(-1 全部)、对错(-1 全部，1 对，0 错)、时间("1 day"、"3 month" ...，空为全部)，最近的在前
    private List<JsonObject> mine(String uid, String sid, int cid, int istrue, String timePattern) {
        long since = 0;
        if (!timePattern.isEmpty()) {
            String[] parts = timePattern.trim().split("\\s+");
            if (parts.length != 2 || !(parts[1].equals("day") || parts[1].equals("month"))) {
                throw new ApiError(ApiError.BAD_PARAM, "时间范围不对");
            }
            long days = number(parts[0]) * (parts[1].equals("month") ? 30L : 1L);
            since = System.currentTimeMillis() / 1000 - days * 86400;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            if (!uid.equals(Store.str(h, "uid"))) {
                continue;
            }
            JsonObject q = videoQuestionById(Store.num(h, "qid"));
            String qcid = Store.str(q, "cid");
            if (!sid.equals("-1") && !sid.equals(courseSubject(qcid)) || cid != -1 && cid != Integer.parseInt(qcid)
                    || istrue != -1 && (istrue == 1) != right(h, q) || h.get("time").getAsLong() < since) {
                continue;
            }
            list.add(h);
        }
        list.sort(Comparator.comparingLong((JsonObject h) -> -h.get("time").getAsLong())
                .thenComparingInt(h -> Store.num(h, "qid")));
        return list;
    }

    private String courseSubject(String cid) {
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            if (cid.equals(Store.str(e.getAsJsonObject(), "cid"))) {
                return Store.str(e.getAsJsonObject(), "sid");
            }
        }
        return null;
    }

    // -1 为全部科目
    private String subject(String sid) {
        if (!sid.equals("-1") && name(store.db.getAsJsonArray("subjects"), sid) == null) {
            throw new ApiError(ApiError.BAD_PARAM, "科目不存在");
        }
        return sid;
    }

    private static JsonObject tag(int id, String title, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("count", count);
        return o;
    }

    private JsonObject module(String mid) {
        for (JsonElement e : store.db.getAsJsonArray("modules")) {
            if (mid.equals(Store.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "模块不存在");
    }

    private JsonObject aiSet(String uid, String qsId) {
        for (JsonElement e : data.getAsJsonArray("ai_sets")) {
            JsonObject s = e.getAsJsonObject();
            if (qsId.equals(Store.str(s, "qs_id")) && uid.equals(Store.str(s, "uid"))) {
                return s;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "练习不存在");
    }

    private static int indexIn(JsonObject s, String id) {
        JsonArray qids = s.getAsJsonArray("qids");
        for (int i = 0; i < qids.size(); i++) {
            if (qids.get(i).getAsString().equals(id)) {
                return i;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "题目不在本次练习中");
    }

    private static boolean finished(JsonObject s) {
        return s.getAsJsonObject("answers").size() == s.getAsJsonArray("qids").size();
    }

    // 答对得该难度的分值
    private int points(JsonObject s, JsonObject q) {
        String choice = Store.str(s.getAsJsonObject("answers"), String.valueOf(Store.num(q, "id")));
        if (!Store.str(q, "answer").equals(choice)) {
            return 0;
        }
        return data.getAsJsonArray("ai_points").get(HARDS.indexOf(Store.str(q, "hard"))).getAsInt();
    }

    private int score(JsonObject s) {
        int score = 0;
        for (JsonElement id : s.getAsJsonArray("qids")) {
            score += points(s, findQuestion(data.getAsJsonArray("ai_questions"), id.getAsInt()));
        }
        return score;
    }

    // AI 练习的第 i 题和当前得分
    private JsonObject practice(JsonObject s, int i) {
        JsonArray qids = s.getAsJsonArray("qids");
        JsonObject q = findQuestion(data.getAsJsonArray("ai_questions"), qids.get(i).getAsInt());
        String choice = Store.str(s.getAsJsonObject("answers"), String.valueOf(Store.num(q, "id")));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(q, "id"));
        o.addProperty("index", String.valueOf(i + 1));
        o.addProperty("count", String.valueOf(qids.size()));
        o.addProperty("difficult", Store.str(q, "hard"));
        copyContent(q, o);
        o.addProperty("isdo", choice != null);
        o.addProperty("choice", choice == null ? "" : choice);
        o.addProperty("next", i + 1 < qids.size());
        JsonObject out = new JsonObject();
        out.addProperty("qs_id", Store.num(s, "qs_id"));
        out.addProperty("score", String.valueOf(score(s)));
        out.add("question", o);
        return out;
    }

    private static void copyContent(JsonObject from, JsonObject to) {
        to.addProperty("question", Store.str(from, "question"));
        to.add("options", from.get("options").deepCopy());
        to.addProperty("description", Store.str(from, "description"));
        to.addProperty("answer", Store.str(from, "answer"));
    }

    private JsonObject video(String vid) {
        for (JsonElement e : store.db.getAsJsonArray("videos")) {
            if (vid.equals(Store.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "视频不存在");
    }

    private static String name(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (id.equals(Store.str(e.getAsJsonObject(), "id"))) {
                return Store.str(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    // 选项 A-D，不分大小写
    private static String choice(String answer) {
        String a = answer == null ? "" : answer.trim().toUpperCase(Locale.ROOT);
        if (!a.matches("[ABCD]")) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择答案");
        }
        return a;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数不对: " + s);
        }
    }
}
