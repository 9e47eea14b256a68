// A stand-in for the app's back end, written for this project: the shop. Items, coupons, pay
// channels, buying (coupon, wallet, 星币 and ad points), the pay page (it stands for the outside pay
// service, which is not rebuilt: it shows a waiting order and takes no payment), Google's notify_url,
// the order list and the ad reward.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.HexFormat;

final class Shop {
    /** The key of the notify_url make-up signature; the app's source holds the placeholder "YOUR_SIGN_KEY". */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private final Store st;

    Shop(Store st, StubServer server) {
        this.st = st;
        server.on("app/shop", this::shop);
        server.onUser("app/discountList", this::coupons);
        server.onUser("app/getPayMethod", (r, u) -> Http.Reply.ok(st.channels, "获取成功"));
        server.onUser("app/buy", this::buy);
        server.onUser("app/payOrder", this::orders);
        server.onUser("app/ad", this::ad);
        server.on("pay/", this::payPage);
        server.on("google/notify", this::googleNotify);
    }

    private Store.Item item(int id) {
        return st.items.stream().filter(i -> i.id == id).findFirst().orElse(null);
    }

    /** How many more of a limited item (can_num) this user may buy. */
    private int canNumLeft(User u, Store.Item item) {
        if (u == null) return item.canNum;
        long bought = st.orders.stream().filter(o -> o.userId == u.id && o.item == item && o.status == 1).count();
        return (int) Math.max(0, item.canNum - bought);
    }

    /** app/shop: every item; can_num is what the session's user may still buy. */
    private Http.Reply shop(Http.Req r) {
        Store.Session s = st.session(r);
        User u = s == null ? null : st.user(s.userId);
        JsonArray list = new JsonArray();
        for (Store.Item i : st.items) list.add(i.json(canNumLeft(u, i)));
        return Http.Reply.ok(list, "获取成功");
    }

    /** app/discountList?type: the user's coupons. */
    private Http.Reply coupons(Http.Req r, User u) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (Store.Coupon c : st.coupons) if (c.userId == u.id) list.add(c.json(now));
        return Http.Reply.ok(list, "获取成功");
    }

    private Store.Order newOrder(User u, Store.Item item, BigDecimal total) {
        Store.Order o = new Store.Order();
        o.id = st.seq("order");
        o.created = System.currentTimeMillis();
        o.tradeNo = "T" + o.created + o.id;
        o.userId = u.id;
        o.item = item;
        o.price = item.price;
        o.total = total;
        st.orders.add(o);
        return o;
    }

    /** RechargeMo as a JSON-encoded string (buy's data for web pay and for orders paid at once). */
    private static String recharge(Store.Order o, String url) {
        JsonObject m = new JsonObject();
        m.addProperty("type", o.payServer);
        m.addProperty("url", url);
        m.addProperty("ret", "1");
        m.addProperty("pid", o.tradeNo);
        return Http.GSON.toJson(m);
    }

    /**
     * app/buy, form shop, pay_server, discount_id (a coupon_id; 0 or absent = none), money (wallet
     * part). Type 2 and 3 items are paid from 星币 or ad points at once. A type 1 item is paid at once
     * when coupon and wallet cover it; otherwise the order waits for the pay page (web channels) or
     * Google (pay_type 3, data a GooglePayMo object).
     */
    private Http.Reply buy(Http.Req r, User u) {
        long now = System.currentTimeMillis();
        Store.Item item = item(r.getInt("shop", -1));
        if (item == null) return Http.Reply.fail("商品不存在");
        if (item.type != 1) return buyWithPoints(u, item);

        Store.Coupon coupon = null;
        int couponKind = r.getInt("discount_id", 0);
        if (couponKind > 0) {
            coupon = st.coupons.stream().filter(c -> c.userId == u.id && c.kind.id() == couponKind && c.usable(now))
                    .findFirst().orElse(null);
            if (coupon == null) return Http.Reply.fail("优惠券不可用");
            if (coupon.kind.type() == 1 && item.price.compareTo(coupon.kind.minMoney()) < 0) {
                return Http.Reply.fail("未达到优惠券使用门槛");
            }
        }
        BigDecimal total = coupon == null ? item.price : coupon.apply(item.price);
        BigDecimal wallet;
        try {
            wallet = r.get("money").isEmpty() ? BigDecimal.ZERO : new BigDecimal(r.get("money"));
        } catch (NumberFormatException e) {
            return Http.Reply.fail("抵扣金额错误");
        }
        if (wallet.signum() < 0) return Http.Reply.fail("抵扣金额错误");
        if (wallet.compareTo(u.money) > 0) return Http.Reply.fail("钱包余额不足");
        if (wallet.compareTo(total) > 0) return Http.Reply.fail("抵扣金额超过订单金额");
        BigDecimal owed = total.subtract(wallet);
        Store.PayChannel channel = st.channels.stream().filter(c -> c.pay_server().equals(r.get("pay_server")))
                .findFirst().orElse(null);
        if (owed.signum() > 0 && channel == null) return Http.Reply.fail("请选择支付方式");

        Store.Order o = newOrder(u, item, total);
        o.coupon = coupon;
        o.wallet = wallet;
        o.owed = owed;
        o.payServer = owed.signum() > 0 ? channel.pay_server() : "wallet";
        if (coupon != null) coupon.used = true;
        if (wallet.signum() > 0) st.walletMove(u, 7, wallet.negate(), "购买" + item.name, o.tradeNo);
        if (owed.signum() == 0) {
            st.payOrder(o);
            return Http.Reply.ok(recharge(o, ""), "购买成功");
        }
        if (channel.pay_type() == 3) {
            JsonObject g = new JsonObject();
            g.addProperty("userid", u.id);
            g.addProperty("tradeno", o.tradeNo);
            g.addProperty("price", Store.money(owed));
            g.addProperty("shop_id", item.id);
            g.addProperty("notify_url", st.base + "google/notify");
            return Http.Reply.ok(g, "请完成 Google Play 支付");
        }
        return Http.Reply.ok(recharge(o, st.base + "pay/" + o.tradeNo), "请在浏览器中完成支付");
    }

    /** Type 2 (星币) and type 3 (ad points) items, within can_num. */
    private Http.Reply buyWithPoints(User u, Store.Item item) {
        if (canNumLeft(u, item) <= 0) return Http.Reply.fail("兑换次数已用完");
        if (item.type == 2) {
            if (u.giftMoney.compareTo(item.price) < 0) return Http.Reply.fail("星币不足");
            u.giftMoney = u.giftMoney.subtract(item.price);
        } else {
            int points = item.price.setScale(0, RoundingMode.CEILING).intValue();
            if (u.adMoney < points) return Http.Reply.fail("广告积分不足");
            u.adMoney -= points;
        }
        Store.Order o = newOrder(u, item, item.price);
        o.payServer = item.type == 2 ? "gift_money" : "ad_money";
        st.payOrder(o);
        return Http.Reply.ok(recharge(o, ""), "兑换成功");
    }

    /** pay/TRADE_NO: shows a waiting web order; no payment can be taken here, so it stays waiting. */
    private Http.Reply payPage(Http.Req r) {
        String tradeNo = r.path.substring("pay/".length());
        Store.Order o = st.orders.stream().filter(x -> x.tradeNo.equals(tradeNo)).findFirst().orElse(null);
        if (o == null) return Http.Reply.html("订单不存在", tradeNo).status(404);
        if (o.payServer.equals("google")) return Http.Reply.html("无法支付", "该订单须通过 Google Play 支付").status(400);
        if (o.status == 1) return Http.Reply.html("订单已支付", "订单 " + tradeNo + " 已支付");
        if (o.status == 2) return Http.Reply.html("订单已关闭", "订单 " + tradeNo + " 超时未支付，已关闭").status(410);
        return Http.Reply.html("待支付", "订单 " + tradeNo + " 待支付 ¥" + Store.money(o.owed) + "（" + o.item.name + "）。此处无法付款，订单仍为待支付。");
    }

    /**
     * google/notify: either product_id, package_name, purchase_token, or the make-up trade_no, status,
     * timestamp, sign. The sent values are checked against the Google orders this server issued; a
     * purchase token can only be confirmed by Google Play, which this stand-in cannot reach, so even a
     * well-formed notice is refused. Every answer is a non-empty envelope.
     */
    private Http.Reply googleNotify(Http.Req r) throws Exception {
        if (!r.get("trade_no").isEmpty()) {
            String signed = "trade_no=" + r.get("trade_no") + "&status=" + r.get("status") + "&timestamp="
                    + r.get("timestamp") + "&server=" + SIGN_KEY;
            String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8)));
            if (!md5.equalsIgnoreCase(r.get("sign"))) return Http.Reply.fail("签名错误");
            if (googleOrder(r.get("trade_no"), -1) == null) return Http.Reply.fail("订单不存在");
            return Http.Reply.fail("无法向 Google Play 核实该订单");
        }
        if (r.get("purchase_token").isEmpty()) return Http.Reply.fail("缺少购买凭证");
        if (!Store.APP_PACKAGE.equals(r.get("package_name"))) return Http.Reply.fail("包名不符");
        if (googleOrder(null, r.getInt("product_id", -1)) == null) return Http.Reply.fail("没有该商品的待支付订单");
        return Http.Reply.fail("无法向 Google Play 核实购买凭证");
    }

    /** A waiting Google order by trade number, or else by item id. */
    private Store.Order googleOrder(String tradeNo, int itemId) {
        return st.orders.stream().filter(o -> o.status == 0 && o.payServer.equals("google")
                && (tradeNo != null ? o.tradeNo.equals(tradeNo) : o.item.id == itemId)).findFirst().orElse(null);
    }

    /** app/payOrder: the user's orders, newest first. */
    private Http.Reply orders(Http.Req r, User u) {
        JsonArray list = new JsonArray();
        for (int i = st.orders.size() - 1; i >= 0; i--) {
            if (st.orders.get(i).userId == u.id) list.add(st.orders.get(i).json());
        }
        return Http.Reply.ok(list, "获取成功");
    }

    /** app/ad: one watched ad is one ad point, at most ADS_PER_DAY a day. */
    private Http.Reply ad(Http.Req r, User u) {
        if (u.adsToday() >= Store.ADS_PER_DAY) return Http.Reply.fail("今日观看次数已达上限");
        u.adCount = u.adsToday() + 1;
        u.adDay = LocalDate.now();
        u.adMoney++;
        return Http.Reply.ok(null, "获得1个广告积分");
    }
}
