// A stand-in for the app's back end, written for this project: the lines. The subscription (no
// cookie needed), the TCP listener standing for each line's server, and the connect reports
// (app/checkUserLink, app/nodeStart, app/nodeSuccess, app/nodeEnd, app/check_use).
//
// Subscription: GET <base>sub/<subToken> answers standard Base64 (RFC 4648 alphabet, with padding,
// no line breaks) of UTF-8 text: lines joined by "\n", the first two being information lines
// (remarks "剩余流量：…" and "到期时间：…", node_id 0) and then one line per node. Each line is
//
//   ssr://B64(host:port:protocol:method:obfs:B64(password)/?obfsparam=B64(obfsparam)
//         &protoparam=B64(protoparam)&remarks=B64(ssr_name)&group=B64(group)
//         &node_id=<int>&node_class=<int>&ssr_country=B64(country)&node_heartbeat=<unix seconds>
//         &node_remark=B64(remark)&node_remark_color=B64("#RRGGBB")&line_person_num=<int>)
//
// where B64 is base64url (URL-safe alphabet "-_", no padding) of UTF-8, the whole link body included.
// host is 127.0.0.1 and port a real TCP listener of this server; node_class runs 1..4 like vip_level;
// node_heartbeat is the listener's start or last accepted connection; line_person_num counts the
// devices whose nodeStart on that node has not been followed by nodeEnd.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class Lines {
    static final String GROUP = "本地测试";
    private final Store st;

    Lines(Store st, StubServer server) {
        this.st = st;
        server.on("sub/", this::subscription);
        server.on("", this::root);
        server.onUser("app/checkUserLink", this::checkUserLink);
        server.onUser("app/nodeStart", this::nodeStart);
        server.onUser("app/nodeSuccess", this::nodeSuccess);
        server.onUser("app/nodeEnd", this::nodeEnd);
        server.onUser("app/check_use", this::checkUse);
    }

    /** Opens one listener per line on 127.0.0.1: it accepts, reads until the client closes (at most 15 s), then closes. */
    void open() throws IOException {
        for (Store.Line l : st.lines) {
            l.socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            l.heartbeat = System.currentTimeMillis();
            Thread t = new Thread(() -> accept(l), "stubserver-line-" + l.id);
            t.setDaemon(true);
            t.start();
        }
    }

    private void accept(Store.Line l) {
        while (!l.socket.isClosed()) {
            try {
                Socket s = l.socket.accept();
                l.heartbeat = System.currentTimeMillis();
                Thread t = new Thread(() -> drain(s), "stubserver-line-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void drain(Socket s) {
        try (s; InputStream in = s.getInputStream()) {
            s.setSoTimeout(15_000);
            byte[] buf = new byte[4096];
            while (in.read(buf) >= 0) {
                // discard
            }
        } catch (IOException ignored) {
            // timeout or reset: the connection is closed either way
        }
    }

    static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    static String ssr(String host, int port, String protocol, String method, String obfs, String password,
                      String obfsParam, String protoParam, String remarks, int nodeId, int nodeClass, String country,
                      long heartbeatSeconds, String remark, String remarkColor, int persons) {
        String body = host + ":" + port + ":" + protocol + ":" + method + ":" + obfs + ":" + b64(password)
                + "/?obfsparam=" + b64(obfsParam) + "&protoparam=" + b64(protoParam) + "&remarks=" + b64(remarks)
                + "&group=" + b64(GROUP) + "&node_id=" + nodeId + "&node_class=" + nodeClass
                + "&ssr_country=" + b64(country) + "&node_heartbeat=" + heartbeatSeconds
                + "&node_remark=" + b64(remark) + "&node_remark_color=" + b64(remarkColor)
                + "&line_person_num=" + persons;
        return "ssr://" + b64(body);
    }

    /** The subscription text of a user, before the outer Base64. */
    String text(User u) {
        long now = System.currentTimeMillis();
        int port = java.net.URI.create(st.base).getPort();
        List<String> out = new ArrayList<>();
        String left = String.format("%.2f GB", Math.max(0, u.availableTransfer()) / (double) Store.GB);
        out.add(ssr("127.0.0.1", port, "origin", "none", "plain", "info", "", "", "剩余流量：" + left,
                0, 0, "", now / 1000, "", "#000000", 0));
        out.add(ssr("127.0.0.1", port, "origin", "none", "plain", "info", "", "", "到期时间：" + Store.date(u.classExpire),
                0, 0, "", now / 1000, "", "#000000", 0));
        for (Store.Line l : st.lines) {
            int persons = (int) st.connections.values().stream().filter(c -> c.nodeId == l.id).count();
            out.add(ssr("127.0.0.1", l.socket.getLocalPort(), l.protocol, l.method, l.obfs, l.password, l.obfsParam,
                    l.protoParam, l.name, l.id, l.nodeClass, l.country, l.heartbeat / 1000, l.remark, l.remarkColor, persons));
        }
        return String.join("\n", out);
    }

    private Http.Reply subscription(Http.Req r) {
        String token = r.path.substring("sub/".length());
        User u = st.users.stream().filter(x -> x.subToken.equals(token)).findFirst().orElse(null);
        if (u == null) return Http.Reply.text("").status(404);
        return Http.Reply.text(Base64.getEncoder().encodeToString(text(u).getBytes(StandardCharsets.UTF_8)));
    }

    /** The base URL: the website page. */
    private Http.Reply root(Http.Req r) {
        return Http.Reply.html("首页", "本地测试服务器。邀请码：" + r.get("code"));
    }

    /** Why this user may not use this line now, or null; the traffic left the app checks itself after app/checkUserLink. */
    private String refusal(User u, Store.Line l) {
        if (l == null) return "线路不存在";
        if (u.expired(System.currentTimeMillis())) return "会员已到期，请续费";
        if (l.nodeClass > u.vipLevel) return "当前会员等级不能使用该线路，请升级会员";
        return null;
    }

    /** app/checkUserLink?node_id: data CheckUserLinkMo {is_expire, need_time}. */
    private Http.Reply checkUserLink(Http.Req r, User u) {
        Store.Line l = st.line(r.getInt("node_id", -1));
        String why = refusal(u, l);
        JsonObject data = new JsonObject();
        data.addProperty("is_expire", u.expired(System.currentTimeMillis()));
        data.addProperty("need_time", 0);
        return why == null ? Http.Reply.ok(data, "可以连接") : Http.Reply.fail(why, data);
    }

    private static String key(User u, Http.Req r) {
        return u.id + "|" + r.get("device");
    }

    /** app/nodeStart?node_id&device: this device is now connecting to that node. */
    private Http.Reply nodeStart(Http.Req r, User u) {
        Store.Line l = st.line(r.getInt("node_id", -1));
        String why = u.availableTransfer() <= 0 ? "流量已用尽，请购买套餐" : refusal(u, l);
        if (why != null) return Http.Reply.fail(why);
        if (r.get("device").isEmpty()) return Http.Reply.fail("缺少设备号");
        Store.Connection c = new Store.Connection();
        c.nodeId = l.id;
        c.started = System.currentTimeMillis();
        st.connections.put(key(u, r), c);
        return Http.Reply.ok(null, "已记录开始连接");
    }

    /** app/nodeSuccess?node_id&device: the device's connection to that node came up. */
    private Http.Reply nodeSuccess(Http.Req r, User u) {
        Store.Connection c = st.connections.get(key(u, r));
        if (c == null || c.nodeId != r.getInt("node_id", -1)) return Http.Reply.fail("该设备没有连接此线路");
        c.succeeded = System.currentTimeMillis();
        return Http.Reply.ok(null, "已记录连接成功");
    }

    /** app/nodeEnd?node_id&device: ends the device's connection, whichever node it was on. */
    private Http.Reply nodeEnd(Http.Req r, User u) {
        Store.Connection c = st.connections.remove(key(u, r));
        if (c == null) return Http.Reply.fail("该设备没有进行中的连接");
        Store.log("user " + u.id + " device " + r.get("device") + " left node " + c.nodeId + " after "
                + (System.currentTimeMillis() - c.started) / 1000 + " s");
        return Http.Reply.ok(null, "已记录断开连接");
    }

    /** app/check_use?device: counts the reports of each user and device; data {count, first, last}. */
    private Http.Reply checkUse(Http.Req r, User u) {
        if (r.get("device").isEmpty()) return Http.Reply.fail("缺少设备号");
        long now = System.currentTimeMillis();
        Store.DeviceUse d = st.deviceUses.computeIfAbsent(key(u, r), k -> new Store.DeviceUse());
        if (d.count++ == 0) d.first = now;
        d.last = now;
        JsonObject data = new JsonObject();
        data.addProperty("count", d.count);
        data.addProperty("first", Store.date(d.first));
        data.addProperty("last", Store.date(d.last));
        return Http.Reply.ok(data, "已记录");
    }
}
