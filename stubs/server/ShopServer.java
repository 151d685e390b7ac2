/*
 * Stand-in for the shop's backend servers (which can't be had): a small in-process HTTP server on
 * 127.0.0.1 that keeps its state in memory, loaded from seed.json beside this file. It routes on the
 * endpoint name (the last path segment) and speaks both protocols of the app: the legacy form-POST
 * service (WebService.asmx / soservice.asmx: raw JSON, "1"/"0" or a number) and the JSON API
 * ({"code":200,"message":...,"data":...}). Each area's endpoints are registered by its own class.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShopServer {

    /** One endpoint: computes the reply body from the request and the state. */
    public interface Endpoint {
        Object answer(Request request);
    }

    /** A request as the endpoints see it: form fields, query and JSON body merged into one object. */
    public static class Request {
        public final String name;
        public final JSONObject params;
        public final boolean v2;

        Request(String name, JSONObject params, boolean v2) {
            this.name = name;
            this.params = params;
            this.v2 = v2;
        }

        public String str(String key) {
            Object v = params.get(key);
            return v == null ? "" : String.valueOf(v);
        }

        public int integer(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A JSON-API reply with another code than 200. */
    public static class Reply {
        public final int code;
        public final String message;
        public final Object data;

        public Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    private static ShopServer running;

    public JSONObject state;
    /** The endpoint names called, in order: written by the server's thread while tests read them. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer http;

    public ShopServer() {
        reset();
        CommonEndpoints.register(this);
        HomeEndpoints.register(this);
        DetailEndpoints.register(this);
        CartEndpoints.register(this);
        OrderEndpoints.register(this);
        UserEndpoints.register(this);
        SearchEndpoints.register(this);
        WebEndpoints.register(this);
        LegacyEndpoints.register(this);
    }

    /** Back to the seed state, with no calls recorded. */
    public synchronized void reset() {
        try (InputStream in = ShopServer.class.getResourceAsStream("/server/seed.json")) {
            state = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        calls.clear();
    }

    /** Starts (once per process) and returns the server; "127.0.0.1:port" is its host. */
    public static synchronized ShopServer start() {
        if (running == null) {
            ShopServer server = new ShopServer();
            server.listen();
            running = server;
        }
        return running;
    }

    public String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void on(String name, Endpoint endpoint) {
        endpoints.put(name.toLowerCase(), endpoint);
    }

    public synchronized JSONArray table(String name) {
        JSONArray t = state.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            state.put(name, t);
        }
        return t;
    }

    /** The first row of a table whose field equals the value (compared as text). */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    private void listen() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean v2 = !path.contains(".asmx/");
        JSONObject params = new JSONObject();
        readForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (body.trim().startsWith("{")) {
            params.putAll(JSON.parseObject(body));
        } else if (type.contains("multipart")) {
            params.put("multipart", body);
        } else {
            readForm(body, params);
        }
        Endpoint endpoint = endpoints.get(name.toLowerCase());
        String reply;
        int status = 200;
        synchronized (this) {
            calls.add(name);
            if (endpoint == null) {
                status = 404;
                reply = "no endpoint " + name;
            } else {
                reply = render(endpoint.answer(new Request(name, params, v2)), v2);
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String render(Object answer, boolean v2) {
        if (!v2) {
            return answer instanceof String ? (String) answer : JSON.toJSONString(answer);
        }
        JSONObject wrapped = new JSONObject(true);
        if (answer instanceof Reply) {
            Reply r = (Reply) answer;
            wrapped.put("code", r.code);
            wrapped.put("message", r.message);
            wrapped.put("data", r.data);
        } else {
            wrapped.put("code", 200);
            wrapped.put("message", "success");
            wrapped.put("data", answer);
        }
        return wrapped.toJSONString();
    }

    private static void readForm(String form, JSONObject into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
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

    /** One page of a list: page numbers start at 1. */
    public static List<Object> page(List<?> rows, int page, int size) {
        List<Object> out = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
