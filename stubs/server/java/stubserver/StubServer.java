/*
 * Stand-in for the app's server, which can't be had: the app (com.dradevel.heigu) asks 74 paths
 * on about 28 placeholder hosts (*.example and appapi.heigu.com) for games, appraisals, videos,
 * gifts, server openings, articles and the user's account. This small HTTP server answers those
 * paths by their last segment, whatever the host, in the envelope
 * {"success", "code", "message", "data"} with data shaped as the app's beans read it. It holds
 * real state in memory, seeded from /seed.json on the class path, computes every answer from that
 * state and the request, and serves the files its answers point to (images, APKs, videos, pages)
 * under its own address. It also stands in for the SMS gateway: lastCode(phone) tells the code
 * sent to a phone.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Json.o;

public final class StubServer {
    /** Answers one path: returns the envelope's data or throws ApiError. */
    interface Handler {
        JsonElement handle(Req r);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String address;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.address = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store(address, "/seed.json");
        Views views = new Views(store);
        new GameApi(store, views).register(routes);
        new AppraisalApi(store, views).register(routes);
        new AccountApi(store).register(routes);
        new MoreApi(store, views).register(routes);
    }

    /** Binds 127.0.0.1 on a free port, loads the seed and starts answering. */
    public static StubServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, pool);
            http.setExecutor(pool);
            http.createContext("/", server::serve);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    /** "http://127.0.0.1:PORT". */
    public String address() {
        return address;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to the phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /**
     * Runs the handler of a path as an HTTP request would, as the given user (null: logged out),
     * and returns the envelope.
     */
    public JsonObject call(String path, String jsonBody, String userId) {
        JsonObject params = jsonBody == null || jsonBody.trim().isEmpty() ? new JsonObject()
                : JsonParser.parseString(jsonBody).getAsJsonObject();
        String uid;
        synchronized (store) {
            uid = userId != null && store.users.containsKey(userId) ? userId : null;
        }
        return run(path.substring(path.lastIndexOf('/') + 1), params, uid, null, null);
    }

    public static void main(String[] args) {
        StubServer server = start();
        System.out.println(server.address());
    }

    private JsonObject run(String name, JsonObject params, String uid, Map<String, Req.Upload> files,
                           Map<String, String> headers) {
        params.remove("");
        Handler h = routes.get(name);
        if (h == null) return fail(404, "接口不存在");
        synchronized (store) {
            try {
                return o("success", true, "code", 200, "message", "成功",
                        "data", h.handle(new Req(params, uid, files, headers)));
            } catch (ApiError e) {
                return fail(e.code, e.getMessage());
            } catch (RuntimeException e) {
                return fail(ApiError.BAD_REQUEST, "参数错误");
            }
        }
    }

    private static JsonObject fail(int code, String message) {
        return o("success", false, "code", code, "message", message, "data", null);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/h5/")) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            Map<String, Req.Upload> files = new LinkedHashMap<>();
            JsonObject params;
            try {
                params = parse(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()), files);
            } catch (RuntimeException e) {
                byte[] bad = fail(ApiError.BAD_REQUEST, "请求格式错误").toString().getBytes(StandardCharsets.UTF_8);
                send(ex, 400, "application/json; charset=utf-8", bad);
                return;
            }
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) form(query).forEach((k, v) -> {
                if (!params.has(k)) params.addProperty(k, v);
            });
            String id = headers.getOrDefault("user-id", "");
            String uid;
            synchronized (store) {
                uid = !id.isEmpty() && id.equals(store.tokens.get(headers.getOrDefault("user-token", ""))) ? id : null;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            JsonObject envelope = run(name, params, uid, files, headers);
            int status = routes.containsKey(name) ? 200 : 404;
            send(ex, status, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The request fields: a JSON body, a urlencoded form or a multipart form (files apart). */
    private static JsonObject parse(String contentType, byte[] body, Map<String, Req.Upload> files) {
        String ct = contentType == null ? "" : contentType.toLowerCase();
        JsonObject p = new JsonObject();
        if (body.length == 0) return p;
        if (ct.contains("json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : p;
        }
        if (ct.contains("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (m.find()) multipart(body, m.group(1), p, files);
            return p;
        }
        form(new String(body, StandardCharsets.UTF_8)).forEach(p::addProperty);
        return p;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(k, v);
        }
        return out;
    }

    private static void multipart(byte[] body, String boundary, JsonObject p, Map<String, Req.Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = find(head, "name=\"([^\"]*)\"");
            String fileName = find(head, "filename=\"([^\"]*)\"");
            String type = find(head, "(?i)content-type:\\s*([^\\r\\n]+)");
            if (fileName != null) {
                files.put(name, new Req.Upload(fileName, type == null ? "application/octet-stream" : type.trim(), data));
            } else if (name != null) {
                p.addProperty(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The files the answers point to. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        byte[] bytes = null;
        String type = "text/html; charset=utf-8";
        synchronized (store) {
            Store.Game game = store.games.get(base);
            if (path.startsWith("/files/img/")) {
                bytes = Files.png(base);
                type = "image/png";
            } else if (path.startsWith("/files/upload/") && store.uploadRefs.containsKey(path)) {
                Req.Upload u = store.uploadRefs.get(path).file;
                bytes = u.bytes;
                type = !u.contentType.startsWith("application/octet-stream") ? u.contentType
                        : path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg";
            } else if (path.startsWith("/files/apk/") && game != null && !"3".equals(game.type)) {
                bytes = Files.apk("com.heigu.game" + game.id, game.name, game.version);
                type = "application/vnd.android.package-archive";
            } else if (path.equals("/files/app/heigu-" + store.seed.update.version + ".apk")) {
                bytes = Files.apk("com.dradevel.heigu", "嘿咕", store.seed.update.version);
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/files/video/") && (store.videos.containsKey(base) || base.equals(store.seed.introVideo))) {
                bytes = Files.mp4();
                type = "video/mp4";
            } else if (path.startsWith("/files/article/")) {
                Store.Article a = store.seed.articles.stream().filter(x -> x.id.equals(base)).findFirst().orElse(null);
                if (a != null) bytes = Files.html(a.title, "<p>" + esc(a.body) + "</p>");
            } else if (path.startsWith("/files/vip/") && game != null) {
                bytes = Files.html("《" + game.name + "》VIP表",
                        "<table><tr><th>VIP</th><th>累计充值</th></tr><tr><td>1</td><td>6元</td></tr>"
                                + "<tr><td>5</td><td>98元</td></tr><tr><td>10</td><td>648元</td></tr></table>");
            } else if (path.startsWith("/h5/") && game != null && "3".equals(game.type)) {
                bytes = Files.html(game.name, "<p>" + esc(game.desc) + "</p><button onclick=\"if(window.maiyou)"
                        + "{maiyou.showToast('开始游戏')}\">开始游戏</button>");
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m != null && m.matches() && Long.parseLong(m.group(1)) < bytes.length) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? bytes.length - 1 : Math.min(bytes.length - 1, Integer.parseInt(m.group(2)));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            send(ex, 206, type, Arrays.copyOfRange(bytes, from, to + 1));
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, 200, type, bytes);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
