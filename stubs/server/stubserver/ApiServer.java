/*
 * Stand-in for the app's backend, which can't be had: an in-memory HTTP server (JDK
 * com.sun.net.httpserver) that answers the paths the app calls, whatever the host. Replies use
 * the app's envelope {"rt_code":..,"msg":..,"data":..}. Seed data that no request creates lives
 * in stubs/server/data/. Started in-process by the tests and the launcher, or on its own by main.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    public static final int PORT = 18089;
    static final File DATA = new File("stubs/server/data");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A route: the request in, the whole reply object out. */
    interface Route {
        Object answer(Req req) throws Exception;
    }

    /** A request's parameters (query, form or multipart) and uploaded files. */
    public static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String get(String name) {
            return params.get(name);
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    /** Uploaded and served files by name, under /files/. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final String base;
    public final Accounts accounts;
    public final Runs runs;
    final Posts posts;
    final News news;
    final Shop shop;
    final Races races;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        route("advertis/advertis.php", req -> ok(base + "files/splash.png"));
        accounts = new Accounts(this);
        runs = new Runs(this);
        posts = new Posts(this);
        news = new News(this);
        shop = new Shop(this);
        races = new Races(this);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        log("listening on " + server.base);
    }

    static void log(String line) {
        System.out.println("[stub server] " + line);
    }

    /** Routes by the last two segments of the path, whatever comes before them. */
    void route(String key, Route route) {
        routes.put(key, route);
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("rt_code", code);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return reply(0, "成功", data);
    }

    static Map<String, Object> fail(String msg) {
        return reply(1, msg, null);
    }

    /** A seed file of stubs/server/data as a list of rows, with {base} standing for this server's address. */
    List<Map<String, Object>> seed(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
        return GSON.fromJson(text.replace("{base}", base), new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                File seed = new File(DATA, name);
                byte[] body = files.containsKey(name) ? files.get(name)
                        : seed.isFile() ? Files.readAllBytes(seed.toPath()) : null;
                send(ex, body == null ? 404 : 200, body == null ? new byte[0] : body, "image/png");
                return;
            }
            String[] parts = path.split("/");
            String key = parts.length >= 2 ? parts[parts.length - 2] + "/" + parts[parts.length - 1] : path;
            Route route = routes.get(key);
            if (route == null) {
                log("no route for " + path);
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            Req req = parse(ex);
            Object out;
            synchronized (this) {
                out = route.answer(req);
            }
            log(path + " " + req.params);
            String text = out instanceof String ? (String) out : GSON.toJson(out);
            send(ex, 200, text.getBytes(StandardCharsets.UTF_8),
                    (text.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        } catch (Exception e) {
            log(path + " failed: " + e);
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        form(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), req);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body into text fields and files. */
    private static void multipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            int at = head.indexOf("name=\"");
            if (at < 0) {
                continue;
            }
            String name = head.substring(at + 6, head.indexOf('"', at + 6));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=\"")) {
                req.files.put(name, bytes);
            } else {
                req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
