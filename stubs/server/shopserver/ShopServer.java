// 商城服务器的替身：真正的商城后台和视频 SDK 的统计/调度服务器都拿不到，
// 这里用一个小 HTTP 服务器代替，供 Robolectric 测试（进程内）和启动命令使用。
// 所有回答都由数据文件（JSON）算出，购物车、登录令牌、订单只保存在内存里。
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // detail 接口的 type 对应的种类
    private static final String[] DETAIL_KINDS = {
            null, "collection", "shop", "customized", "exhibition", "master", "news", "auction"};

    private final JsonObject mData;
    private final List<JsonObject> mItems = new ArrayList<>();
    private final Map<String, JsonObject> mItemById = new HashMap<>();
    private final Map<String, JsonObject> mUserByPhone = new LinkedHashMap<>();
    private final Map<String, List<CartRow>> mCarts = new HashMap<>();
    private final Map<String, Integer> mCartSeq = new HashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private final List<JsonObject> mOrders = new ArrayList<>();
    private final List<JsonObject> mReports = new ArrayList<>();
    private final List<String> mServed = new ArrayList<>();
    private final SecureRandom mRandom = new SecureRandom();
    private int mOrderSeq;
    private HttpServer mServer;

    private static class CartRow {
        String id;
        String goodsId;
        int number;
    }

    private ShopServer(JsonObject data) {
        mData = data;
        for (JsonObject item : objects(data, "items")) {
            mItems.add(item);
            mItemById.put(str(item, "ID"), item);
        }
        for (JsonObject user : objects(data, "users")) {
            String phone = str(user, "phone");
            mUserByPhone.put(phone, user);
            List<CartRow> rows = new ArrayList<>();
            int seq = 0;
            for (JsonObject c : objects(user, "cart")) {
                CartRow row = new CartRow();
                row.id = "c" + (++seq);
                row.goodsId = str(c, "goods_id");
                row.number = toInt(str(c, "number"), 1);
                rows.add(row);
            }
            mCarts.put(phone, rows);
            mCartSeq.put(phone, seq);
        }
    }

    public static ShopServer start(String dataFile, int port) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        JsonObject data;
        try {
            data = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("bad data file " + dataFile + ": " + e, e);
        }
        ShopServer s = new ShopServer(data);
        s.mServer = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.mServer.createContext("/", s::serve);
        s.mServer.start();
        return s;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public void stop() {
        mServer.stop(0);
    }

    // paths of the calls answered so far, in order
    public List<String> getServed() {
        synchronized (mServed) {
            return new ArrayList<>(mServed);
        }
    }

    public List<JsonObject> getReports() {
        synchronized (mReports) {
            return new ArrayList<>(mReports);
        }
    }

    // ---------------------------------------------------------------- 分发

    private void serve(HttpExchange ex) throws IOException {
        String reply;
        try {
            URI uri = ex.getRequestURI(); // 代理请求时是绝对 URI
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            String body = readBody(ex.getRequestBody());
            if (path.startsWith("/sdkstats/report")) {
                reply = GSON.toJson(report(body));
            } else if (path.equals("/httpdns") || path.startsWith("/httpdns/")) {
                reply = GSON.toJson(httpdns(parseForm(uri.getRawQuery()))) + "\n";
            } else {
                Map<String, String> p = parseForm(uri.getRawQuery());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (!body.isEmpty() && (type == null || !type.contains("json"))) {
                    p.putAll(parseForm(body));
                }
                reply = GSON.toJson(dispatch(path, p));
            }
        } catch (Exception e) {
            reply = GSON.toJson(error(500, "server error: " + e));
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
        synchronized (mServed) {
            mServed.add(ex.getRequestURI().getRawPath());
        }
    }

    private JsonObject dispatch(String path, Map<String, String> p) {
        if (!path.startsWith("/api/")) {
            return error(404, "no such call");
        }
        String call = path.substring(5);
        while (call.endsWith("/")) {
            call = call.substring(0, call.length() - 1);
        }
        switch (call) {
            case "index": return index();
            case "shop": return list(filter("shop", p), p);
            case "collection": return list(filter("collection", p), p);
            case "customize": return list(filter("customized", p), p);
            case "master": return list(filter("master", p), p);
            case "news": return news(p);
            case "detail": return detail(p);
            case "login": return login(p);
            default: break;
        }
        synchronized (this) {
            String phone = mTokens.get(p.getOrDefault("token", ""));
            if (phone == null && (call.equals("account") || call.startsWith("cart")
                    || call.startsWith("order/"))) {
                return error(401, "请先登录");
            }
            switch (call) {
                case "account": return account(phone);
                case "cart": return cart(phone);
                case "cart/delete": return cartDelete(phone, p);
                case "cart/update": return cartUpdate(phone, p);
                case "cart/number": return cartNumber(phone, p);
                case "order/sum": return orderSum(phone, p, false);
                case "order/submit": return orderSum(phone, p, true);
                default: return error(404, "no such call");
            }
        }
    }

    // ---------------------------------------------------------------- 首页、列表、详情

    private JsonObject index() {
        JsonObject r = new JsonObject();
        r.addProperty("result", mData.has("index_result") ? mData.get("index_result").getAsInt() : 200);
        r.add("slide", notices(mData.get("slides")));
        JsonArray cats = new JsonArray();
        for (JsonObject c : objects(mData, "categories")) {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(c, "name"));
            o.addProperty("image", str(c, "image"));
            cats.add(o);
        }
        r.add("categories", cats);
        JsonArray chans = new JsonArray();
        for (JsonObject c : objects(mData, "channels")) {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(c, "name"));
            o.addProperty("enName", str(c, "enName"));
            JsonArray tops = new JsonArray();
            for (JsonObject item : itemsOf(c.get("tops"))) {
                tops.add(top(item));
            }
            o.add("tops", tops);
            o.add("notices", notices(c.get("notices")));
            chans.add(o);
        }
        r.add("channels", chans);
        return r;
    }

    private List<JsonObject> filter(String kind, Map<String, String> p) {
        String usage = p.getOrDefault("usage", "");
        String category = p.getOrDefault("category", "");
        String initial = p.getOrDefault("initial", "");
        double[] band = priceBand(p.getOrDefault("price", ""));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : mItems) {
            if (!kind.equals(str(item, "kind"))) continue;
            if (!usage.isEmpty() && !usage.equals(str(item, "usage"))) continue;
            if (!category.isEmpty() && !category.equals(str(item, "categoryId"))) continue;
            if (!initial.isEmpty() && !initial.equalsIgnoreCase(str(item, "initial"))) continue;
            if (band != null) {
                if (!item.has("price")) continue;
                double price = num(item, "price");
                if (price < band[0] || price >= band[1]) continue;
            }
            out.add(item);
        }
        String sort = p.getOrDefault("sort", "");
        if (sort.equals("2")) {
            Collections.sort(out, (a, b) -> Double.compare(num(b, "hits"), num(a, "hits")));
        } else if (sort.equals("3")) {
            Collections.sort(out, (a, b) -> Double.compare(num(a, "price"), num(b, "price")));
        } else if (sort.equals("4")) {
            Collections.sort(out, (a, b) -> Double.compare(num(b, "price"), num(a, "price")));
        }
        return out;
    }

    // 价格区间 id → [min, max)；空或未知的 id 不过滤
    private double[] priceBand(String id) {
        if (id.isEmpty() || !mData.has("priceBands")) return null;
        JsonElement e = mData.getAsJsonObject("priceBands").get(id);
        if (e == null || !e.isJsonArray()) return null;
        JsonArray a = e.getAsJsonArray();
        double min = a.size() > 0 && !a.get(0).isJsonNull() ? a.get(0).getAsDouble() : 0;
        double max = a.size() > 1 && !a.get(1).isJsonNull() ? a.get(1).getAsDouble()
                : Double.POSITIVE_INFINITY;
        return new double[]{min, max};
    }

    private JsonObject list(List<JsonObject> all, Map<String, String> p) {
        int page = Math.max(1, toInt(p.get("page"), 1));
        int size = toInt(p.get("pagesize"), 10);
        if (size <= 0) size = 10;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            data.add(notice(all.get(i)));
        }
        JsonObject r = new JsonObject();
        r.addProperty("result", 200);
        r.addProperty("Page", String.valueOf(page));
        r.addProperty("PageSize", String.valueOf(size));
        r.addProperty("PageCount", (all.size() + size - 1) / size);
        r.add("data", data);
        return r;
    }

    private JsonObject news(Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        if (type.isEmpty() || type.equals("1")) return list(filter("news", p), p);
        if (type.equals("2")) return list(filter("exhibition", p), p);
        return error(400, "参数错误");
    }

    private JsonObject detail(Map<String, String> p) {
        int type = toInt(p.get("type"), 0);
        JsonObject item = mItemById.get(p.getOrDefault("id", ""));
        if (type <= 0 || type >= DETAIL_KINDS.length || item == null
                || !DETAIL_KINDS[type].equals(str(item, "kind"))) {
            return error(404, "没有找到该商品");
        }
        JsonObject d = new JsonObject();
        d.addProperty("pname", str(item, "title"));
        d.addProperty("pictures", str(item, "image"));
        d.addProperty("productcode", str(item, "productcode"));
        d.addProperty("master", str(item, "master"));
        d.addProperty("yongtu", str(item, "yongtu"));
        d.addProperty("nowprice", priceText(item));
        d.addProperty("brand", str(item, "brand"));
        d.addProperty("famous", str(item, "famous"));
        d.addProperty("content", str(item, "content"));
        JsonObject r = ok();
        r.add("detail", d);
        return r;
    }

    // ---------------------------------------------------------------- 用户

    private synchronized JsonObject login(Map<String, String> p) {
        JsonObject user = mUserByPhone.get(p.getOrDefault("phone", ""));
        if (user == null || !str(user, "password").equals(p.getOrDefault("password", ""))) {
            return error(400, "手机号或密码错误");
        }
        byte[] b = new byte[16];
        mRandom.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x & 0xff));
        }
        mTokens.put(token.toString(), str(user, "phone"));
        JsonObject data = new JsonObject();
        data.addProperty("token", token.toString());
        JsonObject r = ok();
        r.addProperty("msg", "登录成功");
        r.add("data", data);
        return r;
    }

    private JsonObject account(String phone) {
        JsonObject user = mUserByPhone.get(phone);
        JsonObject d = new JsonObject();
        d.addProperty("nickname", str(user, "nickname"));
        d.addProperty("phone", phone);
        d.addProperty("level_name", str(user, "level_name"));
        d.add("growth_value", raw(user, "growth_value"));
        d.add("xia_max", raw(user, "xia_max"));
        d.addProperty("account", phone);
        JsonObject r = ok();
        r.add("data", d);
        return r;
    }

    // ---------------------------------------------------------------- 购物车

    private JsonObject cart(String phone) {
        JsonArray data = new JsonArray();
        for (CartRow row : mCarts.get(phone)) {
            JsonObject item = mItemById.get(row.goodsId);
            JsonObject o = new JsonObject();
            o.addProperty("id", row.id);
            o.addProperty("goods_id", row.goodsId);
            o.addProperty("title", str(item, "title"));
            o.addProperty("pictures", str(item, "image"));
            o.add("price", item != null && item.has("price") ? item.get("price") : new JsonPrimitive(0));
            o.addProperty("number", row.number);
            o.addProperty("user_id", phone);
            data.add(o);
        }
        JsonObject r = ok();
        r.add("data", data);
        return r;
    }

    private JsonObject cartDelete(String phone, Map<String, String> p) {
        List<String> ids = new ArrayList<>();
        for (String id : p.getOrDefault("ids", "").split(",")) {
            ids.add(id.trim());
        }
        mCarts.get(phone).removeIf(row -> ids.contains(row.id));
        JsonObject r = ok();
        r.addProperty("msg", "删除成功");
        return r;
    }

    private JsonObject cartUpdate(String phone, Map<String, String> p) {
        Map<String, Integer> wanted = parseCart(p.get("cart"));
        if (wanted == null) return error(400, "参数错误");
        for (CartRow row : mCarts.get(phone)) {
            Integer n = wanted.get(row.goodsId);
            if (n != null) row.number = n;
        }
        return ok();
    }

    private JsonObject cartNumber(String phone, Map<String, String> p) {
        int n = toInt(p.get("number"), -1);
        if (n < 0) return error(400, "参数错误");
        for (CartRow row : mCarts.get(phone)) {
            if (row.id.equals(p.get("id"))) {
                row.number = n;
                JsonObject r = ok();
                r.addProperty("number", n);
                return r;
            }
        }
        return error(404, "购物车里没有这一项");
    }

    // ---------------------------------------------------------------- 订单

    private JsonObject orderSum(String phone, Map<String, String> p, boolean submit) {
        Map<String, Integer> cart = parseCart(p.get("cart"));
        if (cart == null) return error(400, "参数错误");
        int total = 0;
        BigDecimal totalPrice = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            JsonObject item = mItemById.get(e.getKey());
            if (item == null || !item.has("price")) return error(404, "没有找到该商品");
            total += e.getValue();
            totalPrice = totalPrice.add(new BigDecimal(str(item, "price"))
                    .multiply(BigDecimal.valueOf(e.getValue())));
        }
        BigDecimal yunfei = BigDecimal.ZERO;
        JsonObject freight = mData.has("freight") ? mData.getAsJsonObject("freight") : new JsonObject();
        if (total > 0 && freight.has("fee")) {
            boolean free = freight.has("free_over") && !freight.get("free_over").isJsonNull()
                    && totalPrice.compareTo(new BigDecimal(str(freight, "free_over"))) >= 0;
            if (!free) yunfei = new BigDecimal(str(freight, "fee"));
        }
        BigDecimal end = totalPrice.add(yunfei);
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(total));
        d.addProperty("total_price", money(totalPrice));
        d.addProperty("yunfei", money(yunfei));
        d.addProperty("end_price", money(end));
        JsonObject r = ok();
        if (!submit) {
            r.add("data", d);
            return r;
        }
        if (total <= 0) return error(400, "请选择商品");
        String orderNo = String.format(Locale.US, "CO%06d", ++mOrderSeq);
        JsonObject order = new JsonObject();
        order.addProperty("order_no", orderNo);
        order.addProperty("user_id", phone);
        order.add("cart", GSON.toJsonTree(cart));
        order.add("sum", d);
        mOrders.add(order);
        r.addProperty("order_no", orderNo);
        r.addProperty("price", money(end));
        return r;
    }

    // cart 参数：{"cart":[{"good_id","number"}…]}
    private Map<String, Integer> parseCart(String text) {
        Map<String, Integer> out = new LinkedHashMap<>();
        if (text == null || text.trim().isEmpty()) return out;
        try {
            JsonArray rows = new JsonParser().parse(text).getAsJsonObject().getAsJsonArray("cart");
            if (rows == null) return out;
            for (JsonElement re : rows) {
                JsonObject row = re.getAsJsonObject();
                String id = str(row, "good_id");
                int n = toInt(str(row, "number"), -1);
                if (id.isEmpty() || n < 0) return null;
                out.put(id, out.getOrDefault(id, 0) + n);
            }
            return out;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    // ---------------------------------------------------------------- 视频 SDK

    private JsonObject httpdns(Map<String, String> p) {
        JsonObject s = mData.has("httpdns") ? mData.getAsJsonObject("httpdns") : new JsonObject();
        String url = p.getOrDefault("url", "");
        while (url.endsWith("?")) {
            url = url.substring(0, url.length() - 1);
        }
        int start = url.indexOf("://");
        if (start >= 0 && s.has("pull_host")) {
            start += 3;
            int end = start;
            while (end < url.length() && "/:?#".indexOf(url.charAt(end)) < 0) end++;
            url = url.substring(0, start) + str(s, "pull_host") + url.substring(end);
        }
        JsonObject r = new JsonObject();
        r.addProperty("ip_center_schedule", s.has("ip_center_schedule")
                && s.get("ip_center_schedule").getAsBoolean());
        r.addProperty("host_pullurl", url);
        r.addProperty("launch_delay", s.has("launch_delay") ? s.get("launch_delay").getAsInt() : 0);
        r.addProperty("buffer_time", s.has("buffer_time") ? s.get("buffer_time").getAsInt() : 0);
        return r;
    }

    private JsonObject report(String body) {
        JsonElement e;
        try {
            e = new JsonParser().parse(body);
        } catch (RuntimeException ex) {
            return error(400, "bad report");
        }
        synchronized (mReports) {
            if (e.isJsonObject()) {
                mReports.add(e.getAsJsonObject());
            } else if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (x.isJsonObject()) mReports.add(x.getAsJsonObject());
                }
            } else {
                return error(400, "bad report");
            }
        }
        return ok();
    }

    // ---------------------------------------------------------------- 小工具

    private JsonArray notices(JsonElement ids) {
        JsonArray a = new JsonArray();
        for (JsonObject item : itemsOf(ids)) {
            a.add(notice(item));
        }
        return a;
    }

    private List<JsonObject> itemsOf(JsonElement ids) {
        List<JsonObject> out = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject item = mItemById.get(id.getAsString());
                if (item != null) out.add(item);
            }
        }
        return out;
    }

    private static JsonObject notice(JsonObject item) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"ID", "title", "category", "image", "date", "address", "type"}) {
            o.addProperty(k, str(item, k));
        }
        return o;
    }

    private static JsonObject top(JsonObject item) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", str(item, "ID"));
        o.addProperty("title", str(item, "title"));
        o.addProperty("image", str(item, "image"));
        o.addProperty("price", priceText(item));
        o.addProperty("urlcate", str(item, "kind"));
        o.addProperty("urlid", str(item, "ID"));
        return o;
    }

    private static String priceText(JsonObject item) {
        String s = str(item, "price");
        return s.isEmpty() ? "" : new BigDecimal(s).stripTrailingZeros().toPlainString();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                if (e.isJsonObject()) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive()) return "";
        return o.get(key).getAsString();
    }

    private static JsonElement raw(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key) : new JsonPrimitive("");
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int toInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("result", 200);
        return r;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("result", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static String readBody(InputStream in) throws IOException {
        try (InputStream is = in) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
