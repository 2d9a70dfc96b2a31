package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app server's account endpoints: the union login that turns an SDK session (see
 * {@link AccountRoutes}) into an app user with its login token, the guest-to-member bind, the user
 * edit, and the Taobao binding with a plain stand-in of Taobao's sign-in page. Users are the
 * records of {@link AppRoutes} (table app_users), found by the login token of the Auth-Token
 * header; an unknown token gets HTTP 401. Answers are {"code","msg","data"}; code 0 is success.
 */
public final class AppLoginRoutes {

    public static final int BAD_REQUEST = 40000;
    public static final int SESSION_INVALID = 40002;
    public static final int ACCOUNT_TAKEN = 40003;
    public static final int NOT_A_GUEST = 40004;
    public static final int TB_BOUND_ELSEWHERE = 40005;
    public static final int TB_NOT_BOUND = 40006;

    /** The group of guest users; members are in group "1". */
    public static final String GUEST_GROUP = "20";
    static final String MEMBER_GROUP = "1";

    private AppLoginRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("/bc/v2/user/loginByUnion", r -> withUser(r, false, AppLoginRoutes::loginByUnion));
        server.route("/bc/v2/user/guestBind", r -> withUser(r, true, AppLoginRoutes::guestBind));
        server.route("/bc/v1/user/update", r -> withUser(r, true, AppLoginRoutes::update));
        server.route("/bc/sale/bcss/v1/taobao/auth", r -> withUser(r, true, AppLoginRoutes::taobaoAuth));
        server.route("/bc/v1/User/bindingTaobao", r -> withUser(r, true, AppLoginRoutes::bindTaobao));
        server.route("/bc/v1/User/unbindTaobao", r -> withUser(r, true, AppLoginRoutes::unbindTaobao));
        server.route("/bc/v1/user/writeOff", r -> withUser(r, true, AppLoginRoutes::writeOff));
        server.route("/stub/taobao/authorize", AppLoginRoutes::taobaoAuthorize);
    }

    // ---- answers

    static BackendServer.Response ok(Object data) throws JSONException {
        return BackendServer.Response.json(new JSONObject().put("code", 0).put("msg", "ok")
                .put("data", data == null ? JSONObject.NULL : data).toString());
    }

    static BackendServer.Response error(int code, String msg) throws JSONException {
        return BackendServer.Response.json(new JSONObject().put("code", code).put("msg", msg).toString());
    }

    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface UserHandler {
        BackendServer.Response handle(Map<String, Object> user, JSONObject body, BackendServer.Request request) throws Exception;
    }

    /** Parses the JSON body and, when needed, finds the user of the Auth-Token header. */
    private static BackendServer.Response withUser(BackendServer.Request request, boolean needUser, UserHandler handler) throws Exception {
        try {
            JSONObject body;
            try {
                body = request.body.length == 0 ? new JSONObject() : new JSONObject(request.bodyText());
            } catch (JSONException e) {
                throw new Refusal(BAD_REQUEST, "body is not JSON");
            }
            Map<String, Object> user = needUser ? AppRoutes.userByToken(request.header("Auth-Token")) : null;
            if (needUser && user == null) {
                return BackendServer.Response.json(401, "{\"code\":401,\"msg\":\"login expired\"}");
            }
            return handler.handle(user, body, request);
        } catch (Refusal refusal) {
            return error(refusal.code, refusal.getMessage());
        }
    }

    // ---- endpoints

    /** Signs in with an SDK session: the session's game account gets an app user on first use. */
    static BackendServer.Response loginByUnion(Map<String, Object> ignored, JSONObject body, BackendServer.Request request) throws Exception {
        String loginType = body.optString("loginType");
        if (!loginType.matches("EMAIL_PASSWORD_AUTH|EMAIL_CODE_AUTH|FACEBOOK_AUTH|TOURIST_AUTH")) {
            throw new Refusal(BAD_REQUEST, "unknown loginType " + loginType);
        }
        String sessionToken = body.optString("sessionToken");
        String account = sdkAccount(sessionToken);
        Map<String, Object> index = row("app_user_of_account", account);
        Map<String, Object> user = index.get("uid") == null ? null : Store.table("app_users").get(String.valueOf(index.get("uid")));
        JSONObject info = body.optJSONObject("thirdPartyInfo");
        String email = info == null ? "" : info.optString("email");
        if (user == null) {
            if (!email.isEmpty() && userWithEmail(email) != null) {
                throw new Refusal(ACCOUNT_TAKEN, "this email belongs to another user");
            }
            user = AppRoutes.createUser("", "");
            user.put("account", account);
            user.put("groupId", "TOURIST_AUTH".equals(loginType) ? GUEST_GROUP : MEMBER_GROUP);
            index.put("uid", user.get("uid"));
        }
        takeProfile(user, info);
        if (body.optJSONArray("install_attr") != null) {
            user.put("installAttr", body.getJSONArray("install_attr").toString());
        }
        user.put("sessionToken", sessionToken);
        user.put("loginToken", UUID.randomUUID().toString().replace("-", ""));
        return ok(userJson(user));
    }

    /** A guest becomes a member, with the email or Facebook account the SDK just linked. */
    static BackendServer.Response guestBind(Map<String, Object> user, JSONObject body, BackendServer.Request request) throws Exception {
        if (!GUEST_GROUP.equals(user.get("groupId"))) {
            throw new Refusal(NOT_A_GUEST, "this user is a member already");
        }
        if (!user.get("account").equals(sdkAccount(body.optString("sessionToken")))) {
            throw new Refusal(SESSION_INVALID, "the session is not this user's");
        }
        JSONObject info = body.optJSONObject("thirdPartyInfo");
        String email = info == null ? "" : info.optString("email");
        Map<String, Object> owner = email.isEmpty() ? null : userWithEmail(email);
        if (owner != null && owner != user) {
            throw new Refusal(ACCOUNT_TAKEN, "this email belongs to another user");
        }
        takeProfile(user, info);
        user.put("groupId", MEMBER_GROUP);
        return ok(userJson(user));
    }

    static BackendServer.Response update(Map<String, Object> user, JSONObject body, BackendServer.Request request) throws Exception {
        String username = body.optString("username").trim();
        if (username.isEmpty() || username.length() > 20) {
            throw new Refusal(BAD_REQUEST, "the nickname must be 1 to 20 characters");
        }
        String sex = body.optString("sex", "3");
        if (!sex.matches("[123]")) {
            throw new Refusal(BAD_REQUEST, "sex must be 1, 2 or 3");
        }
        user.put("username", username);
        user.put("sex", sex);
        return ok(null);
    }

    /** The Taobao authorization page for this user: the stand-in sign-in page below. */
    static BackendServer.Response taobaoAuth(Map<String, Object> user, JSONObject body, BackendServer.Request request) throws Exception {
        String state = UUID.randomUUID().toString().replace("-", "");
        row("taobao_auth_states", state).put("uid", String.valueOf(user.get("uid")));
        return ok(new JSONObject().put("authUrl", "http://" + request.header("Host") + "/stub/taobao/authorize?state=" + state));
    }

    /**
     * Plain stand-in of Taobao's sign-in and authorization page: without a nick it asks for one;
     * with one it signs that Taobao account in and binds it to the user who asked (once a state).
     */
    static BackendServer.Response taobaoAuthorize(BackendServer.Request request) throws Exception {
        Map<String, String> params = request.params();
        String state = params.getOrDefault("state", "");
        Map<String, Object> pending = Store.table("taobao_auth_states").get(state);
        if (pending == null) {
            return ServicesRoutes.html("Taobao", "<p>This authorization link is not valid.</p>");
        }
        String nick = params.getOrDefault("nick", "").trim();
        if (nick.isEmpty()) {
            return ServicesRoutes.html("Taobao sign-in", "<form method=\"get\"><input type=\"hidden\" name=\"state\" value=\""
                    + ServicesRoutes.escape(state) + "\"><input name=\"nick\" placeholder=\"Taobao account\">"
                    + "<button type=\"submit\">Authorize</button></form>");
        }
        Store.table("taobao_auth_states").remove(state);
        Map<String, Object> user = Store.table("app_users").get((String) pending.get("uid"));
        if (user == null) {
            return ServicesRoutes.html("Taobao", "<p>This authorization link is not valid.</p>");
        }
        try {
            bind(user, taobaoUid(nick), nick);
        } catch (Refusal refusal) {
            return ServicesRoutes.html("Taobao", "<p>" + ServicesRoutes.escape(refusal.getMessage()) + "</p>");
        }
        return ServicesRoutes.html("Taobao", "<p>Authorized. You can go back to the app.</p>");
    }

    static BackendServer.Response bindTaobao(Map<String, Object> user, JSONObject body, BackendServer.Request request) throws Exception {
        String tbUid = body.optString("tb_uid");
        String tbNick = body.optString("tb_nick");
        if (tbUid.isEmpty()) {
            throw new Refusal(BAD_REQUEST, "tb_uid missing");
        }
        bind(user, tbUid, tbNick);
        return ok(null);
    }

    static BackendServer.Response unbindTaobao(Map<String, Object> user, JSONObject body, BackendServer.Request request) throws Exception {
        Object tbUid = user.remove("tbUid");
        if (tbUid == null) {
            throw new Refusal(TB_NOT_BOUND, "no Taobao account is bound");
        }
        user.remove("tbNick");
        Store.table("taobao_binds").remove((String) tbUid);
        return ok(null);
    }

    /** Deletes the user: its record, its game account's index and the account's SDK sessions. */
    static BackendServer.Response writeOff(Map<String, Object> user, JSONObject body, BackendServer.Request request) throws Exception {
        String account = String.valueOf(user.getOrDefault("account", user.get("uid")));
        Store.table("app_users").remove(String.valueOf(user.get("uid")));
        Store.table("app_user_of_account").remove(account);
        Store.table("sessions").values().removeIf(session -> account.equals(String.valueOf(session.get("account"))));
        return ok(null);
    }

    // ---- records

    private static Map<String, Object> row(String table, String key) {
        return Store.table(table).computeIfAbsent(key, k -> new ConcurrentHashMap<>());
    }

    /** The SDK game account of a live SDK session. */
    private static String sdkAccount(String sessionToken) throws Refusal {
        Map<String, Object> session = sessionToken.isEmpty() ? null : Store.table("sessions").get(sessionToken);
        if (session == null || (Long) session.get("expires") < System.currentTimeMillis()) {
            throw new Refusal(SESSION_INVALID, "the SDK session is not valid");
        }
        return String.valueOf(session.get("account"));
    }

    private static Map<String, Object> userWithEmail(String email) {
        for (Map<String, Object> user : Store.table("app_users").values()) {
            if (email.equalsIgnoreCase(String.valueOf(user.get("email")))) {
                return user;
            }
        }
        return null;
    }

    /** Takes the email, and the nickname and avatar where the user has none yet. */
    private static void takeProfile(Map<String, Object> user, JSONObject info) {
        if (info == null) {
            return;
        }
        if (!info.optString("email").isEmpty()) {
            user.put("email", info.optString("email"));
        }
        if (!info.optString("nickname").isEmpty() && String.valueOf(user.get("username")).isEmpty()) {
            user.put("username", info.optString("nickname"));
        }
        if (!info.optString("avatar").isEmpty() && user.get("avatar") == null) {
            user.put("avatar", info.optString("avatar"));
        }
    }

    /** The same Taobao nick always signs in as the same Taobao account. */
    private static String taobaoUid(String nick) {
        Map<String, Object> account = row("taobao_accounts", nick);
        account.putIfAbsent("tbUid", "tb" + Store.nextId());
        return (String) account.get("tbUid");
    }

    private static void bind(Map<String, Object> user, String tbUid, String tbNick) throws Refusal {
        Map<String, Object> bound = row("taobao_binds", tbUid);
        Object owner = bound.putIfAbsent("uid", user.get("uid"));
        if (owner != null && !owner.equals(user.get("uid"))) {
            throw new Refusal(TB_BOUND_ELSEWHERE, "this Taobao account is bound to another user");
        }
        Object previous = user.put("tbUid", tbUid);
        if (previous != null && !previous.equals(tbUid)) {
            Store.table("taobao_binds").remove((String) previous);
        }
        user.put("tbNick", tbNick);
    }

    static JSONObject userJson(Map<String, Object> user) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : new String[]{"uid", "loginToken", "sessionToken", "username", "email", "phone", "avatar", "sex",
                "groupId", "vipUser", "dataVer", "tbUid", "tbNick"}) {
            if (user.get(key) != null) {
                json.put(key, user.get(key));
            }
        }
        // an SDK session that the SDK's server has ended is not handed out again
        if (!Store.table("sessions").containsKey(String.valueOf(user.get("sessionToken")))) {
            json.remove("sessionToken");
        }
        // the push alias and tags follow the user's id and group
        json.put("jpushAlias", "uid_" + user.get("uid"));
        json.put("jpushTag", new JSONArray().put("group_" + user.get("groupId")));
        return json;
    }
}
