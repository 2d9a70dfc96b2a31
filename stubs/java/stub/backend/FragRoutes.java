package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The native pages' layouts and the seckill of the app's API: the shopping-privilege page (icon
 * grid from the categories, banners from the best-selling goods, the goods tab, and the popups a
 * user has not been shown yet), the native home page, and grabbing a seckill activity's limited
 * stock with the result queried while the grab is queued.
 *
 * Tables: frag_popups (uid to popups shown), frag_seckill_stock (activity to stock left),
 * frag_seckill_grabs (secKillNo to its grab: uid, activity, won).
 */
public final class FragRoutes {

    /** A seckill activity's stock, grabbed one per user. */
    public static final int SECKILL_STOCK = 2;
    /** The grab is still queued: ask again. */
    public static final int SECKILL_QUEUEING = 14007;
    /** The stock was gone before this grab. */
    public static final int SECKILL_SOLD_OUT = 14008;
    /** Result queries a grab stays queued for. */
    static final int QUEUED_QUERIES = 1;

    private FragRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("/bc/v1/layout/privilege/shopping", r -> withUser(r, FragRoutes::shoppingIndex));
        server.route("/bc/v1/pageService/bcsp/v1/layout/index", r -> withUser(r, FragRoutes::homeIndex));
        server.route("/bc/v1/activity/seckill", r -> withUser(r, FragRoutes::seckill));
        server.route("/bc/v1/activity/querySeckillResult", r -> withUser(r, FragRoutes::seckillResult));
    }

    private interface UserHandler {
        BackendServer.Response handle(Map<String, Object> user, BackendServer.Request request) throws Exception;
    }

    private static BackendServer.Response withUser(BackendServer.Request request, UserHandler handler) throws Exception {
        Map<String, Object> user = AppRoutes.userByToken(request.header("Auth-Token"));
        if (user == null) {
            return BackendServer.Response.json(401, "{\"code\":401,\"msg\":\"login expired\"}");
        }
        return handler.handle(user, request);
    }

    /** On-sale goods, best-selling first. */
    private static List<JSONObject> bestSellers() throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : GoodsRoutes.allGoods()) {
            if (!g.optBoolean("expired") && g.getInt("layout") == 1) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingInt((JSONObject g) -> g.optInt("sales")).reversed());
        return list;
    }

    private static JSONArray banners(List<JSONObject> goods, int from, int count, String page) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = from; i < Math.min(goods.size(), from + count); i++) {
            JSONObject g = goods.get(i);
            array.put(new JSONObject()
                    .put("img", "https://img.example/goods/" + g.getString("goodsId") + ".jpg")
                    .put("clientUrl", "client://multi_platform_goods_detail_view?goodsId=" + g.getString("goodsId") + "&context=" + page)
                    .put("type", "1")
                    .put("context", page + "_" + g.getString("goodsId")));
        }
        return array;
    }

    /** One grid icon a category, opening the category's goods. */
    private static JSONArray categoryIcons(JSONArray categories) throws JSONException {
        JSONArray entries = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject c = categories.getJSONObject(i);
            entries.put(new JSONObject()
                    .put("id", c.getString("tabId"))
                    .put("name", c.getString("name"))
                    .put("type", "app_link")
                    .put("params", new JSONObject().put("page", "category").put("detail", c.getString("tabId")).toString())
                    .put("icon", "https://img.example/category/" + c.getString("tabId") + ".png")
                    .put("context", "entry_" + c.getString("tabId")));
        }
        return entries;
    }

    private static BackendServer.Response shoppingIndex(Map<String, Object> user, BackendServer.Request request) throws Exception {
        JSONObject data = GoodsRoutes.data();
        JSONArray categories = data.getJSONArray("categories");
        List<JSONObject> goods = bestSellers();
        // Each popup is shown to a user once.
        String uid = String.valueOf(user.get("uid"));
        Map<String, Object> shown = Store.table("frag_popups").computeIfAbsent(uid, k -> new java.util.concurrent.ConcurrentHashMap<>());
        JSONArray popups = new JSONArray();
        if (shown.putIfAbsent("privilege_pdd", Boolean.TRUE) == null) {
            popups.put(new JSONObject().put("popupId", "privilege_pdd")
                    .put("href", "client://search_view?keyword=" + categories.getJSONObject(0).getString("name")));
        }
        JSONObject index = new JSONObject()
                .put("entryList", categoryIcons(categories))
                .put("centerTopBannerList", banners(goods, 0, 2, "shop_half"))
                .put("centerBottomBannerList", banners(goods, 2, 4, "shop_quartered"))
                .put("tabId", categories.getJSONObject(0).getString("tabId"))
                .put("trigger_dialog", popups);
        return ok(index);
    }

    private static BackendServer.Response homeIndex(Map<String, Object> user, BackendServer.Request request) throws Exception {
        JSONObject data = GoodsRoutes.data();
        JSONArray categories = data.getJSONArray("categories");
        List<JSONObject> goods = bestSellers();
        JSONArray tabs = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject c = categories.getJSONObject(i);
            tabs.put(new JSONObject().put("tabId", c.getString("tabId")).put("name", c.getString("name"))
                    .put("layout", c.getInt("layout")).put("isSortBox", c.optString("isSortBox")));
        }
        JSONObject top = new JSONObject().put("color", "#E53935").put("tabFontColor", "#FFFFFF")
                .put("img", "https://img.example/home/top.jpg");
        JSONObject home = new JSONObject()
                .put("tab", tabs)
                .put("topBanner", new JSONArray().put(top))
                .put("banner", banners(goods, 0, 3, "home_banner"))
                .put("entry", categoryIcons(categories));
        return ok(home);
    }

    /**
     * A grab of the activity's stock: the first SECKILL_STOCK users win; a user's second grab is
     * the same grab.
     */
    private static BackendServer.Response seckill(Map<String, Object> user, BackendServer.Request request) throws Exception {
        String text = request.bodyText().trim();
        JSONObject body = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
        String activityId = body.optString("activityId");
        if (activityId.isEmpty()) {
            return error(400, "activityId required");
        }
        String uid = String.valueOf(user.get("uid"));
        Map<String, Map<String, Object>> grabs = Store.table("frag_seckill_grabs");
        synchronized (FragRoutes.class) {
            for (Map.Entry<String, Map<String, Object>> grab : grabs.entrySet()) {
                if (uid.equals(grab.getValue().get("uid")) && activityId.equals(grab.getValue().get("activityId"))) {
                    return ok(new JSONObject().put("secKillNo", grab.getKey()));
                }
            }
            Map<String, Object> stock = Store.table("frag_seckill_stock")
                    .computeIfAbsent(activityId, k -> new java.util.concurrent.ConcurrentHashMap<>(Map.of("left", SECKILL_STOCK)));
            int left = (Integer) stock.get("left");
            boolean won = left > 0;
            if (won) {
                stock.put("left", left - 1);
            }
            String secKillNo = "SK" + Store.nextId();
            Map<String, Object> grab = new java.util.concurrent.ConcurrentHashMap<>();
            grab.put("uid", uid);
            grab.put("activityId", activityId);
            grab.put("won", won);
            grabs.put(secKillNo, grab);
            return ok(new JSONObject().put("secKillNo", secKillNo));
        }
    }

    /**
     * The grab's result: queued for its first QUEUED_QUERIES queries, then the coupon link of
     * the stock won, or sold out.
     */
    private static BackendServer.Response seckillResult(Map<String, Object> user, BackendServer.Request request) throws Exception {
        Map<String, String> query = request.query;
        Map<String, Object> grab = Store.table("frag_seckill_grabs").get(query.getOrDefault("secKillNo", ""));
        if (grab == null || !String.valueOf(user.get("uid")).equals(grab.get("uid"))) {
            return error(404, "no such grab");
        }
        int queryCount;
        try {
            queryCount = Integer.parseInt(query.getOrDefault("queryCount", "0"));
        } catch (NumberFormatException e) {
            queryCount = 0;
        }
        if (queryCount <= QUEUED_QUERIES) {
            return error(SECKILL_QUEUEING, "queueing");
        }
        if (!Boolean.TRUE.equals(grab.get("won"))) {
            return error(SECKILL_SOLD_OUT, "sold out");
        }
        String url = "https://uland.taobao.com/coupon/edetail?activityId=" + grab.get("activityId")
                + "&secKillNo=" + query.get("secKillNo");
        return ok(new JSONObject().put("inventoryInfo", new JSONObject().put("couponShareUrl", url)));
    }

    private static BackendServer.Response ok(Object data) throws JSONException {
        return envelope(0, "success", data);
    }

    private static BackendServer.Response error(int code, String msg) throws JSONException {
        return envelope(code, msg, JSONObject.NULL);
    }

    private static BackendServer.Response envelope(int code, String msg, Object data) throws JSONException {
        return BackendServer.Response.json(new JSONObject().put("code", code).put("msg", msg).put("data", data).toString());
    }
}
