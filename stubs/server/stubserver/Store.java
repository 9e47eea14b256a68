// A stand-in for the app's back end, written for this project: everything the server keeps, in
// memory, with the seed made at start and the rules shared by several calls (sessions, codes,
// granting a plan, wallet moves, paying and closing orders).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.ServerSocket;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final long MINUTE = 60_000L;
    static final long DAY = 1440 * MINUTE;
    static final long GB = 1L << 30;
    static final long SESSION_MS = 30 * DAY;
    static final long CODE_MS = 10 * MINUTE;
    static final long ORDER_MS = 30 * MINUTE;
    static final int ADS_PER_DAY = 20;
    static final BigDecimal MIN_WITHDRAW = new BigDecimal(200);
    static final BigDecimal RED_PACKET_RATE = new BigDecimal("0.10");
    static final BigDecimal INVITE_GIFT = new BigDecimal(5);
    static final String APP_PACKAGE = "com.mimevia.jiasu";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final String base;
    final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> seqs = new HashMap<>();

    final List<User> users = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final List<Code> codes = new ArrayList<>();
    final List<Item> items = new ArrayList<>();
    final List<CouponKind> couponKinds = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<PayChannel> channels = new ArrayList<>();
    final List<Bank> banks = new ArrayList<>();
    final List<BankAccount> accounts = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<WalletRecord> walletRecords = new ArrayList<>();
    final List<RedPacket> redPackets = new ArrayList<>();
    /** Banners by BannerType. */
    final Map<Integer, List<Banner>> banners = new HashMap<>();
    final List<NavLink> links = new ArrayList<>();
    final List<Line> lines = new ArrayList<>();
    /** Connections by "userId|device": the node a device reported with nodeStart. */
    final Map<String, Connection> connections = new HashMap<>();
    /** check_use reports by "userId|device". */
    final Map<String, DeviceUse> deviceUses = new HashMap<>();
    final Notice notice = new Notice();
    int versionMax = 126;
    int versionMin = 126;
    String adImg = "";
    String adLink = "";

    Store(String base) {
        this.base = base;
        seed();
    }

    // ---------------------------------------------------------------- entities

    static final class Session {
        String token;
        int userId;
        String device;
        long expires;
    }

    static final class Code {
        String account;
        int type;
        String code;
        long expires;
        boolean used;
    }

    /** A shop item; its content (level, days, traffic) is what a paid order grants. */
    static final class Item {
        int id;
        String name;
        int type;
        BigDecimal price;
        int level;
        int days;
        int gb;
        String tip = "";
        int isTop;
        int canNum;
        int sort;
        BigDecimal fakePrice;
        String info = "";

        /** ShopMo; canNum is what this user may still buy. content is a string holding JSON. */
        JsonObject json(int canNumLeft) {
            JsonObject c = new JsonObject();
            c.addProperty("bandwidth", String.valueOf(gb));
            c.addProperty("expire", String.valueOf(days));
            c.addProperty("class_expire", String.valueOf(days));
            c.addProperty("class", String.valueOf(level));
            c.addProperty("speedlimit", "0");
            c.addProperty("content_extra", "");
            c.addProperty("fake_price", money(fakePrice));
            c.addProperty("show_price", money(price));
            c.addProperty("info", info);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            o.addProperty("price", money(price));
            o.addProperty("type", type);
            o.addProperty("auto_renew", "0");
            o.addProperty("content", Http.GSON.toJson(c));
            o.addProperty("auto_reset_bandwidth", "0");
            o.addProperty("status", 1);
            o.addProperty("tip", tip);
            o.addProperty("is_top", isTop);
            o.addProperty("can_num", canNumLeft);
            o.addProperty("sort", sort);
            return o;
        }
    }

    /** type 1 a fixed amount off (needs price >= minMoney), 2 a rate (0.8 = pay 80%), 3 an amount capped at the price. */
    record CouponKind(int id, String title, String des, int type, BigDecimal minMoney, BigDecimal discount, int days) {
    }

    /** A coupon held by one user. */
    static final class Coupon {
        int id;
        int userId;
        CouponKind kind;
        long expires;
        boolean used;

        boolean usable(long now) {
            return !used && expires > now;
        }

        /** What the price becomes with this coupon. */
        BigDecimal apply(BigDecimal price) {
            BigDecimal after = switch (kind.type()) {
                case 2 -> price.multiply(kind.discount());
                case 3 -> price.subtract(kind.discount().min(price));
                default -> price.subtract(kind.discount());
            };
            return after.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
        }

        /** CrashMo. */
        JsonObject json(long now) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", kind.title());
            o.addProperty("coupon_des", kind.des());
            o.addProperty("coupon_id", kind.id());
            o.addProperty("type", kind.type());
            o.addProperty("min_money", kind.minMoney().floatValue());
            o.addProperty("discount", kind.discount().floatValue());
            o.addProperty("num", 1);
            o.addProperty("sort", kind.id());
            o.addProperty("is_close", 0);
            o.addProperty("time_expire", date(expires));
            o.addProperty("is_expire", expires > now ? 0 : 1);
            o.addProperty("is_use", used ? 1 : 0);
            return o;
        }
    }

    /** status 0 waiting for payment, 1 paid, 2 closed unpaid. Amounts are in the item's currency. */
    static final class Order {
        int id;
        String tradeNo;
        int userId;
        Item item;
        Coupon coupon;
        BigDecimal price;
        BigDecimal total;
        BigDecimal wallet = BigDecimal.ZERO;
        BigDecimal owed = BigDecimal.ZERO;
        String payServer = "";
        int status;
        long created;
        long paid;

        /** OrderMo: total is the price after the coupon; datetime is epoch seconds as a string. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("userid", userId);
            o.addProperty("total", money(total));
            o.addProperty("status", status);
            if (coupon == null) {
                o.add("discount_data", null);
            } else {
                JsonObject dd = new JsonObject();
                dd.addProperty("title", coupon.kind.title());
                dd.addProperty("type", coupon.kind.type());
                o.add("discount_data", dd);
            }
            o.addProperty("datetime", String.valueOf(created / 1000));
            o.addProperty("shop_name", item.name);
            return o;
        }
    }

    /** PayChannelMo; pay_type 3 is Google. */
    record PayChannel(int id, String pay_name, int pay_type, String pay_server) {
    }

    /** CashOutBankMo. */
    record Bank(int id, String bank_name, String bank_code) {
    }

    /** BannerMo, per BannerType (1 welfare, 2 mine, 3 promotion, 4 link); navigation per BannerNavigationType. */
    record Banner(int id, String banner, String is_weburl, String url, String title, int sort,
                  int is_close, String created_at, String updated_at, int navigation) {
    }

    /** NavigationMo. */
    record NavLink(String created_at, String icon, int id, int is_close, String name, int platform_id, int sort,
                   String updated_at, String url) {
    }

    /** CashOutAccountMo: type 1 bank card, 2 Alipay, 3 USDT (money_type 1 ERC20, 2 TRC20). */
    static final class BankAccount {
        transient int userId;
        int id;
        int type;
        String name = "";
        String phone = "";
        String account = "";
        String bank_name = "";
        String bank_code = "";
        int money_type;
    }

    /** CashOutRecordMo: status 1 under review (no reviewer here), 2 refused, 3 paying, 4 paid, 5 failed. */
    static final class Withdrawal {
        transient int userId;
        int id;
        String trade_no;
        int status = 1;
        int money;
        int type;
        String bank_name;
        String account;
        String name;
        String phone;
        int bank_id;
        String created_at;
        String status_description = "审核中";
        String type_description;
        String remark = "";
    }

    /** WalletRecordMo: type 1-8 as the app's RecordType (3 red packet, 4 withdrawal, 6 gift, 7 use, 8 refund). */
    static final class WalletRecord {
        transient int userId;
        int id;
        int type;
        String time;
        String getWay;
        String money;
        String remark;
        int money_type = 1;
        float before_money;
        float after_money;
        String trade_no;
        String created_at;
    }

    /** TuiGuangRedPacketMo: a share of an invited user's payment, credited to the wallet when made; is_get 1 once listed. */
    static final class RedPacket {
        int id;
        String user_id;
        String money;
        String pay_money;
        String report_day;
        String red_packets;
        int is_get;
        int level;
    }

    /** A line of the subscription, with the TCP listener that stands for its server. */
    static final class Line {
        int id;
        String name;
        String country;
        int nodeClass;
        String remark;
        String remarkColor;
        String method;
        String protocol;
        String protoParam;
        String obfs;
        String obfsParam;
        String password;
        ServerSocket socket;
        /** Epoch milliseconds of the listener's start or its last accepted connection. */
        volatile long heartbeat;
    }

    static final class Connection {
        int nodeId;
        long started;
        long succeeded;
    }

    static final class DeviceUse {
        int count;
        long first;
        long last;
    }

    /** NoticeMo. */
    static final class Notice {
        int id;
        String date = "";
        String content = "";
        String markdown = "";
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        long now = System.currentTimeMillis();
        item(1, "月度普通会员", "25", "35", 3, 30, 100, "", 0, 0, "普通线路###每月100G流量###2台设备同时在线");
        item(1, "月度高级会员", "45", "60", 4, 30, 300, "推荐", 1, 0, "全部线路###每月300G流量###5台设备同时在线");
        item(2, "1天普通会员", "10", "10", 3, 1, 5, "", 0, 5, "星币兑换###1天普通线路###5G流量");
        item(3, "1天试用会员", "5", "5", 2, 1, 2, "", 0, 3, "广告积分兑换###1天试用线路###2G流量");

        couponKinds.add(new CouponKind(seq("couponKind"), "满20减5", "订单满20元可用", 1, new BigDecimal(20), new BigDecimal(5), 30));
        couponKinds.add(new CouponKind(seq("couponKind"), "8折券", "全部套餐打8折", 2, BigDecimal.ZERO, new BigDecimal("0.8"), 30));
        couponKinds.add(new CouponKind(seq("couponKind"), "10元券", "最多抵扣10元", 3, BigDecimal.ZERO, new BigDecimal(10), 30));

        channels.add(new PayChannel(1, "支付宝", 1, "alipay"));
        channels.add(new PayChannel(2, "微信支付", 2, "wxpay"));
        channels.add(new PayChannel(3, "Google Pay", 3, "google"));

        String[][] bankNames = {{"中国工商银行", "ICBC"}, {"中国建设银行", "CCB"}, {"中国农业银行", "ABC"}, {"招商银行", "CMB"}, {"中国银行", "BOC"}};
        for (String[] b : bankNames) banks.add(new Bank(seq("bank"), b[0], b[1]));

        String today = date(now);
        Object[][] bannerRows = {
                {1, "看广告领积分", "", 1}, {1, "分享领星币", "", 2},
                {2, "新人福利", base + "page/welcome", 0},
                {3, "推广有奖", base + "page/promotion", 0},
                {4, "网址导航", "", 4}, {4, "使用帮助", base + "page/help", 0}};
        for (Object[] b : bannerRows) {
            int id = seq("banner");
            String url = (String) b[2];
            banners.computeIfAbsent((Integer) b[0], k -> new ArrayList<>()).add(new Banner(id, base + "img/banner-" + id + ".png", url.isEmpty() ? "0" : "1", url,
                    (String) b[1], id, 0, today, today, (Integer) b[3]));
        }
        String[] linkNames = {"官网", "帮助中心", "联系客服"};
        for (String name : linkNames) {
            int id = seq("link");
            links.add(new NavLink(today, base + "img/nav-" + id + ".png", id, 0, name, 1, id, today, base + "page/nav-" + id));
        }

        notice.id = 1;
        notice.date = today;
        notice.content = "欢迎使用！新用户赠送3天免费线路与1G流量。";
        notice.markdown = "**欢迎使用！**新用户赠送3天免费线路与1G流量。";

        Object[][] lineRows = {
                {"香港 01", "香港", 1, "免费", "#3F8831", "auth_aes128_md5", "http_simple"},
                {"日本 01", "日本", 1, "免费", "#3F8831", "auth_aes128_sha1", "plain"},
                {"美国 01", "美国", 2, "试用", "#5A5FC1", "origin", "tls1.2_ticket_auth"},
                {"新加坡 01", "新加坡", 3, "流畅", "#5A5FC1", "auth_chain_a", "plain"},
                {"香港 IEPL 02", "香港", 4, "高速", "#7F5513", "auth_chain_a", "http_simple"},
                {"台湾 01", "台湾", 4, "高速", "#7F5513", "auth_aes128_md5", "plain"}};
        for (Object[] row : lineRows) {
            Line l = new Line();
            l.id = seq("line");
            l.name = (String) row[0];
            l.country = (String) row[1];
            l.nodeClass = (Integer) row[2];
            l.remark = (String) row[3];
            l.remarkColor = (String) row[4];
            l.protocol = (String) row[5];
            l.protoParam = "";
            l.obfs = (String) row[6];
            l.obfsParam = l.obfs.equals("plain") ? "" : "cdn.example.org";
            l.method = "aes-256-cfb";
            l.password = token(6);
            lines.add(l);
        }
    }

    private void item(int type, String name, String price, String fake, int level, int days, int gb, String tip,
                      int isTop, int canNum, String info) {
        Item i = new Item();
        i.id = seq("item");
        i.type = type;
        i.name = name;
        i.price = new BigDecimal(price);
        i.fakePrice = new BigDecimal(fake);
        i.level = level;
        i.days = days;
        i.gb = gb;
        i.tip = tip;
        i.isTop = isTop;
        i.canNum = canNum;
        i.sort = i.id;
        i.info = info;
        items.add(i);
    }

    // ---------------------------------------------------------------- helpers

    static void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    static String date(long ms) {
        return DATE.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    int seq(String kind) {
        return seqs.merge(kind, 1, Integer::sum);
    }

    /** Random URL-safe text from n random bytes. */
    String token(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User userByEmail(String email) {
        for (User u : users) if (!email.isEmpty() && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) if (!phone.isEmpty() && u.phone.equals(phone)) return u;
        return null;
    }

    /** A new account: level 1 with 1 GB and 3 days of free lines, an invite code and one coupon of each kind. */
    User newUser(String device) {
        long now = System.currentTimeMillis();
        User u = new User();
        u.id = seq("user");
        u.device = device;
        u.userName = "用户" + u.id;
        u.regDate = now;
        u.vipLevel = 1;
        u.classExpire = now + 3 * DAY;
        u.transferEnable = GB;
        u.inviteCode = inviteCode();
        u.inviteCodeCreated = now;
        u.subToken = token(12);
        users.add(u);
        for (CouponKind k : couponKinds) {
            Coupon c = new Coupon();
            c.id = seq("coupon");
            c.userId = u.id;
            c.kind = k;
            c.expires = now + k.days() * DAY;
            coupons.add(c);
        }
        return u;
    }

    private String inviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(letters.charAt(random.nextInt(letters.length())));
            String code = sb.toString();
            if (users.stream().noneMatch(u -> u.inviteCode.equals(code))) return code;
        }
    }

    /** Opens a session for the user and answers its token (the cookie's value). */
    String openSession(User u, String device) {
        Session s = new Session();
        s.token = token(24);
        s.userId = u.id;
        s.device = device;
        s.expires = System.currentTimeMillis() + SESSION_MS;
        sessions.put(s.token, s);
        return s.token;
    }

    /** The live session named by any of the request's cookies. */
    Session session(Http.Req r) {
        long now = System.currentTimeMillis();
        for (String value : r.cookies.values()) {
            Session s = sessions.get(value);
            if (s != null && s.expires > now && user(s.userId) != null) return s;
        }
        return null;
    }

    /** Makes a verification code and "sends" it by writing it to the log. */
    String sendCode(String account, int type, String channel) {
        Code c = new Code();
        c.account = account.toLowerCase();
        c.type = type;
        c.code = digits(6);
        c.expires = System.currentTimeMillis() + CODE_MS;
        codes.add(c);
        log(channel + " to " + account + " (type " + type + "): verification code " + c.code);
        return c.code;
    }

    /** True if code is the latest unused, unexpired code of this type sent to account; it is then used up. */
    boolean useCode(String account, int type, String code) {
        Code latest = null;
        for (Code c : codes) if (c.account.equals(account.toLowerCase()) && c.type == type) latest = c;
        if (latest == null || latest.used || latest.expires <= System.currentTimeMillis() || !latest.code.equals(code)) {
            return false;
        }
        latest.used = true;
        return true;
    }

    String lastCode(String account) {
        String last = null;
        for (Code c : codes) if (c.account.equals(account.toLowerCase())) last = c.code;
        return last;
    }

    /** UserInfoMo; an account without a subscription token has empty links. */
    JsonObject userJson(User u) {
        String sub = u.subToken.isEmpty() ? "" : base + "sub/" + u.subToken;
        JsonObject link = new JsonObject();
        link.addProperty("link", sub);
        link.addProperty("ss", "");
        link.addProperty("ssr", sub);
        link.addProperty("v2ray", sub);
        link.addProperty("trojan", "");
        link.addProperty("ssa", "");
        link.addProperty("ssd", "");
        JsonObject code = new JsonObject();
        code.addProperty("id", u.id);
        code.addProperty("code", u.inviteCode);
        code.addProperty("user_id", u.id);
        code.addProperty("created_at", date(u.inviteCodeCreated));
        code.addProperty("updated_at", date(u.inviteCodeCreated));
        JsonArray codeList = new JsonArray();
        codeList.add(code);
        User inviter = user(u.invitedBy);

        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("class_expire", date(u.classExpire));
        o.addProperty("email", u.email);
        o.addProperty("phone", u.phone);
        o.addProperty("user_name", u.userName);
        o.addProperty("device", u.device);
        o.add("subLink", link);
        o.addProperty("child_count", users.stream().filter(c -> c.invitedBy == u.id).count());
        o.addProperty("gift_money", money(u.giftMoney));
        o.addProperty("money", money(u.money));
        o.addProperty("vip_level", u.vipLevel);
        o.addProperty("u", u.u);
        o.addProperty("d", u.d);
        o.addProperty("last_day_ad", u.adsToday());
        o.addProperty("ad_money", u.adMoney);
        o.addProperty("transfer_enable", u.transferEnable);
        o.addProperty("ref_code", inviter == null ? "" : inviter.inviteCode);
        o.addProperty("reg_date", date(u.regDate));
        o.add("code", codeList);
        return o;
    }

    /**
     * Grants an item's content: traffic is added; while the account is active the days are added to
     * its end and the level becomes the higher of the two, otherwise the level is the item's from now.
     */
    void grant(User u, Item item) {
        long now = System.currentTimeMillis();
        if (u.expired(now)) {
            u.vipLevel = item.level;
            u.classExpire = now + item.days * DAY;
        } else {
            u.vipLevel = Math.max(u.vipLevel, item.level);
            u.classExpire += item.days * DAY;
        }
        u.transferEnable += item.gb * GB;
        log("user " + u.id + " granted " + item.name + ": level " + u.vipLevel + " until " + date(u.classExpire));
    }

    /** Moves the wallet by delta and writes the record. */
    void walletMove(User u, int type, BigDecimal delta, String remark, String tradeNo) {
        long now = System.currentTimeMillis();
        WalletRecord w = new WalletRecord();
        w.userId = u.id;
        w.id = seq("wallet");
        w.type = type;
        w.before_money = u.money.floatValue();
        u.money = u.money.add(delta);
        w.after_money = u.money.floatValue();
        w.money = money(delta.abs());
        w.remark = remark;
        w.getWay = remark;
        w.trade_no = tradeNo;
        w.time = date(now);
        w.created_at = date(now);
        walletRecords.add(w);
    }

    /** Marks an order paid and grants its item; a payment in money gives the inviter a red packet. */
    void payOrder(Order o) {
        o.status = 1;
        o.paid = System.currentTimeMillis();
        User u = user(o.userId);
        grant(u, o.item);
        User inviter = user(u.invitedBy);
        if (o.item.type == 1 && inviter != null && o.total.signum() > 0) {
            BigDecimal share = o.total.multiply(RED_PACKET_RATE).setScale(2, RoundingMode.HALF_UP);
            RedPacket p = new RedPacket();
            p.id = seq("redPacket");
            p.user_id = String.valueOf(inviter.id);
            p.money = money(share);
            p.pay_money = money(o.total);
            p.report_day = date(o.paid).substring(0, 10);
            p.red_packets = money(share);
            p.level = inviter.vipLevel;
            redPackets.add(p);
            walletMove(inviter, 3, share, "好友" + u.id + "充值红包", o.tradeNo);
        }
        log("order " + o.tradeNo + " paid");
    }

    /** Closes orders left unpaid for ORDER_MS, giving back the wallet money and the coupon. */
    void sweep() {
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            if (o.status != 0 || o.created + ORDER_MS > now) continue;
            o.status = 2;
            if (o.coupon != null) o.coupon.used = false;
            if (o.wallet.signum() > 0) walletMove(user(o.userId), 8, o.wallet, "订单" + o.tradeNo + "未支付退款", o.tradeNo);
            log("order " + o.tradeNo + " closed unpaid");
        }
    }

    Line line(int id) {
        for (Line l : lines) if (l.id == id) return l;
        return null;
    }
}
