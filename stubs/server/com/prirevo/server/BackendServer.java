/*
 * Serves the app's calls on a loopback port from the in-memory Store. A front socket reads each
 * connection's header one byte at a time: WebSocket upgrades go to LiveSocket, and every other
 * request gets "Connection: close" and is piped through to an internal JDK HttpServer. handle
 * sends a generated PNG for "/img/" paths; for anything else it builds a Req from the query, the
 * form or JSON body and the token header. answer then tries the exact path and, failing that, the
 * parent path plus "/{}", and wraps the handler's result in the code/msg/data envelope. Every
 * answer is HTTP 200, and "/img/" and "/h5/" paths in the JSON become full URLs.
 */
package com.prirevo.server;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;


/**
 * Stands in for the app's backend (every host its Retrofit services and EasyHttp calls name): an
 * HTTP server on 127.0.0.1 that answers those paths from the in-memory {@link Store}, in the
 * envelope the app reads, {"code":0,"msg":"…","data":…}. A member call without a valid token
 * header answers code 401 (HTTP 200, so the app's own 401 handling runs).
 */
public class BackendServer {

    /** One request: path, query and body parameters, the caller (null without a valid token). */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public Map<String, Object> body = new LinkedHashMap<>();
        public Object bodyJson;
        public final List<String> files = new ArrayList<>();
        public Map<String, Object> user;
        public String token;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A parameter from the query, else from the body; "" when absent. */
        public String q(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            return Store.text(body.get(name));
        }

        /** The first of the named parameters that is present. */
        public String q(String... names) {
            for (String name : names) {
                if (!Store.blank(q(name))) {
                    return q(name);
                }
            }
            return "";
        }

        /** The last path segment, for paths that end in an id. */
        public String tail() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        public int page() {
            return Math.max(1, (int) Store.number(q("pageNo", "page", "pageIndex", "current", "pageNum")));
        }

        public int size(int fallback) {
            int size = (int) Store.number(q("pageSize", "size", "limit"));
            return size > 0 ? size : fallback;
        }

        public String userId() {
            return user == null ? "" : Store.text(user.get("id"));
        }
    }

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern WEBSOCKET_KEY = Pattern.compile("(?im)^sec-websocket-key:(.*)$");

    final Store store;
    final ShopRoutes shop;
    private final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> memberOnly = new LinkedHashMap<>();
    private HttpServer server;
    private ServerSocket front;
    final LiveSocket live;

    public BackendServer() {
        this(new Store());
    }

    public BackendServer(Store store) {
        this.store = store;
        this.live = new LiveSocket(store);
        shop = new ShopRoutes(this);
        shop.register();
        new MemberRoutes(this).register();
        new OrderRoutes(this).register();
        new ContentRoutes(this).register();
        new AccountRoutes(this).register();
        new HomeRoutes(this).register();
        new MemberJobsRoutes(this).register();
        new WalletRoutes(this).register();
        new CloudsBuyRoutes(this).register();
        new AnchorRoutes(this).register();
    }

    /** A route open to everyone; a trailing "/{}" matches any last segment. */
    void open(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
        memberOnly.put(path, false);
    }

    /** A route that needs a logged-in member. */
    void member(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
        memberOnly.put(path, true);
    }

    /**
     * Listens on 127.0.0.1:port (0 = any free port). The port's front door hands WebSocket upgrades
     * (the live chat, path /ws) to {@link LiveSocket} and passes every other connection on to the
     * HTTP server, one request per connection.
     */
    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    daemon(() -> connect(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return this;
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "backend-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void connect(Socket client) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(client.getInputStream()));
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                head.append((char) b);
            }
            Matcher key = WEBSOCKET_KEY.matcher(head);
            if (head.toString().toLowerCase(java.util.Locale.ROOT).contains("upgrade: websocket") && key.find()) {
                live.serve(client, key.group(1).trim(), in);
                return;
            }
            String request = head.toString().replaceAll("(?im)^connection:.*\r\n", "").replaceFirst("\r\n\r\n$", "\r\nConnection: close\r\n\r\n");
            Socket inner = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
            inner.getOutputStream().write(request.getBytes(StandardCharsets.ISO_8859_1));
            daemon(() -> pipe(in, inner, inner, client));
            pipe(inner.getInputStream(), client, inner, client);
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    private static void pipe(InputStream from, Socket to, Socket one, Socket other) {
        try {
            from.transferTo(to.getOutputStream());
        } catch (IOException e) {
            // the other side closed
        } finally {
            closeQuietly(one);
            closeQuietly(other);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public int getPort() {
        return front.getLocalPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        closeQuietly(front);
        server.stop(0);
    }

    private static void closeQuietly(ServerSocket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public Store getStore() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/img/")) {
            sendFile(exchange, exchange.getRequestURI().getPath());
            return;
        }
        Object reply;
        try {
            reply = answer(read(exchange));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail(500, "服务器异常：" + e).body;
        }
        // images and pages in the store are paths on this server ("/img/…", "/h5/…"); answers carry full URLs
        String json = Store.GSON.toJson(reply).replaceAll("([\",])/(img|h5)/", "$1" + getUrl() + "/$2/");
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A placeholder for a stored file: a small PNG in a colour taken from its name (a banner's is
     * three times as wide as high, as banners are), else the name's bytes.
     */
    private static void sendFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = path.getBytes(StandardCharsets.UTF_8);
        if (path.endsWith(".png")) {
            bytes = png(0x404040 | (path.hashCode() & 0xBFBFBF), path.contains("banner") ? 24 : 8);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PNG of one colour (0xRRGGBB), width pixels wide and 8 high. */
    static byte[] png(int rgb, int width) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < 8; y++) {
            pixels.write(0);
            for (int x = 0; x < width; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8);
                pixels.write(rgb);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            pixels.writeTo(out);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[] {0, 0, 0, (byte) width, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        byte[] typeAndData = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, typeAndData, 0, 4);
        System.arraycopy(data, 0, typeAndData, 4, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeAndData);
        out.write(typeAndData);
        out.writeInt((int) crc.getValue());
    }

    private Req read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "");
        Req req = new Req(exchange.getRequestMethod(), path);
        parseForm(exchange.getRequestURI().getRawQuery(), req.query);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("multipart")) {
            Matcher m = FILE_NAME.matcher(body);
            while (m.find()) {
                req.files.add(m.group(1));
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(body, form);
            req.body.putAll(form);
        } else if (!body.isBlank()) {
            req.bodyJson = Store.GSON.fromJson(body, Object.class);
            if (req.bodyJson instanceof Map) {
                req.body = Store.GSON.fromJson(body, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            }
        }
        req.token = exchange.getRequestHeaders().getFirst("token");
        req.user = store.userOf(req.token);
        return req;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    Object answer(Req req) {
        String key = routes.containsKey(req.path) ? req.path
                : req.path.contains("/") ? req.path.substring(0, req.path.lastIndexOf('/')) + "/{}" : req.path;
        Function<Req, Object> handler = routes.get(key);
        if (handler == null) {
            System.err.println("backend stand-in: no route for " + req.method + " /" + req.path);
            return fail(404, "接口不存在：" + req.path).body;
        }
        if (memberOnly.get(key) && req.user == null) {
            return fail(401, "请先登录").body;
        }
        Object result = handler.apply(req);
        return result instanceof Reply ? ((Reply) result).body : ok(result);
    }

    /** A full answer, passed through as it is. */
    static final class Reply {
        final Map<String, Object> body;

        Reply(Map<String, Object> body) {
            this.body = body;
        }
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", "操作成功");
        body.put("data", data);
        return body;
    }

    /** The success envelope with extra top-level fields (key, value…), e.g. totalCount. */
    static Reply okWith(Object data, Object... pairs) {
        Map<String, Object> body = ok(data);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        return new Reply(body);
    }

    static Reply fail(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", null);
        return new Reply(body);
    }

    /** The page of the rows the request asks for, as {records, total, size, current, pages}. */
    static Map<String, Object> page(List<Map<String, Object>> rows, Req req) {
        return page(rows, req, 10);
    }

    static Map<String, Object> page(List<Map<String, Object>> rows, Req req, int fallbackSize) {
        int size = req.size(fallbackSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", slice(rows, req, fallbackSize));
        page.put("total", rows.size());
        page.put("size", size);
        page.put("current", req.page());
        page.put("pages", (rows.size() + size - 1) / size);
        return page;
    }

    static List<Map<String, Object>> slice(List<Map<String, Object>> rows, Req req, int fallbackSize) {
        int size = req.size(fallbackSize);
        int from = Math.min(rows.size(), (req.page() - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on " + server.getUrl());
    }
}
