// A stand-in for the app's back end, written for this project: content. app/config, the notice,
// banners, navigation links, and the files they point to on this server (images, pages, the apk).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Content {
    static final String APK = "download/app-release.apk";
    private final Store st;

    Content(Store st, StubServer server) {
        this.st = st;
        server.on("app/config", r -> Http.Reply.ok(config(), "获取成功"));
        server.on("app/notice", r -> Http.Reply.ok(st.notice, "获取成功"));
        server.on("app/welfare", this::welfare);
        server.on("app/address_navigation", r -> Http.Reply.ok(st.links, "获取成功"));
        server.on("img/", this::image);
        server.on("page/", r -> Http.Reply.html(r.path.substring("page/".length()), "这是本地测试服务器的页面：" + r.params));
        server.on(APK, r -> Http.Reply.bytes("application/vnd.android.package-archive", apk()));
    }

    /** ConfigMo. */
    private JsonObject config() {
        JsonObject ad = new JsonObject();
        ad.addProperty("img", st.adImg);
        ad.addProperty("link", st.adLink);
        JsonObject ios = new JsonObject();
        ios.addProperty("max", -1);
        ios.addProperty("min", -1);
        ios.addProperty("down", "");
        JsonObject android = new JsonObject();
        android.addProperty("max", st.versionMax);
        android.addProperty("min", st.versionMin);
        android.addProperty("down", st.base + APK);
        android.addProperty("info", "版本 " + st.versionMax + "：修复已知问题，提升连接速度");
        android.addProperty("qq_chat", st.base + "page/contact");
        JsonObject version = new JsonObject();
        version.add("ios", ios);
        version.add("android", android);
        JsonArray api = new JsonArray();
        api.add(st.base);

        JsonObject o = new JsonObject();
        o.addProperty("website", st.base);
        o.addProperty("nav", st.base + "page/nav");
        o.addProperty("problem", st.base + "page/problem");
        o.addProperty("ticket", st.base + "page/ticket");
        o.addProperty("repasswd", st.base + "page/repasswd");
        o.addProperty("ad_time", 30);
        o.addProperty("share", 1);
        o.add("ad", ad);
        o.add("version", version);
        o.add("api", api);
        o.addProperty("notice", st.notice.content.isEmpty() ? 0 : 1);
        o.addProperty("is_open_share_send", true);
        o.addProperty("promotion_url", st.base + "page/promotion");
        return o;
    }

    /** app/welfare?type: the banners of one BannerType. */
    private Http.Reply welfare(Http.Req r) {
        int type = r.getInt("type", 0);
        if (type < 1 || type > 4) return Http.Reply.fail("类型错误");
        return Http.Reply.ok(st.banners.getOrDefault(type, List.of()), "获取成功");
    }

    /** img/NAME.png: a plain image coloured from its name (banners wide, icons square). */
    private Http.Reply image(Http.Req r) throws IOException {
        String name = r.path.substring("img/".length());
        boolean banner = name.startsWith("banner");
        BufferedImage img = new BufferedImage(banner ? 690 : 96, banner ? 260 : 96, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Http.Reply.bytes("image/png", out.toByteArray());
    }

    /** The "apk": a small zip naming the offered version, with some filler so a download shows progress. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // The archive holds only version.txt and random filler, with no AndroidManifest.xml,
            // compiled classes or signature, so Android's package installer rejects it even though
            // it is served with the apk media type, unlike a real release apk.
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + st.versionMax + "\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("filler.bin"));
            byte[] filler = new byte[64 * 1024];
            new Random(st.versionMax).nextBytes(filler);
            zip.write(filler);
        }
        return out.toByteArray();
    }
}
