package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The goods and shopping endpoints of the app's API: goods lists by tab with sorting and paging,
 * keyword search per platform with its hot words, the goods a copied text points to (searchTkl),
 * a goods item (code 50001 when it is off sale),
 * the Taobao and Pinduoduo detail APIs, recommendations, buy-link generation per platform, the
 * user's rebate orders, the zero-yuan and fifty-back layouts, the reward-ad limit, turntable
 * prizes and the update APK download. Answers use the app's envelope {code, msg, data}.
 *
 * The goods, categories and page layouts come from the data file stub/backend/goods.json.
 * Tables: goods_search_counts (keyword to count), goods_links (uid:platform, set once a link was
 * generated), goods_orders (order id to order of a uid), goods_ad_views (uid:entrance:date to
 * count), goods_rewards (uid to prizes), goods_apks (name to bytes).
 */
public final class GoodsRoutes {

    /** The goods item is no longer on sale. */
    public static final int GOODS_INVALID = 50001;
    public static final int NOT_FOUND = 404;
    /** Reward ads a user may watch per entrance and day. */
    public static final int REWARD_ADS_PER_DAY = 10;
    static final int DEFAULT_PAGE_SIZE = 10;
    static final String ORDER_CREDITED = "1";
    static final String ORDER_UNCREDITED = "2";
    static final String ORDER_INVALID = "3";

    private static JSONObject data;
    private static BackendServer backend;

    private GoodsRoutes() {
    }

    public static void register(BackendServer server) {
        backend = server;
        server.route("/bc/page/bcsp/v1/goods/getGoodsDetail", r -> goodsDetail(body(r)));
        server.route("/bc/page/bcsp/v1/goods/getGoodsList", r -> ok(goodsPage(body(r), false)));
        server.route("/bc/page/bcsp/v2/goods/getGoodsList", r -> ok(goodsPage(body(r), true)));
        server.route("/bc/page/bcsp/v1/goods/search", r -> ok(search(body(r))));
        server.route("/bc/page/bcsp/v1/goods/searchTkl", r -> ok(searchTkl(body(r))));
        server.route("/bc/v1/pdd/search", r -> ok(pddSearch(body(r))));
        server.route("/bc/page/bcsp/v1/layout/goodsSearch", r -> ok(searchLayout()));
        server.route("/bc/page/bcsp/v1/goods/getTbRecommendGoods", r -> ok(recommend(body(r))));
        server.route("/bc/v2/taobao/getGoodsDetail", r -> taobaoDetail(body(r)));
        server.route("/bc/v1/pdd/getGoodsDetail", r -> pddDetail(body(r)));
        server.route("/bc/page/bcsp/v1/goods/generateUrl", r -> withUser(r, GoodsRoutes::generateUrl));
        server.route("/bc/v1/cpsOrder/list", r -> withUser(r, GoodsRoutes::orders));
        server.route("/bc/v1/pageService/bcsp/v1/layout/zeroBuy", r -> ok(data().getJSONObject("zeroBuy")));
        server.route("/bc/page/bcsp/v1/layout/fiftyReward", r -> ok(data().getJSONObject("fiftyReward")));
        server.route("/bc/page/bcsp/v1/ad/getAdShowStatus", r -> withUser(r, GoodsRoutes::adStatus));
        server.route("/bc/webEarn/api/lucky/reward", r -> withUser(r, (user, body) -> ok(rewardsOf(user))));
        server.route("/apk/*", GoodsRoutes::apk);
    }

    /** The data file: goods, categories, page layouts and search words. */
    static synchronized JSONObject data() throws IOException, JSONException {
        if (data == null) {
            try (InputStream in = GoodsRoutes.class.getResourceAsStream("/stub/backend/goods.json")) {
                if (in == null) {
                    throw new IOException("stub/backend/goods.json is not on the class path");
                }
                data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return data;
    }

    /** Every goods item of the data file, off-sale ones included. */
    static List<JSONObject> allGoods() throws IOException, JSONException {
        JSONArray array = data().getJSONArray("goods");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    static JSONObject findGoods(String key, String value) throws IOException, JSONException {
        for (JSONObject goods : allGoods()) {
            if (goods.optString(key).equals(value)) {
                return goods;
            }
        }
        return null;
    }

    /** A goods item as the app reads it (MultiPlatformGoods). */
    static JSONObject goodsJson(JSONObject g, String context) throws JSONException {
        double finalPrice = g.getDouble("discountPrice") - g.getDouble("couponAmount");
        String thumbnail = "https://img.example/goods/" + g.getString("goodsId") + ".jpg";
        return new JSONObject()
                .put("goodsId", g.getString("goodsId"))
                .put("platformGoodsId", g.getString("platformGoodsId"))
                .put("platform", g.getInt("platform"))
                .put("goodsName", g.getString("goodsName"))
                .put("thumbnail", thumbnail)
                .put("bannerImages", new JSONArray().put(thumbnail).put("https://img.example/goods/" + g.getString("goodsId") + "_2.jpg"))
                .put("normalPrice", g.getDouble("normalPrice"))
                .put("discountPrice", g.getDouble("discountPrice"))
                .put("bcbuyPrice", Math.round(finalPrice * 100) / 100.0)
                .put("couponAmount", g.getDouble("couponAmount"))
                .put("commission", g.getDouble("commission"))
                .put("couponShareUrl", shareUrl(g))
                .put("couponEndTime", couponEnd(g))
                .put("salesCount", String.valueOf(g.getInt("sales")))
                .put("shopTitle", g.getString("shopTitle"))
                .put("layout", g.getInt("layout"))
                .put("type", 1)
                .put("context", context == null ? "" : context);
    }

    /** The platform page a goods item's coupon link points to. */
    static String shareUrl(JSONObject g) throws JSONException {
        String id = g.getString("platformGoodsId");
        switch (g.getInt("platform")) {
            case 2:
                return "https://item.jd.com/" + id + ".html";
            case 3:
                return "https://mobile.yangkeduo.com/goods.html?goods_id=" + id;
            default:
                return "https://item.taobao.com/item.htm?id=" + id;
        }
    }

    static long couponEnd(JSONObject g) throws JSONException {
        return System.currentTimeMillis() + g.getInt("couponDays") * 24L * 3600 * 1000;
    }

    /** The goods item asked for, or code 50001 when it is off sale. */
    private static BackendServer.Response goodsDetail(JSONObject body) throws Exception {
        JSONObject goods = findGoods("goodsId", body.optString("goodsId"));
        if (goods == null) {
            return error(NOT_FOUND, "no such goods");
        }
        if (goods.optBoolean("expired")) {
            return error(GOODS_INVALID, "goods invalid");
        }
        return ok(goodsJson(goods, body.optString("context")));
    }

    /** The on-sale goods of the tab, sorted and paged. The v2 list wraps each item with its type. */
    static JSONObject goodsPage(JSONObject req, boolean v2) throws Exception {
        String tabId = req.optString("tabId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : allGoods()) {
            if (!g.optBoolean("expired") && contains(g.getJSONArray("tabs"), tabId)
                    && (!req.optBoolean("hasCoupon") || g.getDouble("couponAmount") > 0)) {
                list.add(g);
            }
        }
        sort(list, req.optString("sort"));
        int pageSize = req.optInt("pageSize", DEFAULT_PAGE_SIZE);
        int pageNo = pageNo(req.optString("context"), req.optInt("pageNo", 1));
        JSONArray items = new JSONArray();
        for (JSONObject g : page(list, pageNo, pageSize)) {
            JSONObject goods = goodsJson(g, tabId);
            items.put(v2 ? new JSONObject().put("type", 1).put("context", tabId).put("data", goods) : goods);
        }
        return new JSONObject().put("list", items).put("context", nextContext(list.size(), pageNo, pageSize));
    }

    /** A keyword search on one platform: the Taobao form (search), JD's (platform 2) or Pinduoduo's (keyword). */
    static JSONObject search(JSONObject req) throws Exception {
        String keyword;
        int[] platforms;
        String sort;
        boolean couponOnly;
        int pageNo;
        int pageSize;
        if (req.has("search")) {
            keyword = req.optString("search");
            platforms = new int[]{1, 4};
            sort = req.optString("sort");
            couponOnly = req.optBoolean("has_coupon");
            pageNo = parseInt(req.optString("page_no"), 1);
            pageSize = parseInt(req.optString("page_size"), DEFAULT_PAGE_SIZE);
        } else if (req.optInt("platform") == 2) {
            keyword = req.optString("keyword");
            platforms = new int[]{2};
            String by = "price".equals(req.optString("sort")) ? "price" : req.optString("sortName");
            String order = "price".equals(req.optString("sort")) ? req.optString("sortName") : req.optString("sort");
            sort = ("commission".equals(by) ? "tk_rate" : "price".equals(by) ? "price" : by.isEmpty() ? "" : "total_sales")
                    + ("asc".equals(order) ? "_asc" : order.isEmpty() ? "" : "_des");
            couponOnly = "1".equals(req.optString("isCoupon"));
            pageNo = parseInt(req.optString("pageIndex"), 1);
            pageSize = parseInt(req.optString("pageSize"), DEFAULT_PAGE_SIZE);
        } else {
            keyword = req.optString("keyword");
            platforms = new int[]{3};
            sort = pddSort(req.optInt("sort_type"));
            couponOnly = req.optBoolean("with_coupon");
            pageNo = Math.max(1, req.optInt("page", 1));
            pageSize = req.optInt("page_size", DEFAULT_PAGE_SIZE);
        }
        List<JSONObject> found = find(keyword, platforms);
        if (couponOnly) {
            found.removeIf(g -> g.optDouble("couponAmount") <= 0);
        }
        sort(found, sort);
        JSONArray items = new JSONArray();
        for (JSONObject g : page(found, pageNo, pageSize)) {
            items.put(goodsJson(g, "search"));
        }
        return new JSONObject().put("list", items).put("context", nextContext(found.size(), pageNo, pageSize));
    }

    /** The on-sale goods item whose link or whole name the copied text (tkl) holds, or null when none. */
    static Object searchTkl(JSONObject req) throws Exception {
        String text = req.optString("tkl");
        for (JSONObject g : allGoods()) {
            if (!g.optBoolean("expired") && (text.contains(shareUrl(g)) || text.contains(g.getString("goodsName")))) {
                return goodsJson(g, "tkl");
            }
        }
        return JSONObject.NULL;
    }

    /** Pinduoduo's own search form, answered in its own fields (PDDBean). */
    static JSONObject pddSearch(JSONObject req) throws Exception {
        List<JSONObject> found = find(req.optString("keyword"), new int[]{3});
        sort(found, pddSort(req.optInt("sort_type")));
        JSONArray items = new JSONArray();
        for (JSONObject g : page(found, Math.max(1, req.optInt("page", 1)), req.optInt("page_size", DEFAULT_PAGE_SIZE))) {
            items.put(new JSONObject()
                    .put("goods_id", g.getString("platformGoodsId"))
                    .put("goods_name", g.getString("goodsName"))
                    .put("goods_thumbnail_url", "https://img.example/goods/" + g.getString("goodsId") + ".jpg")
                    .put("price", String.valueOf(g.getDouble("discountPrice")))
                    .put("coupon_price", String.valueOf(g.getDouble("couponAmount")))
                    .put("coupon_discount", String.valueOf(g.getDouble("couponAmount")))
                    .put("commission", String.valueOf(g.getDouble("commission")))
                    .put("bcbuy_price", String.valueOf(Math.round((g.getDouble("discountPrice") - g.getDouble("couponAmount")) * 100) / 100.0))
                    .put("sales_tip", String.valueOf(g.getInt("sales")))
                    .put("mall_name", g.getString("shopTitle")));
        }
        return new JSONObject().put("list", items);
    }

    /** On-sale goods of the platforms whose name holds every word of the keyword; an empty keyword finds nothing. */
    static List<JSONObject> find(String keyword, int[] platforms) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        String[] words = keyword == null ? new String[0] : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) {
            return found;
        }
        countSearch(keyword.trim());
        for (JSONObject g : allGoods()) {
            String name = g.getString("goodsName").toLowerCase(Locale.ROOT);
            boolean all = !g.optBoolean("expired");
            for (String word : words) {
                all &= name.contains(word);
            }
            boolean onPlatform = false;
            for (int platform : platforms) {
                onPlatform |= g.getInt("platform") == platform;
            }
            if (all && onPlatform) {
                found.add(g);
            }
        }
        return found;
    }

    private static void countSearch(String keyword) {
        Store.table("goods_search_counts").computeIfAbsent(keyword, k -> new ConcurrentHashMap<>())
                .merge("count", 1, (a, b) -> (Integer) a + (Integer) b);
    }

    /** The search page: hot words (most searched first, then the data file's), ranking by sales, banner and hint. */
    static JSONObject searchLayout() throws Exception {
        JSONObject search = data().getJSONObject("search");
        List<String> hot = new ArrayList<>();
        Store.table("goods_search_counts").entrySet().stream()
                .sorted((a, b) -> (Integer) b.getValue().get("count") - (Integer) a.getValue().get("count"))
                .forEach(e -> hot.add(e.getKey()));
        JSONArray words = search.getJSONArray("hotWords");
        for (int i = 0; i < words.length(); i++) {
            if (!hot.contains(words.getString(i))) {
                hot.add(words.getString(i));
            }
        }
        JSONArray hotKeys = new JSONArray();
        for (String word : hot.subList(0, Math.min(8, hot.size()))) {
            hotKeys.put(new JSONObject().put("title", word).put("img", "").put("context", "hot_word")
                    .put("clientUrl", "client://search_view/?content=" + URLEncoder.encode(word, StandardCharsets.UTF_8.name())));
        }
        List<JSONObject> ranking = new ArrayList<>();
        for (JSONObject g : allGoods()) {
            if (!g.optBoolean("expired")) {
                ranking.add(g);
            }
        }
        sort(ranking, "total_sales_des");
        JSONArray ranks = new JSONArray();
        for (JSONObject g : ranking.subList(0, Math.min(5, ranking.size()))) {
            ranks.put(new JSONObject().put("title", g.getString("goodsName")).put("hotCount", String.valueOf(g.getInt("sales")))
                    .put("img", "https://img.example/goods/" + g.getString("goodsId") + ".jpg")
                    .put("clientUrl", "client://multi_platform_goods_detail_view?goodsId=" + g.getString("goodsId") + "&context=hot_rank"));
        }
        return new JSONObject().put("inputHint", search.getString("inputHint")).put("bannerList", search.getJSONArray("banners"))
                .put("hotKeyList", hotKeys).put("hotRankList", ranks);
    }

    /** Other on-sale goods of the item's first tab. */
    static JSONObject recommend(JSONObject req) throws Exception {
        JSONObject goods = findGoods("platformGoodsId", req.optString("platformGoodsId"));
        List<JSONObject> list = new ArrayList<>();
        if (goods != null) {
            String tab = goods.getJSONArray("tabs").getString(0);
            for (JSONObject g : allGoods()) {
                if (g != goods && !g.optBoolean("expired") && contains(g.getJSONArray("tabs"), tab)) {
                    list.add(g);
                }
            }
        }
        int pageNo = Math.max(1, req.optInt("pageNo", 1));
        int pageSize = req.optInt("pageSize", DEFAULT_PAGE_SIZE);
        JSONArray items = new JSONArray();
        for (JSONObject g : page(list, pageNo, pageSize)) {
            items.put(goodsJson(g, "recommend"));
        }
        return new JSONObject().put("list", items).put("context", nextContext(list.size(), pageNo, pageSize));
    }

    /** A Taobao or Tmall item in the Taobao detail API's fields. */
    private static BackendServer.Response taobaoDetail(JSONObject req) throws Exception {
        JSONObject g = findGoods("platformGoodsId", req.optString("item_id"));
        if (g == null || (g.getInt("platform") != 1 && g.getInt("platform") != 4)) {
            return error(NOT_FOUND, "no such item");
        }
        if (g.optBoolean("expired")) {
            return error(GOODS_INVALID, "goods invalid");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String image = "https://img.example/goods/" + g.getString("goodsId") + ".jpg";
        return ok(new JSONObject()
                .put("item_id", g.getString("platformGoodsId"))
                .put("num_iid", g.getString("platformGoodsId"))
                .put("title", g.getString("goodsName"))
                .put("nick", g.getString("shopTitle"))
                .put("user_type", g.getInt("platform") == 4 ? "1" : "0")
                .put("pict_url", image)
                .put("small_images", new JSONObject().put("small_images", new JSONArray().put(image)))
                .put("zk_final_price", String.valueOf(g.getDouble("discountPrice")))
                .put("normal_price", String.valueOf(g.getDouble("normalPrice")))
                .put("discount_price", String.valueOf(g.getDouble("discountPrice")))
                .put("bcbuy_price", String.valueOf(Math.round((g.getDouble("discountPrice") - g.getDouble("couponAmount")) * 100) / 100.0))
                .put("commission", String.valueOf(g.getDouble("commission")))
                .put("coupon_amount", String.valueOf(g.getDouble("couponAmount")))
                .put("coupon_start_time", day.format(new Date()))
                .put("coupon_end_time", day.format(new Date(couponEnd(g))))
                .put("coupon_share_url", shareUrl(g))
                .put("volume", String.valueOf(g.getInt("sales")))
                .put("content_url", "https://img.example/detail/" + g.getString("goodsId") + ".html")
                .put("layout", layoutOfDetail(g.getInt("layout"))));
    }

    /** The legacy detail pages know layouts 1 to 4 and 6; the zero-yuan list layout 5 is their 2. */
    private static String layoutOfDetail(int layout) {
        return String.valueOf(layout == 5 ? 2 : layout);
    }

    /** A Pinduoduo item in the Pinduoduo detail API's fields, with its promotion link (app, web page, mini program). */
    private static BackendServer.Response pddDetail(JSONObject req) throws Exception {
        JSONObject g = findGoods("platformGoodsId", String.valueOf(req.optLong("goods_id")));
        if (g == null || g.getInt("platform") != 3) {
            return error(NOT_FOUND, "no such item");
        }
        if (g.optBoolean("expired")) {
            return error(GOODS_INVALID, "goods invalid");
        }
        String image = "https://img.example/goods/" + g.getString("goodsId") + ".jpg";
        long now = System.currentTimeMillis() / 1000;
        JSONObject details = new JSONObject()
                .put("goods_id", g.getString("platformGoodsId"))
                .put("goods_name", g.getString("goodsName"))
                .put("goods_desc", g.getString("goodsName"))
                .put("goods_thumbnail_url", image)
                .put("goods_gallery_urls", new JSONArray().put(image))
                .put("price", g.getDouble("discountPrice"))
                .put("normal_price", String.valueOf(g.getDouble("normalPrice")))
                .put("bcbuy_price", String.valueOf(Math.round((g.getDouble("discountPrice") - g.getDouble("couponAmount")) * 100) / 100.0))
                .put("commission", String.valueOf(g.getDouble("commission")))
                .put("has_coupon", g.getDouble("couponAmount") > 0)
                .put("coupon_price", g.getDouble("couponAmount"))
                .put("coupon_start_time", now)
                .put("coupon_end_time", couponEnd(g) / 1000)
                .put("sales_tip", String.valueOf(g.getInt("sales")))
                .put("mall_name", g.getString("shopTitle"));
        String landing = "https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=" + g.getString("platformGoodsId");
        JSONObject link = new JSONObject()
                .put("short_url", landing)
                .put("schema_url", landing.replace("https://mobile.yangkeduo.com/", "pinduoduo://com.xunmeng.pinduoduo/"))
                .put("we_app_info", new JSONObject().put("userName", "gh_pdd_union")
                        .put("path", "package_a/welfare_coupon/welfare_coupon?goods_id=" + g.getString("platformGoodsId")));
        return ok(new JSONObject().put("goods_details", details).put("url_list", new JSONArray().put(link)));
    }

    /**
     * The user's affiliate link for a platform page: the app deep link (url; Taobao's is its web
     * link, which the app opens under its own scheme), its web page (webViewUrl), the WeChat mini
     * program of JD and Pinduoduo, and whether it is the user's first link on that platform. A
     * link to a known goods item records a pending order of the user, as the platform reports one
     * once the user buys.
     */
    private static BackendServer.Response generateUrl(Map<String, Object> user, JSONObject req) throws Exception {
        String url = req.optString("url").trim();
        String platform = req.optString("platform");
        if (url.isEmpty() || !(platform.equals("tb") || platform.equals("jd") || platform.equals("pdd"))) {
            return error(NOT_FOUND, "url and platform (tb, jd, pdd) are needed");
        }
        String uid = String.valueOf(user.get("uid"));
        String pid = "mm_" + uid;
        String encoded = URLEncoder.encode(url, StandardCharsets.UTF_8.name());
        String web;
        String app;
        JSONObject resp = new JSONObject();
        switch (platform) {
            case "jd":
                web = "https://u.jd.com/link?pid=" + pid + "&url=" + encoded;
                app = "openapp.jdmobile://virtual?params=" + URLEncoder.encode(new JSONObject().put("category", "jump").put("des", "m").put("url", web).toString(), StandardCharsets.UTF_8.name());
                resp.put("wxAppInfo", new JSONObject().put("userName", "gh_jd_union").put("path", "pages/union/proxy/proxy?spreadUrl=" + URLEncoder.encode(web, StandardCharsets.UTF_8.name())));
                break;
            case "pdd":
                web = "https://mobile.yangkeduo.com/duo_coupon_landing.html?pid=" + pid + "&url=" + encoded;
                app = web.replace("https://mobile.yangkeduo.com/", "pinduoduo://com.xunmeng.pinduoduo/");
                resp.put("wxAppInfo", new JSONObject().put("userName", "gh_pdd_union").put("path", "package_a/welfare_coupon/welfare_coupon?pid=" + pid));
                break;
            default:
                web = "https://uland.taobao.com/coupon/edetail?pid=" + pid + "&url=" + encoded;
                app = web;
                break;
        }
        Map<String, Object> links = Store.table("goods_links").computeIfAbsent(uid + ":" + platform, k -> new ConcurrentHashMap<>());
        boolean first = links.putIfAbsent("opened", true) == null;
        JSONObject goods = findGoodsByShareUrl(url);
        if (goods != null && !goods.optBoolean("expired")) {
            addOrder(uid, goods, ORDER_UNCREDITED);
        }
        return ok(resp.put("url", app).put("webViewUrl", web).put("firstOpenApp", first));
    }

    private static JSONObject findGoodsByShareUrl(String url) throws Exception {
        for (JSONObject g : allGoods()) {
            if (shareUrl(g).equals(url)) {
                return g;
            }
        }
        return null;
    }

    /** Records an order of the user for a goods item, in a status (1 credited, 2 pending, 3 invalid); answers its id. */
    public static String addOrder(String uid, String goodsId, String status) throws IOException, JSONException {
        return addOrder(uid, findGoods("goodsId", goodsId), status);
    }

    private static String addOrder(String uid, JSONObject goods, String status) throws JSONException {
        String orderId = String.valueOf(System.currentTimeMillis()) + Store.nextId();
        Map<String, Object> order = new ConcurrentHashMap<>();
        order.put("uid", uid);
        order.put("orderId", orderId);
        order.put("orderType", String.valueOf(goods.getInt("platform") == 4 ? 1 : goods.getInt("platform")));
        order.put("goodsImg", "https://img.example/goods/" + goods.getString("goodsId") + ".jpg");
        order.put("orderDesc", goods.getString("goodsName"));
        order.put("payPrice", String.valueOf(Math.round((goods.getDouble("discountPrice") - goods.getDouble("couponAmount")) * 100) / 100.0));
        order.put("predictBalance", String.valueOf(goods.getDouble("commission")));
        order.put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        order.put("created", Store.nextId());
        Store.table("goods_orders").put(orderId, order);
        setOrderStatus(orderId, status);
        return orderId;
    }

    /** Moves an order to a status; a credited one gets its settlement. */
    public static void setOrderStatus(String orderId, String status) {
        Map<String, Object> order = Store.table("goods_orders").get(orderId);
        order.put("bcbuyStatus", status);
        if (ORDER_CREDITED.equals(status)) {
            order.put("settleBalance", order.get("predictBalance"));
            order.put("settleTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        }
    }

    /** The user's orders of a platform (orderType 1 Taobao, 2 JD, 3 Pinduoduo) in a status (empty for all), newest first, ten a page. */
    private static BackendServer.Response orders(Map<String, Object> user, JSONObject req) throws Exception {
        String uid = String.valueOf(user.get("uid"));
        String type = req.optString("orderType");
        String status = req.optString("bcbuyStatus");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> order : Store.table("goods_orders").values()) {
            if (uid.equals(order.get("uid")) && type.equals(order.get("orderType"))
                    && (status.isEmpty() || status.equals(order.get("bcbuyStatus")))) {
                mine.add(order);
            }
        }
        mine.sort(Comparator.comparingLong((Map<String, Object> o) -> (Long) o.get("created")).reversed());
        int pageNo = parseInt(req.optString("pageNo"), 1);
        JSONArray records = new JSONArray();
        for (Map<String, Object> order : page(mine, pageNo, DEFAULT_PAGE_SIZE)) {
            JSONObject record = new JSONObject(order);
            record.remove("uid");
            record.remove("created");
            record.remove("orderType");
            records.put(record);
        }
        return ok(new JSONObject().put("records", records));
    }

    /** Status 1 while the user has reward ads left today at the entrance; else 0 with the popup telling why. */
    private static BackendServer.Response adStatus(Map<String, Object> user, JSONObject req) throws JSONException {
        String key = user.get("uid") + ":" + req.optString("adEntrance") + ":" + LocalDate.now();
        Map<String, Object> views = Store.table("goods_ad_views").computeIfAbsent(key, k -> new ConcurrentHashMap<>());
        int seen = (Integer) views.getOrDefault("count", 0);
        if (seen >= REWARD_ADS_PER_DAY) {
            return ok(new JSONObject().put("status", 0).put("popup", new JSONObject()
                    .put("text", "今日视频奖励次数已用完，明天再来吧").put("button", "去逛逛").put("clientUrl", "client://home_view")));
        }
        views.put("count", seen + 1);
        return ok(new JSONObject().put("status", 1));
    }

    /** Records a turntable prize of the user (the lottery page draws it). */
    public static void addReward(String uid, String name) {
        Map<String, Object> rewards = Store.table("goods_rewards").computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
        rewards.put(String.valueOf(Store.nextId()), new ConcurrentHashMap<>(Map.of("name", name,
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()))));
    }

    private static JSONArray rewardsOf(Map<String, Object> user) {
        Map<String, Object> rewards = Store.table("goods_rewards").getOrDefault(String.valueOf(user.get("uid")), Map.of());
        JSONArray list = new JSONArray();
        rewards.entrySet().stream().sorted((a, b) -> Long.compare(Long.parseLong(b.getKey()), Long.parseLong(a.getKey())))
                .forEach(e -> list.put(new JSONObject((Map<?, ?>) e.getValue())));
        return list;
    }

    /**
     * Publishes a new version of the app package: a small APK (a zip with a manifest entry) served
     * under /apk/, with its MD5, for the package update check to answer.
     */
    public static Map<String, Object> publishVersion(long versionCode, String newVersion, boolean force) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.welsatra.card.vip\" android:versionName=\"" + newVersion + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        String name = "card-vip-" + newVersion + ".apk";
        Store.table("goods_apks").put(name, new ConcurrentHashMap<>(Map.of("bytes", bytes.toByteArray())));
        Map<String, Object> version = new ConcurrentHashMap<>();
        version.put("versionCode", versionCode);
        version.put("newVersion", newVersion);
        version.put("desc", "新版本 " + newVersion);
        version.put("force", force);
        version.put("apkUrl", backend.baseUrl() + "/apk/" + name);
        version.put("md5", md5(bytes.toByteArray()));
        Store.table("app_versions").put("com.welsatra.card.vip", version);
        return version;
    }

    private static BackendServer.Response apk(BackendServer.Request request) {
        Map<String, Object> apk = Store.table("goods_apks").get(request.path.substring("/apk/".length()));
        if (apk == null) {
            return BackendServer.Response.json(NOT_FOUND, "{\"code\":404,\"msg\":\"no such apk\"}");
        }
        return new BackendServer.Response(200, "application/vnd.android.package-archive", (byte[]) apk.get("bytes"));
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sort keys of the app: total_sales, tk_rate (commission rate) or price, with _asc or _des. */
    static void sort(List<JSONObject> list, String sort) {
        Comparator<JSONObject> by;
        if (sort == null || sort.isEmpty()) {
            return;
        } else if (sort.startsWith("total_sales")) {
            by = Comparator.comparingInt(g -> g.optInt("sales"));
        } else if (sort.startsWith("tk_rate")) {
            by = Comparator.comparingDouble(g -> g.optDouble("commission") / g.optDouble("discountPrice"));
        } else if (sort.startsWith("price")) {
            by = Comparator.comparingDouble(g -> g.optDouble("discountPrice") - g.optDouble("couponAmount"));
        } else {
            return;
        }
        list.sort(sort.endsWith("_asc") ? by : by.reversed());
    }

    /** Pinduoduo's sort types: 1/2 commission rate, 3/4 price, 5/6 sales, ascending then descending. */
    static String pddSort(int sortType) {
        switch (sortType) {
            case 1: return "tk_rate_asc";
            case 2: return "tk_rate_des";
            case 3: return "price_asc";
            case 4: return "price_des";
            case 5: return "total_sales_asc";
            case 6: return "total_sales_des";
            default: return "";
        }
    }

    static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    /** The paging token of the next page (its number), empty after the last page. */
    static String nextContext(int total, int pageNo, int pageSize) {
        return pageNo * pageSize < total ? String.valueOf(pageNo + 1) : "";
    }

    /** A paging token sent back wins over the page number. */
    static int pageNo(String context, int pageNo) {
        return parseInt(context, Math.max(1, pageNo));
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private interface UserHandler {
        BackendServer.Response handle(Map<String, Object> user, JSONObject body) throws Exception;
    }

    private static BackendServer.Response withUser(BackendServer.Request request, UserHandler handler) throws Exception {
        Map<String, Object> user = AppRoutes.userByToken(request.header("Auth-Token"));
        if (user == null) {
            return BackendServer.Response.json(401, "{\"code\":401,\"msg\":\"login expired\"}");
        }
        return handler.handle(user, body(request));
    }

    private static JSONObject body(BackendServer.Request request) throws JSONException {
        String text = request.bodyText().trim();
        return text.startsWith("{") ? new JSONObject(text) : new JSONObject(request.query);
    }

    private static BackendServer.Response ok(Object data) throws JSONException {
        return BackendServer.Response.json(new JSONObject().put("code", 0).put("msg", "success").put("data", data).toString());
    }

    private static BackendServer.Response error(int code, String msg) throws JSONException {
        return BackendServer.Response.json(new JSONObject().put("code", code).put("msg", msg).put("data", JSONObject.NULL).toString());
    }
}
