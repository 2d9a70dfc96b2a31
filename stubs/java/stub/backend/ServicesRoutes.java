package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK server's service endpoints: real-name verification and its query (and the legacy id-card
 * pair), the online-time heartbeat with its anti-addiction decision, the minor spending limits,
 * APK update information with the APK itself and its notice page, the push service's device
 * registration and account binding, and the customer service and terms pages. Real-name answers
 * carry {"state":{"code","msg"},"data":...}, the others {"status":{"code","message"},"data":...};
 * code 0 is success.
 */
public final class ServicesRoutes {

    public static final int SESSION_INVALID = AccountRoutes.SESSION_INVALID;
    public static final int ID_VERIFY_FAILED = 5023;
    public static final int NOT_AUTHENTICATED = 5024;
    public static final int ID_EXIST = 5031;
    public static final int ID_ILLEGAL = 5034;
    public static final int OVER_TIMES = 5027;
    public static final int PUSH_TOKEN_UNKNOWN = 5040;

    /** Failed verifications an account may make before it is refused. */
    static final int MAX_FAILURES = 5;
    /** Daily online time of a minor (per id card) and of an account without real name. */
    public static final long MINOR_DAILY_LIMIT_MS = 90L * 60 * 1000;
    public static final long GUEST_DAILY_LIMIT_MS = 60L * 60 * 1000;

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    private ServicesRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("/v1/realname/auth", r -> realName(r, true));
        server.route("/v1/realname/query", r -> realName(r, false));
        server.route("/v1/idcard/verify", ServicesRoutes::idCardVerify);
        server.route("/v1/idcard/info", ServicesRoutes::idCardInfo);
        server.route("/v1/stats/heartbeat", ServicesRoutes::heartBeat);
        server.route("/v1/realname/paid_amount", ServicesRoutes::paidAmount);
        server.route("/v1/update/info", ServicesRoutes::updateInfoRoute);
        server.route("/v1/update/notice", ServicesRoutes::updateNotice);
        server.route("/v1/update/apk/*", ServicesRoutes::apkFile);
        server.route("/push/register", ServicesRoutes::pushRegister);
        server.route("/push/bind", ServicesRoutes::pushBind);
        server.route("/customer/*", ServicesRoutes::customerPage);
        server.route("/terms/*", ServicesRoutes::termsPage);
    }

    // ---- answers

    static BackendServer.Response state(int code, String msg, JSONObject data) throws JSONException {
        JSONObject answer = new JSONObject().put("state", new JSONObject().put("code", code).put("msg", msg));
        if (data != null) {
            answer.put("data", data);
        }
        return BackendServer.Response.json(answer.toString());
    }

    static BackendServer.Response html(String title, String body) {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
        return new BackendServer.Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JSONObject body(BackendServer.Request request) {
        try {
            return request.body.length == 0 ? new JSONObject() : new JSONObject(request.bodyText());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static Map<String, Object> row(String table, String key) {
        return Store.table(table).computeIfAbsent(key, k -> new ConcurrentHashMap<>());
    }

    private static String today() {
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    // ---- real name

    /** Birthday (yyyy-MM-dd) of a valid 18-character id card number, else null. */
    static String birthdayOf(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (Character.toUpperCase(id.charAt(17)) != ID_CHECKS.charAt(sum % 11)) {
            return null;
        }
        try {
            LocalDate birthday = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birthday.isAfter(LocalDate.now()) ? null : birthday.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Age in whole years of a verified account, or -1 when it has no real name. */
    static int ageOf(String accountId) {
        Map<String, Object> verified = Store.table("realname").get(accountId);
        if (verified == null) {
            return -1;
        }
        return Period.between(LocalDate.parse((String) verified.get("birthday")), LocalDate.now()).getYears();
    }

    /** Verifies an id card and name for an account: {code, msg, birthday}. */
    static Object[] verify(String accountId, String idCard, String name) {
        Map<String, Object> verified = Store.table("realname").get(accountId);
        if (verified != null) {
            return new Object[]{ID_EXIST, "account already has a real name", verified.get("birthday")};
        }
        Map<String, Object> failures = row("realname_failures", accountId);
        int failed = (Integer) failures.getOrDefault("count", 0);
        if (failed >= MAX_FAILURES) {
            return new Object[]{OVER_TIMES, "too many failed verifications", null};
        }
        String birthday = birthdayOf(idCard);
        int code = 0;
        String msg = "verified";
        if (birthday == null || name == null || name.trim().length() < 2) {
            code = ID_ILLEGAL;
            msg = "id card number or name is not valid";
        } else {
            // the identity registry: an id card belongs to one name
            Map<String, Object> person = row("id_registry", idCard.toUpperCase());
            Object known = person.putIfAbsent("name", name.trim());
            if (known != null && !known.equals(name.trim())) {
                code = ID_VERIFY_FAILED;
                msg = "name does not match the id card";
            }
        }
        if (code != 0) {
            failures.put("count", failed + 1);
            return new Object[]{code, msg, null};
        }
        Map<String, Object> record = row("realname", accountId);
        record.put("id_card", idCard.toUpperCase());
        record.put("name", name.trim());
        record.put("birthday", birthday);
        return new Object[]{0, msg, birthday};
    }

    static BackendServer.Response realName(BackendServer.Request request, boolean auth) throws Exception {
        Map<String, Object> account;
        try {
            account = AccountRoutes.sessionAccount(request);
        } catch (AccountRoutes.Refusal refusal) {
            return state(refusal.code, refusal.getMessage(), null);
        }
        String accountId = (String) account.get("id");
        if (auth) {
            JSONObject body = body(request);
            Object[] result = verify(accountId, body.optString("id_card_num"), body.optString("real_name"));
            JSONObject data = new JSONObject().put("waitSec", 0);
            if (result[2] != null) {
                data.put("birthday", result[2]);
            }
            return state((Integer) result[0], (String) result[1], data);
        }
        Map<String, Object> verified = Store.table("realname").get(accountId);
        if (verified == null) {
            return state(NOT_AUTHENTICATED, "no real name", new JSONObject().put("waitSec", 0));
        }
        return state(0, "verified", new JSONObject().put("birthday", verified.get("birthday")));
    }

    static BackendServer.Response idCardVerify(BackendServer.Request request) throws Exception {
        Map<String, Object> account;
        try {
            account = AccountRoutes.sessionAccount(request);
        } catch (AccountRoutes.Refusal refusal) {
            return AccountRoutes.error(refusal.code, refusal.getMessage());
        }
        JSONObject body = body(request);
        Object[] result = verify((String) account.get("id"), body.optString("id_card_num"), body.optString("real_name"));
        return (Integer) result[0] == 0 ? AccountRoutes.ok(new JSONObject().put("birthday", result[2]))
                : AccountRoutes.error((Integer) result[0], (String) result[1]);
    }

    static BackendServer.Response idCardInfo(BackendServer.Request request) throws Exception {
        Map<String, Object> account;
        try {
            account = AccountRoutes.sessionAccount(request);
        } catch (AccountRoutes.Refusal refusal) {
            return AccountRoutes.error(refusal.code, refusal.getMessage());
        }
        Map<String, Object> verified = Store.table("realname").get(account.get("id"));
        return verified == null ? AccountRoutes.error(NOT_AUTHENTICATED, "no real name")
                : AccountRoutes.ok(new JSONObject().put("birthday", verified.get("birthday")));
    }

    // ---- anti-addiction

    /**
     * Adds the reported online time to the account's and, with a real name, the id card's total of
     * today. A minor past the daily limit of their id card, or an account without real name past
     * its own, is told to stop (ADDICTION_PREVENT).
     */
    static BackendServer.Response heartBeat(BackendServer.Request request) throws Exception {
        Map<String, Object> account;
        try {
            account = AccountRoutes.sessionAccount(request);
        } catch (AccountRoutes.Refusal refusal) {
            return AccountRoutes.error(refusal.code, refusal.getMessage());
        }
        long accumulate = Math.max(0, body(request).optLong("accumulate"));
        String accountId = (String) account.get("id");
        long total = addOnline("online_time", accountId, accumulate);
        Map<String, Object> verified = Store.table("realname").get(accountId);
        long idCardTotal = verified == null ? 0 : addOnline("online_time_idcard", (String) verified.get("id_card"), accumulate);
        int age = ageOf(accountId);
        boolean stop = age < 0 ? total >= GUEST_DAILY_LIMIT_MS : age < 18 && idCardTotal >= MINOR_DAILY_LIMIT_MS;
        return AccountRoutes.ok(new JSONObject().put("total_time", total).put("total_time_idcard", idCardTotal)
                .put("status", stop ? "ADDICTION_PREVENT" : "NORMAL"));
    }

    private static long addOnline(String table, String key, long accumulate) {
        Map<String, Object> day = row(table, key + ":" + today());
        synchronized (day) {
            long total = (Long) day.getOrDefault("ms", 0L) + accumulate;
            day.put("ms", total);
            return total;
        }
    }

    /**
     * The minor spending limits: under 8 no payment; from 8 to 16 at most 50 a payment and 200 a
     * month; from 16 to 18 at most 100 and 400. An allowed amount is recorded as paid; the answer's
     * amount is what the month still allows (for an adult, the amount itself).
     */
    static BackendServer.Response paidAmount(BackendServer.Request request) throws Exception {
        Map<String, Object> account;
        try {
            account = AccountRoutes.sessionAccount(request);
        } catch (AccountRoutes.Refusal refusal) {
            return AccountRoutes.error(refusal.code, refusal.getMessage());
        }
        String accountId = (String) account.get("id");
        int age = ageOf(accountId);
        if (age < 0) {
            return AccountRoutes.error(NOT_AUTHENTICATED, "no real name");
        }
        int amount = body(request).optInt("amount");
        if (age >= 18) {
            return AccountRoutes.ok(new JSONObject().put("amount", amount).put("status", "NORMAL"));
        }
        int once = age < 16 ? 50 : 100;
        int monthly = age < 16 ? 200 : 400;
        Map<String, Object> month = row("paid_amounts", accountId + ":" + YearMonth.now());
        synchronized (month) {
            int paid = (Integer) month.getOrDefault("amount", 0);
            String status = "NORMAL";
            if (age < 8) {
                status = "FORBIDDEN_USER_UNDER_EIGHT";
            } else if (amount > once) {
                status = "FORBIDDEN_ONCE_EXCEED_LIMIT";
            } else if (paid + amount > monthly) {
                status = "FORBIDDEN_AMOUNT_EXCEED_LIMIT";
            } else {
                paid += amount;
                month.put("amount", paid);
            }
            int left = age < 8 ? 0 : monthly - paid;
            return AccountRoutes.ok(new JSONObject().put("amount", left).put("status", status));
        }
    }

    // ---- APK update

    /**
     * Publishes a release of a package: its version code, the lowest version code still allowed
     * to run without updating, and the APK, served with its MD5 by /v1/update/apk/.
     */
    public static void publishRelease(String packageName, int versionCode, int minVersionCode, byte[] apk) {
        String file = packageName + "-" + versionCode + ".apk";
        Map<String, Object> release = row("apk_releases", packageName);
        release.put("version_code", versionCode);
        release.put("min_version_code", minVersionCode);
        release.put("file", file);
        Map<String, Object> stored = row("apk_files", file);
        stored.put("bytes", apk);
        stored.put("md5", md5(apk));
    }

    /** Publishes a release that is updated from the app store, by its page. */
    public static void publishStoreRelease(String packageName, int versionCode, int minVersionCode, String storeUrl) {
        Map<String, Object> release = row("apk_releases", packageName);
        release.put("version_code", versionCode);
        release.put("min_version_code", minVersionCode);
        release.put("store_url", storeUrl);
        release.remove("file");
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The update_info of the SDK init answer for a client of a package at a version code, with
     * its URLs on base, or null when that version is the newest: a version below the release's
     * minimum must update (is_mandatory).
     */
    public static JSONObject updateInfo(String packageName, long versionCode, String base) throws JSONException {
        Map<String, Object> release = packageName == null ? null : Store.table("apk_releases").get(packageName);
        if (release == null || versionCode >= (Integer) release.get("version_code")) {
            return null;
        }
        JSONObject info = new JSONObject()
                .put("is_mandatory", versionCode < (Integer) release.get("min_version_code"))
                .put("message_url", base + "/v1/update/notice?package_name=" + packageName + "&from=" + versionCode);
        JSONArray files = new JSONArray();
        String file = (String) release.get("file");
        if (file != null) {
            info.put("method", "DOWNLOAD");
            files.put(new JSONObject().put("type", "APK").put("url", base + "/v1/update/apk/" + file)
                    .put("md5", Store.table("apk_files").get(file).get("md5")));
        } else {
            info.put("method", "SHOP");
            info.put("shop_info", new JSONObject().put("type", "url").put("url", release.get("store_url"))
                    .put("package_name", packageName));
        }
        return info.put("download_files", files);
    }

    /** The update_info for the client that sent the request (its package-name and package_version headers). */
    static JSONObject updateInfo(BackendServer.Request request) throws JSONException {
        long current;
        try {
            current = Long.parseLong(String.valueOf(request.header("package_version")).trim());
        } catch (NumberFormatException e) {
            current = 0;
        }
        return updateInfo(request.header("package-name"), current, "http://" + request.header("Host"));
    }

    static BackendServer.Response updateInfoRoute(BackendServer.Request request) throws Exception {
        JSONObject info = updateInfo(request);
        JSONObject data = new JSONObject();
        if (info != null) {
            data.put("update_info", info);
        }
        return AccountRoutes.ok(data);
    }

    static BackendServer.Response updateNotice(BackendServer.Request request) {
        Map<String, String> params = request.params();
        Map<String, Object> release = Store.table("apk_releases").get(String.valueOf(params.get("package_name")));
        if (release == null) {
            return html("No update", "<p>There is no new version.</p>");
        }
        return html("New version", "<p>Version " + release.get("version_code") + " is available (you have "
                + escape(params.get("from")) + ").</p>");
    }

    static BackendServer.Response apkFile(BackendServer.Request request) {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        Map<String, Object> file = Store.table("apk_files").get(name);
        if (file == null) {
            return BackendServer.Response.json(404, "{\"code\":404,\"msg\":\"no such file\"}");
        }
        return new BackendServer.Response(200, "application/vnd.android.package-archive", (byte[]) file.get("bytes"));
    }

    // ---- push service

    /** A device registers for a platform and package; the same device keeps its token. */
    static BackendServer.Response pushRegister(BackendServer.Request request) throws Exception {
        JSONObject body = body(request);
        String device = body.optString("device_id");
        String platform = body.optString("platform");
        String packageName = body.optString("package_name");
        if (device.isEmpty() || platform.isEmpty() || packageName.isEmpty()) {
            return BackendServer.Response.json(new JSONObject().put("code", AccountRoutes.BAD_REQUEST)
                    .put("msg", "device_id, platform and package_name are required").toString());
        }
        String key = platform + ":" + packageName + ":" + device;
        Map<String, Object> known = Store.table("push_device_keys").get(key);
        String token = known == null ? null : (String) known.get("token");
        if (token == null) {
            token = platform + "_" + UUID.randomUUID().toString().replace("-", "");
            row("push_device_keys", key).put("token", token);
            Map<String, Object> registered = row("push_devices", token);
            registered.put("platform", platform);
            registered.put("package_name", packageName);
            registered.put("device_id", device);
            registered.put("accounts", new ConcurrentHashMap<Integer, String>());
        }
        return BackendServer.Response.json(new JSONObject().put("code", 0).put("token", token).toString());
    }

    /** Binds accounts (type, account) to a registered token; a type bound before is replaced. */
    @SuppressWarnings("unchecked")
    static BackendServer.Response pushBind(BackendServer.Request request) throws Exception {
        JSONObject body = body(request);
        Map<String, Object> registered = Store.table("push_devices").get(body.optString("token"));
        if (registered == null) {
            return BackendServer.Response.json(new JSONObject().put("code", PUSH_TOKEN_UNKNOWN)
                    .put("msg", "token is not registered").toString());
        }
        Map<Integer, String> accounts = (Map<Integer, String>) registered.get("accounts");
        JSONArray list = body.optJSONArray("accounts");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            accounts.put(item.getInt("type"), item.getString("account"));
        }
        return BackendServer.Response.json(new JSONObject().put("code", 0).put("bound", accounts.size()).toString());
    }

    // ---- pages

    static BackendServer.Response customerPage(BackendServer.Request request) {
        Map<String, String> params = request.params();
        String accountId = params.get("account_id");
        StringBuilder page = new StringBuilder("<p>Game " + escape(params.get("game_id")) + "</p>");
        if (accountId != null && Store.table("accounts").containsKey(accountId)) {
            page.append("<p>Account ").append(escape(accountId)).append("</p>");
        } else {
            page.append("<p>Not logged in</p>");
        }
        if (params.get("custom") != null) {
            page.append("<p>").append(escape(params.get("custom"))).append("</p>");
        }
        return html("Customer service", page.toString());
    }

    static BackendServer.Response termsPage(BackendServer.Request request) {
        String game = String.valueOf(request.params().get("game_id"));
        return request.path.contains("privacy")
                ? html("Privacy policy", "<p>How game " + escape(game) + " keeps your data.</p>")
                : html("Terms of service", "<p>The terms of game " + escape(game) + ".</p>");
    }
}
