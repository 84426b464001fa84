package com.valrira.mmce.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

// 个人设置、消息、反馈、分享
final class SettingRoutes {
    private static final List<String> PLATFORMS = Arrays.asList("qq", "weixin", "weibo");
    private static final int MAX_FEEDBACK_IMAGES = 3;

    private final Store store;
    private final JsonObject data;
    private int uploads;

    SettingRoutes(Store store) {
        this.store = store;
        this.data = store.db.getAsJsonObject("settings");
        // 种子里引用的图片（反馈截图、分享背景）生成成小图
        store.files.put("uploads/seed/feedback-1.png", png(new Color(0x27C3F2), 64, 64));
        store.files.put("uploads/seed/feedback-2.png", png(new Color(0xF5A623), 64, 64));
        store.files.put("uploads/seed/share-bg.png", png(new Color(0x7ED321), 64, 64));
    }

    void register(ApiServer server) {
        server.route("GET profile/detail", this::detail);
        server.route("POST profile/update", this::update);
        server.route("POST profile/avatar", this::avatar);
        server.route("POST auth/user_bind", this::bind);
        server.route("POST profile/unbind", this::unbind);
        server.route("POST auth/sms_code/change_new", this::smsNewPhone);
        server.route("POST profile/phone", this::changePhone);
        server.route("GET profile/bind_phone", this::bindPhone);
        server.route("POST profile/bind_email", this::bindEmail);
        server.route("POST profile/email", this::changeEmail);
        server.route("POST profile/change_pass", this::changePassword);
        server.route("GET district/province", this::provinces);
        // 路径里带 id：每个省、市各注册一条
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            final JsonObject province = p.getAsJsonObject();
            server.route("GET district/area/" + Store.str(province, "id"), req -> Reply.ok(idMap(province.getAsJsonArray("cities"))));
            for (JsonElement c : province.getAsJsonArray("cities")) {
                final JsonObject city = c.getAsJsonObject();
                server.route("GET district/city/" + Store.str(city, "id"), req -> Reply.ok(idMap(city.getAsJsonArray("areas"))));
            }
        }
        server.route("GET school", this::schools);
        server.route("GET feedback/my", this::myFeedback);
        server.route("POST feedback", this::feedback);
        server.route("POST mobile/setting/image_upload", this::imageUpload);
        server.route("GET mobile/index/app_share", this::appShare);
        server.route("GET message/index_app", this::messageIndex);
        server.route("GET message/get_superman_remind_by_subject", this::reminds);
        server.route("POST message/set_readed", this::markRead);
        server.route("POST message/delete", this::deleteMessages);
    }

    // ---- 个人资料 ----

    /** GET profile/detail：年级表、用户资料、关注的科目（PersonalDetailBean） */
    Reply detail(Request req) {
        JsonObject user = store.requireUser(req.token);
        JsonObject grades = new JsonObject();
        for (JsonElement e : store.db.getAsJsonArray("grades")) {
            JsonObject g = new JsonObject();
            g.addProperty("name", Store.str(e.getAsJsonObject(), "name"));
            grades.add(Store.str(e.getAsJsonObject(), "id"), g);
        }
        JsonObject u = new JsonObject();
        u.addProperty("avatar", Store.str(user, "avatar"));
        u.addProperty("email", Store.str(user, "email"));
        u.addProperty("username", Store.str(user, "username"));
        u.addProperty("nick", Store.str(user, "nick"));
        u.addProperty("sex", "1".equals(Store.str(user, "sex")) ? "1" : "0");
        String birthday = Store.str(user, "birthday");
        String[] ymd = birthday == null ? new String[3] : birthday.split(",");
        u.addProperty("birthday_year", ymd[0]);
        u.addProperty("birthday_month", ymd[1]);
        u.addProperty("birthday_day", ymd[2]);
        u.addProperty("grade", Store.str(user, "grade") == null ? "1000" : Store.str(user, "grade"));
        u.addProperty("classes", String.valueOf(Store.num(user, "classes")));
        String[] place = place(Store.str(user, "area_id"));
        u.add("province", named(place == null ? "" : place[0]));
        u.add("city", named(place == null ? "" : place[1]));
        JsonObject area = named(place == null ? "" : place[2]);
        area.addProperty("id", place == null ? "0" : Store.str(user, "area_id"));
        u.add("area", area);
        JsonObject school = school(Store.num(user, "school_id"));
        u.add("school", school == null ? JsonNull.INSTANCE : named(Store.str(school, "name")));
        for (String p : PLATFORMS) {
            u.addProperty("openid_" + p, boundTo(user, p) == null ? 0 : 1);
        }
        JsonArray subjects = new JsonArray();
        JsonArray chosen = user.has("subjects") ? user.getAsJsonArray("subjects") : new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("subjects")) {
            JsonObject s = new JsonObject();
            s.addProperty("name", Store.str(e.getAsJsonObject(), "name"));
            s.addProperty("chose", chosen.contains(e.getAsJsonObject().get("id")) ? 1 : 0);
            subjects.add(s);
        }
        JsonObject out = new JsonObject();
        out.add("grades", grades);
        out.add("user", u);
        out.add("subjects", subjects);
        return Reply.ok(out);
    }

    /** POST profile/update value, type：逐项检查后修改 */
    Reply update(Request req) {
        JsonObject user = store.requireUser(req.token);
        String type = req.require("type");
        String value = req.param("value");
        value = value == null ? "" : value.trim();
        switch (type) {
            case "sex":
                if (!value.equals("0") && !value.equals("1")) {
                    throw bad("性别不正确");
                }
                user.addProperty("sex", value);
                break;
            case "birthday":
                user.addProperty("birthday", birthday(value));
                break;
            case "nick":
                if (!value.matches("[\\u4e00-\\u9fa5\\w]{2,16}")) {
                    throw bad("昵称为2-16位汉字、字母、数字或下划线");
                }
                user.addProperty("nick", value);
                break;
            case "username":
                if (!value.matches("[\\u4e00-\\u9fa5·]{2,10}")) {
                    throw bad("请输入正确的中文姓名");
                }
                for (JsonElement e : store.users()) {
                    if (e != user && value.equals(Store.str(e.getAsJsonObject(), "username"))) {
                        throw bad("该名称已被使用");
                    }
                }
                user.addProperty("username", value);
                break;
            case "grade":
                if (value.equals("1000") || gradeName(value) == null) {
                    throw bad("年级不正确");
                }
                user.addProperty("grade", value);
                keepSchoolIfFits(user);
                break;
            case "classes":
                if (!value.matches("[1-9]|[12]\\d|30")) {
                    throw bad("班级不正确");
                }
                user.addProperty("classes", value);
                break;
            case "subjects":
                JsonArray ids = new JsonArray();
                for (String id : value.split(",")) {
                    if (!id.isEmpty() && !ids.contains(new JsonPrimitive(id))) {
                        if (subjectName(id) == null) {
                            throw bad("科目不正确");
                        }
                        ids.add(id);
                    }
                }
                user.add("subjects", ids);
                break;
            case "area_id":
                if (place(value) == null) {
                    throw bad("地区不存在");
                }
                user.addProperty("area_id", value);
                keepSchoolIfFits(user);
                break;
            case "school":
                JsonObject school = value.matches("\\d+") ? school(Integer.parseInt(value)) : null;
                if (school == null) {
                    throw bad("学校不存在");
                }
                if (!fits(school, Store.str(user, "area_id"), Store.str(user, "grade"))) {
                    throw bad("该学校不在所选地区或没有所选年级");
                }
                user.addProperty("school_id", Integer.parseInt(value));
                break;
            default:
                throw bad("不支持的修改项");
        }
        return new Reply("修改成功", null);
    }

    /** POST profile/avatar type=1, data=base64 的 jpg/png：存成文件，头像指向它 */
    Reply avatar(Request req) {
        JsonObject user = store.requireUser(req.token);
        if (!"1".equals(req.param("type"))) {
            throw bad("不支持的上传类型");
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(req.require("data"));
        } catch (IllegalArgumentException e) {
            throw bad("头像数据不正确");
        }
        String ext = imageType(image);
        if (ext == null) {
            throw bad("头像不是图片");
        }
        user.addProperty("avatar", save("avatar", Store.str(user, "uid"), ext, image));
        return new Reply("上传成功", null);
    }

    // ---- 第三方账号 ----

    /** POST auth/user_bind from, access_token, openid, driver(qq_app|weixin_app|weibo_app) */
    Reply bind(Request req) {
        JsonObject user = store.requireUser(req.token);
        String driver = req.require("driver");
        String platform = driver.endsWith("_app") ? driver.substring(0, driver.length() - 4) : "";
        if (!PLATFORMS.contains(platform)) {
            throw bad("不支持的平台");
        }
        req.require("access_token");
        String openid = req.require("openid");
        for (JsonElement e : store.users()) {
            if (e != user && openid.equals(boundTo(e.getAsJsonObject(), platform))) {
                throw bad("该账号已绑定其他用户");
            }
        }
        if (boundTo(user, platform) != null) {
            throw bad("已绑定，请先解绑");
        }
        if (!user.has("binds")) {
            user.add("binds", new JsonObject());
        }
        user.getAsJsonObject("binds").addProperty(driver, openid);
        return new Reply("绑定成功", null);
    }

    /** POST profile/unbind type(qq|weixin|weibo) */
    Reply unbind(Request req) {
        JsonObject user = store.requireUser(req.token);
        String platform = req.require("type");
        if (!PLATFORMS.contains(platform)) {
            throw bad("不支持的平台");
        }
        if (boundTo(user, platform) == null) {
            throw bad("该账号未绑定");
        }
        user.getAsJsonObject("binds").remove(platform + "_app");
        return new Reply("解绑成功", null);
    }

    // ---- 手机、邮箱、密码 ----

    /** POST auth/sms_code/change_new phone：给要换成/绑定的新手机号发验证码 */
    Reply smsNewPhone(Request req) {
        store.requireUser(req.token);
        String phone = newPhone(req.param("phone"));
        store.sendCode(phone);
        return new Reply("验证码已发送", null);
    }

    /** POST profile/phone old_phone, new_phone, new_code */
    Reply changePhone(Request req) {
        JsonObject user = store.requireUser(req.token);
        String old = req.param("old_phone");
        if (old == null || !old.equals(Store.str(user, "phone"))) {
            throw bad("原手机号不正确");
        }
        String phone = newPhone(req.param("new_phone"));
        if (!store.takeCode(phone, req.param("new_code"))) {
            throw new ApiError(ApiError.BAD_CODE, "验证码错误");
        }
        user.addProperty("phone", phone);
        return new Reply("修改成功", null);
    }

    /** GET profile/bind_phone phone, code：没有手机号的账号绑定手机 */
    Reply bindPhone(Request req) {
        JsonObject user = store.requireUser(req.token);
        if (Store.str(user, "phone") != null) {
            throw bad("已绑定手机号，请使用更换号码");
        }
        String phone = newPhone(req.param("phone"));
        if (!store.takeCode(phone, req.param("code"))) {
            throw new ApiError(ApiError.BAD_CODE, "验证码错误");
        }
        user.addProperty("phone", phone);
        return new Reply("绑定成功", null);
    }

    /** POST profile/bind_email email：没有邮箱时绑定（替身服务不发邮件，直接生效） */
    Reply bindEmail(Request req) {
        JsonObject user = store.requireUser(req.token);
        if (Store.str(user, "email") != null) {
            throw bad("已绑定邮箱");
        }
        user.addProperty("email", freeEmail(user, req.param("email")));
        return new Reply("验证邮件已发送", null);
    }

    /** POST profile/email password, new_email：凭登录密码更换邮箱 */
    Reply changeEmail(Request req) {
        JsonObject user = store.requireUser(req.token);
        checkPassword(user, req.param("password"));
        String email = freeEmail(user, req.param("new_email"));
        if (email.equalsIgnoreCase(Store.str(user, "email"))) {
            throw bad("新邮箱与原邮箱相同");
        }
        user.addProperty("email", email);
        return new Reply("验证邮件已发送", null);
    }

    /** POST profile/change_pass old_password, new_password, new_password2 */
    Reply changePassword(Request req) {
        JsonObject user = store.requireUser(req.token);
        String old = req.param("old_password");
        checkPassword(user, old);
        String pass = req.param("new_password");
        if (pass == null || !pass.matches("\\S{6,16}")) {
            throw bad("密码为6-16位，不能有空格");
        }
        if (!pass.equals(req.param("new_password2"))) {
            throw bad("两次输入的密码不一致");
        }
        if (pass.equals(old)) {
            throw bad("新密码不能与原密码相同");
        }
        user.addProperty("password", pass);
        return new Reply("修改成功", null);
    }

    // ---- 地区、学校 ----

    /** GET district/province → {"id":{id,name}}；district/area/{省id} 给该省的市，district/city/{市id} 给该市的区县 */
    Reply provinces(Request req) {
        return Reply.ok(idMap(data.getAsJsonArray("provinces")));
    }

    /** GET school?region=区id&grade=年级id → [{id,name}] */
    Reply schools(Request req) {
        store.requireUser(req.token);
        String region = req.param("region");
        if (region == null || place(region) == null) {
            throw bad("请先选择地区");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("schools")) {
            JsonObject s = e.getAsJsonObject();
            if (fits(s, region, req.param("grade"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.num(s, "id"));
                o.addProperty("name", Store.str(s, "name"));
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    // ---- 反馈 ----

    /** GET feedback/my?page&page_size：本人的反馈，新的在前 */
    Reply myFeedback(Request req) {
        JsonObject user = store.requireUser(req.token);
        String uid = Store.str(user, "uid");
        JsonArray mine = new JsonArray();
        JsonArray all = data.getAsJsonArray("feedback");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject f = all.get(i).getAsJsonObject();
            if (uid.equals(Store.str(f, "uid"))) {
                mine.add(f);
            }
        }
        int page = Math.max(1, intParam(req, "page", 1));
        int size = Math.max(1, intParam(req, "page_size", 10));
        JsonArray suggest = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject f = mine.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("content", Store.str(f, "content"));
            o.addProperty("create_time", Store.str(f, "create_time"));
            o.addProperty("reply", Store.str(f, "reply"));
            JsonArray images = new JsonArray();
            for (JsonElement img : f.getAsJsonArray("images")) {
                images.add(url(img.getAsString()));
            }
            o.add("images", images);
            o.addProperty("submit_type", Store.str(f, "submit_type"));
            o.addProperty("question_id", Store.str(f, "question_id"));
            suggest.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", mine.size());
        out.add("suggest", suggest);
        return Reply.ok(out);
    }

    /**
     * POST feedback：意见反馈 content, submit_type, images(本人上传过的图片地址，逗号分隔)；
     * 题目/视频纠错 object_id, type, submit_type, content 也走这里，object_id 记作 question_id
     */
    Reply feedback(Request req) {
        JsonObject user = store.requireUser(req.token);
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw bad("请填写反馈内容");
        }
        if (content.length() > 1000) {
            throw bad("反馈内容太长");
        }
        String submitType = req.param("submit_type") == null ? "1" : req.param("submit_type");
        JsonArray images = new JsonArray();
        String list = req.param("images");
        if (list != null) {
            String prefix = store.baseUrl + "uploads/feedback/" + Store.str(user, "uid") + "-";
            for (String img : list.split(",")) {
                if (img.isEmpty()) {
                    continue;
                }
                String path = img.startsWith(store.baseUrl) ? img.substring(store.baseUrl.length()) : img;
                if (!img.startsWith(prefix) || !store.files.containsKey(path)) {
                    throw bad("图片未上传");
                }
                images.add(path);
            }
            if (images.size() > MAX_FEEDBACK_IMAGES) {
                throw bad("最多上传" + MAX_FEEDBACK_IMAGES + "张图片");
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("uid", Store.str(user, "uid"));
        f.addProperty("content", content.trim());
        f.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        f.addProperty("reply", "");
        f.add("images", images);
        f.addProperty("submit_type", submitType);
        f.addProperty("question_id", req.param("object_id"));
        data.getAsJsonArray("feedback").add(f);
        return new Reply("提交成功", null);
    }

    /** POST multipart mobile/setting/image_upload：type=2，file 为 jpg/png，返回 {image:url} */
    Reply imageUpload(Request req) {
        JsonObject user = store.requireUser(req.token);
        Map<String, byte[]> parts = multipart(req);
        byte[] type = parts.get("type");
        if (type == null || !new String(type, StandardCharsets.UTF_8).trim().equals("2")) {
            throw bad("不支持的上传类型");
        }
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) {
            throw bad("请选择图片");
        }
        String ext = imageType(file);
        if (ext == null) {
            throw bad("只能上传jpg或png图片");
        }
        JsonObject out = new JsonObject();
        out.addProperty("image", url(save("feedback", Store.str(user, "uid"), ext, file)));
        return Reply.ok(out);
    }

    // ---- 分享 ----

    /** GET mobile/index/app_share：邀请码、邀请到的人、分享页的文字和底色 */
    Reply appShare(Request req) {
        JsonObject user = store.requireUser(req.token);
        String uid = Store.str(user, "uid");
        JsonObject share = data.getAsJsonObject("app_share");
        JsonObject out = new JsonObject();
        String code = Store.str(user, "invite_code");
        out.addProperty("inviteid", code != null ? code : "U" + uid);
        out.addProperty("link", Store.str(share, "link"));
        out.addProperty("img", url(Store.str(share, "img")));
        out.addProperty("share_title", Store.str(share, "share_title"));
        out.addProperty("share_desc", Store.str(share, "share_desc"));
        out.addProperty("r", Store.num(share, "r"));
        out.addProperty("g", Store.num(share, "g"));
        out.addProperty("b", Store.num(share, "b"));
        JsonArray list = new JsonArray();
        for (JsonElement e : store.users()) {
            JsonObject u = e.getAsJsonObject();
            if (uid.equals(Store.str(u, "inviter"))) {
                JsonObject o = new JsonObject();
                String nick = Store.str(u, "nick");
                o.addProperty("nick", nick != null ? nick : "超级学员" + Store.str(u, "uid"));
                o.addProperty("avatar", url(Store.str(u, "avatar")));
                list.add(o);
            }
        }
        out.add("list", list);
        return Reply.ok(out);
    }

    // ---- 消息 ----

    /** GET message/index_app?sid：该科目的广告和本人的订单消息（新的在前） */
    Reply messageIndex(Request req) {
        JsonObject user = store.requireUser(req.token);
        String sid = req.require("sid");
        JsonArray ads = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("ads")) {
            if (sid.equals(Store.str(e.getAsJsonObject(), "sid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("title", Store.str(e.getAsJsonObject(), "title"));
                ads.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("ads", ads);
        out.add("order_message", mine(data.getAsJsonArray("order_messages"), user, null, 1, Integer.MAX_VALUE));
        return Reply.ok(out);
    }

    /** GET message/get_superman_remind_by_subject?sid&page：学习提醒，每页10条 */
    Reply reminds(Request req) {
        JsonObject user = store.requireUser(req.token);
        return Reply.ok(mine(data.getAsJsonArray("reminds"), user, req.require("sid"), intParam(req, "page", 1), 10));
    }

    /** POST message/set_readed id(逗号分隔)：本人的提醒或订单消息标为已读 */
    Reply markRead(Request req) {
        JsonObject user = store.requireUser(req.token);
        for (JsonObject m : ownMessages(user, req.require("id"))) {
            m.addProperty("status", "1");
        }
        return new Reply("已标为已读", null);
    }

    /** POST message/delete id(逗号分隔) */
    Reply deleteMessages(Request req) {
        JsonObject user = store.requireUser(req.token);
        for (JsonObject m : ownMessages(user, req.require("id"))) {
            data.getAsJsonArray("reminds").remove(m);
            data.getAsJsonArray("order_messages").remove(m);
        }
        return new Reply("删除成功", null);
    }

    // ---- 工具 ----

    private JsonArray mine(JsonArray messages, JsonObject user, String sid, int page, int size) {
        JsonArray all = new JsonArray();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i).getAsJsonObject();
            if (Store.str(user, "uid").equals(Store.str(m, "uid")) && (sid == null || sid.equals(Store.str(m, "sid")))) {
                all.add(m);
            }
        }
        // 按时间新的在前
        java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
        all.forEach(sorted::add);
        sorted.sort((a, b) -> Store.str(b.getAsJsonObject(), "dateline").compareTo(Store.str(a.getAsJsonObject(), "dateline")));
        JsonArray out = new JsonArray();
        for (int i = (Math.max(1, page) - 1) * size; i < sorted.size() && i < (long) Math.max(1, page) * size; i++) {
            JsonObject m = sorted.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(m, "id"));
            o.addProperty("message", Store.str(m, "message"));
            o.addProperty("dateline", Store.str(m, "dateline"));
            o.addProperty("status", Store.str(m, "status"));
            out.add(o);
        }
        return out;
    }

    // 本人的消息；有不存在或别人的 id 时整个请求报错
    private java.util.List<JsonObject> ownMessages(JsonObject user, String ids) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject hit = null;
            for (String kind : new String[]{"reminds", "order_messages"}) {
                for (JsonElement e : data.getAsJsonArray(kind)) {
                    if (id.equals(Store.str(e.getAsJsonObject(), "id"))) {
                        hit = e.getAsJsonObject();
                    }
                }
            }
            if (hit == null || !Store.str(user, "uid").equals(Store.str(hit, "uid"))) {
                throw bad("消息不存在");
            }
            found.add(hit);
        }
        return found;
    }

    private static String birthday(String value) {
        String[] ymd = value.split(",");
        try {
            LocalDate date = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            if (ymd.length != 3 || date.getYear() < 1900 || date.isAfter(LocalDate.now())) {
                throw bad("生日不正确");
            }
            return date.getYear() + "," + date.getMonthValue() + "," + date.getDayOfMonth();
        } catch (RuntimeException e) {
            if (e instanceof ApiError) {
                throw e;
            }
            throw bad("生日不正确");
        }
    }

    // 新手机号：格式对，且不是别人的号
    private String newPhone(String phone) {
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw bad("请输入正确的手机号");
        }
        if (store.userByPhone(phone) != null) {
            throw bad("该手机号已被使用");
        }
        return phone;
    }

    private String freeEmail(JsonObject user, String email) {
        if (email == null || !email.trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw bad("邮箱格式不正确");
        }
        email = email.trim();
        for (JsonElement e : store.users()) {
            if (e != user && email.equalsIgnoreCase(Store.str(e.getAsJsonObject(), "email"))) {
                throw bad("该邮箱已被其他账号绑定");
            }
        }
        return email;
    }

    private static void checkPassword(JsonObject user, String password) {
        if (password == null || !password.equals(Store.str(user, "password"))) {
            throw new ApiError(ApiError.BAD_PASSWORD, "密码错误");
        }
    }

    private static String boundTo(JsonObject user, String platform) {
        return user.has("binds") ? Store.str(user.getAsJsonObject("binds"), platform + "_app") : null;
    }

    // 区id -> {省名, 市名, 区名}；没有时 null
    private String[] place(String areaId) {
        if (areaId == null) {
            return null;
        }
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject area = byId(c.getAsJsonObject().getAsJsonArray("areas"), areaId);
                if (area != null) {
                    return new String[]{Store.str(p.getAsJsonObject(), "name"), Store.str(c.getAsJsonObject(), "name"),
                            Store.str(area, "name")};
                }
            }
        }
        return null;
    }

    private JsonObject school(int id) {
        for (JsonElement e : data.getAsJsonArray("schools")) {
            if (Store.num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean fits(JsonObject school, String areaId, String grade) {
        return Store.str(school, "area_id").equals(areaId) && grade != null
                && school.getAsJsonArray("grades").contains(new JsonPrimitive(grade));
    }

    // 换了地区或年级后，原来的学校不合适就清掉
    private void keepSchoolIfFits(JsonObject user) {
        JsonObject school = school(Store.num(user, "school_id"));
        if (school != null && !fits(school, Store.str(user, "area_id"), Store.str(user, "grade"))) {
            user.remove("school_id");
        }
    }

    private String gradeName(String id) {
        JsonObject g = byId(store.db.getAsJsonArray("grades"), id);
        return g == null ? null : Store.str(g, "name");
    }

    private String subjectName(String id) {
        JsonObject s = byId(store.db.getAsJsonArray("subjects"), id);
        return s == null ? null : Store.str(s, "name");
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (id != null && id.equals(Store.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject idMap(JsonArray list) {
        JsonObject out = new JsonObject();
        for (JsonElement e : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(e.getAsJsonObject(), "id"));
            o.addProperty("name", Store.str(e.getAsJsonObject(), "name"));
            out.add(Store.str(e.getAsJsonObject(), "id"), o);
        }
        return out;
    }

    private static JsonObject named(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        return o;
    }

    private String url(String path) {
        return path == null || path.startsWith("http") ? path : store.baseUrl + path;
    }

    // 存上传的图片，返回路径
    private String save(String kind, String uid, String ext, byte[] bytes) {
        String path = "uploads/" + kind + "/" + uid + "-" + (++uploads) + "." + ext;
        store.files.put(path, bytes);
        return kind.equals("avatar") ? url(path) : path;
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            return "jpg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "png";
        }
        return null;
    }

    private static int intParam(Request req, String name, int def) {
        String v = req.param(name);
        try {
            return v == null ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw bad("参数" + name + "不正确");
        }
    }

    private static ApiError bad(String msg) {
        return new ApiError(ApiError.BAD_PARAM, msg);
    }

    // multipart/form-data：按 boundary 切开，取每段 name 和内容
    private static Map<String, byte[]> multipart(Request req) {
        String type = req.contentType == null ? "" : req.contentType;
        int at = type.indexOf("boundary=");
        if (!type.toLowerCase().startsWith("multipart/") || at < 0) {
            throw bad("请用multipart上传");
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = req.body;
        Map<String, byte[]> parts = new HashMap<>();
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                // 内容到下一个 boundary 前的 \r\n 为止
                parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] png(Color color, int width, int height) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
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
