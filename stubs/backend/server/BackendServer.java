/*
 * Stand-in for the app's backend server: a small HTTP server on a loopback port that keeps what
 * it is sent in memory and answers the JSON the app reads, computed from that state. Tests and the
 * start command start it; it points the app's HTTP module at itself through "app.backend.url".
 */
package server;

import com.google.gson.Gson;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendServer {
    private static final Gson GSON = new Gson();

    /** One request: its path, its query and form parameters, and its JSON body if any. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public String body = "";

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        /** The JSON body read as the given type. */
        public <T> T json(Class<T> type) {
            return GSON.fromJson(body, type);
        }
    }

    public interface Endpoint {
        String answer(Request request);
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free loopback port with every area's endpoints. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            VoiceRoomEndpoints.install(server);
            LiveRoomEndpoints.install(server);
            MineEndpoints.install(server);
            CircleEndpoints.install(server);
            ShopEndpoints.install(server);
            ProfileEndpoints.install(server);
            DestinyPoolEndpoints.install(server);
            server.http.start();
            System.setProperty("app.backend.url", "http://127.0.0.1:" + server.http.getAddress().getPort());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** {"code":0,"msg":"success","data":data} */
    public static String ok(Object data) {
        return answer(0, "success", data);
    }

    public static String answer(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        if (data != null) map.put("data", data);
        return GSON.toJson(map);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, request.params);
        } else {
            request.body = body;
        }
        Endpoint endpoint = endpoints.get(request.path);
        int status = 200;
        String answer;
        if (endpoint == null) {
            status = 404;
            answer = "no such endpoint: " + request.path;
        } else {
            synchronized (this) {
                answer = endpoint.answer(request);
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }
}
