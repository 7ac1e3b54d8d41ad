/*
 * Stand-in for the app's REST backend and WebSocket push server, which can't be had: a small working replacement
 * written from what the app sends and reads. It keeps its state in memory (Store), starts from stubs/server/data.json,
 * listens on loopback only, and answers every POST with the envelope the app reads:
 * {"success":..,"errCode":..,"msg":..,"data":..}. The push socket (PushServer) listens on the next port.
 *
 * Run: mvn -q -B test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** errCode of a request whose token is unknown or expired; the app's BasePresenter logs out on it. */
    public static final int TOKEN_INVALID = 10002;

    /** One endpoint: computes the envelope's data from the request and the store, or throws ApiError. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** A refused request: becomes success:false with this errCode and message. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A form (or multipart) POST, with the driver its token names, if any. */
    public static class Request {
        public final String path;
        public final Map<String, String> form;
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public Store.Driver driver;

        Request(String path, Map<String, String> form) {
            this.path = path;
            this.form = form;
        }

        public String get(String name) {
            String v = form.get(name);
            return v == null ? "" : v;
        }

        /** A field the app sends through RandomUtil.encode (Base64 of UTF-8). */
        public String decoded(String name) {
            return Store.decode(get(name));
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double getDouble(String name, double def) {
            try {
                return Double.parseDouble(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** The answer of a ResponseBody endpoint, sent as it is instead of inside the envelope. */
    public static class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** A web page for the app's WebViews, sent as it is as text/html instead of inside the envelope. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    public final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** The path of every request received, oldest first, for a run or a test to read. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private PushServer push;

    public StubServer(Store store) {
        this.store = store;
        AccountRoutes.register(this);
        OrderRoutes.register(this);
        TripRoutes.register(this);
        CarpoolRoutes.register(this);
        MineRoutes.register(this);
        WalletRoutes.register(this);
    }

    /** Registers an endpoint under the end of its path, so "{p}/grab.yueyue" matches any order path prefix. */
    public void route(String pathSuffix, Handler handler) {
        routes.put(pathSuffix, handler);
    }

    public PushServer push() {
        return push;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Starts HTTP on the given loopback port (0 picks a free one) and the push socket on the next port. */
    public StubServer start(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        push = new PushServer(store, new InetSocketAddress(loopback, port() + 1));
        push.start();
        if (!push.awaitStarted() && port == 0) {
            // the next port was taken (a free port's neighbour need not be free): try another pair
            http.stop(0);
            return start(0);
        }
        return this;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Object answer;
        try {
            Request request = parse(exchange, path);
            answer = dispatch(request);
        } catch (ApiError e) {
            answer = envelope(false, e.code, e.getMessage(), null);
        }
        byte[] bytes = (answer instanceof Page ? ((Page) answer).html
                : answer instanceof Raw ? JSON.toJSONString(((Raw) answer).body) : (String) answer)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (answer instanceof Page ? "text/html" : "application/json") + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(Request request) throws ApiError {
        requests.add(request.path);
        Handler handler = null;
        String matched = "";
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if ((request.path.equals(e.getKey()) || request.path.endsWith("/" + e.getKey())
                    || request.path.startsWith(e.getKey() + "/"))
                    && e.getKey().length() > matched.length()) {
                handler = e.getValue();
                matched = e.getKey();
            }
        }
        if (handler == null) {
            throw new ApiError(404, "接口不存在: " + request.path);
        }
        String token = request.get("token");
        synchronized (store) {
            request.driver = token.isEmpty() ? null : store.byToken(token);
            if (request.path.startsWith("token/") && request.driver == null) {
                throw new ApiError(TOKEN_INVALID, "登录已过期，请重新登录");
            }
            Object data = handler.handle(request);
            return data instanceof Raw || data instanceof Page ? data : envelope(true, 0, "ok", data);
        }
    }

    static String envelope(boolean success, int errCode, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", success);
        o.put("errCode", errCode);
        o.put("msg", msg);
        o.put("data", data);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue);
    }

    private static Request parse(HttpExchange exchange, String path) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new LinkedHashMap<>();
        Request request = new Request(path, form);
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, form, request.files);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return request;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8080"));
        String data = args.length > 1 ? args[1] : System.getProperty("stub.data", "stubs/server/data.json");
        StubServer server = new StubServer(Store.load(data)).start(port);
        System.out.println("stub server: http://127.0.0.1:" + server.port() + "/  push: ws://127.0.0.1:"
                + (server.port() + 1) + "/");
    }
}
