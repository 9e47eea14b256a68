// A stand-in for the app's back end, written for this project: starts the HTTP server on
// 127.0.0.1, routes each path to its handler, and offers the small Java API the tests use.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class StubServer {
    interface Route {
        Http.Reply handle(Http.Req r) throws Exception;
    }

    interface UserRoute {
        Http.Reply handle(Http.Req r, User u) throws Exception;
    }

    /** The session cookie set by app/login, app/emailLogin and app/phoneLogin. */
    static final String COOKIE = "token";

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();
    final Store store;
    private final Lines lines;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        lines = new Lines(store, this);
        new Accounts(store, this);
        new Content(store, this);
        new Shop(store, this);
        new Promotion(store, this);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
    }

    /** Starts the server on 127.0.0.1 and the given port (0 = a free port), with its line listeners. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.lines.open();
            s.http.start();
            Store.log("listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    /** The base URL, ending in "/": the value for the app's "base_url_list". */
    public String baseUrl() {
        return store.base;
    }

    /** The last verification code "sent" to this phone or email, or null. */
    public String lastCode(String account) {
        synchronized (store) {
            return store.lastCode(account);
        }
    }

    public User userByEmail(String email) {
        synchronized (store) {
            return store.userByEmail(email);
        }
    }

    /** The tourist account app/login made for this device id, or null. */
    public User userByDevice(String device) {
        synchronized (store) {
            return store.users.stream().filter(u -> device.equals(u.touristDevice)).findFirst().orElse(null);
        }
    }

    /** Changes a user under the server's lock (e.g. to use up its traffic or end its time). */
    public void editUser(int userId, Consumer<User> change) {
        synchronized (store) {
            change.accept(store.user(userId));
        }
    }

    /** Credits the wallet as an administrator's gift (wallet record type 6). */
    public void giveMoney(int userId, String amount) {
        synchronized (store) {
            store.walletMove(store.user(userId), 6, new BigDecimal(amount), "后台赠送", "");
        }
    }

    /** Ends a user's coupons with this title: used, or else expired as if their days had run out. */
    public void endCoupon(int userId, String title, boolean used) {
        synchronized (store) {
            for (Store.Coupon c : store.coupons) {
                if (c.userId != userId || !c.kind.title().equals(title)) continue;
                if (used) c.used = true; else c.expires = System.currentTimeMillis() - 1;
            }
        }
    }

    /** app/config's version.android.max and min (both 126 by default: no update). */
    public void setVersion(int max, int min) {
        synchronized (store) {
            store.versionMax = max;
            store.versionMin = min;
        }
    }

    /** app/config's ad.img and ad.link (empty by default). */
    public void setAd(String img, String link) {
        synchronized (store) {
            store.adImg = img;
            store.adLink = link;
        }
    }

    /** Calls to this path (or under it, for a path ending in "/") wait until it is released. */
    public void hold(String path) {
        held.putIfAbsent(path, new CountDownLatch(1));
    }

    public void release(String path) {
        CountDownLatch hold = held.remove(path);
        if (hold != null) hold.countDown();
    }

    /** Replaces the notice: a new id and date. */
    public void setNotice(String content) {
        synchronized (store) {
            store.notice.id++;
            store.notice.date = Store.date(System.currentTimeMillis());
            store.notice.content = content;
            store.notice.markdown = content;
        }
    }

    /** A device's connect reports: {node of its nodeStart not yet ended or 0, 1 once nodeSuccess came, its check_use count}. */
    public int[] reports(int userId, String device) {
        synchronized (store) {
            Store.Connection c = store.connections.get(userId + "|" + device);
            Store.DeviceUse d = store.deviceUses.get(userId + "|" + device);
            return new int[]{c == null ? 0 : c.nodeId, c == null || c.succeeded == 0 ? 0 : 1, d == null ? 0 : d.count};
        }
    }

    // ---------------------------------------------------------------- routing

    /** A path, or a prefix when it ends with "/". */
    void on(String path, Route h) {
        routes.put(path, h);
    }

    /** A path that needs a logged-in session; without one it answers ret 0 "未登录". */
    void onUser(String path, UserRoute h) {
        routes.put(path, r -> {
            Store.Session s = store.session(r);
            return s == null ? Http.Reply.fail("未登录") : h.handle(r, store.user(s.userId));
        });
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try (ex) {
            Http.Reply reply;
            try {
                Http.Req req = new Http.Req(ex);
                Route route = routes.get(req.path);
                int slash = req.path.indexOf('/');
                CountDownLatch hold = held.get(req.path);
                if (hold == null && slash > 0) hold = held.get(req.path.substring(0, slash + 1));
                if (hold != null) hold.await();
                if (route == null && slash > 0) route = routes.get(req.path.substring(0, slash + 1));
                if (route == null) {
                    reply = Http.Reply.fail("接口不存在: " + req.path).status(404);
                } else {
                    synchronized (store) {
                        store.sweep();
                        reply = route.handle(req);
                    }
                }
                Store.log(req.method + " /" + req.path + " -> " + reply.status);
            } catch (Exception e) {
                Store.log("error on " + ex.getRequestURI() + ": " + e);
                reply = Http.Reply.fail("服务器错误: " + e.getMessage()).status(500);
            }
            reply.send(ex);
        }
    }
}
