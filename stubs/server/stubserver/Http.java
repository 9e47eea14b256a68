// A stand-in for the app's back end, written for this project: reading a request (query, multipart
// or url-encoded form, cookies) and the replies it sends (the {ret, msg, data} envelope, pages, files).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    private Http() {
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One request: its path without the leading "/", its parameters (query and form merged) and cookies. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            parseUrlEncoded(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (m.find()) parseMultipart(body, m.group(1));
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            }
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String header : cookieHeaders) {
                    for (String pair : header.split(";")) {
                        int eq = pair.indexOf('=');
                        // a version-1 cookie (as java.net.CookieManager sends) has its value in quotes
                        if (eq > 0) cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim().replaceAll("^\"|\"$", ""));
                    }
                }
            }
        }

        /** The parameter, trimmed; "" when absent. */
        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The parameter as an int; fallback when absent or not a number. */
        int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        private void parseUrlEncoded(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            // ISO-8859-1 maps bytes to chars one to one, so the split keeps each value's bytes.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            for (String part : all.split(Pattern.quote("--" + boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (part.startsWith("--") || headEnd < 0) continue;
                Matcher m = name.matcher(part.substring(0, headEnd));
                if (!m.find()) continue;
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                params.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** What a handler answers. */
    static final class Reply {
        int status = 200;
        String type;
        byte[] body;
        final List<String> setCookies = new ArrayList<>();

        static Reply ok(Object data, String msg) {
            return envelope(1, msg, data);
        }

        static Reply fail(String msg) {
            return envelope(0, msg, null);
        }

        static Reply fail(String msg, Object data) {
            return envelope(0, msg, data);
        }

        /** {"ret", "msg", "data"}: ret 1 is success, msg is always present. */
        static Reply envelope(int ret, String msg, Object data) {
            JsonObject o = new JsonObject();
            o.addProperty("ret", ret);
            o.addProperty("msg", msg);
            o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            return json(o);
        }

        /** app/emailLogin's bare {"ret", "msg"}. */
        static Reply bare(int ret, String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("ret", ret);
            o.addProperty("msg", msg);
            return json(o);
        }

        static Reply json(JsonElement e) {
            return bytes("application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String s) {
            return bytes("text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String title, String text) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                    + "<body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
            return bytes("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(String type, byte[] body) {
            Reply r = new Reply();
            r.type = type;
            r.body = body;
            return r;
        }

        Reply status(int status) {
            this.status = status;
            return this;
        }

        Reply cookie(String name, String value, long maxAgeSeconds) {
            setCookies.add(name + "=" + value + "; Max-Age=" + maxAgeSeconds + "; Path=/; HttpOnly");
            return this;
        }

        void send(HttpExchange ex) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            for (String c : setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
            boolean noBody = "HEAD".equals(ex.getRequestMethod()) || body.length == 0;
            ex.sendResponseHeaders(status, noBody ? -1 : body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        }

        private static String escape(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }
}
