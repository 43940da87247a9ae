// Stand-in for the mall's HTTP server: a working replacement used by the tests and the app's start command.
// Every answer is computed from the class path resource /mall.json; images come from the class path folder /files.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class MallServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern FILE_NAME = Pattern.compile("[\\w-][\\w.-]*");
    private static final Set<String> IMAGE_FIELDS = Set.of("picture", "image", "imageUrl");

    /** An answer with a non-zero code. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> userId
    private long nextOrder = 100001;

    private MallServer(int port) throws IOException {
        data = load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "mall-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static MallServer start(int port) {
        try {
            return new MallServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the mall server on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("mall server listening on http://127.0.0.1:" + s.port() + "/");
    }

    private static JsonObject load() throws IOException {
        try (InputStream in = MallServer.class.getResourceAsStream("/mall.json")) {
            if (in == null) {
                throw new IOException("/mall.json is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                sendFile(ex, path.substring("files/".length()));
                return;
            }
            JsonElement result = route(path, params(ex), ex);
            if (result == null) {
                sendJson(ex, 404, "1", "接口不存在", JsonNull.INSTANCE);
            } else {
                sendJson(ex, 200, "0", "", withUrls(result, host(ex)));
            }
        } catch (ApiError e) {
            sendJson(ex, 200, e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            sendJson(ex, 500, "1", "服务器内部错误", JsonNull.INSTANCE);
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, int status, String code, String msg, JsonElement data)
            throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static void sendFile(HttpExchange ex, String name) throws IOException {
        boolean plain = FILE_NAME.matcher(name).matches();
        try (InputStream in = plain ? MallServer.class.getResourceAsStream("/files/" + name) : null) {
            if (in == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", in.readAllBytes());
            }
        }
    }

    /** Query-string parameters, then form-urlencoded body parameters (which win). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? "127.0.0.1:" + port() : host;
    }

    /** A copy of the answer with every image field turned from a file name into an absolute URL. */
    private static JsonElement withUrls(JsonElement e, String host) {
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            e.getAsJsonArray().forEach(item -> copy.add(withUrls(item, host)));
            return copy;
        }
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
            JsonElement v = field.getValue();
            if (IMAGE_FIELDS.contains(field.getKey()) && v.isJsonPrimitive() && !v.getAsString().isEmpty()) {
                copy.addProperty(field.getKey(), "http://" + host + "/files/" + v.getAsString());
            } else {
                copy.add(field.getKey(), withUrls(v, host));
            }
        }
        return copy;
    }

    // ---- endpoints ----

    /** The answer's data, or null for an unknown path. */
    private JsonElement route(String path, Map<String, String> p, HttpExchange ex) {
        switch (path) {
            case "user/login":
                return login(p);
            case "goods/home":
                return filter(list("goods"), "home", "true");
            case "goods/category":
                user(ex, false);
                return page(filter(list("goods"), "categoryId", p.get("categoryId")), p, "searchResultMap");
            case "banner/list":
                return list("banners");
            case "notice/list":
                return page(filter(list("notices"), "type", p.get("type")), p, "getArticle");
            case "msg/logistics": {
                JsonArray mine = ofUser(data.getAsJsonObject("logistics"), user(ex, true));
                JsonObject answer = page(mine, p, "getArticle");
                answer.addProperty("totalCount", mine.size()); // this list counts messages, not pages
                return answer;
            }
            case "msg/push":
                return slice(ofUser(data.getAsJsonObject("pushes"), user(ex, true)), p);
            case "recharge/operator":
                return operator(p.getOrDefault("phone", "").trim());
            case "recharge/operations":
                return data.getAsJsonObject("operations");
            case "recharge/bills":
                return bills(p);
            case "order/create":
                return createOrder(p, user(ex, true));
            default:
                return null;
        }
    }

    /** The logged-in user's id; with required false a missing token header is allowed (null). */
    private String user(HttpExchange ex, boolean required) {
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) {
            if (required) {
                throw new ApiError("10", "请先登录");
            }
            return null;
        }
        String userId = tokens.get(token);
        if (userId == null) {
            throw new ApiError("11", "登录已过期，请重新登录");
        }
        return userId;
    }

    private JsonElement login(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "").trim();
        String password = p.getOrDefault("password", "");
        if (phone.isEmpty() || password.isEmpty()) {
            throw new ApiError("1", "请输入手机号和密码");
        }
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (phone.equals(text(u, "phone")) && password.equals(text(u, "password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, text(u, "userId"));
                JsonObject info = pick(u, "userId", "phone", "amount", "staff");
                info.addProperty("token", token);
                return info;
            }
        }
        throw new ApiError("1", "手机号或密码错误");
    }

    private JsonObject operator(String phone) {
        JsonObject op = prefix(phone);
        if (op == null) {
            throw new ApiError("1", "未知号码");
        }
        return pick(op, "carrier", "area");
    }

    private JsonObject bills(Map<String, String> p) {
        String code = p.getOrDefault("code", "").trim();
        if (!code.equals("10") && !code.equals("11")) {
            throw new ApiError("1", "业务类型有误");
        }
        String phone = p.getOrDefault("phone", "").trim();
        JsonObject op = phone.isEmpty() ? null : prefix(phone);
        if (!phone.isEmpty() && op == null) {
            throw new ApiError("1", "手机号格式有误");
        }
        String carrier = op == null ? "移动" : text(op, "carrier");
        String area = op == null ? null : text(op, "area");
        JsonArray province = new JsonArray();
        JsonArray domestic = new JsonArray();
        for (JsonElement e : list("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (!carrier.equals(text(b, "carrier")) || !code.equals(text(b, "code"))) {
                continue;
            }
            JsonObject info = pick(b, "name", "salePrice", "channelCode", "sysSku");
            if (code.equals("10")) {
                province.add(info);
            } else if ("national".equals(text(b, "scope"))) {
                domestic.add(info);
            } else if (area != null && area.equals(text(b, "area"))) {
                province.add(info);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("businessType", Integer.parseInt(code));
        result.addProperty("providerName", op == null ? null : carrier);
        result.addProperty("areaName", area);
        result.add("provinceList", province);
        result.add("domesticList", domestic);
        return result;
    }

    private JsonObject createOrder(Map<String, String> p, String userId) {
        String sku = p.getOrDefault("sysSku", "").trim();
        JsonObject product = find(list("bills"), "sysSku", sku);
        product = product != null ? product : find(list("goods"), "sysSku", sku);
        if (product == null) {
            throw new ApiError("1", "商品不存在");
        }
        String phone = p.getOrDefault("phone", "").trim();
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError("1", "手机号格式有误");
        }
        int count = number(p, "count", 1);
        JsonElement price = product.has("salePrice") ? product.get("salePrice") : product.get("price");
        BigDecimal amount = price.getAsBigDecimal().multiply(BigDecimal.valueOf(count));
        String orderId;
        synchronized (this) {
            orderId = "R" + nextOrder++;
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("phone", phone);
        order.add("productName", product.get("name"));
        order.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).doubleValue());
        order.addProperty("userId", userId);
        return order;
    }

    // ---- helpers over the data ----

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    private JsonObject prefix(String phone) {
        if (!PHONE.matcher(phone).matches()) {
            return null;
        }
        JsonElement op = data.getAsJsonObject("prefixes").get(phone.substring(0, 7));
        return op == null ? null : op.getAsJsonObject();
    }

    /** A new object with just the named fields of o. */
    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, o.get(f));
        }
        return out;
    }

    private static JsonArray ofUser(JsonObject perUser, String userId) {
        JsonElement list = perUser.get(userId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** The items whose field equals value (compared as text); a null value keeps every item. */
    private static JsonArray filter(JsonArray items, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (value == null || value.trim().equals(text(e.getAsJsonObject(), field))) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        JsonArray found = filter(items, field, value);
        return found.isEmpty() ? null : found.get(0).getAsJsonObject();
    }

    /** {totalCount: number of pages, listKey: the requested page}. */
    private static JsonObject page(JsonArray items, Map<String, String> p, String listKey) {
        int size = number(p, "size", 10);
        JsonObject result = new JsonObject();
        result.addProperty("totalCount", (items.size() + size - 1) / size);
        result.add(listKey, slice(items, p));
        return result;
    }

    /** Page `page` (from 1) of `size` items; past the end an empty list. */
    private static JsonArray slice(JsonArray items, Map<String, String> p) {
        int page = number(p, "page", 1);
        int size = number(p, "size", 10);
        JsonArray out = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(items.size(), from + size); i++) {
            out.add(items.get((int) i));
        }
        return out;
    }

    /** A positive whole-number parameter, or the default when it is absent. */
    private static int number(Map<String, String> p, String key, int def) {
        String s = p.getOrDefault(key, "").trim();
        try {
            int n = s.isEmpty() ? def : Integer.parseInt(s);
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // not a number: the error below
        }
        throw new ApiError("1", "参数有误：" + key);
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
