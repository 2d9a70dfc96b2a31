package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own backends (the app API and the client API, both answered here): the
 * user, token refresh, union login, achievements, user properties, steps, custom ad params, online
 * params, ad priority and the package update check. Answers use the app's envelope
 * {code, msg, data}; code 0 is success. A request is the user whose login token its Auth-Token
 * header carries; an unknown token gets HTTP 401.
 *
 * Tables: app_users (uid, loginToken, sessionToken, username, email, groupId, vipUser, dataVer,
 * props), app_achievements (uid to key to 1), app_steps (uid:date to steps), app_online_params
 * (package to {config, userConfig}), app_ad_priority (platform to priority), app_versions
 * (package to {versionCode, newVersion, desc, force, apkUrl, md5}).
 */
public final class AppRoutes {

    public static final int NOT_FOUND = 404;
    /** The property update was made against an old data version. */
    public static final int DATA_VERSION_CONFLICT = 1001;
    /** Steps were already uploaded today. */
    public static final int STEPS_ALREADY_POSTED = 1002;
    /** Coins credited per 1000 steps. */
    public static final int COINS_PER_THOUSAND_STEPS = 10;

    private AppRoutes() {
    }

    public static void register(BackendServer server) {
        seed();
        server.route("/bc/v1/user/info", r -> withUser(r, (user, body) -> ok(userJson(user))));
        server.route("/bc/v2/user/refreshToken", r -> withUser(r, AppRoutes::refreshToken));
        server.route("/bc/v2/user/shop/unionLogin", r -> withUser(r, AppRoutes::unionLogin));
        server.route("/bc/v1/user/getAchievementInfo", r -> withUser(r, AppRoutes::achievements));
        server.route("/bc/v1/userAchievement/complete", r -> withUser(r, AppRoutes::completeAchievement));
        server.route("/bc/v1/user/updateProperty", r -> withUser(r, AppRoutes::updateProperty));
        server.route("/bc/webEarn/api/step/post", r -> withUser(r, AppRoutes::postSteps));
        server.route("/bc/engine/ad/customParams", r -> withUser(r, AppRoutes::customParams));
        server.route("/onlineParams", AppRoutes::onlineParams);
        server.route("/ad/priority", r -> ok(new JSONObject(Store.table("app_ad_priority").entrySet().stream()
                .collect(java.util.stream.Collectors.toMap(Map.Entry::getKey, e -> e.getValue().get("priority"))))));
        server.route("/pkgUpdate", AppRoutes::packageUpdate);
    }

    /**
     * The default data of an empty store: online params and versions of the app package and the
     * ad priority. Tests that clear the store call this again.
     */
    public static void seed() {
        Map<String, Map<String, Object>> params = Store.table("app_online_params");
        if (params.isEmpty()) {
            Map<String, Object> app = new ConcurrentHashMap<>();
            app.put("config", "{\"isAuditMode\":false,\"is_oceanengine_callback\":true,\"isNeedVip\":true}");
            params.put("com.welsatra.card.vip", app);
        }
        Map<String, Map<String, Object>> priority = Store.table("app_ad_priority");
        if (priority.isEmpty()) {
            priority.put("max", new ConcurrentHashMap<>(Map.of("priority", 1)));
            priority.put("imod", new ConcurrentHashMap<>(Map.of("priority", 2)));
        }
        Map<String, Map<String, Object>> versions = Store.table("app_versions");
        if (versions.isEmpty()) {
            versions.put("com.welsatra.card.vip", new ConcurrentHashMap<>(Map.of(
                    "versionCode", 1L, "newVersion", "1.0", "desc", "", "force", false)));
        }
    }

    /** Creates a user with fresh tokens and returns it. */
    public static Map<String, Object> createUser(String username, String email) {
        Map<String, Object> user = new ConcurrentHashMap<>();
        long uid = Store.nextId();
        user.put("uid", uid);
        user.put("username", username);
        user.put("email", email);
        user.put("groupId", "1");
        user.put("vipUser", false);
        user.put("dataVer", 1L);
        user.put("loginToken", newToken());
        user.put("sessionToken", newToken());
        user.put("props", new ConcurrentHashMap<String, Object>());
        Store.table("app_users").put(String.valueOf(uid), user);
        return user;
    }

    /** The user whose login token (or the one its last refresh replaced) is token, or null. */
    public static Map<String, Object> userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Map<String, Object> user : Store.table("app_users").values()) {
            if (token.equals(user.get("loginToken")) || token.equals(user.get("previousLoginToken"))) {
                return user;
            }
        }
        return null;
    }

    private interface UserHandler {
        BackendServer.Response handle(Map<String, Object> user, JSONObject body) throws Exception;
    }

    private static BackendServer.Response withUser(BackendServer.Request request, UserHandler handler) throws Exception {
        Map<String, Object> user = userByToken(request.header("Auth-Token"));
        if (user == null) {
            return BackendServer.Response.json(401, "{\"code\":401,\"msg\":\"login expired\"}");
        }
        String text = request.bodyText().trim();
        return handler.handle(user, text.startsWith("{") ? new JSONObject(text) : new JSONObject());
    }

    /**
     * A new login token for the user; the one it replaces stays valid until the next refresh, for
     * the requests the app sends with it while the refresh is under way.
     */
    private static BackendServer.Response refreshToken(Map<String, Object> user, JSONObject body) throws JSONException {
        user.put("previousLoginToken", user.put("loginToken", newToken()));
        JSONArray attrs = body.optJSONArray("install_attr");
        if (attrs != null) {
            user.put("installAttr", attrs.toString());
        }
        return ok(userJson(user));
    }

    private static BackendServer.Response unionLogin(Map<String, Object> user, JSONObject body) throws JSONException {
        String accessToken = newToken();
        long expireTime = System.currentTimeMillis() + 24 * 3600 * 1000L;
        user.put("unionAccessToken", accessToken);
        return ok(new JSONObject().put("accessToken", accessToken).put("expireTime", expireTime));
    }

    private static Map<String, Object> achievementsOf(Map<String, Object> user) {
        return Store.table("app_achievements").computeIfAbsent(String.valueOf(user.get("uid")), k -> new ConcurrentHashMap<>());
    }

    private static BackendServer.Response achievements(Map<String, Object> user, JSONObject body) throws JSONException {
        JSONObject data = new JSONObject();
        for (String key : new String[]{"isBindPhone", "isZeroBuy", "isGetRedPacket", "isFirstWxBind", "isCommentApp",
                "isFiftyReward", "isShowZeroBuy", "isShowXSubsidy", "isXSubsidy", "isFollowOfficialAccount",
                "isShowFiftyReward", "isShowVipWelcome"}) {
            data.put(key, achievementsOf(user).containsKey(key) ? 1 : 0);
        }
        return ok(data);
    }

    private static BackendServer.Response completeAchievement(Map<String, Object> user, JSONObject body) throws JSONException {
        String key = body.optString("key", "");
        if (key.isEmpty()) {
            return error(NOT_FOUND, "no achievement key");
        }
        achievementsOf(user).put(key, 1);
        return ok(JSONObject.NULL);
    }

    /** Applies the properties when dataVer is the user's current version, then bumps it. */
    @SuppressWarnings("unchecked")
    private static BackendServer.Response updateProperty(Map<String, Object> user, JSONObject body) throws JSONException {
        long current = ((Number) user.get("dataVer")).longValue();
        long sent = body.optLong("dataVer", -1);
        if (sent != current) {
            return envelope(DATA_VERSION_CONFLICT, "data version changed", new JSONObject().put("dataVer", current));
        }
        Map<String, Object> props = (Map<String, Object>) user.get("props");
        for (java.util.Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!"dataVer".equals(key) && !"token".equals(key)) {
                props.put(key, body.get(key));
            }
        }
        user.put("dataVer", current + 1);
        return ok(new JSONObject().put("dataVer", current + 1));
    }

    /** Records the day's steps once and credits coins for them. */
    private static BackendServer.Response postSteps(Map<String, Object> user, JSONObject body) throws JSONException {
        int steps = body.optInt("steps", -1);
        if (steps < 0) {
            return error(NOT_FOUND, "no steps");
        }
        String key = user.get("uid") + ":" + LocalDate.now();
        Map<String, Map<String, Object>> table = Store.table("app_steps");
        if (table.containsKey(key)) {
            return envelope(STEPS_ALREADY_POSTED, "steps already posted today", JSONObject.NULL);
        }
        int coins = steps / 1000 * COINS_PER_THOUSAND_STEPS;
        table.put(key, new ConcurrentHashMap<>(Map.of("steps", steps, "coins", coins)));
        return ok(new JSONObject().put("steps", steps).put("coins", coins));
    }

    /** The ad segment of the user: guests, VIPs and members are told apart. */
    private static BackendServer.Response customParams(Map<String, Object> user, JSONObject body) throws JSONException {
        String segment = "20".equals(user.get("groupId")) ? "guest" : Boolean.TRUE.equals(user.get("vipUser")) ? "vip" : "member";
        return ok(new JSONObject().put("segment", segment).put("uid", String.valueOf(user.get("uid"))));
    }

    /** The package's params (named by the pn header); the user's part when the token is known. */
    private static BackendServer.Response onlineParams(BackendServer.Request request) throws JSONException {
        String pkg = request.header("pn");
        Map<String, Object> params = pkg == null ? null : Store.table("app_online_params").get(pkg);
        if (params == null) {
            return error(NOT_FOUND, "no online params for " + pkg);
        }
        JSONObject body = new JSONObject(request.bodyText().isEmpty() ? "{}" : request.bodyText());
        Map<String, Object> user = userByToken(body.optString("token", ""));
        JSONObject data = new JSONObject()
                .put("config", new JSONObject(String.valueOf(params.get("config"))))
                .put("uid", user == null ? "" : String.valueOf(user.get("uid")))
                .put("userToken", user == null ? "" : user.get("sessionToken"));
        return ok(data);
    }

    /** The newest version of the package (pn header) when it is newer than the caller's (vc). */
    private static BackendServer.Response packageUpdate(BackendServer.Request request) throws JSONException {
        Map<String, Object> version = Store.table("app_versions").get(String.valueOf(request.header("pn")));
        if (version == null) {
            return error(NOT_FOUND, "unknown package");
        }
        long callerCode;
        try {
            callerCode = Long.parseLong(String.valueOf(request.header("vc")));
        } catch (NumberFormatException e) {
            callerCode = 0;
        }
        if (((Number) version.get("versionCode")).longValue() <= callerCode) {
            return ok(JSONObject.NULL);
        }
        return ok(new JSONObject(version));
    }

    private static JSONObject userJson(Map<String, Object> user) throws JSONException {
        return AppLoginRoutes.userJson(user);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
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
