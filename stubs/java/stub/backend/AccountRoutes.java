package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK server's account endpoints: game accounts found or created by their linked channel
 * accounts, sessions issued, refreshed and expired, email and SMS codes issued and checked,
 * passwords, links and invite codes. Answers are {"status":{"code","message"},"data":...}; status
 * code 0 is success. Codes and mails are not delivered: they land in the "outbox" table.
 */
public final class AccountRoutes {

    public static final int SESSION_INVALID = 1003;
    /** A wrong or expired code, a wrong password, or a WeChat login token that is not valid. */
    public static final int CREDENTIALS_INVALID = 5001;
    public static final int ACCOUNT_NOT_FOUND = 5003;
    public static final int LINKED_ELSEWHERE = 5004;
    public static final int RELOGIN_INVALID = 5007;
    public static final int TYPE_ALREADY_LINKED = 5011;
    public static final int BAD_REQUEST = 5012;
    public static final int AUTH_NOT_AVAILABLE = 5014;
    public static final int INVITE_UNKNOWN = 5020;
    public static final int INVITE_OWN = 5021;
    /** The address can't receive a code. */
    public static final int ADDRESS_INVALID = 5022;
    public static final int INVITE_USED = 5029;
    public static final int VISITOR_UNKNOWN = 5028;

    static final long SESSION_TTL_MS = 24L * 3600 * 1000;
    static final long CODE_TTL_MS = 10L * 60 * 1000;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("/v1/account/login", AccountRoutes::login);
        server.route("/v1/account/bind", AccountRoutes::bind);
        server.route("/v1/account/logout", AccountRoutes::logout);
        server.route("/v1/account/token/validate", AccountRoutes::validateToken);
        server.route("/v1/account/email/code", r -> sendCode(r, "email", "email"));
        server.route("/v1/account/mobile/code", r -> sendCode(r, "mobile", "phone_number"));
        server.route("/v1/account/email/password", r -> resetPassword(r, "EMAIL", "email", "email"));
        server.route("/v1/account/mobile/password", r -> resetPassword(r, "MOBILE", "mobile", "phone_number"));
        server.route("/v1/account/visitor/find", AccountRoutes::findVisitor);
        server.route("/v1/account/wechat/auth", AccountRoutes::weChatAuth);
        server.route("/v1/invite/create", AccountRoutes::createInvite);
        server.route("/v1/invite/upload", AccountRoutes::uploadInvite);
        server.route("/v1/invite/list", AccountRoutes::listInvitees);
    }

    // ---- answers

    static BackendServer.Response ok(Object data) {
        try {
            return BackendServer.Response.json(new JSONObject()
                    .put("status", new JSONObject().put("code", 0).put("message", "ok"))
                    .put("data", data == null ? JSONObject.NULL : data).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static BackendServer.Response error(int code, String message) {
        try {
            return BackendServer.Response.json(new JSONObject()
                    .put("status", new JSONObject().put("code", code).put("message", message)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A failed check: its status code and message become the answer. */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Body {
        BackendServer.Response handle(JSONObject body) throws Exception;
    }

    private static BackendServer.Response withBody(BackendServer.Request request, Body body) throws Exception {
        JSONObject json;
        try {
            json = request.body.length == 0 ? new JSONObject() : new JSONObject(request.bodyText());
        } catch (JSONException e) {
            return error(BAD_REQUEST, "body is not JSON");
        }
        try {
            return body.handle(json);
        } catch (Refusal refusal) {
            return error(refusal.code, refusal.getMessage());
        }
    }

    // ---- endpoints

    static BackendServer.Response login(BackendServer.Request request) throws Exception {
        return withBody(request, body -> {
            JSONObject link = body.optJSONObject("link_account");
            if (link == null) {
                return error(BAD_REQUEST, "link_account missing");
            }
            String type = link.optString("type");
            JSONObject auth = link.optJSONObject("auth");
            String method = auth == null ? "" : auth.optString("method");
            JSONObject params = auth == null ? null : auth.optJSONObject("params");
            if (params == null) {
                params = new JSONObject();
            }
            boolean create = body.optInt("create_account", 0) == 1;
            Map<String, Object> account;
            if ("RELOGIN_AUTH".equals(method)) {
                account = accountOf(type, link.optString("id"));
                if (account == null || !params.optString("relogin_token").equals(account.get("relogin_token"))) {
                    throw new Refusal(RELOGIN_INVALID, "relogin token invalid");
                }
            } else {
                String id = verify(type, method, link.optString("id", null), params);
                setPassword(type, id, method, params);
                account = accountOf(type, id);
                boolean newAccount = false;
                if (account == null) {
                    if (!create) {
                        throw new Refusal("TOURIST".equals(type) ? VISITOR_UNKNOWN : ACCOUNT_NOT_FOUND, "no account for " + type + " " + id);
                    }
                    account = newAccount(link.optString("active_code", null));
                    addLink(account, type, id, params.optString("nickname", ""), params.optString("avatar", ""));
                    if ("TOURIST".equals(type)) {
                        row("visitors", params.optString("device_id", id)).put("uuid", id);
                    }
                    newAccount = true;
                }
                account.put("new_account", newAccount);
                account.put("login_type", type);
                account.put("login_id", id);
            }
            return ok(startSession(account));
        });
    }

    static BackendServer.Response bind(BackendServer.Request request) throws Exception {
        return withBody(request, body -> {
            Map<String, Object> account = sessionAccount(request);
            JSONObject link = body.optJSONObject("linked_account");
            if (link == null || link.optJSONObject("auth") == null) {
                return error(BAD_REQUEST, "linked_account missing");
            }
            String type = link.optString("type");
            JSONObject auth = link.getJSONObject("auth");
            JSONObject params = auth.optJSONObject("params") == null ? new JSONObject() : auth.getJSONObject("params");
            String id = verify(type, auth.optString("method"), link.optString("id", null), params);
            Map<String, Object> owner = accountOf(type, id);
            if (owner != null && owner != account) {
                throw new Refusal(LINKED_ELSEWHERE, type + " account is linked to another game account");
            }
            Map<String, Object> same = links(account).get(type);
            if (same != null && !id.equals(same.get("id"))) {
                throw new Refusal(TYPE_ALREADY_LINKED, "a " + type + " account is linked already");
            }
            addLink(account, type, id, params.optString("nickname", ""), params.optString("avatar", ""));
            setPassword(type, id, auth.optString("method"), params);
            return ok(tokenData(account, request.header("session-token")));
        });
    }

    static BackendServer.Response logout(BackendServer.Request request) {
        String token = request.header("session-token");
        if (token != null) {
            Store.table("sessions").remove(token);
        }
        return ok("logout");
    }

    static BackendServer.Response validateToken(BackendServer.Request request) throws Exception {
        return withBody(request, body -> {
            String token = body.optString("session_token", request.header("session-token"));
            Map<String, Object> session = token == null ? null : Store.table("sessions").get(token);
            if (session == null || (Long) session.get("expires") < System.currentTimeMillis()) {
                throw new Refusal(SESSION_INVALID, "session expired");
            }
            long expires = System.currentTimeMillis() + SESSION_TTL_MS;
            session.put("expires", expires);
            return ok(new JSONObject().put("game_account_id", session.get("account")).put("expires_at", expires / 1000));
        });
    }

    static BackendServer.Response sendCode(BackendServer.Request request, String channel, String field) throws Exception {
        return withBody(request, body -> {
            String to = body.optString(field, "");
            if (!validAddress(channel, to)) {
                throw new Refusal(ADDRESS_INVALID, "invalid " + field);
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            Map<String, Object> issued = row("auth_codes", channel + ":" + to);
            issued.put("code", code);
            issued.put("expires", System.currentTimeMillis() + CODE_TTL_MS);
            Map<String, Object> mail = row("outbox", String.valueOf(Store.nextId()));
            mail.put("channel", channel);
            mail.put("to", to);
            mail.put("code", code);
            return ok(new JSONObject().put(field, to).put("expires_in", CODE_TTL_MS / 1000));
        });
    }

    static BackendServer.Response resetPassword(BackendServer.Request request, String type, String channel, String field) throws Exception {
        return withBody(request, body -> {
            String to = body.optString(field, "");
            String password = body.optString("new_password", "");
            if (to.isEmpty() || password.isEmpty()) {
                throw new Refusal(BAD_REQUEST, field + " and new_password are required");
            }
            checkCode(channel, to, body.optString("code", ""));
            if (accountOf(type, to) == null) {
                throw new Refusal(ACCOUNT_NOT_FOUND, "no account for " + to);
            }
            row("passwords", type + ":" + to).put("hash", password);
            return ok(to);
        });
    }

    static BackendServer.Response findVisitor(BackendServer.Request request) throws Exception {
        return withBody(request, body -> {
            Map<String, Object> visitor = Store.table("visitors").get(body.optString("device_id", ""));
            return ok(new JSONObject().put("visitor_id", visitor == null ? "" : visitor.get("uuid")));
        });
    }

    /** Turns a WeChat authorization code into the user's open id and a login token, once a code. */
    static BackendServer.Response weChatAuth(BackendServer.Request request) throws Exception {
        return withBody(request, body -> {
            String code = body.optString("code", "");
            if (code.isEmpty()) {
                throw new Refusal(BAD_REQUEST, "code missing");
            }
            if (Store.table("wechat_codes").containsKey(code)) {
                throw new Refusal(CREDENTIALS_INVALID, "code used already");
            }
            row("wechat_codes", code).put("used", true);
            String openId = "wx" + sha256(code).substring(0, 24);
            String loginToken = randomToken();
            row("wechat_tokens", loginToken).put("open_id", openId);
            return ok(new JSONObject().put("open_id", openId).put("login_token", loginToken));
        });
    }

    static BackendServer.Response createInvite(BackendServer.Request request) throws Exception {
        return withBody(request, body -> {
            Map<String, Object> account = sessionAccount(request);
            String code = (String) account.get("invite_code");
            if (code == null) {
                code = Long.toString(Store.nextId(), 36).toUpperCase() + randomToken().substring(0, 4).toUpperCase();
                account.put("invite_code", code);
                row("invite_codes", code).put("owner", account.get("id"));
            }
            return ok(new JSONObject().put("code", code));
        });
    }

    static BackendServer.Response uploadInvite(BackendServer.Request request) throws Exception {
        return withBody(request, body -> {
            Map<String, Object> account = sessionAccount(request);
            Map<String, Object> invite = Store.table("invite_codes").get(body.optString("invite_code", "").toUpperCase());
            if (invite == null) {
                throw new Refusal(INVITE_UNKNOWN, "invite code unknown");
            }
            if (invite.get("owner").equals(account.get("id"))) {
                throw new Refusal(INVITE_OWN, "own invite code");
            }
            if (account.containsKey("invited_by")) {
                throw new Refusal(INVITE_USED, "an invite code was used already");
            }
            account.put("invited_by", invite.get("owner"));
            return ok(invite.get("owner"));
        });
    }

    static BackendServer.Response listInvitees(BackendServer.Request request) throws Exception {
        return withBody(request, body -> {
            Map<String, Object> account = sessionAccount(request);
            JSONArray invitees = new JSONArray();
            for (Map<String, Object> other : Store.table("accounts").values()) {
                if (account.get("id").equals(other.get("invited_by"))) {
                    invitees.put(other.get("id"));
                }
            }
            return ok(invitees);
        });
    }

    // ---- checks

    /**
     * Checks a channel account's proof and returns its id. Codes and passwords are checked here;
     * tokens of outside sign-in services (Facebook, Google, Twitter, OPPO, vivo) cannot be checked
     * with their issuers, so a present token is taken.
     */
    static String verify(String type, String method, String id, JSONObject params) throws Refusal {
        switch (method) {
            case "TOURIST_AUTH":
            case "DEVICE_AUTH":
                return required(id, "id");
            case "EMAIL_CODE_AUTH":
                checkCode("email", required(id, "id"), params.optString("code", ""));
                return id;
            case "MOBILE_AUTH":
                checkCode("mobile", required(id, "id"), params.optString("code", ""));
                return id;
            case "EMAIL_PASSWORD_AUTH":
            case "MOBILE_PASSWORD_AUTH":
                Map<String, Object> stored = Store.table("passwords").get(type + ":" + required(id, "id"));
                if (stored == null && accountOf(type, id) == null) {
                    throw new Refusal(ACCOUNT_NOT_FOUND, "no account for " + id);
                }
                if (stored == null || !stored.get("hash").equals(params.optString("password"))) {
                    throw new Refusal(CREDENTIALS_INVALID, "wrong password");
                }
                return id;
            case "WECHAT_AUTH":
                Map<String, Object> token = Store.table("wechat_tokens").get(params.optString("login_token", ""));
                if (token == null || (id != null && !id.equals(token.get("open_id")))) {
                    throw new Refusal(CREDENTIALS_INVALID, "WeChat login token invalid");
                }
                return (String) token.get("open_id");
            case "FACEBOOK_AUTH":
                required(params.optString("user_token", null), "user_token");
                return required(id, "id");
            case "GOOGLE_PLAY_GAMES_AUTH":
                required(params.optString("id_token", null), "id_token");
                return required(id, "id");
            case "TWITTER_AUTH":
                required(params.optString("access_token", null), "access_token");
                return required(id, "id");
            case "OPPO_NET_AUTH":
                required(params.optString("token", null), "token");
                return required(id, "id");
            case "VIVO_NET_AUTH":
                required(params.optString("auth_token", null), "auth_token");
                return required(id, "id");
            case "MOBILE_ONE_CLICK_AUTH":
                throw new Refusal(AUTH_NOT_AVAILABLE, "carrier one-click tokens cannot be checked here");
            default:
                throw new Refusal(BAD_REQUEST, "unknown auth method " + method);
        }
    }

    /** A code login or link that also carries a password sets it (the password is hashed by the client). */
    private static void setPassword(String type, String id, String method, JSONObject params) {
        if (("EMAIL_CODE_AUTH".equals(method) || "MOBILE_AUTH".equals(method)) && !params.optString("password").isEmpty()) {
            row("passwords", type + ":" + id).put("hash", params.optString("password"));
        }
    }

    static void checkCode(String channel, String to, String code) throws Refusal {
        Map<String, Object> issued = Store.table("auth_codes").get(channel + ":" + to);
        if (issued == null || code.isEmpty() || !code.equals(issued.get("code"))) {
            throw new Refusal(CREDENTIALS_INVALID, "wrong code");
        }
        if ((Long) issued.get("expires") < System.currentTimeMillis()) {
            throw new Refusal(CREDENTIALS_INVALID, "code expired");
        }
        Store.table("auth_codes").remove(channel + ":" + to);
    }

    static Map<String, Object> sessionAccount(BackendServer.Request request) throws Refusal {
        String token = request.header("session-token");
        Map<String, Object> session = token == null ? null : Store.table("sessions").get(token);
        if (session == null || (Long) session.get("expires") < System.currentTimeMillis()) {
            throw new Refusal(SESSION_INVALID, "session expired");
        }
        return Store.table("accounts").get(session.get("account"));
    }

    private static boolean validAddress(String channel, String to) {
        return "email".equals(channel) ? to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : to.matches("\\+?\\d{6,15}");
    }

    private static String required(String value, String name) throws Refusal {
        if (value == null || value.isEmpty()) {
            throw new Refusal(BAD_REQUEST, name + " missing");
        }
        return value;
    }

    // ---- records

    private static Map<String, Object> row(String table, String key) {
        return Store.table(table).computeIfAbsent(key, k -> new java.util.concurrent.ConcurrentHashMap<>());
    }

    static Map<String, Object> accountOf(String type, String id) {
        Map<String, Object> link = Store.table("account_links").get(type + ":" + id);
        return link == null ? null : Store.table("accounts").get(link.get("account"));
    }

    private static Map<String, Object> newAccount(String activeCode) {
        String id = String.valueOf(Store.nextId());
        Map<String, Object> account = row("accounts", id);
        account.put("id", id);
        account.put("character_id", "c" + id);
        account.put("links", new LinkedHashMap<String, Map<String, Object>>());
        if (activeCode != null) {
            account.put("active_code", activeCode);
        }
        return account;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> links(Map<String, Object> account) {
        return (Map<String, Map<String, Object>>) account.get("links");
    }

    private static void addLink(Map<String, Object> account, String type, String id, String nickname, String avatar) {
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("id", id);
        link.put("nickname", nickname);
        link.put("avatar", avatar);
        links(account).put(type, link);
        row("account_links", type + ":" + id).put("account", account.get("id"));
    }

    private static JSONObject startSession(Map<String, Object> account) throws JSONException {
        String token = randomToken();
        Map<String, Object> session = row("sessions", token);
        session.put("account", account.get("id"));
        session.put("expires", System.currentTimeMillis() + SESSION_TTL_MS);
        account.put("relogin_token", randomToken());
        account.put("last_login_time", System.currentTimeMillis() / 1000);
        return tokenData(account, token);
    }

    private static JSONObject tokenData(Map<String, Object> account, String sessionToken) throws JSONException {
        JSONArray linked = new JSONArray();
        List<String> types = new ArrayList<>(links(account).keySet());
        for (String type : types) {
            Map<String, Object> link = links(account).get(type);
            linked.put(new JSONObject().put("type", type).put("id", link.get("id"))
                    .put("nickname", link.get("nickname")).put("avatar", link.get("avatar")));
        }
        JSONObject data = new JSONObject()
                .put("game_account_id", account.get("id"))
                .put("session_token", sessionToken)
                .put("character_id", account.get("character_id"))
                .put("last_login_time", String.valueOf(account.get("last_login_time")))
                .put("new_account", Boolean.TRUE.equals(account.get("new_account")))
                .put("link_accounts", linked);
        if (account.get("login_type") != null) {
            data.put("relogin_info", new JSONObject().put("type", account.get("login_type"))
                    .put("id", account.get("login_id")).put("relogin_token", account.get("relogin_token")));
        }
        return data;
    }

    private static String randomToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
