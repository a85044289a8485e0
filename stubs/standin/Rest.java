// Part of the stand-in program (see StandIn): the HTTP server of the REST backend and of the other HTTP hosts
// that the app talks to. Requests are routed by path; a JSON route's handler returns the data of the envelope
// {code, desc, ok, data} that the app's ApiResultFunc reads, or throws Fail for an error code. Form, query and
// multipart fields are read alike. Handlers run one at a time, so the state they share needs no other lock.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class Rest {

    /** A JSON route: returns the envelope's data (null for none). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A raw route: a page, a script, a file download. */
    public interface RawHandler {
        Reply handle(Call call) throws Exception;
    }

    /** An error reply: the envelope's code and desc. */
    public static final class Fail extends RuntimeException {
        public final int code;
        /** The envelope's data beside the error, where the app reads one (null for none). */
        public final Object data;

        public Fail(int code, String desc) {
            this(code, desc, null);
        }

        public Fail(int code, String desc, Object data) {
            super(desc);
            this.code = code;
            this.data = data;
        }
    }

    /** A raw reply. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** For a file sent as a network would: a pause after each 64 KB (0: all at once). */
        public int pauseMillis;

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An uploaded multipart file. */
    public static final class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: its path, its fields and files, and the account that its token names. */
    public final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A field that the request must have. */
        public String need(String name) {
            String value = params.get(name);
            if (value == null) {
                throw new Fail(400, "缺少参数 " + name);
            }
            return value;
        }

        public long longParam(String name, long otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : Long.parseLong(value.trim());
        }

        public int intParam(String name, int otherwise) {
            return (int) longParam(name, otherwise);
        }

        /** The account of the request's token (field "token", else header "token"); 10001 when none. */
        public Store.User user() {
            String token = params.get("token");
            if (token == null) {
                token = headers.get("token");
            }
            Store.User user = store.userByToken(token);
            if (user == null) {
                throw new Fail(10001, "登录已失效，请重新登录");
            }
            return user;
        }

        /** The base URL that this request reached, for links back to this server. */
        public String base() {
            return "http://" + headers.getOrDefault("Host", "127.0.0.1:" + port());
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Store store;
    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, RawHandler> rawRoutes = new LinkedHashMap<>();
    private final Map<String, RawHandler> prefixRoutes = new LinkedHashMap<>();

    public Rest(Store store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(8));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** A JSON route at the path (a leading slash and a trailing one are ignored). */
    public void route(String path, Handler handler) {
        routes.put(clean(path), handler);
    }

    public void raw(String path, RawHandler handler) {
        rawRoutes.put(clean(path), handler);
    }

    /** A raw route for every path that starts with the prefix. */
    public void prefix(String prefix, RawHandler handler) {
        prefixRoutes.put(clean(prefix), handler);
    }

    private static String clean(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = read(exchange);
            String path = clean(call.path);
            synchronized (store) {
                if (routes.containsKey(path)) {
                    reply = envelope(routes.get(path), call);
                } else if (rawRoutes.containsKey(path)) {
                    reply = rawRoutes.get(path).handle(call);
                } else {
                    reply = null;
                    for (Map.Entry<String, RawHandler> e : prefixRoutes.entrySet()) {
                        if (path.startsWith(e.getKey())) {
                            reply = e.getValue().handle(call);
                            break;
                        }
                    }
                    if (reply == null) {
                        store.log("404 " + call.method + " " + call.path);
                        reply = new Reply(404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int at = 0; at < reply.body.length; at += 65536) {
                out.write(reply.body, at, Math.min(65536, reply.body.length - at));
                if (reply.pauseMillis > 0) {
                    out.flush();
                    try {
                        Thread.sleep(reply.pauseMillis);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    private Reply envelope(Handler handler, Call call) throws Exception {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Object data = handler.handle(call);
            envelope.put("code", 200);
            envelope.put("desc", "成功");
            envelope.put("ok", true);
            envelope.put("data", data);
        } catch (Fail fail) {
            envelope.put("code", fail.code);
            envelope.put("desc", fail.getMessage());
            envelope.put("ok", false);
            envelope.put("data", fail.data);
        }
        store.log(call.method + " " + call.path + " -> " + envelope.get("code"));
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k, v.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        try (InputStream in = exchange.getRequestBody()) {
            call.body = in.readAllBytes();
        }
        String type = call.headers.getOrDefault("Content-Type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(call.body, StandardCharsets.UTF_8), call.params);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(call, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return call;
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** Each part: headers, a blank line, its bytes; a part with a filename is a file, the others are fields. */
    private static void parseMultipart(Call call, String boundary) {
        byte[] body = call.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, headersEnd + 4, Math.max(0, next - 2 - (headersEnd + 4)));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                String contentType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        contentType = line.substring(13).trim();
                    }
                }
                call.files.put(name, new Part(fileName, contentType, content.toByteArray()));
            } else if (name != null) {
                call.params.put(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
