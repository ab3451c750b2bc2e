// Stand-in for the shop's REST API (the app's ShopApiService): every answer is worked out from the
// request, the caller's ID token (uid -> retailers/{uid}.shopIds) and the same Firestore/Realtime
// Database data the app's Firebase stand-ins read and write.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShopApi {
    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final ZoneId IST = ZoneId.of("Asia/Kolkata");

    private final ShopBackend b;
    private final SecureRandom random = new SecureRandom();

    /** One endpoint: the JSON body, the caller's uid and the path after the route prefix -> answer. */
    interface Handler {
        JsonObject handle(JsonObject body, String uid, String rest);
    }

    ShopApi(ShopBackend b) {
        this.b = b;
    }

    void register() {
        post("/api/v1/shop/details", (q, uid, r) -> shopDetails(q, uid));
        post("/api/v1/config/all", (q, uid, r) -> homeData(q, uid));
        post("/api/v1/home/", this::homeSection);
        post("/api/v1/products", (q, uid, r) -> products(q, uid));
        post("/elkWrapper", (q, uid, r) -> search(q, uid));
        post("/api/v1/checkInventory", (q, uid, r) -> checkInventory(q, uid));
        post("/api/v1/offers", (q, uid, r) -> offers(q, uid));
        post("/pachistaka/api/v2/offers/check", (q, uid, r) -> checkCoupon(q, uid));
        post("/CreateOrderPay", (q, uid, r) -> createOrderPay(q, uid));
        post("/api/v1/order/create", (q, uid, r) -> createOrder(q, uid));
        post("/api/v1/order/cancel", (q, uid, r) -> cancelOrder(q, uid));
        post("/api/v1/order/insertCart", (q, uid, r) -> insertCart(q, uid));
        post("/returnOrderAPI", (q, uid, r) -> returnOrder(q, uid));
        post("/GetPaymentOffer", (q, uid, r) -> paymentOffer(q, uid));
        post("/api/v1/clearPaymentDues", (q, uid, r) -> clearPaymentDues(q, uid));
        post("/api/v1/credit/orders", (q, uid, r) -> creditOrders(q, uid));
        post("/api/v1/submitCreditApplication", (q, uid, r) -> submitCreditApplication(q, uid));
        post("/api/v1/address", (q, uid, r) -> address(q, uid));
        post("/api/v1/doc/verify", (q, uid, r) -> verifyDocument(q, uid));
        b.route("/cashfree/notify", (ex, rest) -> {
            ShopBackend.requirePost(ex);
            JsonObject body = ShopBackend.readJson(ex);
            JsonObject answer;
            synchronized (b.firestore) {
                ops.clear();
                written = new ArrayList<>();
                try {
                    answer = gatewayNotify(body);
                } finally {
                    ops.clear();
                    written = null;
                }
            }
            ShopBackend.sendJson(ex, 200, answer);
        });
        b.route("/json", (ex, rest) -> ShopBackend.sendJson(ex, 200, reverseGeocode(ShopBackend.query(ex))));
    }

    /** POST route with a signed-in caller; the handler runs under the Firestore lock, so its reads and writes are one step. */
    private void post(String prefix, Handler h) {
        b.route(prefix, (ex, rest) -> {
            ShopBackend.requirePost(ex);
            JsonObject body = ShopBackend.readJson(ex);
            String uid = b.callerUid(ex);
            if (uid == null) throw new ShopBackend.ApiError(401, "unauthenticated", "Missing or invalid ID token");
            JsonObject answer;
            synchronized (b.firestore) {
                ops.clear();
                try {
                    answer = h.handle(body, uid, rest);
                } finally {
                    ops.clear(); // a failed handler leaves nothing queued
                }
            }
            ShopBackend.sendJson(ex, 200, answer);
        });
    }

    // ---- small JSON helpers ----

    static String str(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v == null || v.isJsonNull() || !v.isJsonPrimitive() ? null : v.getAsString();
    }

    static double num(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        if (v == null || !v.isJsonPrimitive()) return 0;
        try {
            return v.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v != null && v.isJsonPrimitive() && v.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v != null && v.isJsonObject() ? v.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(s)) return true;
        return false;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** {code, message} plus data (when given). */
    static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    /** A refusal (400/404/409), answered with that HTTP status, as the app's wrappers tell an error from a body; nothing is written. */
    static ShopBackend.ApiError refused(int status, String message) {
        return new ShopBackend.ApiError(status, status == 404 ? "not-found" : status == 409 ? "already-exists" : "failed-precondition", message);
    }

    /** Firestore values as REST JSON: timestamps -> ISO-8601 text, geo points -> {latitude, longitude}, references -> path. */
    static JsonElement out(JsonElement v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement e : v.getAsJsonArray()) a.add(out(e));
            return a;
        }
        if (!v.isJsonObject()) return v;
        JsonObject o = v.getAsJsonObject();
        if (o.has("__ts")) {
            JsonArray t = o.getAsJsonArray("__ts");
            return new JsonPrimitive(Instant.ofEpochSecond(t.get(0).getAsLong(), t.get(1).getAsLong()).toString());
        }
        if (o.has("__geo")) {
            JsonObject g = new JsonObject();
            g.add("latitude", o.getAsJsonArray("__geo").get(0));
            g.add("longitude", o.getAsJsonArray("__geo").get(1));
            return g;
        }
        if (o.has("__ref")) return o.get("__ref");
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) c.add(e.getKey(), out(e.getValue()));
        return c;
    }

    static long seconds(JsonElement ts) {
        return ts != null && ts.isJsonObject() && ts.getAsJsonObject().has("__ts") ? ts.getAsJsonObject().getAsJsonArray("__ts").get(0).getAsLong() : 0;
    }

    static JsonObject ts(long epochSeconds) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        a.add(epochSeconds);
        a.add(0);
        o.add("__ts", a);
        return o;
    }

    static JsonObject sentinel(String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("__fv", kind);
        return o;
    }

    static JsonObject increment(double n) {
        JsonObject o = sentinel("increment");
        if (n == Math.rint(n)) o.addProperty("n", (long) n);
        else o.addProperty("n", n);
        return o;
    }

    // ---- store access ----

    private JsonObject doc(String path) {
        return b.firestore.getDocument(path);
    }

    /** Documents of a collection, each with its id under idField. */
    private List<JsonObject> all(String collection, String idField) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : b.firestore.listCollection(collection)) {
            JsonObject d = e.getValue();
            if (idField != null) d.addProperty(idField, e.getKey().substring(e.getKey().lastIndexOf('/') + 1));
            list.add(d);
        }
        return list;
    }

    private final List<JsonElement> ops = new ArrayList<>();
    private List<String> written; // while the gateway's notification is handled: the paths it writes

    private void set(String path, JsonObject data, boolean merge) {
        JsonObject op = new JsonObject();
        op.addProperty("op", "set");
        op.addProperty("path", path);
        op.add("data", data);
        op.addProperty("merge", merge);
        ops.add(op);
    }

    private void delete(String path) {
        JsonObject op = new JsonObject();
        op.addProperty("op", "delete");
        op.addProperty("path", path);
        ops.add(op);
    }

    /** Writes the queued ops as one batch. */
    private void commit() {
        JsonArray a = new JsonArray();
        for (JsonElement e : ops) a.add(e);
        if (written != null) for (JsonElement e : ops) written.add(str(e.getAsJsonObject(), "path"));
        ops.clear();
        if (a.size() > 0) b.firestore.write(a);
    }

    private String newId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 20; i++) s.append(chars.charAt(random.nextInt(chars.length())));
        return s.toString();
    }

    private boolean owns(String uid, String shopId, JsonObject shop) {
        JsonObject r = doc("retailers/" + uid);
        return r != null && contains(arr(r, "shopIds"), shopId) || contains(arr(shop, "retailerIds"), uid);
    }

    /** The caller's shop named in the body (404 unknown, 403 someone else's). */
    private JsonObject shop(JsonObject body, String uid) {
        String shopId = str(body, "shopId");
        JsonObject shop = shopId == null || shopId.isEmpty() ? null : doc("shops/" + shopId);
        if (shop == null) throw new ShopBackend.ApiError(404, "not-found", "No shop " + shopId);
        if (!owns(uid, shopId, shop)) throw new ShopBackend.ApiError(403, "permission-denied", "Shop " + shopId + " is not the caller's");
        shop.addProperty("shopId", shopId);
        return shop;
    }

    /** An order by document id (its orderId field, as the app reads it) or by its number (id); it must belong to one of the caller's shops. */
    private JsonObject order(String orderId, String uid) {
        if (orderId == null) throw new ShopBackend.ApiError(400, "invalid-argument", "orderId missing");
        JsonObject o = doc("orders/" + orderId);
        if (o != null) {
            o.addProperty("orderId", orderId);
        } else {
            for (JsonObject x : all("orders", "orderId")) if (orderId.equals(str(x, "id"))) o = x;
        }
        if (o == null) throw new ShopBackend.ApiError(404, "not-found", "No order " + orderId);
        JsonObject shop = doc("shops/" + str(o, "shopId"));
        if (shop == null || !owns(uid, str(o, "shopId"), shop)) throw new ShopBackend.ApiError(403, "permission-denied", "Order " + orderId + " is not the caller's");
        return o;
    }

    // ---- catalogue ----

    private Map<String, JsonObject> byId(String collection, String idField) {
        Map<String, JsonObject> m = new HashMap<>();
        for (JsonObject d : all(collection, idField)) m.put(str(d, idField), d);
        return m;
    }

    /** Listed products with names of brand/category joined in and the retailer margin (% of MRP) worked out. */
    private List<JsonObject> catalogue() {
        Map<String, JsonObject> brands = byId("brands", "brandId");
        Map<String, JsonObject> cats = byId("categories", "catId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : all("products", "productId")) {
            if (p.has("show") && !bool(p, "show")) continue;
            JsonObject brand = brands.get(str(p, "brandId"));
            if (brand != null) {
                p.addProperty("brandName", str(brand, "name"));
                p.addProperty("brandLogo", str(brand, "logo"));
            }
            if (cats.containsKey(str(p, "catId"))) p.addProperty("catName", str(cats.get(str(p, "catId")), "name"));
            if (cats.containsKey(str(p, "subCatId"))) p.addProperty("subCatName", str(cats.get(str(p, "subCatId")), "name"));
            p.addProperty("margin", margin(p));
            list.add(p);
        }
        list.sort(Comparator.comparing((JsonObject p) -> String.valueOf(str(p, "name"))).thenComparing(p -> str(p, "productId")));
        return list;
    }

    static int margin(JsonObject p) {
        double mrp = num(p, "mrp");
        return mrp <= 0 ? 0 : (int) Math.round((mrp - num(p, "offerPrice")) * 100 / mrp);
    }

    /** Products of a home tag: POPULAR (most sold), NEW (newest), MARGIN_lo_hi (margin band), else all. */
    private List<JsonObject> tagged(String tag) {
        List<JsonObject> list = catalogue();
        if ("POPULAR".equals(tag)) {
            list.sort(Comparator.comparingDouble((JsonObject p) -> -num(p, "qtySold")));
        } else if ("NEW".equals(tag)) {
            list.sort(Comparator.comparingLong((JsonObject p) -> -seconds(p.get("createdAt"))));
        } else if (tag != null && tag.startsWith("MARGIN_")) {
            String[] band = tag.split("_");
            int lo = Integer.parseInt(band[1]), hi = Integer.parseInt(band[2]);
            list.removeIf(p -> margin(p) < lo || margin(p) >= hi || num(p, "inStock") <= 0);
            list.sort(Comparator.comparingInt((JsonObject p) -> -margin(p)));
        }
        return list;
    }

    /** One page after the item whose idField equals cursor; fills lastVisible with the page's last id. */
    private static JsonObject page(List<JsonObject> list, String idField, String cursor, int limit, JsonObject answer) {
        int start = 0;
        if (cursor != null) {
            for (int i = 0; i < list.size(); i++) if (cursor.equals(str(list.get(i), idField))) start = i + 1;
        }
        JsonArray data = new JsonArray();
        String last = null;
        for (int i = start; i < list.size() && data.size() < limit; i++) {
            data.add(out(list.get(i)));
            last = str(list.get(i), idField);
        }
        answer.add("data", data);
        answer.addProperty("lastVisible", last);
        return answer;
    }

    private static int limit(JsonObject body, int fallback) {
        int n = (int) num(body, "limit");
        return n > 0 ? Math.min(n, 100) : fallback;
    }

    /** Categories with their count of listed products (as catId or subCatId), by index. */
    private List<JsonObject> categories() {
        List<JsonObject> products = catalogue();
        List<JsonObject> cats = all("categories", "catId");
        for (JsonObject c : cats) {
            int n = 0;
            for (JsonObject p : products) if (c.get("catId").getAsString().equals(str(p, "catId")) || c.get("catId").getAsString().equals(str(p, "subCatId"))) n++;
            c.addProperty("activeProducts", n);
        }
        cats.sort(Comparator.comparingDouble((JsonObject c) -> num(c, "index")).thenComparing(c -> str(c, "catId")));
        return cats;
    }

    /** Brands that have listed products, by name. */
    private List<JsonObject> brands() {
        List<JsonObject> products = catalogue();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject br : all("brands", "brandId")) {
            for (JsonObject p : products) {
                if (br.get("brandId").getAsString().equals(str(p, "brandId"))) {
                    list.add(br);
                    break;
                }
            }
        }
        list.sort(Comparator.comparing((JsonObject x) -> String.valueOf(str(x, "name"))));
        return list;
    }

    // ---- shop details ----

    private JsonObject shopDetails(JsonObject body, String uid) {
        String shopId = str(body, "shopId");
        JsonObject shop = shopId == null || shopId.isEmpty() ? null : doc("shops/" + shopId);
        // no shop (or not the caller's): a successful answer without data, which the app reads as "no shop"
        if (shop == null || !owns(uid, shopId, shop)) return reply(404, "Shop not found", JsonNull.INSTANCE);
        shop.addProperty("shopId", shopId);
        JsonObject utils = doc("utils/app");
        shop.add("appUtils", utils == null ? new JsonObject() : utils);
        shop.add("credit", credit(shop));
        // credit offered in the app (utils/app) to a verified shop that is not blocked
        shop.addProperty("creditEligible", bool(utils, "creditEnabled") && bool(shop, "verified") && !bool(shop, "block"));
        shop.add("overDue", overdue(shopId));
        JsonObject offer = payNowOffer();
        JsonObject answer = reply(200, bool(shop, "block") ? "Shop is blocked" : "Shop details", out(shop));
        // as the settlement of dues (payNowDiscount) and /GetPaymentOffer judge it, on the shop's dues
        double due = num(shop, "creditUsed");
        answer.addProperty("isOfferApplicable", offer != null && due > 0 && offerProblem(offer, shopId, due) == null);
        answer.add("offer", offer == null ? JsonNull.INSTANCE : out(offer));
        return answer;
    }

    /** Credit line state: limit, used, held by pending credit orders, available. */
    private JsonObject credit(JsonObject shop) {
        double limit = num(shop, "creditLimit"), used = num(shop, "creditUsed"), hold = 0;
        for (JsonObject o : shopOrders(str(shop, "shopId"))) {
            if ("PENDING".equals(str(o, "status"))) hold += num(o, "creditRequested");
        }
        JsonObject lt = obj(obj(shop, "credit"), "loanTap");
        lt = lt == null ? new JsonObject() : lt;
        double available = Math.max(0, limit - used - hold);
        lt.addProperty("creditLimit", limit);
        lt.addProperty("creditUsed", used);
        lt.addProperty("creditOnHold", hold);
        lt.addProperty("creditAvailable", available);
        lt.addProperty("creditIsAvailable", bool(shop, "creditEnabled") && !bool(shop, "creditBlocked") && available > 0);
        // no application yet is "", as the app reads it
        if (!lt.has("applicationStatus")) lt.addProperty("applicationStatus", bool(shop, "creditApplied") ? "PENDING" : "");
        JsonObject c = new JsonObject();
        c.add("loanTap", lt);
        return c;
    }

    /** Unpaid amounts of delivered orders: total, oldest bill date and its age in days. */
    private JsonObject overdue(String shopId) {
        double amount = 0;
        long oldest = 0;
        for (JsonObject o : shopOrders(shopId)) {
            if (!"DELIVERED".equals(str(o, "status")) || num(o, "pendingAmount") <= 0) continue;
            amount += num(o, "pendingAmount");
            long at = seconds(o.get("deliveredAt")) > 0 ? seconds(o.get("deliveredAt")) : seconds(o.get("orderedAt"));
            if (oldest == 0 || at < oldest) oldest = at;
        }
        JsonObject d = new JsonObject();
        d.addProperty("amount", round2(amount));
        d.addProperty("oldestBillDate", oldest == 0 ? null : Instant.ofEpochSecond(oldest).atZone(IST).toLocalDate().toString());
        d.addProperty("days", oldest == 0 ? 0.0 : (double) ((Instant.now().getEpochSecond() - oldest) / 86400));
        return d;
    }

    private List<JsonObject> shopOrders(String shopId) {
        List<JsonObject> list = all("orders", "orderId");
        list.removeIf(o -> !String.valueOf(shopId).equals(str(o, "shopId")));
        list.sort(Comparator.comparingLong((JsonObject o) -> -seconds(o.get("orderedAt"))));
        return list;
    }

    // ---- home ----

    private JsonObject homeData(JsonObject body, String uid) {
        shop(body, uid);
        JsonObject cfg = doc("utils/home");
        JsonArray sections = new JsonArray();
        for (JsonElement e : arr(cfg, "sections")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            JsonArray data = sectionData(s);
            s.remove("bands");
            s.add("data", data);
            sections.add(s);
        }
        return reply(200, "Home", sections);
    }

    private JsonArray sectionData(JsonObject s) {
        String template = String.valueOf(str(s, "templateId"));
        int limit = limit(s, 20);
        JsonArray data = new JsonArray();
        switch (template) {
            case "BANNER": {
                List<JsonObject> banners = all("banners", "bannerId");
                banners.removeIf(x -> x.has("show") && !bool(x, "show"));
                banners.sort(Comparator.comparingDouble((JsonObject x) -> num(x, "indexNo")));
                for (JsonObject x : banners) if (data.size() < limit) data.add(out(x));
                break;
            }
            case "CATEGORIES":
                for (JsonObject c : categories()) data.add(out(c));
                break;
            case "BRANDS":
                for (JsonObject x : brands()) if (data.size() < limit) data.add(out(x));
                break;
            case "MARGINS": {
                int i = 0;
                for (JsonElement band : arr(s, "bands")) {
                    int lo = band.getAsJsonArray().get(0).getAsInt(), hi = band.getAsJsonArray().get(1).getAsInt();
                    String tag = "MARGIN_" + lo + "_" + hi;
                    int count = tagged(tag).size();
                    if (count == 0) continue;
                    JsonObject card = new JsonObject();
                    card.addProperty("id", tag);
                    card.addProperty("title", lo == 0 ? "Up to " + hi + "% margin" : hi >= 100 ? lo + "%+ margin" : lo + "-" + hi + "% margin");
                    card.addProperty("desc", count + (count == 1 ? " product" : " products"));
                    card.addProperty("path", str(s, "path"));
                    card.addProperty("tag", tag);
                    card.addProperty("type", "MARGINS");
                    card.addProperty("templateType", "MARGINS");
                    card.addProperty("show", true);
                    card.addProperty("action", true);
                    card.addProperty("indexNo", i++);
                    if (s.has("colors")) card.add("colors", s.get("colors"));
                    data.add(card);
                }
                break;
            }
            case "OFFERS": {
                int i = 0;
                for (JsonObject o : liveOffers("CART")) {
                    if (data.size() >= limit) break;
                    JsonObject card = new JsonObject();
                    card.addProperty("id", str(o, "offerId"));
                    card.addProperty("title", str(o, "code"));
                    card.addProperty("desc", str(o, "desc"));
                    card.addProperty("type", "OFFER");
                    card.addProperty("show", true);
                    card.addProperty("action", false);
                    card.addProperty("indexNo", i++);
                    if (s.has("colors")) card.add("colors", s.get("colors"));
                    data.add(card);
                }
                break;
            }
            case "PRODUCTS":
            case "POPULARPRODUCTS":
            case "NEWLAUNCH":
                for (JsonObject p : tagged(str(s, "tag"))) if (data.size() < limit) data.add(out(p));
                break;
            default:
                for (JsonElement c : arr(s, "cards")) data.add(c);
        }
        return data;
    }

    /** A home section's "view more" path: api/v1/home/{categories|brands|products} with tag and lastVisible. */
    private JsonObject homeSection(JsonObject body, String uid, String section) {
        shop(body, uid);
        JsonObject answer = reply(200, "OK", null);
        switch (section) {
            case "categories":
                return page(categories(), "catId", str(body, "lastVisible"), limit(body, 100), answer);
            case "brands":
                return page(brands(), "brandId", str(body, "lastVisible"), limit(body, 50), answer);
            case "products":
                return page(tagged(str(body, "tag")), "productId", str(body, "lastVisible"), limit(body, 20), answer);
            default:
                throw new ShopBackend.ApiError(404, "not-found", "No home section " + section);
        }
    }

    // ---- products and search ----

    private JsonObject products(JsonObject body, String uid) {
        shop(body, uid);
        List<JsonObject> list = catalogue();
        for (String k : new String[]{"catId", "subCatId", "brandId"}) {
            String v = str(body, k);
            if (v != null) list.removeIf(p -> !v.equals(str(p, k)));
        }
        // in-stock products first
        list.sort(Comparator.comparing((JsonObject p) -> num(p, "inStock") <= 0));
        return page(list, "productId", str(body, "lastVisible"), limit(body, 20), reply(200, "Products", null));
    }

    /** Elasticsearch-shaped search: every query word must start a word of the product's name, brand or category. */
    private JsonObject search(JsonObject body, String uid) {
        shop(body, uid);
        String[] words = String.valueOf(str(body, "query")).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
        String type = str(body, "type"), id = str(body, "id");
        List<Object[]> hits = new ArrayList<>(); // {score, product}
        for (JsonObject p : catalogue()) {
            if (id != null && "CATEGORY".equals(type) && !id.equals(str(p, "catId")) && !id.equals(str(p, "subCatId"))) continue;
            if (id != null && type != null && type.startsWith("BRAND") && !id.equals(str(p, "brandId"))) continue;
            String name = " " + String.valueOf(str(p, "name")).toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ");
            String rest = " " + (str(p, "brandName") + " " + str(p, "catName") + " " + str(p, "subCatName")).toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ");
            int score = 0;
            boolean all = true;
            for (String w : words) {
                if (w.isEmpty()) continue;
                if (name.contains(" " + w)) score += 2;
                else if (rest.contains(" " + w)) score += 1;
                else all = false;
            }
            if (all && score > 0) hits.add(new Object[]{score, p});
        }
        hits.sort(Comparator.comparingInt((Object[] h) -> -(Integer) h[0]).thenComparingDouble(h -> -num((JsonObject) h[1], "qtySold")));
        JsonArray list = new JsonArray();
        for (Object[] h : hits) {
            if (list.size() >= 20) break;
            JsonObject p = (JsonObject) h[1];
            JsonObject src = new JsonObject();
            src.addProperty("id", str(p, "productId"));
            for (String k : new String[]{"name", "brandName", "catName", "subCatName", "coverImg", "type", "cutoffStartTime", "cutoffEndTime"}) src.addProperty(k, str(p, k));
            for (String k : new String[]{"mrp", "offerPrice", "sellingPrice", "margin"}) src.addProperty(k, num(p, k));
            src.addProperty("show", true);
            src.addProperty("showMargin", bool(p, "showMargin"));
            src.addProperty("noCredit", bool(p, "noCredit"));
            src.addProperty("cutoffTime", bool(p, "cutoffTime"));
            JsonObject hit = new JsonObject();
            hit.addProperty("_id", str(p, "productId"));
            hit.addProperty("_score", (Integer) h[0]);
            hit.add("_source", src);
            list.add(hit);
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("total", hits.size());
        inner.add("hits", list);
        JsonObject answer = new JsonObject();
        answer.add("hits", inner);
        return answer;
    }

    // ---- cart, inventory, offers ----

    /** The shop's cart lines, priced from the current product documents. */
    private List<JsonObject> cart(String shopId) {
        List<JsonObject> cart = all("carts/" + shopId + "/cartItems", "productId");
        for (JsonObject c : cart) {
            JsonObject p = doc("products/" + str(c, "productId"));
            if (p == null) continue;
            for (String k : new String[]{"mrp", "sellingPrice", "offerPrice", "isOfferExcluded"}) if (p.has(k)) c.add(k, p.get(k));
        }
        return cart;
    }

    /** Outside the product's daily ordering window (cutoffStartTime..cutoffEndTime, HH:mm, India time)? */
    static boolean cutOffOver(JsonObject p) {
        if (!bool(p, "cutoffTime")) return false;
        try {
            LocalTime now = LocalTime.now(IST), from = LocalTime.parse(str(p, "cutoffStartTime")), to = LocalTime.parse(str(p, "cutoffEndTime"));
            return from.isBefore(to) ? now.isBefore(from) || !now.isBefore(to) : now.isBefore(from) && !now.isBefore(to);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Lines (productId, totalQty) that can't be supplied as asked: gone/out of stock (remove) or short (availableQty). */
    private JsonArray shortages(JsonArray lines) {
        JsonArray out = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            String id = str(line, "productId");
            int want = (int) num(line, "totalQty");
            JsonObject p = id == null ? null : doc("products/" + id);
            JsonObject s = new JsonObject();
            s.addProperty("productId", id);
            s.addProperty("totalQty", want);
            int stock = p == null || p.has("show") && !bool(p, "show") ? 0 : (int) num(p, "inStock");
            boolean cutOff = p != null && cutOffOver(p);
            if (stock >= want && !cutOff) continue;
            s.addProperty("name", p == null ? null : str(p, "name"));
            s.addProperty("coverImg", p == null ? null : str(p, "coverImg"));
            s.addProperty("availableQty", cutOff ? 0 : stock);
            s.addProperty("cutOffTimeOver", cutOff);
            s.addProperty("remove", stock <= 0 || cutOff);
            s.addProperty("reason", p == null ? "This product is no longer available"
                    : cutOff ? "Orders for this product close at " + str(p, "cutoffEndTime")
                    : stock <= 0 ? "Out of stock" : "Only " + stock + " left in stock");
            out.add(s);
        }
        return out;
    }

    private JsonObject checkInventory(JsonObject body, String uid) {
        shop(body, uid);
        JsonArray lines = body.has("products") ? arr(body, "products") : new JsonArray();
        JsonArray shortList = shortages(lines);
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "200");
        answer.addProperty("Message", shortList.size() == 0 ? "All items are available" : shortList.size() + " item(s) are short");
        answer.add("Products", shortList);
        return answer;
    }

    /** Active offers inside their time window that show in a place (CART or PAYMENT), by code. */
    private List<JsonObject> liveOffers(String place) {
        String now = Instant.now().toString();
        List<JsonObject> list = all("offers", "offerId");
        list.removeIf(o -> !bool(o, "active") || !contains(arr(o, "showIn"), place)
                || str(o, "startTime") != null && now.compareTo(str(o, "startTime")) < 0
                || str(o, "endTime") != null && now.compareTo(str(o, "endTime")) > 0);
        list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "code"))));
        return list;
    }

    private JsonObject payNowOffer() {
        List<JsonObject> list = liveOffers("PAYMENT");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Orders (not canceled) of a shop that used an offer. */
    private int timesUsed(String shopId, String offerId) {
        int n = 0;
        for (JsonObject o : shopOrders(shopId)) {
            if (String.valueOf(str(o, "status")).startsWith("CANCELED")) continue;
            for (JsonElement d : arr(o, "discounts")) if (d.isJsonObject() && offerId.equals(str(d.getAsJsonObject(), "offerId"))) n++;
        }
        return n;
    }

    /** Cart value {total, applicable (without offer-excluded items), excluded (count)}. */
    private double[] cartValue(List<JsonObject> cart) {
        double total = 0, applicable = 0, excluded = 0;
        for (JsonObject c : cart) {
            double line = num(c, "offerPrice") * num(c, "totalQty");
            total += line;
            if (bool(c, "isOfferExcluded")) excluded++;
            else applicable += line;
        }
        return new double[]{round2(total), round2(applicable), excluded};
    }

    static double discount(JsonObject offer, double amount) {
        return Math.floor(exactDiscount(offer, amount));
    }

    /** The discount unrounded, as the app works out the pay-now offer on dues. */
    static double exactDiscount(JsonObject offer, double amount) {
        double d = "PERC".equals(str(offer, "type")) ? amount * num(offer, "value") / 100 : num(offer, "value");
        if (num(offer, "maxDiscount") > 0) d = Math.min(d, num(offer, "maxDiscount"));
        return Math.max(0, Math.min(d, amount));
    }

    /**
     * The live pay-now offer's part of an online payment of dues: when paid is what was due less
     * the offer's discount (to the whole rupee, as the payment screen rounds it), the rest of the
     * due as a discount {offerId, code, offerType, value}; else (a smaller payment, a due below
     * the offer's minimum) null.
     */
    private JsonObject payNowDiscount(String shopId, double due, double paid, String mode) {
        JsonObject offer = payNowOffer();
        if (offer == null || !"ONLINE".equals(mode) || offerProblem(offer, shopId, due) != null) return null;
        double payable = due - round2(exactDiscount(offer, due));
        if (paid >= due - 0.009 || Math.abs(paid - payable) > 0.5) return null;
        JsonObject d = new JsonObject();
        d.addProperty("offerId", str(offer, "offerId"));
        d.addProperty("code", str(offer, "code"));
        d.addProperty("offerType", str(offer, "type"));
        d.addProperty("value", round2(due - paid));
        return d;
    }

    /** Why an offer can't be used on amount (null when it can). */
    private String offerProblem(JsonObject offer, String shopId, double amount) {
        if (num(offer, "usageLimit") > 0 && timesUsed(shopId, str(offer, "offerId")) >= num(offer, "usageLimit")) return "You have already used this coupon";
        if (amount < num(offer, "minValue")) return "Add items worth \u20b9" + (long) Math.ceil(num(offer, "minValue") - amount) + " more to use this coupon";
        return null;
    }

    private JsonObject offers(JsonObject body, String uid) {
        JsonObject shop = shop(body, uid);
        double[] value = cartValue(cart(str(shop, "shopId")));
        JsonArray cartOffers = new JsonArray(), payment = new JsonArray();
        for (JsonObject o : liveOffers("CART")) {
            if (num(o, "usageLimit") > 0 && timesUsed(str(shop, "shopId"), str(o, "offerId")) >= num(o, "usageLimit")) continue;
            o.addProperty("offerApplicableAmount", value[1]);
            o.addProperty("offerType", str(o, "type"));
            o.addProperty("isProductsExcluded", value[2] > 0);
            cartOffers.add(out(o));
        }
        for (JsonObject o : liveOffers("PAYMENT")) payment.add(out(o));
        JsonObject data = new JsonObject();
        data.add("cart", cartOffers);
        data.add("payment", payment);
        return reply(200, "Offers", data);
    }

    private JsonObject checkCoupon(JsonObject body, String uid) {
        JsonObject shop = shop(body, uid);
        String code = String.valueOf(str(body, "code")).trim();
        JsonObject answer = new JsonObject();
        answer.addProperty("couponCode", code);
        JsonObject offer = null;
        for (JsonObject o : all("offers", "offerId")) if (code.equalsIgnoreCase(str(o, "code"))) offer = o;
        if (offer == null) return coupon(answer, 404, "Invalid coupon code");
        boolean live = false;
        for (JsonObject o : liveOffers("CART")) live |= o.get("offerId").equals(offer.get("offerId"));
        if (!live) return coupon(answer, 410, "This coupon has expired");
        double[] value = cartValue(cart(str(shop, "shopId")));
        String problem = offerProblem(offer, str(shop, "shopId"), value[1]);
        if (problem != null) return coupon(answer, 400, problem);
        int off = (int) discount(offer, value[1]);
        answer.addProperty("couponCode", str(offer, "code"));
        answer.addProperty("offerType", str(offer, "type"));
        answer.addProperty("offerApplicableAmount", value[1]);
        answer.addProperty("value", off);
        answer.addProperty("productsExcludedMessage", value[2] > 0 ? "Some items in your cart are not eligible for this coupon" : "");
        return coupon(answer, 200, "Coupon applied! You save \u20b9" + off);
    }

    private static JsonObject coupon(JsonObject answer, int code, String message) {
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        if (!answer.has("value")) answer.addProperty("value", 0);
        return answer;
    }

    // ---- orders ----

    /** The bill for the shop's cart and the request's discounts, wallet and credit (404/409/400 answers as {code, message}). */
    private JsonObject bill(JsonObject body, JsonObject shop) {
        String shopId = str(shop, "shopId");
        List<JsonObject> cart = cart(shopId);
        JsonObject bill = new JsonObject();
        if (cart.isEmpty()) return failed(bill, "404", "Your cart is empty");
        JsonArray lines = new JsonArray();
        for (JsonObject c : cart) lines.add(c);
        if (shortages(lines).size() > 0) return failed(bill, "409", "Some items in your cart are out of stock");
        double[] value = cartValue(cart);
        JsonElement min = b.database.getValue("config/min_order_value");
        if (min != null && value[0] < min.getAsDouble()) return failed(bill, "400", "Minimum order value is " + min.getAsString());
        JsonArray discounts = new JsonArray();
        double discount = 0;
        for (JsonElement e : arr(body, "discounts")) {
            JsonObject offer = doc("offers/" + str(e.getAsJsonObject(), "offerId"));
            if (offer == null || !bool(offer, "active")) continue;
            offer.addProperty("offerId", str(e.getAsJsonObject(), "offerId"));
            double base = contains(arr(offer, "showIn"), "PAYMENT") ? value[0] - discount : value[1];
            if (offerProblem(offer, shopId, base) != null) continue;
            JsonObject d = new JsonObject();
            d.addProperty("offerId", str(offer, "offerId"));
            d.addProperty("code", str(offer, "code"));
            d.addProperty("offerType", str(offer, "type"));
            d.addProperty("isProductsExcluded", value[2] > 0);
            d.addProperty("value", discount(offer, base));
            discount += discount(offer, base);
            discounts.add(d);
        }
        double delivery = Math.max(0, num(body, "deliveryCharges"));
        double total = round2(value[0] - discount + delivery);
        double wallet = round2(Math.min(Math.max(0, num(body, "walletUsed")), Math.min(num(shop, "walletBalance"), total)));
        double creditAvailable = num(obj(credit(shop), "loanTap"), "creditAvailable");
        double credit = bool(shop, "creditEnabled") ? round2(Math.min(Math.max(0, num(body, "creditUsed")), Math.min(creditAvailable, total - wallet))) : 0;
        bill.addProperty("code", "200");
        bill.addProperty("subTotal", value[0]);
        bill.addProperty("discountUsed", discount);
        bill.add("discounts", discounts);
        bill.addProperty("deliveryCharges", delivery);
        bill.addProperty("billTotal", total);
        bill.addProperty("walletUsed", wallet);
        bill.addProperty("creditUsed", credit);
        bill.addProperty("payable", round2(total - wallet - credit));
        JsonArray items = new JsonArray();
        for (JsonObject c : cart) items.add(c);
        bill.add("items", items);
        return bill;
    }

    private static JsonObject failed(JsonObject o, String code, String message) {
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** Amount to pay online for the cart, with an order id and Cashfree token for it; nothing is stored. */
    private JsonObject createOrderPay(JsonObject body, String uid) {
        JsonObject shop = shop(body, uid);
        JsonObject bill = bill(body, shop);
        if (!"200".equals(str(bill, "code"))) return failed(new JsonObject(), str(bill, "code"), str(bill, "message"));
        String orderId = str(body, "orderId") != null ? str(body, "orderId") : newId();
        String amount = String.format(Locale.ROOT, "%.2f", num(bill, "payable"));
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.addProperty("orderAmount", amount);
        data.addProperty("billTotal", num(bill, "billTotal"));
        data.add("discounts", bill.get("discounts"));
        data.addProperty("cftoken", b.functions.cfToken(orderId, amount));
        awaitingPayment.put(str(shop, "shopId"), new Object[]{body, uid});
        JsonObject answer = failed(new JsonObject(), "200", "Pay " + amount + " to place the order");
        answer.add("data", data);
        return answer;
    }

    private JsonObject createOrder(JsonObject body, String uid) {
        JsonObject shop = shop(body, uid);
        String shopId = str(shop, "shopId");
        String id = str(body, "orderId") != null && !str(body, "orderId").isEmpty() ? str(body, "orderId") : newId();
        JsonObject existing = doc("orders/" + id);
        if (existing != null) return placed(id, existing); // a retry of an order already placed
        JsonObject bill = bill(body, shop);
        if (!"200".equals(str(bill, "code"))) return failed(new JsonObject(), str(bill, "code"), str(bill, "message"));
        JsonObject payment = obj(body, "payment");
        double paid = Math.min(num(payment, "amount"), num(bill, "payable"));
        // what is not paid yet, the credit part included: the app shows pendingAmount - creditRequested as due
        double pending = round2(Math.max(0, num(bill, "payable") - paid) + num(bill, "creditUsed"));
        long now = Instant.now().getEpochSecond();
        JsonObject utils = doc("utils/app");
        JsonObject o = new JsonObject();
        o.addProperty("id", "PT" + (100001 + all("orders", null).size()));
        o.addProperty("orderId", id);
        o.addProperty("shopId", shopId);
        o.addProperty("shopName", str(shop, "name"));
        o.addProperty("gstn", str(shop, "gstn"));
        o.addProperty("warehouseId", str(shop, "warehouseId"));
        o.addProperty("cluster", str(shop, "cluster"));
        o.add("deliveryAddress", shop.has("address") ? shop.get("address") : JsonNull.INSTANCE);
        o.addProperty("status", "PENDING");
        o.addProperty("paymentMode", str(body, "paymentMethod"));
        o.addProperty("paymentStatus", pending <= 0 && num(bill, "creditUsed") <= 0 ? "PAID" : "PENDING");
        for (String k : new String[]{"subTotal", "discountUsed", "deliveryCharges", "billTotal", "walletUsed", "creditUsed"}) o.add(k, bill.get(k));
        o.add("discounts", bill.get("discounts"));
        o.addProperty("creditRequested", num(bill, "creditUsed"));
        o.addProperty("paidOnline", paid);
        o.addProperty("pendingAmount", pending);
        o.addProperty("receivableAmount", round2(pending - num(bill, "creditUsed")));
        o.addProperty("deliverySlot", str(body, "deliverySlot"));
        o.addProperty("source", str(body, "source"));
        o.addProperty("orderedBy", uid);
        o.addProperty("otp", 1000 + random.nextInt(9000));
        o.add("orderedAt", sentinel("serverTimestamp"));
        o.add("updatedAt", sentinel("serverTimestamp"));
        o.add("expectedDelivery", ts(now + 86400L * (long) Math.max(1, num(utils, "deliveryDays"))));
        o.add("returnIds", new JsonArray());
        set("orders/" + id, o, false);
        for (JsonElement e : arr(bill, "items")) {
            JsonObject c = e.getAsJsonObject(), item = new JsonObject();
            String pid = str(c, "productId");
            for (String k : new String[]{"productId", "name", "hsn", "coverImg", "brandId", "cutoffStartTime", "cutoffEndTime"}) item.addProperty(k, str(c, k));
            for (String k : new String[]{"mrp", "sellingPrice", "offerPrice", "cgst", "sgst", "igst", "gst"}) item.addProperty(k, num(c, k));
            for (String k : new String[]{"upc", "moq", "qtyMax", "qtyIncrement", "totalQty"}) item.addProperty(k, (int) num(c, k));
            for (String k : new String[]{"cutoffTime", "noCredit", "showMargin"}) item.addProperty(k, bool(c, k));
            item.addProperty("orderItemId", pid);
            item.addProperty("orderId", id);
            item.addProperty("returnQty", 0);
            item.addProperty("returnRequestedQty", 0);
            set("orders/" + id + "/orderItems/" + pid, item, false);
            JsonObject stock = new JsonObject();
            stock.add("inStock", increment(-num(c, "totalQty")));
            stock.add("qtySold", increment(num(c, "totalQty")));
            set("products/" + pid, stock, true);
        }
        JsonObject shopChange = new JsonObject();
        shopChange.add("walletBalance", increment(-num(bill, "walletUsed")));
        shopChange.add("creditUsed", increment(num(bill, "creditUsed")));
        set("shops/" + shopId, shopChange, true);
        if (num(bill, "walletUsed") > 0) addPayment(shopId, uid, o, num(bill, "walletUsed"), "WALLET", "W-" + id, null);
        if (paid > 0) addPayment(shopId, uid, o, paid, "ONLINE", str(payment, "txnId"), null);
        commit();
        return placed(id, o);
    }

    /** A payments document; discount (the pay-now offer's, or null) goes with it in discounts. */
    private void addPayment(String shopId, String uid, JsonObject order, double amount, String mode, String trxnId, JsonObject discount) {
        String pid = newId();
        JsonObject p = new JsonObject();
        p.addProperty("paymentId", pid);
        p.addProperty("amount", round2(amount));
        if (discount != null) {
            JsonArray discounts = new JsonArray();
            discounts.add(discount);
            p.add("discounts", discounts);
        }
        p.addProperty("orderId", str(order, "orderId"));
        p.addProperty("orderNo", str(order, "id"));
        p.addProperty("shopId", shopId);
        p.addProperty("retailerId", uid);
        p.addProperty("mode", mode);
        p.addProperty("trxnId", trxnId);
        p.addProperty("trxnStatus", "SUCCESS");
        p.add("timestamp", sentinel("serverTimestamp"));
        set("payments/" + pid, p, false);
    }

    private static JsonObject placed(String id, JsonObject o) {
        JsonObject data = new JsonObject();
        data.addProperty("id", str(o, "id"));
        data.addProperty("orderId", id);
        data.addProperty("billTotal", num(o, "billTotal"));
        data.addProperty("pendingAmount", num(o, "pendingAmount"));
        JsonObject answer = failed(new JsonObject(), "200", "Order placed");
        answer.add("data", data);
        return answer;
    }

    private List<JsonObject> items(String orderDocId) {
        return all("orders/" + orderDocId + "/orderItems", "productId");
    }

    private JsonObject cancelOrder(JsonObject body, String uid) {
        JsonObject o = order(str(body, "orderId"), uid);
        String id = str(o, "orderId"), status = str(o, "status");
        if (!"PENDING".equals(status) && !"PACKED".equals(status)) throw refused(400, "This order can no longer be canceled (" + status + ")");
        String to = str(body, "status") != null && str(body, "status").startsWith("CANCELED") ? str(body, "status") : "CANCELED_RETAILER";
        JsonObject change = new JsonObject();
        change.addProperty("status", to);
        change.addProperty("canceledBy", str(body, "canceledBy") != null ? str(body, "canceledBy") : uid);
        change.add("canceledAt", sentinel("serverTimestamp"));
        change.add("updatedAt", sentinel("serverTimestamp"));
        change.addProperty("pendingAmount", 0);
        change.addProperty("receivableAmount", 0);
        set("orders/" + id, change, true);
        for (JsonObject item : items(id)) {
            JsonObject stock = new JsonObject();
            stock.add("inStock", increment(num(item, "totalQty")));
            stock.add("qtySold", increment(-num(item, "totalQty")));
            set("products/" + str(item, "productId"), stock, true);
        }
        // what was paid (wallet, online, dues paid later) goes back to the wallet; the credit is released
        double refund = round2(num(o, "walletUsed") + num(o, "paidOnline") + num(o, "paidLater"));
        JsonObject shop = new JsonObject();
        shop.add("walletBalance", increment(refund));
        shop.add("creditUsed", increment(-num(o, "creditUsed")));
        set("shops/" + str(o, "shopId"), shop, true);
        commit();
        JsonObject data = new JsonObject();
        data.addProperty("orderId", id);
        data.addProperty("status", to);
        data.addProperty("refunded", refund);
        return reply(200, "Order canceled", data);
    }

    /** Reorder: the order's items go back into the cart, as far as they are in stock. */
    private JsonObject insertCart(JsonObject body, String uid) {
        JsonObject o = order(str(body, "orderId"), uid);
        String shopId = str(o, "shopId");
        Map<String, JsonObject> catalogue = new HashMap<>();
        for (JsonObject p : catalogue()) catalogue.put(str(p, "productId"), p);
        JsonArray added = new JsonArray(), skipped = new JsonArray();
        for (JsonObject item : items(str(o, "orderId"))) {
            JsonObject p = catalogue.get(str(item, "productId"));
            int qty = p == null ? 0 : (int) Math.min(num(item, "totalQty"), num(p, "qtyMax") > 0 ? Math.min(num(p, "inStock"), num(p, "qtyMax")) : num(p, "inStock"));
            if (qty <= 0 || cutOffOver(p)) {
                skipped.add(str(item, "productId"));
                continue;
            }
            JsonObject c = new JsonObject();
            for (String k : new String[]{"productId", "name", "coverImg", "hsn", "brandId", "brandName", "catId", "catName", "subCatId", "subCatName", "cutoffStartTime", "cutoffEndTime", "type", "merchantId"}) {
                if (str(p, k) != null) c.addProperty(k, str(p, k));
            }
            for (String k : new String[]{"mrp", "sellingPrice", "offerPrice", "cgst", "sgst", "igst", "gst"}) c.addProperty(k, num(p, k));
            for (String k : new String[]{"upc", "moq", "qtyMax", "qtyIncrement", "inStock"}) c.addProperty(k, (int) num(p, k));
            for (String k : new String[]{"cutoffTime", "noCredit", "showMargin", "isOfferExcluded"}) c.addProperty(k, bool(p, k));
            c.addProperty("shopId", shopId);
            c.addProperty("totalQty", qty);
            c.add("addedAt", sentinel("serverTimestamp"));
            set("carts/" + shopId + "/cartItems/" + str(p, "productId"), c, true);
            added.add(str(p, "productId"));
        }
        commit();
        JsonObject data = new JsonObject();
        data.add("added", added);
        data.add("skipped", skipped);
        if (added.size() == 0) throw refused(404, "None of these items are available now");
        return reply(200, added.size() + " item(s) added to your cart", data);
    }

    private JsonObject returnOrder(JsonObject body, String uid) {
        JsonObject o = order(str(body, "orderId"), uid);
        String id = str(o, "orderId");
        if (!"DELIVERED".equals(str(o, "status"))) throw refused(400, "Only delivered orders can be returned");
        JsonObject utils = doc("utils/app");
        long delivered = seconds(o.get("deliveredAt"));
        if (delivered > 0 && Instant.now().getEpochSecond() - delivered > 86400L * (long) num(utils, "returnDays")) {
            throw refused(400, "The return window of " + (long) num(utils, "returnDays") + " days has passed");
        }
        Map<String, JsonObject> items = new HashMap<>();
        for (JsonObject i : items(id)) items.put(str(i, "productId"), i);
        String returnId = newId();
        JsonArray lines = new JsonArray();
        double amount = 0;
        for (JsonElement e : arr(body, "returnItems")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject item = items.get(str(r, "productId"));
            int qty = (int) num(r, "quantity");
            if (qty <= 0) continue;
            if (item == null) throw refused(400, "Product " + str(r, "productId") + " is not in this order");
            int left = (int) (num(item, "totalQty") - num(item, "returnQty"));
            if (qty > left) throw refused(400, "Only " + left + " of " + str(item, "name") + " can be returned");
            JsonObject line = new JsonObject();
            line.addProperty("productId", str(r, "productId"));
            line.addProperty("quantity", qty);
            line.addProperty("amount", round2(qty * num(item, "offerPrice")));
            lines.add(line);
            amount += qty * num(item, "offerPrice");
            // returnQty: what is returned or asked back, so the app offers only the rest (returnRequestedQty is the app's own counter)
            JsonObject change = new JsonObject();
            change.add("returnQty", increment(qty));
            set("orders/" + id + "/orderItems/" + str(r, "productId"), change, true);
            JsonObject returned = item.deepCopy();
            returned.addProperty("totalQty", qty);
            returned.addProperty("returnQty", 0);
            returned.addProperty("returnRequestedQty", 0);
            returned.addProperty("orderId", returnId);
            set("orders/" + returnId + "/orderItems/" + str(r, "productId"), returned, false);
        }
        if (lines.size() == 0) throw refused(400, "Choose at least one item to return");
        // the return is an order document of its own (RETURN_REQUESTED, then RETURN_PICKUP, RETURNED), as the app reads orders/{returnId}
        JsonObject ret = new JsonObject();
        ret.addProperty("id", str(o, "id") + "-R" + (arr(o, "returnIds").size() + 1));
        ret.addProperty("orderId", returnId);
        ret.addProperty("returnOf", id);
        for (String k : new String[]{"shopId", "shopName", "paymentMode", "orderedBy"}) ret.addProperty(k, str(o, k));
        ret.add("deliveryAddress", o.has("deliveryAddress") ? o.get("deliveryAddress") : JsonNull.INSTANCE);
        ret.addProperty("status", "RETURN_REQUESTED");
        ret.addProperty("billTotal", round2(amount));
        ret.addProperty("pendingAmount", 0);
        ret.addProperty("receivableAmount", 0);
        ret.add("returnIds", new JsonArray());
        ret.add("orderedAt", sentinel("serverTimestamp"));
        ret.add("updatedAt", sentinel("serverTimestamp"));
        set("orders/" + returnId, ret, false);
        JsonObject change = new JsonObject();
        JsonObject union = sentinel("arrayUnion");
        JsonArray v = new JsonArray();
        v.add(returnId);
        union.add("v", v);
        change.add("returnIds", union);
        set("orders/" + id, change, true);
        commit();
        JsonObject data = new JsonObject();
        data.addProperty("returnId", returnId);
        data.addProperty("amount", round2(amount));
        return reply(200, "Return requested", data);
    }

    private JsonObject paymentOffer(JsonObject body, String uid) {
        JsonObject o = order(str(body, "orderId"), uid);
        JsonObject offer = payNowOffer();
        double due = num(o, "pendingAmount");
        JsonObject answer = reply(200, "Payment offer", null);
        boolean applicable = offer != null && due > 0 && offerProblem(offer, str(o, "shopId"), due) == null;
        if (offer != null) offer.addProperty("amtDeducted", applicable ? discount(offer, due) : 0);
        answer.addProperty("applicable", applicable);
        answer.add("offer", offer == null ? JsonNull.INSTANCE : out(offer));
        if (!applicable) answer.addProperty("message", offer == null ? "No payment offer" : due <= 0 ? "Nothing is due on this order" : offerProblem(offer, str(o, "shopId"), due));
        return answer;
    }

    private JsonObject clearPaymentDues(JsonObject body, String uid) {
        JsonObject shop = shop(body, uid);
        JsonObject o = order(str(body, "orderId"), uid);
        double amount = round2(num(body, "amount"));
        double due = num(o, "pendingAmount");
        JsonObject answer = new JsonObject();
        if (amount <= 0 || amount > due + 0.009) return dues(answer, "100", due <= 0 ? "Nothing is due on this order" : "Amount must be between 1 and " + due);
        if ("WALLET".equals(str(body, "mode")) && num(shop, "walletBalance") + 0.009 < amount) return dues(answer, "100", "Insufficient wallet balance");
        String mode = str(body, "mode") != null ? str(body, "mode") : "ONLINE";
        JsonObject discount = payNowDiscount(str(shop, "shopId"), due, amount, mode);
        double settled = amount + (discount == null ? 0 : num(discount, "value"));
        JsonObject change = new JsonObject();
        change.addProperty("pendingAmount", round2(due - settled));
        change.addProperty("receivableAmount", round2(Math.max(0, num(o, "receivableAmount") - settled)));
        change.add("paidLater", increment(amount));
        if (due - settled <= 0.009) change.addProperty("paymentStatus", "PAID");
        change.add("updatedAt", sentinel("serverTimestamp"));
        set("orders/" + str(o, "orderId"), change, true);
        if ("WALLET".equals(str(body, "mode"))) {
            JsonObject wallet = new JsonObject();
            wallet.add("walletBalance", increment(-amount));
            set("shops/" + str(shop, "shopId"), wallet, true);
        }
        addPayment(str(shop, "shopId"), uid, o, amount, mode, str(body, "trxnId"), discount);
        commit();
        return dues(answer, "200", "Payment of " + amount + " recorded");
    }

    private static JsonObject dues(JsonObject o, String code, String message) {
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        return o;
    }

    // ---- payment gateway ----

    /** Online cart payments the gateway has not confirmed yet: CreateOrderPay's request and caller, by shop. */
    private final Map<String, Object[]> awaitingPayment = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The gateway's server telling of a successful payment (for a token this backend made): a
     * payment of credit dues lowers the shop's credit used, one of an order's dues its pendingAmount,
     * and any other is the shop's online cart payment, whose order is placed as paid under the
     * payment's order id. A payments document records each. Answers the paths written.
     */
    private JsonObject gatewayNotify(JsonObject body) {
        String orderId = str(body, "orderId");
        String amount = orderId == null ? "" : String.format(Locale.ROOT, "%.2f", num(body, "orderAmount"));
        if (!"SUCCESS".equals(str(body, "txStatus")) || !b.functions.cfToken(orderId, amount).equals(str(body, "cftoken"))) {
            throw new ShopBackend.ApiError(400, "invalid-argument", "Not a payment of this backend's order " + orderId);
        }
        double paid = Double.parseDouble(amount);
        String reference = str(body, "referenceId");
        JsonObject order = doc("orders/" + orderId);
        if (order == null) for (JsonObject x : all("orders", "id")) if (orderId.equals(str(x, "orderId"))) order = x;
        JsonObject answer;
        if (order != null && !b.functions.isDuesPayment(orderId)) {
            JsonObject dues = new JsonObject();
            dues.addProperty("shopId", str(order, "shopId"));
            dues.addProperty("orderId", orderId);
            dues.addProperty("amount", paid);
            dues.addProperty("mode", "ONLINE");
            dues.addProperty("trxnId", reference);
            answer = clearPaymentDues(dues, arr(doc("shops/" + str(order, "shopId")), "retailerIds").get(0).getAsString());
        } else {
            // the shop is the paying customer's
            String phone = String.valueOf(str(body, "customerPhone")).replaceAll("\\D", "");
            JsonObject retailer = null;
            for (JsonObject r : all("retailers", "retailerId")) {
                String p = String.valueOf(str(r, "phoneNumber")).replaceAll("\\D", "");
                if (phone.length() >= 10 && p.endsWith(phone.substring(phone.length() - 10))) retailer = r;
            }
            if (retailer == null) throw new ShopBackend.ApiError(404, "not-found", "No customer for payment " + orderId);
            String shopId = arr(retailer, "shopIds").get(0).getAsString();
            Object[] cart = b.functions.isDuesPayment(orderId) ? null : awaitingPayment.remove(shopId);
            if (cart != null) {
                JsonObject request = ((JsonObject) cart[0]).deepCopy(), payment = new JsonObject();
                payment.addProperty("amount", paid);
                payment.addProperty("txnId", reference);
                request.addProperty("orderId", orderId);
                request.addProperty("paymentMethod", "CART_PAY_NOW");
                request.add("payment", payment);
                answer = createOrder(request, (String) cart[1]);
            } else if (b.functions.isDuesPayment(orderId)) {
                JsonObject credit = new JsonObject(), payment = new JsonObject();
                JsonObject discount = payNowDiscount(shopId, num(doc("shops/" + shopId), "creditUsed"), paid, "ONLINE");
                credit.add("creditUsed", increment(-paid - (discount == null ? 0 : num(discount, "value"))));
                set("shops/" + shopId, credit, true);
                payment.addProperty("id", orderId);
                addPayment(shopId, str(retailer, "retailerId"), payment, paid, "ONLINE", reference, discount);
                commit();
                answer = reply(200, "Credit dues of " + amount + " paid", null);
            } else {
                throw new ShopBackend.ApiError(404, "not-found", "No order awaits payment " + orderId);
            }
        }
        answer.add("paths", new com.google.gson.Gson().toJsonTree(written));
        return answer;
    }

    /** Orders bought on credit and not paid off yet, newest first. */
    private JsonObject creditOrders(JsonObject body, String uid) {
        JsonObject shop = shop(body, uid);
        JsonArray data = new JsonArray();
        for (JsonObject o : shopOrders(str(shop, "shopId"))) {
            if (num(o, "creditUsed") <= 0 || "PAID".equals(str(o, "paymentStatus")) || String.valueOf(str(o, "status")).startsWith("CANCELED")) continue;
            JsonObject d = out(o).getAsJsonObject();
            for (String k : new String[]{"billTotal", "deliveryCharges", "receivableAmount"}) d.addProperty(k, Math.round(num(o, k)));
            d.addProperty("creditPaid", round2(num(o, "creditUsed") - num(o, "pendingAmount")));
            data.add(d);
        }
        return reply(200, data.size() + " credit order(s)", data);
    }

    private JsonObject submitCreditApplication(JsonObject body, String uid) {
        JsonObject shop = shop(body, uid);
        String pan = String.valueOf(str(body, "panNumber")).toUpperCase(Locale.ROOT);
        if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) throw refused(400, "Invalid PAN number");
        if (str(body, "name") == null || str(body, "dob") == null) throw refused(400, "Name and date of birth are required");
        if (!String.valueOf(str(body, "pincode")).matches("[1-9][0-9]{5}")) throw refused(400, "Invalid pincode");
        if (bool(shop, "creditApplied")) throw refused(409, "A credit application is already under review");
        JsonObject app = body.deepCopy();
        app.addProperty("panNumber", pan);
        app.addProperty("retailerId", uid);
        app.addProperty("status", "PENDING");
        app.add("submittedAt", sentinel("serverTimestamp"));
        set("creditApplications/" + str(shop, "shopId"), app, false);
        JsonObject change = new JsonObject(), credit = new JsonObject(), lt = new JsonObject();
        lt.addProperty("applicationStatus", "PENDING");
        credit.add("loanTap", lt);
        change.add("credit", credit);
        change.addProperty("creditApplied", true);
        set("shops/" + str(shop, "shopId"), change, true);
        commit();
        return reply(200, "Credit application submitted", null);
    }

    private JsonObject address(JsonObject body, String uid) {
        JsonObject shop = shop(body, uid);
        JsonObject a = obj(body, "address");
        String pin = String.valueOf(str(a, "pincode")).trim();
        if (a == null || str(a, "line1") == null || str(a, "line1").trim().isEmpty()) throw refused(400, "Address line is required");
        if (!pin.matches("[1-9][0-9]{5}")) throw refused(400, "Invalid pincode");
        JsonObject address = new JsonObject();
        for (String k : new String[]{"line1", "landmark", "city", "state"}) address.addProperty(k, str(a, k) == null ? "" : str(a, k).trim());
        address.addProperty("pincode", pin);
        JsonObject location = new JsonObject();
        location.addProperty("lat", num(body, "latitude"));
        location.addProperty("lng", num(body, "longitude"));
        location.addProperty("gpsAccuracy", num(body, "gpsAccuracy"));
        JsonObject change = new JsonObject();
        change.add("address", address);
        change.add("location", location);
        set("shops/" + str(shop, "shopId"), change, true);
        commit();
        JsonElement served = b.database.getValue("serviceable_pincodes/" + pin);
        boolean serviceable = served != null && served.isJsonPrimitive() && served.getAsBoolean();
        JsonObject data = new JsonObject();
        data.addProperty("serviceable", serviceable);
        return reply(200, serviceable ? "Address saved" : "Address saved; deliveries to " + pin + " are not available yet", data);
    }

    /**
     * Google Geocoding's reverse lookup (the app's postJson: ?key=..&latlng=lat,lng): the nearest place
     * (within 50 km) of the Realtime Database gazetteer geocoder_places/{pincode}, as address components.
     */
    JsonObject reverseGeocode(Map<String, String> q) {
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        answer.add("results", results);
        JsonElement key = b.database.getValue("config/geocoder_key");
        if (key == null || !key.getAsString().equals(q.get("key"))) {
            answer.addProperty("status", "REQUEST_DENIED");
            answer.addProperty("error_message", "The provided API key is invalid.");
            return answer;
        }
        double lat, lng;
        try {
            String[] ll = q.get("latlng").split(",");
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        JsonElement places = b.database.getValue("geocoder_places");
        String best = null;
        double bestKm = 50;
        if (places != null && places.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : places.getAsJsonObject().entrySet()) {
                JsonObject p = e.getValue().getAsJsonObject();
                double km = distanceKm(lat, lng, num(p, "lat"), num(p, "lng"));
                if (km < bestKm) {
                    bestKm = km;
                    best = e.getKey();
                }
            }
        }
        if (best == null) {
            answer.addProperty("status", "ZERO_RESULTS");
            return answer;
        }
        JsonObject p = places.getAsJsonObject().getAsJsonObject(best);
        JsonArray components = new JsonArray();
        component(components, str(p, "route"), "route");
        component(components, str(p, "sublocality"), "sublocality", "sublocality_level_1", "political");
        component(components, str(p, "locality"), "locality", "political");
        component(components, str(p, "state"), "administrative_area_level_1", "political");
        component(components, "India", "country", "political");
        component(components, best, "postal_code");
        JsonObject r = new JsonObject();
        r.add("address_components", components);
        r.addProperty("formatted_address", str(p, "route") + ", " + str(p, "sublocality") + ", " + str(p, "locality") + ", " + str(p, "state") + " " + best + ", India");
        JsonObject geometry = new JsonObject(), location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        geometry.add("location", location);
        r.add("geometry", geometry);
        results.add(r);
        answer.addProperty("status", "OK");
        return answer;
    }

    private static void component(JsonArray list, String name, String... types) {
        if (name == null) return;
        JsonObject c = new JsonObject();
        c.addProperty("long_name", name);
        c.addProperty("short_name", name);
        JsonArray t = new JsonArray();
        for (String x : types) t.add(x);
        c.add("types", t);
        list.add(c);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** GSTIN check character (mod-36 checksum over the first 14 characters). */
    static boolean validGstin(String g) {
        if (g == null || !g.matches("[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]")) return false;
        int sum = 0;
        for (int i = 0; i < 14; i++) {
            int v = CHARS.indexOf(g.charAt(i)) * (i % 2 == 0 ? 1 : 2);
            sum += v / 36 + v % 36;
        }
        return g.charAt(14) == CHARS.charAt((36 - sum % 36) % 36);
    }

    private JsonObject verifyDocument(JsonObject body, String uid) {
        String type = String.valueOf(str(body, "type")).toUpperCase(Locale.ROOT);
        String number = str(body, type) != null ? str(body, type) : str(body, "docNo");
        number = number == null ? "" : number.trim().toUpperCase(Locale.ROOT);
        JsonObject shop = null;
        // The app sends no shopId: the shop is the caller's, from the ID token (retailers/{uid}.shopIds).
        JsonArray own = arr(doc("retailers/" + uid), "shopIds");
        if (str(body, "shopId") == null && own.size() > 0) body.addProperty("shopId", own.get(0).getAsString());
        if (str(body, "shopId") != null) shop = shop(body, uid);
        JsonObject retailer = doc("retailers/" + uid);
        JsonObject answer = new JsonObject();
        JsonObject data = new JsonObject();
        if ("GST".equals(type) && validGstin(number)) {
            String name = shop != null ? str(shop, "name") : retailer != null ? str(retailer, "displayName") : "";
            data.addProperty("gstin", number);
            data.addProperty("pan", number.substring(2, 12));
            data.addProperty("lgnm", String.valueOf(name).toUpperCase(Locale.ROOT));
            data.addProperty("tradeNam", name);
            data.addProperty("sts", "Active");
            data.addProperty("status", "Active");
            JsonObject addr = new JsonObject(), pradr = new JsonObject();
            JsonObject a = obj(shop, "address");
            addr.addProperty("bno", str(a, "line1"));
            addr.addProperty("loc", str(a, "landmark"));
            addr.addProperty("city", str(a, "city"));
            addr.addProperty("dst", str(a, "city"));
            addr.addProperty("st", str(a, "state"));
            addr.addProperty("stcd", str(a, "state"));
            addr.addProperty("pncd", str(a, "pincode"));
            pradr.add("addr", addr);
            data.add("pradr", pradr);
        } else if ("PAN".equals(type) && number.matches("[A-Z]{3}[ABCFGHLJPT][A-Z][0-9]{4}[A-Z]")) {
            char kind = number.charAt(3);
            data.addProperty("pan", number);
            data.addProperty("full_name", retailer == null ? null : String.valueOf(str(retailer, "displayName")).toUpperCase(Locale.ROOT));
            data.addProperty("category", kind == 'P' ? "Individual" : kind == 'C' ? "Company" : kind == 'F' ? "Firm" : "Other");
            data.addProperty("status", "VALID");
        } else {
            answer.addProperty("code", 500);
            answer.addProperty("status", "INVALID");
            return answer;
        }
        answer.addProperty("code", 200);
        answer.addProperty("status", "VALID");
        answer.add("data", data);
        return answer;
    }
}
