package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * The SDK server's core endpoints: SDK init (the game's SDK settings, per package, and the device's
 * first init), the AB-test online params (each user's road in each experiment of its cgi), the
 * domestic attribution and the client event log. SDK answers are
 * {"status":{"code","message"},"data":...}; the AB-test answers {"status":{"code","msg"},"data":"..."}.
 * Status code 0 is success.
 *
 * Tables: "sdk_games" (package name -> settings: region, open_params, login_configs, disabled), "sdk_devices"
 * (device id -> first_init, init_count), the update of ServicesRoutes' "apk_releases", "ab_configs" (cgi -> params, version, ttl), "ab_experiments" (name -> cgi,
 * layer, roads [{road, params}], white_list [puid], white_road), "ab_requests" (puid ->
 * count), "attribution" (device id -> channel, first_active_time), "client_log" (id -> event).
 */
public final class SdkRoutes {

    public static final int BAD_REQUEST = 1001;
    public static final int SIGN_MISMATCH = 1002;
    public static final int GAME_DISABLED = 4003;

    private SdkRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("/v1/sdk/init", SdkRoutes::init);
        server.route("/v1/getOnlineParams", SdkRoutes::onlineParams);
        server.route("/v2/getOnlineParams", SdkRoutes::onlineParams);
        server.route("/v1/attribute", SdkRoutes::attribute);
        server.route("/clientlog/light_client_log", SdkRoutes::clientLog);
        server.route("/time", r -> BackendServer.Response.json("{\"time\":" + System.currentTimeMillis() + "}"));
    }

    // ---- SDK init

    static BackendServer.Response init(BackendServer.Request request) throws Exception {
        JSONObject body;
        try {
            body = new JSONObject(request.bodyText());
        } catch (JSONException e) {
            return AccountRoutes.error(BAD_REQUEST, "body is not JSON");
        }
        if (!signed(body)) {
            return AccountRoutes.error(SIGN_MISMATCH, "sign does not match the body");
        }
        JSONObject pkg = body.optJSONObject("package_info");
        String packageName = pkg == null ? "" : pkg.optString("package_name");
        if (packageName.isEmpty()) {
            return AccountRoutes.error(BAD_REQUEST, "package_info.package_name missing");
        }
        JSONObject device = body.optJSONObject("device_info");
        String deviceId = request.header("device-id");
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = device == null ? "" : device.optString("android_id");
        }
        Map<String, Object> game = game(packageName, "http://" + request.header("Host"));
        if (Boolean.TRUE.equals(game.get("disabled"))) {
            return AccountRoutes.error(GAME_DISABLED, "the SDK is switched off for " + packageName);
        }

        JSONObject data = new JSONObject();
        data.put("login_configs", new JSONArray(String.valueOf(game.get("login_configs"))));
        data.put("open_params", new JSONObject(String.valueOf(game.get("open_params"))));
        String region = (String) game.get("region");
        if (region == null) {
            region = regionOf(device == null ? "" : device.optString("locale"));
        }
        data.put("region", region);

        Map<String, Object> seen = Store.table("sdk_devices").computeIfAbsent(deviceId, k -> new java.util.concurrent.ConcurrentHashMap<>());
        boolean newDevice = seen.putIfAbsent("first_init", System.currentTimeMillis() / 1000) == null;
        seen.merge("init_count", 1, (a, b) -> (Integer) a + (Integer) b);
        data.put("new_device", newDevice);

        JSONObject update = ServicesRoutes.updateInfo(packageName, versionCode(pkg.optString("package_version")), "http://" + request.header("Host"));
        if (update != null) {
            data.put("update_info", update);
        }
        return AccountRoutes.ok(data);
    }

    /**
     * A package's SDK settings; a package seen for the first time gets the default ones: the chat
     * group, the WhatsApp chat, rating prompt and customer service on, the terms and privacy pages
     * on this server.
     */
    static Map<String, Object> game(String packageName, String base) {
        return Store.table("sdk_games").computeIfAbsent(packageName, k -> {
            Map<String, Object> game = new java.util.concurrent.ConcurrentHashMap<>();
            game.put("login_configs", "[]");
            game.put("open_params", "{\"social\":{\"addChatGroupUrl\":\"" + base + "/customer/group?game_id=" + packageName + "\","
                    + "\"whatsapp\":{\"contact_person\":\"15550100\",\"pre_fill_info\":\"" + packageName + "\"}},"
                    + "\"askRating\":{\"isEnableRating\":\"true\"},\"customer_system_enable\":true,"
                    + "\"terms_service\":\"" + base + "/terms/service?game_id=" + packageName + "\","
                    + "\"privacy_policy\":\"" + base + "/terms/privacy?game_id=" + packageName + "\"}");
            return game;
        });
    }

    static String regionOf(String locale) {
        int cut = locale.indexOf('_') >= 0 ? locale.indexOf('_') : locale.indexOf('-');
        return cut >= 0 && cut + 1 < locale.length() ? locale.substring(cut + 1).toUpperCase(Locale.ROOT) : "US";
    }

    static long versionCode(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The body's "sign" is the SHA-256 (hex) of its other fields, sorted by key and joined as
     * k1=v1&k2=v2 (com.base.util.WebUtil).
     */
    static boolean signed(JSONObject body) throws Exception {
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!"sign".equals(key)) {
                keys.add(key);
            }
        }
        java.util.Collections.sort(keys);
        StringBuilder joined = new StringBuilder();
        for (String key : keys) {
            joined.append(joined.length() > 0 ? "&" : "").append(key).append('=').append(body.opt(key));
        }
        return sha256(joined.toString()).equals(body.optString("sign"));
    }

    static String sha256(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ---- AB test

    /** The online params of the game's cgi (sdkinfo's game_id). */
    private static void seed() {
        Map<String, Object> config = new java.util.concurrent.ConcurrentHashMap<>();
        config.put("params", "{\"adType_homepage\":2,\"reviveCost\":20}");
        config.put("version", 1);
        Store.table("ab_configs").put("cardvip", config);
    }

    static BackendServer.Response abError(int code, String message) throws JSONException {
        return BackendServer.Response.json(new JSONObject()
                .put("status", new JSONObject().put("code", code).put("msg", message)).toString());
    }

    static BackendServer.Response onlineParams(BackendServer.Request request) throws Exception {
        JSONObject param;
        try {
            param = new JSONObject(request.query.getOrDefault("param", ""));
        } catch (JSONException e) {
            return abError(BAD_REQUEST, "param is not JSON");
        }
        String cgi = param.optString("cgi");
        String puid = param.optString("puid");
        if (cgi.isEmpty() || puid.isEmpty()) {
            return abError(BAD_REQUEST, "cgi and puid are required");
        }
        Store.table("ab_requests").computeIfAbsent(puid, k -> new java.util.concurrent.ConcurrentHashMap<>())
                .merge("count", 1, (a, b) -> (Integer) a + (Integer) b);

        Map<String, Object> config = Store.table("ab_configs").get(cgi);
        JSONObject params = new JSONObject(config == null ? "{}" : String.valueOf(config.get("params")));
        long ttl = config == null || config.get("ttl") == null ? 3600 : ((Number) config.get("ttl")).longValue();
        JSONArray experiments = new JSONArray();
        for (Map.Entry<String, Map<String, Object>> e : Store.table("ab_experiments").entrySet()) {
            Map<String, Object> exp = e.getValue();
            if (!cgi.equals(exp.get("cgi"))) {
                continue;
            }
            JSONArray roads = new JSONArray(String.valueOf(exp.get("roads")));
            if (roads.length() == 0) {
                continue;
            }
            String layer = String.valueOf(exp.get("layer"));
            boolean white = new JSONArray(String.valueOf(exp.getOrDefault("white_list", "[]"))).toString()
                    .contains("\"" + puid + "\"");
            JSONObject road = null;
            if (white) {
                for (int i = 0; i < roads.length(); i++) {
                    if (roads.getJSONObject(i).optString("road").equals(exp.get("white_road"))) {
                        road = roads.getJSONObject(i);
                    }
                }
            }
            if (road == null) {
                road = roads.getJSONObject(Math.floorMod((puid + ":" + layer).hashCode(), roads.length()));
            }
            experiments.put(new JSONObject().put("name", e.getKey()).put("layer", layer)
                    .put("road", road.optString("road")).put("white_list", white)
                    .put("params", road.optJSONObject("params") == null ? new JSONObject() : road.getJSONObject("params")));
        }
        JSONObject data = new JSONObject()
                .put("puid", puid)
                .put("expire_time", String.valueOf(System.currentTimeMillis() / 1000 + ttl))
                .put("version", String.valueOf(config == null ? 0 : config.get("version")))
                .put("params", params)
                .put("experiments", experiments);
        return BackendServer.Response.json(new JSONObject()
                .put("status", new JSONObject().put("code", 0).put("msg", "ok"))
                .put("data", data.toString()).toString());
    }

    // ---- attribution and events

    static BackendServer.Response attribute(BackendServer.Request request) throws Exception {
        JSONObject body;
        try {
            body = new JSONObject(request.bodyText());
        } catch (JSONException e) {
            return AccountRoutes.error(BAD_REQUEST, "body is not JSON");
        }
        String deviceId = request.header("device-id");
        if (deviceId == null || deviceId.isEmpty()) {
            return AccountRoutes.error(BAD_REQUEST, "device-id header missing");
        }
        JSONObject game = body.optJSONObject("game_info");
        Map<String, Object> row = Store.table("attribution").computeIfAbsent(deviceId, k -> new java.util.concurrent.ConcurrentHashMap<>());
        boolean newDevice = row.isEmpty();
        row.putIfAbsent("channel", game == null || game.optString("distributor").isEmpty() ? "organic" : game.optString("distributor"));
        row.putIfAbsent("first_active_time", body.optString("first_active_time", String.valueOf(System.currentTimeMillis() / 1000)));
        return AccountRoutes.ok(new JSONObject().put("device_id", deviceId).put("channel", row.get("channel"))
                .put("first_active_time", row.get("first_active_time")).put("new_device", newDevice));
    }

    /** Keeps each event of the body: one event object, or {"events": [...]}. */
    static BackendServer.Response clientLog(BackendServer.Request request) throws Exception {
        JSONObject body;
        try {
            body = new JSONObject(request.bodyText());
        } catch (JSONException e) {
            return AccountRoutes.error(BAD_REQUEST, "body is not JSON");
        }
        JSONArray events = body.optJSONArray("events");
        if (events == null) {
            events = new JSONArray().put(body);
        }
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            Map<String, Object> row = Store.table("client_log").computeIfAbsent(String.valueOf(Store.nextId()), k -> new java.util.concurrent.ConcurrentHashMap<>());
            for (Iterator<String> keys = event.keys(); keys.hasNext(); ) {
                String key = keys.next();
                row.put(key, String.valueOf(event.get(key)));
            }
        }
        return AccountRoutes.ok(new JSONObject().put("received", events.length()));
    }
}
