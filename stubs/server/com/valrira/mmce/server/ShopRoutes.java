/*
 * Serves the shop endpoints of a test server by reading and changing JSON held in the Store:
 * orders, charges, VIP orders, tickets, carts and the owned list sit under the shop object, and
 * paid() is where a course order's items are added to the buyer's owned list. The payment-gateway
 * endpoints only build answers from fixed values and the order number, while affirmPay, exchange
 * and markPaid settle orders in memory.
 */
package com.valrira.mmce.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// 购物车、订单、优惠券、钱包、VIP、抽奖、订单消息。
// 付款只能由测试调用 ApiServer.markOrderPaid / creditCoins 完成；服务端自己从不让付款、VIP 通过
final class ShopRoutes {
    static final int NOT_FOUND = 10011;
    static final int NOT_ALLOWED = 10012;
    static final int NO_COINS = 10013;
    static final int TICKET_UNUSABLE = 10014;
    static final int NO_CHANCE = 10015;
    static final int PAGE_SIZE = 10;

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    ShopRoutes(Store store) {
        this.store = store;
        // 种子里相对的时间（几小时前下单、几天后过期）换成日期
        for (JsonElement e : list(store, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("created_ago_hours")) {
                o.addProperty("create_time", TIME.format(LocalDateTime.now().minusHours(o.remove("created_ago_hours").getAsInt())));
            }
        }
        for (JsonElement e : list(store, "tickets")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("expire_in")) {
                t.addProperty("expire_time", LocalDate.now().plusDays(t.remove("expire_in").getAsInt()).toString());
            }
        }
    }

    void register(ApiServer server) {
        server.route("POST buy/cart_add", this::cartAdd);
        server.route("GET buy/cart_show", this::cartShow);
        server.route("POST buy/cart_del", this::cartDel);
        server.route("POST buy/submit_order", this::submitOrder);
        server.route("GET buy/order_info", this::orderInfo);
        server.route("POST buy/affirm_pay", this::affirmPay);
        server.route("GET pay/majia", this::aliPayInfo);
        server.route("GET pay", this::aliPayInfo);
        server.route("GET pay/lili", this::wxPayInfo);
        server.route("GET mobile/order", this::orders);
        server.route("POST mobile/order/cancel", this::cancelOrder);
        server.route("POST mobile/order/delete", this::deleteOrder);
        server.route("POST mobile/order/re_submit", this::reSubmit);
        server.route("POST mobile/order/refund", this::refund);
        server.route("GET mobile/order/refund_detail", this::refundDetail);
        server.route("POST mobile/order/cancel_refund", this::cancelRefund);
        server.route("GET mobile/ticket/getUsable", this::usableTickets);
        server.route("GET mobile/ticket/getUseless", this::uselessTickets);
        server.route("POST mobile/ticket/clear", this::clearTickets);
        server.route("POST mobile/ticket/exchange", this::exchange);
        server.route("GET mobile/home/chapter", this::ticketCourses);
        server.route("GET mobile/package/list", this::ticketPackages);
        server.route("GET charge", this::wallet);
        server.route("GET charge/log", this::chargeLog);
        server.route("POST charge/order_submit", this::chargeOrder);
        server.route("GET mobile/userDeviceVip/list", this::vipPackages);
        server.route("POST mobile/userDeviceVip/create_order", this::vipOrder);
        server.route("GET mobile/userDeviceVip", this::vipOrders);
        server.route("GET question/lottery", this::lottery);
        server.route("GET question/getlottery", this::draw);
        server.route("GET message/get_order_messages", this::orderMessages);
    }

    // ---- 购物车 ----

    /** POST buy/cart_add：课程(is_package=0)或套餐(1)加入购物车 */
    Reply cartAdd(Request req) {
        String uid = uid(req);
        String id = req.require("id");
        int kind = Integer.parseInt(req.require("is_package"));
        product(store, id, kind);
        if (owns(store, uid, id, kind)) {
            throw new ApiError(NOT_ALLOWED, "您已购买过该课程");
        }
        JsonArray cart = cart(uid);
        for (JsonElement e : cart) {
            if (same(e.getAsJsonObject(), id, kind)) {
                throw new ApiError(NOT_ALLOWED, "已在购物车中");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("is_package", kind);
        cart.add(row);
        JsonObject data = new JsonObject();
        data.addProperty("count", cart.size());
        return new Reply("加入购物车成功", data);
    }

    /** GET buy/cart_show：课程在前、套餐在后；价格是整数字符串 */
    Reply cartShow(Request req) {
        return Reply.ok(cartBean(uid(req)));
    }

    /** POST buy/cart_del：删掉选中的课程和套餐，回答剩下的购物车 */
    Reply cartDel(Request req) {
        String uid = uid(req);
        List<String> chapters = ids(req.param("chapters"));
        List<String> packages = ids(req.param("packages"));
        if (chapters.isEmpty() && packages.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择要删除的课程或套餐");
        }
        removeFromCart(uid, chapters, packages);
        return new Reply("删除成功", cartBean(uid));
    }

    /** POST buy/submit_order：用选中的课程、套餐（或一个点播视频）下一个待支付订单，这些东西移出购物车 */
    Reply submitOrder(Request req) {
        String uid = uid(req);
        List<String> chapters = ids(req.param("chapters"));
        List<String> packages = ids(req.param("packages"));
        List<String> videos = ids(req.param("video"));
        JsonArray items = new JsonArray();
        int amount = 0;
        for (int kind = 0; kind < 3; kind++) {
            for (String id : kind == 0 ? chapters : kind == 1 ? packages : videos) {
                JsonObject p = product(store, id, kind);
                if (owns(store, uid, id, kind)) {
                    throw new ApiError(NOT_ALLOWED, "您已购买过" + Store.str(p, "title"));
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("is_package", kind);
                items.add(item);
                amount += Store.num(p, "price");
            }
        }
        if (items.size() == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择要购买的课程或套餐");
        }
        JsonArray orders = list(store, "orders");
        int id = 9001;
        for (JsonElement e : orders) {
            id = Math.max(id, Integer.parseInt(Store.str(e.getAsJsonObject(), "id")) + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(id));
        order.addProperty("orderid", "S" + LocalDate.now().toString().replace("-", "") + id);
        order.addProperty("uid", uid);
        order.addProperty("create_time", TIME.format(LocalDateTime.now()));
        order.addProperty("amount", String.valueOf(amount));
        order.addProperty("status", "1");
        order.add("pay_time", null);
        order.add("items", items);
        orders.add(order);
        removeFromCart(uid, chapters, packages);
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(id));
        return Reply.ok(data);
    }

    /** GET buy/order_info：待支付订单里的商品 */
    Reply orderInfo(Request req) {
        JsonObject order = order(uid(req), req.require("order_id"));
        if (!"1".equals(Store.str(order, "status"))) {
            throw new ApiError(NOT_ALLOWED, "该订单不是待支付订单");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            int kind = Store.num(item, "is_package");
            JsonObject p = product(store, Store.str(item, "id"), kind);
            JsonObject row = new JsonObject();
            row.addProperty("img", Store.str(p, "img"));
            row.addProperty("name", Store.str(p, "title"));
            row.addProperty("is_package", kind);
            row.addProperty("validity", kind == 2 ? "一天有效期" : "一年有效期");
            JsonArray chapters = new JsonArray();
            for (JsonElement c : p.getAsJsonArray("courses")) {
                JsonArray name = new JsonArray();
                name.add(Store.str(course(store, c.getAsString()), "title"));
                chapters.add(name);
            }
            row.addProperty("count", String.valueOf(chapters.size()));
            row.add("chapters", chapters);
            row.addProperty("price", String.valueOf(Store.num(p, "price")));
            row.addProperty("yprice", String.valueOf(Store.num(p, "yprice")));
            row.addProperty("videos", String.valueOf(Store.num(p, "videos")));
            row.addProperty("q_num", String.valueOf(Store.num(p, "q_num")));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** POST buy/affirm_pay：用超级币（可加一张抵扣券）支付订单；币不够就不付 */
    Reply affirmPay(Request req) {
        String uid = uid(req);
        JsonObject order = order(uid, req.require("order_id"));
        if (!"1".equals(Store.str(order, "status"))) {
            throw new ApiError(NOT_ALLOWED, "该订单不是待支付订单");
        }
        int amount = total(order);
        JsonObject ticket = null;
        String ticketId = req.param("user_ticket_id");
        if (ticketId != null) {
            ticket = ticket(uid, ticketId);
            if (isConvert(ticket) || !applies(ticket, order)) {
                throw new ApiError(TICKET_UNUSABLE, "该优惠券不能用于此订单");
            }
            amount = Math.max(amount - Store.num(ticket, "value"), 0);
        }
        if (!"1".equals(req.param("is_coin"))) {
            throw new ApiError(NOT_ALLOWED, "请选择超级币支付");
        }
        JsonObject user = store.userByUid(uid);
        int coins = Store.num(user, "coins");
        if (coins < amount) {
            throw new ApiError(NO_COINS, "超级币余额不足，请先充值");
        }
        user.addProperty("coins", coins - amount);
        if (ticket != null) {
            ticket.addProperty("used", true);
        }
        order.addProperty("amount", String.valueOf(amount));
        paid(store, order);
        return new Reply("支付成功", null);
    }

    /** GET pay/majia、GET pay：支付宝的签名串，订单须待支付；付没付由支付宝（替身：没付）决定 */
    Reply aliPayInfo(Request req) {
        JsonObject order = payable(req);
        JsonObject data = new JsonObject();
        // Partner, seller and notify address are constants here, whereas a real Alipay order
        // carries the merchant's own registered values.
        data.addProperty("partner", "2088000000000001");
        data.addProperty("seller_id", "pay@study-hall.example");
        data.addProperty("out_trade_no", Store.str(order, "orderid"));
        data.addProperty("subject", subject(req.require("type")));
        data.addProperty("body", subject(req.require("type")));
        data.addProperty("total_fee", String.valueOf(Store.num(order, "fee")));
        data.addProperty("notify_url", "http://api.example/pay/notify");
        // The sign is a constant prefix joined to the order number, whereas Alipay expects a
        // signature computed with the merchant's key over the other parameters, so no real Alipay
        // client would accept this string.
        data.addProperty("sign", "c2lnbi0" + Store.str(order, "orderid"));
        return Reply.ok(data);
    }

    /** GET pay/lili：微信支付的预支付单 */
    Reply wxPayInfo(Request req) {
        JsonObject order = payable(req);
        JsonObject data = new JsonObject();
        // The app id and partner id are constants, whereas a real WeChat Pay request carries the
        // merchant's registered ids.
        data.addProperty("appid", "wx0000000000000000");
        data.addProperty("partnerid", "1900000001");
        // The prepay id is built locally from the order number, whereas WeChat Pay issues it
        // through its unified order call.
        data.addProperty("prepayid", "wx" + Store.str(order, "orderid"));
        data.addProperty("package", "Sign=WXPay");
        // The nonce is derived from the order number rather than generated at random as WeChat Pay
        // expects, so repeated calls for one order give the same value.
        data.addProperty("noncestr", "n" + Store.str(order, "orderid"));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is a constant prefix plus the order number, whereas WeChat Pay requires a
        // signature computed with the merchant's API key over the other fields.
        data.addProperty("sign", "SIGN" + Store.str(order, "orderid"));
        return Reply.ok(data);
    }

    // ---- 订单 ----

    /** GET mobile/order：type 0全部 1待支付 2已支付 3已取消 4退款；新的在前，每页10条 */
    Reply orders(Request req) {
        String uid = uid(req);
        String type = req.param("type") == null ? "0" : req.param("type");
        String status = type.equals("3") ? "4" : type.equals("4") ? "3" : type;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : list(store, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(Store.str(o, "uid")) && !o.has("deleted") && (status.equals("0") || status.equals(Store.str(o, "status")))) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "create_time")).thenComparing(o -> Store.num(o, "id")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject o : page(mine, req)) {
            data.add(orderBean(o));
        }
        return Reply.ok(data);
    }

    /** POST mobile/order/cancel：只能取消待支付订单 */
    Reply cancelOrder(Request req) {
        JsonObject order = order(uid(req), req.require("id"));
        if (!"1".equals(Store.str(order, "status"))) {
            throw new ApiError(NOT_ALLOWED, "只能取消待支付的订单");
        }
        order.addProperty("status", "4");
        return new Reply("取消成功", null);
    }

    /** POST mobile/order/delete：已取消或已退款的订单才能删除 */
    Reply deleteOrder(Request req) {
        JsonObject order = order(uid(req), req.require("id"));
        String status = Store.str(order, "status");
        boolean refunded = "3".equals(status) && "2".equals(Store.str(order.getAsJsonObject("refund"), "status"));
        if (!"4".equals(status) && !refunded) {
            throw new ApiError(NOT_ALLOWED, "该订单不能删除");
        }
        order.addProperty("deleted", true);
        return new Reply("删除成功", null);
    }

    /** POST mobile/order/re_submit：已取消的订单重新变为待支付 */
    Reply reSubmit(Request req) {
        String uid = uid(req);
        JsonObject order = order(uid, req.require("order_id"));
        if (!"4".equals(Store.str(order, "status"))) {
            throw new ApiError(NOT_ALLOWED, "只有已取消的订单可以再次购买");
        }
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (owns(store, uid, Store.str(item, "id"), Store.num(item, "is_package"))) {
                throw new ApiError(NOT_ALLOWED, "您已购买过该课程");
            }
        }
        order.addProperty("status", "1");
        order.addProperty("amount", String.valueOf(total(order)));
        order.addProperty("create_time", TIME.format(LocalDateTime.now()));
        return Reply.ok(null);
    }

    /** POST mobile/order/refund：已支付、不免费、72小时内，要写原因 */
    Reply refund(Request req) {
        JsonObject order = order(uid(req), req.require("id"));
        String reason = req.param("reason");
        if (reason == null || reason.trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "请填写退款原因");
        }
        if (!"2".equals(Store.str(order, "status")) || order.has("refund") && !order.get("refund").isJsonNull()) {
            throw new ApiError(NOT_ALLOWED, "该订单不能申请退款");
        }
        if ("0".equals(Store.str(order, "amount"))) {
            throw new ApiError(NOT_ALLOWED, "免费课程无法申请退款");
        }
        if (LocalDateTime.parse(Store.str(order, "pay_time"), TIME).plusHours(72).isBefore(LocalDateTime.now())) {
            throw new ApiError(NOT_ALLOWED, "该订单已过退款期限");
        }
        int rid = 501;
        for (JsonElement e : list(store, "orders")) {
            JsonObject r = e.getAsJsonObject().getAsJsonObject("refund");
            if (r != null) {
                rid = Math.max(rid, Store.num(r, "id") + 1);
            }
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("id", String.valueOf(rid));
        refund.addProperty("status", "1");
        refund.addProperty("refund_time", TIME.format(LocalDateTime.now()));
        JsonArray reasons = new JsonArray();
        reasons.add(reasonRow(reason.trim()));
        refund.add("reason", reasons);
        order.add("refund", refund);
        order.addProperty("status", "3");
        return new Reply("申请退款成功", null);
    }

    /** GET mobile/order/refund_detail：按退款 id */
    Reply refundDetail(Request req) {
        JsonObject refund = refundOf(uid(req), req.require("id")).getAsJsonObject("refund");
        JsonObject data = new JsonObject();
        data.addProperty("status", Store.str(refund, "status"));
        data.addProperty("refund_time", Store.str(refund, "refund_time"));
        data.add("reason", refund.get("reason"));
        return Reply.ok(data);
    }

    /** POST mobile/order/cancel_refund：审核中的退款可撤回，订单回到已支付 */
    Reply cancelRefund(Request req) {
        JsonObject order = refundOf(uid(req), req.require("id"));
        if (!"1".equals(Store.str(order.getAsJsonObject("refund"), "status"))) {
            throw new ApiError(NOT_ALLOWED, "该退款已处理，不能取消");
        }
        order.add("refund", null);
        order.addProperty("status", "2");
        return new Reply("取消成功", null);
    }

    // ---- 优惠券 ----

    /** GET mobile/ticket/getUsable：未过期未用的券；带 order_id 时 usable 表示能否用于该订单 */
    Reply usableTickets(Request req) {
        String uid = uid(req);
        String orderId = req.param("order_id");
        JsonObject order = orderId == null ? null : order(uid, orderId);
        JsonArray convert = new JsonArray();
        JsonArray reduction = new JsonArray();
        for (JsonObject t : tickets(uid)) {
            if (expired(t) || t.has("used")) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(t, "id"));
            row.addProperty("name", Store.str(t, "name"));
            row.addProperty("type", Store.str(t, "type"));
            row.addProperty("type_name", Store.str(t, "type_name"));
            row.addProperty("expire_time", Store.str(t, "expire_time"));
            row.addProperty("usable", order == null || applies(t, order) ? 1 : 0);
            if (isConvert(t)) {
                convert.add(row);
            } else {
                row.addProperty("value", String.valueOf(Store.num(t, "value")));
                reduction.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("convert", convert);
        data.add("reduction", reduction);
        return Reply.ok(data);
    }

    /** GET mobile/ticket/getUseless：过期或用过、还没清除的券 */
    Reply uselessTickets(Request req) {
        JsonArray expired = new JsonArray();
        for (JsonObject t : tickets(uid(req))) {
            if ((expired(t) || t.has("used")) && !t.has("cleared")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(t, "id"));
                row.addProperty("name", Store.str(t, "name"));
                row.addProperty("type_name", Store.str(t, "type_name"));
                row.addProperty("expire_time", Store.str(t, "expire_time"));
                row.addProperty("status", t.has("used") ? "已使用" : "已过期");
                expired.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("expired", expired);
        return Reply.ok(data);
    }

    /** POST mobile/ticket/clear：清除失效的券（id 逗号分隔） */
    Reply clearTickets(Request req) {
        String uid = uid(req);
        List<String> ids = ids(req.require("id"));
        for (String id : ids) {
            JsonObject t = ticket(uid, id);
            if (!expired(t) && !t.has("used")) {
                throw new ApiError(NOT_ALLOWED, "只能清除失效的优惠券");
            }
        }
        for (String id : ids) {
            ticket(uid, id).addProperty("cleared", true);
        }
        return new Reply("清除成功", null);
    }

    /** POST mobile/ticket/exchange：用兑换券兑换待支付订单里的课程，订单以 0 超级币完成 */
    Reply exchange(Request req) {
        String uid = uid(req);
        JsonObject ticket = ticket(uid, req.require("ticket_id"));
        JsonObject order = order(uid, req.require("order_id"));
        if (!isConvert(ticket) || expired(ticket) || ticket.has("used") || !"1".equals(Store.str(order, "status"))
                || !applies(ticket, order)) {
            throw new ApiError(TICKET_UNUSABLE, "该兑换券不能兑换此订单的课程");
        }
        ticket.addProperty("used", true);
        order.addProperty("amount", "0");
        paid(store, order);
        return new Reply("兑换成功", null);
    }

    /** GET mobile/home/chapter：券可用的课程（没给券时为全部收费课程） */
    Reply ticketCourses(Request req) {
        JsonObject ticket = req.param("ticket_id") == null ? null : ticket(uid(req), req.param("ticket_id"));
        JsonArray data = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            String cid = Store.str(c, "cid");
            if (ticket == null ? price(c) > 0 : covers(ticket, cid, 0)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", cid);
                row.addProperty("sid", Store.str(c, "sid"));
                row.addProperty("pic_url", Store.str(c, "img"));
                row.addProperty("title", Store.str(c, "title"));
                row.addProperty("total_videos", String.valueOf(c.getAsJsonArray("videos").size()));
                row.addProperty("q_num", String.valueOf(Store.num(c, "q_num")));
                row.addProperty("buyers", String.valueOf(Store.num(c, "buyers")));
                row.addProperty("mprice", String.valueOf(price(c)));
                row.addProperty("y_mprice", String.valueOf(price(c)));
                data.add(row);
            }
        }
        return Reply.ok(data);
    }

    /** GET mobile/package/list：券可用的套餐 */
    Reply ticketPackages(Request req) {
        JsonObject ticket = req.param("ticket_id") == null ? null : ticket(uid(req), req.param("ticket_id"));
        JsonArray data = new JsonArray();
        for (JsonElement e : packages(store)) {
            String id = pkgId(e.getAsJsonObject());
            if (ticket == null || covers(ticket, id, 1)) {
                JsonObject p = product(store, id, 1);
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("title", Store.str(p, "title"));
                row.addProperty("img", Store.str(p, "img"));
                row.addProperty("course_num", String.valueOf(p.getAsJsonArray("courses").size()));
                row.addProperty("video_num", String.valueOf(Store.num(p, "videos")));
                row.addProperty("question_num", String.valueOf(Store.num(p, "q_num")));
                row.addProperty("expiry_date", "一年");
                row.addProperty("price", String.valueOf(Store.num(p, "price")));
                row.addProperty("yprice", String.valueOf(Store.num(p, "yprice")));
                data.add(row);
            }
        }
        return Reply.ok(data);
    }

    // ---- 钱包 ----

    /** GET charge：超级币余额 */
    Reply wallet(Request req) {
        JsonObject user = store.requireUser(req.token);
        JsonObject data = new JsonObject();
        data.addProperty("coins", Store.num(user, "coins"));
        data.addProperty("avatar", Store.str(user, "avatar"));
        data.addProperty("exchange", 1.0f);
        data.addProperty("limit", 50000);
        data.addProperty("hasecharged488", 0);
        String phone = Store.str(user, "phone");
        data.addProperty("phone", phone == null ? 0L : Long.parseLong(phone));
        return Reply.ok(data);
    }

    /** GET charge/log：已付款的充值，date_type 为 all/today/week/month/halfyear，新的在前 */
    Reply chargeLog(Request req) {
        String uid = uid(req);
        String type = req.param("date_type") == null ? "all" : req.param("date_type");
        LocalDate today = LocalDate.now();
        LocalDate from;
        switch (type) {
            case "today":
                from = today;
                break;
            case "week":
                from = today.with(DayOfWeek.MONDAY);
                break;
            case "month":
                from = today.withDayOfMonth(1);
                break;
            case "halfyear":
                from = today.minusMonths(6);
                break;
            case "all":
                from = LocalDate.MIN;
                break;
            default:
                throw new ApiError(ApiError.BAD_PARAM, "date_type错误");
        }
        List<JsonObject> logs = new ArrayList<>();
        for (JsonElement e : list(store, "charges")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(Store.str(c, "uid")) && "2".equals(Store.str(c, "status"))
                    && !LocalDateTime.parse(Store.str(c, "pay_time"), TIME).toLocalDate().isBefore(from)) {
                logs.add(c);
            }
        }
        logs.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "pay_time")).reversed());
        int size = req.param("page_size") == null ? 20 : Integer.parseInt(req.param("page_size"));
        int page = req.param("page") == null ? 1 : Integer.parseInt(req.param("page"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, logs.size()); i++) {
            JsonObject c = logs.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("pay_time", Store.str(c, "pay_time"));
            row.addProperty("payport", Store.str(c, "payport"));
            row.addProperty("amount", String.valueOf(Store.num(c, "amount")));
            row.addProperty("price", String.valueOf(Store.num(c, "fee")));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("logs", rows);
        return Reply.ok(data);
    }

    /** POST charge/order_submit：充值订单，待支付 */
    Reply chargeOrder(Request req) {
        String uid = uid(req);
        int amount = Integer.parseInt(req.require("amount"));
        int price = Integer.parseInt(req.require("price"));
        String payport = req.require("payport");
        if (amount <= 0 || price <= 0) {
            throw new ApiError(ApiError.BAD_PARAM, "请输入充值金额");
        }
        if (!payport.equals("alipay") && !payport.equals("wxpay")) {
            throw new ApiError(ApiError.BAD_PARAM, "不支持的支付方式");
        }
        JsonArray charges = list(store, "charges");
        JsonObject c = new JsonObject();
        c.addProperty("orderid", "C" + (80001 + charges.size()));
        c.addProperty("uid", uid);
        c.addProperty("amount", amount);
        c.addProperty("fee", price);
        c.addProperty("payport", payport);
        c.addProperty("status", "1");
        c.add("pay_time", null);
        charges.add(c);
        JsonObject data = new JsonObject();
        data.addProperty("orderid", Store.str(c, "orderid"));
        return Reply.ok(data);
    }

    // ---- VIP ----

    /** GET mobile/userDeviceVip/list：{编号: 套餐} */
    Reply vipPackages(Request req) {
        JsonObject data = new JsonObject();
        for (JsonElement e : list(store, "vip_packages")) {
            data.add(Store.str(e.getAsJsonObject(), "id"), e);
        }
        return Reply.ok(data);
    }

    /** POST mobile/userDeviceVip/create_order：待支付的 VIP 订单，orderid 为整数 */
    Reply vipOrder(Request req) {
        String uid = uid(req);
        String payport = req.require("pay_type");
        if (!payport.equals("alipay") && !payport.equals("wxpay")) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择支付方式");
        }
        JsonObject vip = null;
        for (JsonElement e : list(store, "vip_packages")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(req.require("vid"))) {
                vip = e.getAsJsonObject();
            }
        }
        if (vip == null) {
            throw new ApiError(NOT_FOUND, "会员套餐不存在");
        }
        JsonArray orders = list(store, "vip_orders");
        int id = 7001 + orders.size();
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("orderid", id);
        o.addProperty("uid", uid);
        o.addProperty("months", Store.num(vip, "months"));
        o.addProperty("fee", Store.num(vip, "price"));
        o.addProperty("payport", payport);
        o.addProperty("status", "1");
        o.add("pay_time", null);
        orders.add(o);
        JsonObject data = new JsonObject();
        data.addProperty("orderid", id);
        return Reply.ok(data);
    }

    /** GET mobile/userDeviceVip：我的 VIP 订单，新的在前 */
    Reply vipOrders(Request req) {
        String uid = uid(req);
        JsonArray data = new JsonArray();
        JsonArray orders = list(store, "vip_orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (uid.equals(Store.str(o, "uid"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "orderid", "status", "pay_time", "months", "fee", "payport"}) {
                    row.add(key, o.get(key));
                }
                data.add(row);
            }
        }
        return Reply.ok(data);
    }

    // ---- 抽奖 ----

    /** GET question/lottery：中奖名单和转盘（groups 1/2/3） */
    Reply lottery(Request req) {
        uid(req);
        JsonObject lottery = store.db.getAsJsonObject("shop").getAsJsonObject("lottery");
        JsonObject data = new JsonObject();
        data.add("lotlist", lottery.get("winners"));
        data.addProperty("groups", Store.num(lottery, "groups"));
        return Reply.ok(data);
    }

    /** GET question/getlottery：用掉一次该视频的抽奖机会，按顺序抽出下一个结果；没有机会则拒绝 */
    Reply draw(Request req) {
        String uid = uid(req);
        String vid = req.require("video_id");
        JsonObject lottery = store.db.getAsJsonObject("shop").getAsJsonObject("lottery");
        JsonObject chances = lottery.getAsJsonObject("chances").getAsJsonObject(uid);
        int left = chances == null ? 0 : Store.num(chances, vid);
        if (left <= 0) {
            throw new ApiError(NO_CHANCE, "这个视频的抽奖机会已经用完了");
        }
        chances.addProperty(vid, left - 1);
        JsonArray draws = lottery.getAsJsonArray("draws");
        int n = Store.num(lottery, "drawn");
        lottery.addProperty("drawn", n + 1);
        JsonObject prize = draws.get(n % draws.size()).getAsJsonObject();
        if (!"谢谢参与".equals(Store.str(prize, "name"))) {
            JsonObject user = store.userByUid(uid);
            JsonObject winner = new JsonObject();
            winner.addProperty("nick", Store.str(user, "nick"));
            winner.addProperty("lottery", Store.str(prize, "name"));
            winner.addProperty("avatar", Store.str(user, "avatar"));
            JsonArray winners = new JsonArray();
            winners.add(winner);
            winners.addAll(lottery.getAsJsonArray("winners"));
            lottery.add("winners", winners);
        }
        JsonObject data = new JsonObject();
        data.add("lots", prize);
        return Reply.ok(data);
    }

    // ---- 订单消息（数据在 settings.order_messages；标为已读、删除由 SettingRoutes 答） ----

    /** GET message/get_order_messages：新的在前，每页10条 */
    Reply orderMessages(Request req) {
        String uid = uid(req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : orderMessages(store)) {
            JsonObject m = e.getAsJsonObject();
            if (uid.equals(Store.str(m, "uid"))) {
                mine.add(m);
            }
        }
        mine.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "dateline")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject m : page(mine, req)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(m, "id"));
            row.addProperty("message", Store.str(m, "message"));
            row.addProperty("dateline", Store.str(m, "dateline"));
            row.addProperty("status", Store.str(m, "status"));
            data.add(row);
        }
        return Reply.ok(data);
    }

    // ---- 测试用（ApiServer.markOrderPaid / creditCoins） ----

    /** 订单号（购课订单 id 或 orderid、充值 orderid、VIP orderid）对应的订单当作已付款 */
    static void markPaid(Store store, String orderId) {
        for (JsonElement e : list(store, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if ((orderId.equals(Store.str(o, "id")) || orderId.equals(Store.str(o, "orderid"))) && "1".equals(Store.str(o, "status"))) {
                paid(store, o);
                return;
            }
        }
        for (JsonElement e : list(store, "charges")) {
            JsonObject c = e.getAsJsonObject();
            if (orderId.equals(Store.str(c, "orderid")) && "1".equals(Store.str(c, "status"))) {
                JsonObject user = store.userByUid(Store.str(c, "uid"));
                user.addProperty("coins", Store.num(user, "coins") + Store.num(c, "amount"));
                c.addProperty("status", "2");
                c.addProperty("pay_time", TIME.format(LocalDateTime.now()));
                return;
            }
        }
        for (JsonElement e : list(store, "vip_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (orderId.equals(Store.str(o, "orderid")) && "1".equals(Store.str(o, "status"))) {
                o.addProperty("status", "2");
                o.addProperty("pay_time", TIME.format(LocalDateTime.now()));
                JsonObject user = store.userByUid(Store.str(o, "uid"));
                String until = Store.str(user, "vip_until");
                LocalDate start = until == null || LocalDate.parse(until).isBefore(LocalDate.now()) ? LocalDate.now() : LocalDate.parse(until);
                user.addProperty("vip_until", start.plusMonths(Store.num(o, "months")).toString());
                return;
            }
        }
        throw new IllegalArgumentException("no unpaid order " + orderId);
    }

    /** 一笔 daysAgo 天前已付款的充值：加超级币，记入充值记录 */
    static void creditCoins(Store store, String uid, int coins, int daysAgo) {
        JsonObject user = store.userByUid(uid);
        user.addProperty("coins", Store.num(user, "coins") + coins);
        JsonArray charges = list(store, "charges");
        JsonObject c = new JsonObject();
        c.addProperty("orderid", "C" + (80001 + charges.size()));
        c.addProperty("uid", uid);
        c.addProperty("amount", coins);
        c.addProperty("fee", coins);
        c.addProperty("payport", daysAgo % 2 == 0 ? "alipay" : "wxpay");
        c.addProperty("status", "2");
        c.addProperty("pay_time", TIME.format(LocalDateTime.now().minusDays(daysAgo)));
        charges.add(c);
    }

    // ---- 工具 ----

    private String uid(Request req) {
        return Store.str(store.requireUser(req.token), "uid");
    }

    // 订单付款完成：记付款时间，商品归用户
    private static void paid(Store store, JsonObject order) {
        order.addProperty("status", "2");
        order.addProperty("pay_time", TIME.format(LocalDateTime.now()));
        JsonObject owned = shop(store).getAsJsonObject("owned");
        String uid = Store.str(order, "uid");
        if (!owned.has(uid)) {
            owned.add(uid, new JsonArray());
        }
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            owned.getAsJsonArray(uid).add(Store.num(item, "is_package") + ":" + Store.str(item, "id"));
        }
    }

    static boolean owns(Store store, String uid, String id, int kind) {
        JsonArray mine = shop(store).getAsJsonObject("owned").getAsJsonArray(uid);
        return mine != null && mine.contains(new JsonPrimitive(kind + ":" + id));
    }

    private static JsonObject shop(Store store) {
        return store.db.getAsJsonObject("shop");
    }

    private static JsonArray list(Store store, String key) {
        JsonObject shop = shop(store);
        if (!shop.has(key)) {
            shop.add(key, new JsonArray());
        }
        return shop.getAsJsonArray(key);
    }

    private static JsonArray orderMessages(Store store) {
        JsonObject settings = store.db.getAsJsonObject("settings");
        if (!settings.has("order_messages")) {
            settings.add("order_messages", new JsonArray());
        }
        return settings.getAsJsonArray("order_messages");
    }

    // 套餐在课程区的 catalog.packages 里
    private static JsonArray packages(Store store) {
        JsonObject catalog = store.db.getAsJsonObject("catalog");
        return catalog != null && catalog.has("packages") ? catalog.getAsJsonArray("packages") : new JsonArray();
    }

    private static String pkgId(JsonObject p) {
        return p.has("id") ? Store.str(p, "id") : Store.str(p, "sid");
    }

    private static JsonObject course(Store store, String cid) {
        for (JsonElement e : store.db.getAsJsonArray("courses")) {
            if (cid.equals(Store.str(e.getAsJsonObject(), "cid"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(NOT_FOUND, "课程不存在");
    }

    private static int price(JsonObject o) {
        String p = Store.str(o, "price");
        return p == null ? 0 : (int) Double.parseDouble(p);
    }

    /** 商品统一成 {title, img, price, yprice, videos, q_num, subject, courses}；kind 0 课程 1 套餐 2 点播视频 */
    static JsonObject product(Store store, String id, int kind) {
        JsonObject p = new JsonObject();
        JsonArray courses = new JsonArray();
        if (kind == 0) {
            JsonObject c = course(store, id);
            p.addProperty("title", Store.str(c, "title"));
            p.addProperty("img", Store.str(c, "img"));
            p.addProperty("price", price(c));
            p.addProperty("videos", c.getAsJsonArray("videos").size());
            p.addProperty("q_num", Store.num(c, "q_num"));
            p.addProperty("sid", Store.str(c, "sid"));
        } else if (kind == 1) {
            JsonObject pkg = null;
            for (JsonElement e : packages(store)) {
                if (id.equals(pkgId(e.getAsJsonObject()))) {
                    pkg = e.getAsJsonObject();
                }
            }
            if (pkg == null) {
                throw new ApiError(NOT_FOUND, "套餐不存在");
            }
            p.addProperty("title", pkg.has("title") ? Store.str(pkg, "title") : Store.str(pkg, "name"));
            p.addProperty("img", Store.str(pkg, "img"));
            p.addProperty("price", price(pkg));
            int videos = 0;
            int questions = 0;
            JsonElement cids = pkg.has("courses") ? pkg.get("courses") : pkg.get("cids");
            if (cids != null && cids.isJsonArray()) {
                for (JsonElement c : cids.getAsJsonArray()) {
                    JsonObject course = course(store, c.getAsString());
                    courses.add(Store.str(course, "cid"));
                    videos += course.getAsJsonArray("videos").size();
                    questions += Store.num(course, "q_num");
                }
            }
            p.addProperty("videos", videos);
            p.addProperty("q_num", questions);
            p.addProperty("sid", Store.str(pkg, "sid"));
            p.addProperty("yprice", pkg.has("yprice") ? Store.str(pkg, "yprice") : Store.str(pkg, "price"));
        } else if (kind == 2) {
            JsonObject v = null;
            for (JsonElement e : store.db.getAsJsonArray("videos")) {
                if (id.equals(Store.str(e.getAsJsonObject(), "id"))) {
                    v = e.getAsJsonObject();
                }
            }
            if (v == null || price(v) <= 0) {
                throw new ApiError(NOT_FOUND, "该视频不能单独购买");
            }
            p.addProperty("title", Store.str(v, "title"));
            p.addProperty("price", price(v));
            p.addProperty("videos", 1);
            p.addProperty("sid", Store.str(course(store, Store.str(v, "cid")), "sid"));
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "is_package错误");
        }
        if (!p.has("yprice")) {
            p.addProperty("yprice", Store.num(p, "price"));
        }
        p.add("courses", courses);
        return p;
    }

    private JsonArray cart(String uid) {
        JsonObject carts = shop(store).getAsJsonObject("carts");
        if (!carts.has(uid)) {
            carts.add(uid, new JsonArray());
        }
        return carts.getAsJsonArray(uid);
    }

    private JsonObject cartBean(String uid) {
        JsonArray chapters = new JsonArray();
        JsonArray packages = new JsonArray();
        for (JsonElement e : cart(uid)) {
            JsonObject item = e.getAsJsonObject();
            String id = Store.str(item, "id");
            int kind = Store.num(item, "is_package");
            JsonObject p = product(store, id, kind);
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("name", Store.str(p, "title"));
            row.addProperty("sname", subjectName(Store.str(p, "sid")));
            row.addProperty("img", Store.str(p, "img"));
            row.addProperty("price", String.valueOf(Store.num(p, "price")));
            row.addProperty("yprice", Store.num(p, "yprice"));
            row.addProperty("is_package", kind);
            row.addProperty("qty", 1);
            row.addProperty("videos", Store.num(p, "videos"));
            row.addProperty("total_videos", String.valueOf(Store.num(p, "videos")));
            row.addProperty("q_num", Store.num(p, "q_num"));
            row.addProperty("count", p.getAsJsonArray("courses").size());
            row.addProperty("cids", String.join(",", strings(p.getAsJsonArray("courses"))));
            row.addProperty("expire_day", 365);
            (kind == 1 ? packages : chapters).add(row);
        }
        JsonObject contents = new JsonObject();
        contents.add("chapters", chapters);
        contents.add("packages", packages);
        JsonObject data = new JsonObject();
        data.addProperty("uid", uid);
        data.add("contents", contents);
        return data;
    }

    private void removeFromCart(String uid, List<String> chapters, List<String> packages) {
        JsonArray cart = cart(uid);
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject item = cart.get(i).getAsJsonObject();
            List<String> ids = Store.num(item, "is_package") == 1 ? packages : chapters;
            if (ids.contains(Store.str(item, "id"))) {
                cart.remove(i);
            }
        }
    }

    private static boolean same(JsonObject item, String id, int kind) {
        return id.equals(Store.str(item, "id")) && kind == Store.num(item, "is_package");
    }

    private String subjectName(String sid) {
        for (JsonElement e : store.db.getAsJsonArray("subjects")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(sid)) {
                return Store.str(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    private JsonObject order(String uid, String id) {
        for (JsonElement e : list(store, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(Store.str(o, "id")) && uid.equals(Store.str(o, "uid")) && !o.has("deleted")) {
                return o;
            }
        }
        throw new ApiError(NOT_FOUND, "订单不存在");
    }

    private JsonObject refundOf(String uid, String rid) {
        for (JsonElement e : list(store, "orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonElement r = o.get("refund");
            if (r != null && r.isJsonObject() && rid.equals(Store.str(r.getAsJsonObject(), "id")) && uid.equals(Store.str(o, "uid"))) {
                return o;
            }
        }
        throw new ApiError(NOT_FOUND, "退款申请不存在");
    }

    private int total(JsonObject order) {
        int sum = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            sum += Store.num(product(store, Store.str(item, "id"), Store.num(item, "is_package")), "price");
        }
        return sum;
    }

    private JsonObject orderBean(JsonObject o) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "orderid", "create_time", "amount", "status", "pay_time"}) {
            bean.add(key, o.get(key));
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            String id = Store.str(item, "id");
            int kind = Store.num(item, "is_package");
            JsonObject p = product(store, id, kind);
            JsonObject row = new JsonObject();
            row.addProperty("title", Store.str(p, "title"));
            row.addProperty("videos", String.valueOf(Store.num(p, "videos")));
            row.addProperty("q_num", String.valueOf(Store.num(p, "q_num")));
            row.addProperty("is_package", String.valueOf(kind));
            row.addProperty("subject", subjectName(Store.str(p, "sid")));
            row.addProperty("chapters_num", String.valueOf(kind == 1 ? p.getAsJsonArray("courses").size() : 1));
            row.addProperty("img", Store.str(p, "img"));
            row.addProperty("p_id", id);
            products.add(row);
        }
        bean.add("product", products);
        JsonElement refund = o.get("refund");
        if (refund != null && refund.isJsonObject()) {
            JsonObject r = new JsonObject();
            r.add("id", refund.getAsJsonObject().get("id"));
            r.add("status", refund.getAsJsonObject().get("status"));
            bean.add("refund", r);
        } else {
            bean.add("refund", null);
        }
        return bean;
    }

    private static JsonObject reasonRow(String reason) {
        JsonObject row = new JsonObject();
        row.addProperty("reason", reason);
        row.addProperty("ctime", TIME.format(LocalDateTime.now()));
        return row;
    }

    // 支付接口：按 type 找待支付的订单（charge 充值、uvip 会员、其他为购课），统一成 {orderid, fee}
    private JsonObject payable(Request req) {
        String uid = uid(req);
        String type = req.require("type");
        String orderId = req.require("orderid");
        String payport = req.require("payport");
        if (!payport.equals("alipay") && !payport.equals("wxpay")) {
            throw new ApiError(ApiError.BAD_PARAM, "不支持的支付方式");
        }
        JsonObject found = null;
        if (type.equals("charge") || type.equals("uvip")) {
            for (JsonElement e : list(store, type.equals("charge") ? "charges" : "vip_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (orderId.equals(Store.str(o, "orderid")) && uid.equals(Store.str(o, "uid"))) {
                    found = o;
                }
            }
            if (found == null) {
                throw new ApiError(NOT_FOUND, "订单不存在");
            }
            found = found.deepCopy();
        } else {
            found = order(uid, orderId).deepCopy();
            found.addProperty("fee", total(found));
        }
        if (!"1".equals(Store.str(found, "status"))) {
            throw new ApiError(NOT_ALLOWED, "该订单不是待支付订单");
        }
        return found;
    }

    private static String subject(String type) {
        return type.equals("charge") ? "超级币充值" : type.equals("uvip") ? "开通VIP会员" : "购买课程";
    }

    private List<JsonObject> tickets(String uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : list(store, "tickets")) {
            if (uid.equals(Store.str(e.getAsJsonObject(), "uid"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    private JsonObject ticket(String uid, String id) {
        for (JsonObject t : tickets(uid)) {
            if (id.equals(Store.str(t, "id"))) {
                return t;
            }
        }
        throw new ApiError(NOT_FOUND, "优惠券不存在");
    }

    private static boolean expired(JsonObject t) {
        return LocalDate.parse(Store.str(t, "expire_time")).isBefore(LocalDate.now());
    }

    // 类型 4、5 为兑换券，其他为抵扣券
    private static boolean isConvert(JsonObject t) {
        String type = Store.str(t, "type");
        return "4".equals(type) || "5".equals(type);
    }

    private static boolean covers(JsonObject t, String id, int kind) {
        JsonArray ids = t.getAsJsonArray(kind == 1 ? "packages" : "chapters");
        return ids != null && ids.contains(new JsonPrimitive(id));
    }

    /** 兑换券：订单里每样都在券的范围内；抵扣券：订单里有一样在范围内，且订单金额高于券面 */
    private boolean applies(JsonObject t, JsonObject order) {
        boolean all = true;
        boolean any = false;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            boolean c = covers(t, Store.str(item, "id"), Store.num(item, "is_package"));
            all &= c;
            any |= c;
        }
        return isConvert(t) ? all : any && total(order) > Store.num(t, "value");
    }

    private static List<String> ids(String csv) {
        List<String> ids = new ArrayList<>();
        if (csv != null) {
            for (String id : csv.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, Request req) {
        int page = req.param("page") == null ? 1 : Integer.parseInt(req.param("page"));
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }
}
