package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The ad server: the ad model of an app (GET /{v0.3|v0.4}/getAdModel, the units, entries and
 * networks configured for the app's cgi, the user's road from its puid; v0.4 adds the bidding
 * configs) and the header-bidding auction (POST /{v0.3|v0.4}/auction, each placement's best
 * configured bid among the networks the request offers). Answers are {"isSuccess", "data"}.
 *
 * Tables: "ad_apps" (cgi -> config: ruleName, adModelName, loadStrategy, showStrategy,
 * adNetworkShowStrategy, ingame, mediatedNetworks), "ad_units" (adunitId -> app, adType,
 * placementId, unit {adunitId, priority, price, style, placements}), "ad_biddings"
 * (app|adType|placementId -> biddings), "ad_entries" (app|adType|entry -> placementId,
 * forbidden), "ad_bids" (app|network -> price), "ad_creatives" (path -> type, bytes: the interact
 * images and videos, served at GET /creative/...).
 */
public final class AdRoutes {

    static final String APPS = "ad_apps";
    static final String UNITS = "ad_units";
    static final String BIDDINGS = "ad_biddings";
    static final String ENTRIES = "ad_entries";
    static final String BIDS = "ad_bids";
    static final String CREATIVES = "ad_creatives";

    /** The 1x1 image of the seeded image interact. */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R',
            0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0, 0x1f, 0x15, (byte) 0xc4, (byte) 0x89, 0, 0, 0, 13, 'I', 'D', 'A', 'T',
            0x78, (byte) 0x9c, 0x63, 0x60, 0x60, 0x60, (byte) 0xf8, 0x0f, 0, 0x01, 0x04, 0x01, 0x00, 0x5f, (byte) 0xa4, (byte) 0xd2,
            (byte) 0xa6, 0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 0x42, 0x60, (byte) 0x82};

    /** Where the server answers: the seeded creatives' URLs start with it. */
    private static String base;

    private AdRoutes() {
    }

    public static void register(BackendServer server) {
        base = server.baseUrl();
        server.route("/v0.3/getAdModel", AdRoutes::adModel);
        server.route("/v0.4/getAdModel", AdRoutes::adModel);
        server.route("/v0.3/auction", AdRoutes::auction);
        server.route("/v0.4/auction", AdRoutes::auction);
        server.route("/creative/*", AdRoutes::creative);
        if (Store.table(APPS).isEmpty()) {
            seed();
        }
    }

    // ---- the store

    public static void putApp(String cgi, JSONObject config) {
        Map<String, Object> app = new HashMap<>();
        app.put("config", config.toString());
        Store.table(APPS).put(cgi, app);
    }

    public static void putUnit(String cgi, String adType, String placementId, JSONObject unit) throws JSONException {
        Map<String, Object> record = new HashMap<>();
        record.put("app", cgi);
        record.put("adType", adType);
        record.put("placementId", placementId);
        record.put("unit", unit.toString());
        Store.table(UNITS).put(unit.getString("adunitId"), record);
    }

    public static void putBiddings(String cgi, String adType, String placementId, JSONArray biddings) {
        Map<String, Object> record = new HashMap<>();
        record.put("biddings", biddings.toString());
        Store.table(BIDDINGS).put(cgi + "|" + adType + "|" + placementId, record);
    }

    public static void putEntry(String cgi, String adType, String entry, String placementId, boolean forbidden) {
        Map<String, Object> record = new HashMap<>();
        record.put("app", cgi);
        record.put("adType", adType);
        record.put("entry", entry);
        record.put("placementId", placementId);
        record.put("forbidden", forbidden);
        Store.table(ENTRIES).put(cgi + "|" + adType + "|" + entry, record);
    }

    public static void putBid(String cgi, String network, double price) {
        Map<String, Object> record = new HashMap<>();
        record.put("price", price);
        Store.table(BIDS).put(cgi + "|" + network, record);
    }

    public static void putCreative(String path, String contentType, byte[] bytes) {
        Map<String, Object> record = new HashMap<>();
        record.put("type", contentType);
        record.put("bytes", bytes);
        Store.table(CREATIVES).put(path, record);
    }

    // ---- GET /creative/...

    static BackendServer.Response creative(BackendServer.Request request) throws JSONException {
        Map<String, Object> creative = Store.table(CREATIVES).get(request.path);
        if (creative == null) {
            return BackendServer.Response.json(404, new JSONObject().put("isSuccess", false).put("msg", "no creative").toString());
        }
        return new BackendServer.Response(200, (String) creative.get("type"), (byte[]) creative.get("bytes"));
    }

    // ---- GET getAdModel

    static BackendServer.Response adModel(BackendServer.Request request) throws JSONException {
        Map<String, String> params = request.params();
        String cgi = params.get("cgi");
        Map<String, Object> app = cgi == null ? null : Store.table(APPS).get(cgi);
        if (app == null) {
            return answer(false, "unknown app: " + cgi);
        }
        JSONObject data = new JSONObject((String) app.get("config"));
        String user = params.containsKey("puid") ? params.get("puid") : params.getOrDefault("uid", "");
        data.put("roadName", road(user));
        boolean bidding = request.path.startsWith("/v0.4/");
        JSONObject adtypes = new JSONObject();
        for (Map<String, Object> unit : Store.table(UNITS).values()) {
            if (cgi.equals(unit.get("app"))) {
                group(adtypes, (String) unit.get("adType"), (String) unit.get("placementId"))
                        .getJSONArray("adunits").put(new JSONObject((String) unit.get("unit")));
            }
        }
        if (bidding) {
            for (Map.Entry<String, Map<String, Object>> record : Store.table(BIDDINGS).entrySet()) {
                String[] key = record.getKey().split("\\|", 3);
                if (cgi.equals(key[0])) {
                    group(adtypes, key[1], key[2]).put("bidding_config",
                            new JSONObject().put("biddings", new JSONArray((String) record.getValue().get("biddings"))));
                }
            }
        }
        for (Map<String, Object> entry : Store.table(ENTRIES).values()) {
            if (cgi.equals(entry.get("app"))) {
                JSONObject type = type(adtypes, (String) entry.get("adType"));
                if (Boolean.TRUE.equals(entry.get("forbidden"))) {
                    type.getJSONArray("entrysForbid").put(entry.get("entry"));
                } else {
                    type.getJSONObject("entrysMap").put((String) entry.get("entry"), entry.get("placementId"));
                }
            }
        }
        data.put("adtypes", adtypes);
        return BackendServer.Response.json(new JSONObject().put("isSuccess", true).put("data", data).toString());
    }

    /** A user's road of the A/B split: fixed per puid, "default" without one. */
    public static String road(String user) {
        if (user == null || user.isEmpty()) {
            return "default";
        }
        return (user.hashCode() & 1) == 0 ? "roadA" : "roadB";
    }

    private static JSONObject type(JSONObject adtypes, String adType) throws JSONException {
        JSONObject type = adtypes.optJSONObject(adType);
        if (type == null) {
            type = new JSONObject().put("placementGroups", new JSONObject()).put("entrysMap", new JSONObject())
                    .put("entrysForbid", new JSONArray());
            adtypes.put(adType, type);
        }
        return type;
    }

    private static JSONObject group(JSONObject adtypes, String adType, String placementId) throws JSONException {
        JSONObject groups = type(adtypes, adType).getJSONObject("placementGroups");
        JSONObject group = groups.optJSONObject(placementId);
        if (group == null) {
            group = new JSONObject().put("adunits", new JSONArray());
            groups.put(placementId, group);
        }
        return group;
    }

    // ---- POST auction

    static BackendServer.Response auction(BackendServer.Request request) throws JSONException {
        JSONObject body;
        try {
            body = new JSONObject(request.bodyText());
        } catch (JSONException e) {
            return answer(false, "body is not JSON");
        }
        String cgi = body.optString("cgi");
        JSONObject placements = body.optJSONObject("placements");
        JSONObject winners = new JSONObject();
        Iterator<String> ids = placements == null ? new JSONObject().keys() : placements.keys();
        while (ids.hasNext()) {
            String placementId = ids.next();
            JSONArray biddings = placements.optJSONArray(placementId);
            JSONObject best = null;
            for (int i = 0; biddings != null && i < biddings.length(); i++) {
                JSONObject bidding = biddings.getJSONObject(i);
                Map<String, Object> bid = Store.table(BIDS).get(cgi + "|" + bidding.optString("network"));
                double price = bid == null ? 0 : ((Number) bid.get("price")).doubleValue();
                if (price > 0 && (best == null || price > best.getDouble("price"))) {
                    best = new JSONObject().put("network", bidding.optString("network"))
                            .put("data", bidding.optString("data")).put("price", price);
                }
            }
            if (best != null) {
                winners.put(placementId, best);
            }
        }
        if (winners.length() == 0) {
            return answer(false, "no bid");
        }
        return BackendServer.Response.json(new JSONObject().put("isSuccess", true).put("data", winners).toString());
    }

    private static BackendServer.Response answer(boolean success, String msg) throws JSONException {
        return BackendServer.Response.json(new JSONObject().put("isSuccess", success).put("msg", msg).toString());
    }

    // ---- the app's own ad model (placeholder ids); the game runs under the app's cgi (sdkinfo's game_id)

    /**
     * The app's units on the MAX network (its sdk key in mediatedNetworks), bid for by MAX and ks,
     * the interact units with their creatives, and the entries that show them: reward "revive"
     * (the game) and "web" (the web pages), interstitial "level_end" and "InterstitialAdDialog",
     * banner "bottom", native "home" and, by style (Wide_Picture, Square_Picture), "test", interact
     * "interact_ad", image interact "gift", video interact "default_videoInteract". An entry not
     * listed has no ad. The load window (maxConcurrent) holds every unit, so all load at once.
     */
    private static void seed() {
        try {
            putApp("cardvip", new JSONObject()
                    .put("ruleName", "cardvip-rule").put("adModelName", "cardvip-model")
                    .put("loadStrategy", new JSONObject().put("maxConcurrent", 10).put("waitingTime", 60000))
                    .put("showStrategy", new JSONObject().put("interstitialCoolDown", 0).put("interstitialMaxDaily", 20)
                            .put("pickStrategy", new JSONObject().put("name", "highestShow"))
                            .put("smartAdsType", new JSONArray().put("reward").put("interstitial"))
                            .put("interactLoadURL", base + "/creative/interact/loading.html"))
                    .put("adNetworkShowStrategy", new JSONObject().put("max", new JSONObject()
                            .put("interstitialCoolDown", 0).put("interstitialMaxDaily", 20)
                            .put("rewardCoolDown", 0).put("rewardMaxDaily", 50)))
                    .put("ingame", new JSONObject().put("reviveCost", "20").put("dailyBonus", "100"))
                    .put("mediatedNetworks", new JSONObject().put("com.mopub.mobileads.MaxAdapterConfiguration",
                            new JSONObject().put("sdk_key", "cardvip-max-sdk-key"))));
            String[][] units = {
                    {"reward", "MaxRewardedVideoCustomEvent", "revive", "web"},
                    {"interstitial", "MaxInterstitialCustomEvent", "level_end", "InterstitialAdDialog"},
                    {"banner", "MaxBannerCustomEvent", "bottom"},
                    {"native", "MaxNativeCustomEvent", "home"}};
            for (String[] unit : units) {
                String placementId = "cardvip_" + unit[0];
                JSONObject max = placement("max", "com.mopub.mobileads." + unit[1], new JSONObject().put("placement_id", "demo-max-" + unit[0]), 1.0);
                max.getJSONObject("placementData").put("x-width", 320).put("x-height", "banner".equals(unit[0]) ? 50 : 480);
                putUnit("cardvip", unit[0], placementId, new JSONObject()
                        .put("adunitId", "cardvip-" + unit[0]).put("priority", 10).put("price", 1.0)
                        .put("placements", new JSONArray().put(max)));
                for (int i = 2; i < unit.length; i++) {
                    putEntry("cardvip", unit[0], unit[i], placementId, false);
                }
            }
            for (String style : new String[]{"Wide_Picture", "Square_Picture"}) {
                JSONObject max = placement("max", "com.mopub.mobileads.MaxNativeCustomEvent", new JSONObject().put("placement_id", "demo-max-" + style), 1.0);
                max.getJSONObject("placementData").put("x-width", 320).put("x-height", 480);
                putUnit("cardvip", "native", "cardvip_native_styled", new JSONObject().put("adunitId", "cardvip-native-" + style)
                        .put("priority", 10).put("price", 1.0).put("style", style).put("placements", new JSONArray().put(max)));
            }
            putEntry("cardvip", "native", "test", "cardvip_native_styled", false);
            for (String adType : new String[]{"reward", "interstitial"}) {
                putBiddings("cardvip", adType, "cardvip_" + adType, new JSONArray()
                        .put(new JSONObject().put("network", "max").put("data", "{\"placement_id\":\"bid-max-" + adType + "\"}"))
                        .put(new JSONObject().put("network", "ks").put("data", "{\"placement_id\":\"bid-ks-" + adType + "\"}")));
            }
            putBid("cardvip", "max", 2.0);
            putBid("cardvip", "ks", 1.5);

            putCreative("/creative/interact/loading.html", "text/html", page("<p>Loading</p>"));
            putCreative("/creative/interact/page.html", "text/html",
                    page("<p>Spin the wheel</p><button onclick=\"customer.onClose()\">Close</button>"));
            putCreative("/creative/gift.png", "image/png", PNG);
            putCreative("/creative/clip.mp4", "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            String[][] interacts = {
                    {"interact", "interact_ad"},
                    {"imageInteract", "gift", "image_urls", "/creative/gift.png"},
                    {"videoInteract", "default_videoInteract", "video_urls", "/creative/clip.mp4"}};
            for (String[] interact : interacts) {
                JSONObject classData = new JSONObject().put("placementid", interact[1])
                        .put("url", base + "/creative/interact/page.html");
                if (interact.length > 2) {
                    classData.put(interact[2], new JSONArray().put(base + interact[3]));
                }
                JSONObject item = placement("interact", "com.quadator.interact.JDInteractWebView", classData, 1.0);
                item.getJSONObject("placementData").put("x-width", 1).put("x-height", 1);
                putUnit("cardvip", interact[0], interact[1], new JSONObject().put("adunitId", "cardvip-" + interact[0])
                        .put("priority", 1).put("price", 1.0).put("placements", new JSONArray().put(item)));
                putEntry("cardvip", interact[0], interact[1], interact[1], false);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject placement(String network, String className, JSONObject classData, double price) throws JSONException {
        return new JSONObject().put("network", network).put("price", price).put("placementData", new JSONObject()
                .put("x-custom-event-class-name", className)
                .put("x-custom-event-class-data", classData.toString())
                .put("x-networktype", network));
    }

    private static byte[] page(String body) {
        return ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
