package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement of the dealer platform's API gateway: the JDK's HTTP server, data kept in memory.
 * Protocol (the app's com.welvelia.cgtzhttp.OkHttpUtils):
 * <pre>
 * POST /   headers X-Api-Name (the HTTP_REQUEST name), X-Api-Version, X-Api-Method, X-Token, X-App-Key,
 *          X-Os-Version, X-App-Version, X-Net-Status, User-Agent; body: a JSON object
 * 200      {"success":1,"errorCode":0,"errorMessage":"","data":…}      on success
 * 200      {"success":0,"errorCode":n,"errorMessage":"中文说明"}          on a refused call
 * 500      an unreadable body
 * </pre>
 * Each API name maps to a handler; the classes named in the constructor register theirs.
 * Run: java stubserver.StubServer [port] (default 8080). It prints the port, and for each SMS code it
 * issues the phone and the code. Tests: StubServer.start(0) on a free port, then stop().
 */
public class StubServer {

    /** Error codes of the answers (errorCode). */
    public static final int MISSING_FIELD = 1001;
    public static final int NO_SUCH_API = 1004;

    public interface Api {
        Object call(Call call) throws ApiError;
    }

    /** A refused call: its code and Chinese message go back as errorCode/errorMessage. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One call as the app sent it. */
    public static class Call {
        public final String apiName;
        public final String version;
        public final String token;
        public final String appVersion;
        public final JSONObject body;

        Call(HttpExchange exchange, JSONObject body) {
            apiName = exchange.getRequestHeaders().getFirst("X-Api-Name");
            version = exchange.getRequestHeaders().getFirst("X-Api-Version");
            token = exchange.getRequestHeaders().getFirst("X-Token");
            appVersion = exchange.getRequestHeaders().getFirst("X-App-Version");
            this.body = body;
        }

        /** The body's field, or a refusal when it is missing or empty. */
        public String need(String field) throws ApiError {
            String value = body.getString(field);
            if (value == null || value.isEmpty()) {
                throw new ApiError(MISSING_FIELD, "缺少参数：" + field);
            }
            return value;
        }
    }

    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<>();
    private final HttpServer http;
    public final Accounts accounts;
    public final Startup startup;
    public final Catalog catalog;
    public final Cars cars;
    public final CarSources carSources;
    public final Shops shops;
    public final Notices notices;
    public final Rewards rewards;
    public final News news;
    public final Home home;
    public final Loans loans;
    public final Pledges pledges;
    public final Mortgages mortgages;
    public final Appointments appointments;
    public final CarCare carCare;

    private StubServer(int port) throws IOException {
        accounts = new Accounts(this);
        startup = new Startup(this);
        catalog = new Catalog(this);
        cars = new Cars(this);
        carSources = new CarSources(this);
        shops = new Shops(this);
        new Statistics(this);
        notices = new Notices(this);
        rewards = new Rewards(this);
        news = new News(this);
        home = new Home(this);
        loans = new Loans(this);
        pledges = new Pledges(this);
        mortgages = new Mortgages(this);
        appointments = new Appointments(this);
        carCare = new CarCare(this);
        new Subscriptions(this);
        new Valuation(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::gateway);
        http.createContext("/articles/", news::article);
        http.createContext("/oss/", this::objectStore);
        http.createContext("/pictures/", home::picture);
        http.createContext("/release/", startup::download);
        http.createContext("/location/ip", new IpLocation()::locate);
        http.start();
    }

    /** Starts a server on port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on port " + server.port());
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value of the app's API_BASE_URL setting that points at this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Registers the handler of an API name. */
    public void api(String apiName, Api api) {
        apis.put(apiName, api);
    }

    private void gateway(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        int status = 200;
        try {
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JSONObject body = text.trim().isEmpty() ? new JSONObject() : JSON.parseObject(text);
            Call call = new Call(exchange, body);
            Api api = call.apiName == null ? null : apis.get(call.apiName);
            if (api == null) {
                throw new ApiError(NO_SUCH_API, "接口不存在：" + call.apiName);
            }
            Object data = api.call(call);
            answer.put("success", 1);
            answer.put("errorCode", 0);
            answer.put("errorMessage", "");
            answer.put("data", data);
        } catch (ApiError e) {
            answer.put("success", 0);
            answer.put("errorCode", e.code);
            answer.put("errorMessage", e.getMessage());
        } catch (RuntimeException e) {
            // Unreadable body or a fault in a handler: HTTP 500, which the app takes as a failed call.
            e.printStackTrace();
            status = 500;
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * The object store the OSS SDK uploads to (endpoint …/oss, path style): PUT /oss/bucket/key keeps
     * the body, GET /oss/bucket/key gives it back (404 when absent). Kept in memory. Multipart uploads
     * (the SDK's resumable upload): POST ?uploads opens one, PUT ?partNumber&uploadId keeps a part,
     * POST ?uploadId joins the parts in order into the object.
     */
    private void objectStore(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            query.put(pair.split("=")[0], pair.contains("=") ? pair.substring(pair.indexOf('=') + 1) : "");
        }
        String part = path + "?uploadId=" + query.get("uploadId") + "#";
        byte[] bytes = new byte[0];
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            String xml = "<UploadId>" + java.util.UUID.randomUUID().toString().replace("-", "") + "</UploadId>";
            if (query.containsKey("uploadId")) {
                ByteArrayOutputStream whole = new ByteArrayOutputStream();
                for (int n = 1; objects.containsKey(part + n); n++) {
                    whole.write(objects.remove(part + n));
                }
                objects.put(path, whole.toByteArray());
                xml = "<Key>" + path + "</Key><ETag>\"" + Integer.toHexString(path.hashCode()) + "\"</ETag>";
            }
            bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Result>" + xml + "</Result>").getBytes(StandardCharsets.UTF_8);
            exactHeader(exchange, "Content-Type", "application/xml");
        } else if ("PUT".equals(exchange.getRequestMethod())) {
            objects.put(query.containsKey("partNumber") ? part + query.get("partNumber") : path, readAll(exchange.getRequestBody()));
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(path.hashCode()) + "\"");
        } else if (objects.containsKey(path)) {
            bytes = objects.get(path);
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Sets a response header under exactly this name: the OSS SDK looks Content-Type up by its exact
     * name, and the JDK's server would write it as "Content-type".
     */
    @SuppressWarnings("unchecked")
    private static void exactHeader(HttpExchange exchange, String name, String value) throws IOException {
        try {
            Class<?> type = Class.forName("sun.misc.Unsafe");
            java.lang.reflect.Field field = type.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            Object offset = type.getMethod("objectFieldOffset", java.lang.reflect.Field.class).invoke(unsafe,
                    com.sun.net.httpserver.Headers.class.getDeclaredField("map"));
            ((Map<String, Object>) type.getMethod("getObject", Object.class, long.class).invoke(unsafe,
                    exchange.getResponseHeaders(), offset)).put(name, java.util.Collections.singletonList(value));
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    /** The bytes stored under /oss/bucket/key, or null. */
    public byte[] object(String bucket, String key) {
        return objects.get("/oss/" + bucket + "/" + key);
    }

    /** A new object holding from's values of keys. */
    static JSONObject copy(JSONObject from, String... keys) {
        JSONObject vo = new JSONObject();
        for (String key : keys) {
            vo.put(key, from.get(key));
        }
        return vo;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
