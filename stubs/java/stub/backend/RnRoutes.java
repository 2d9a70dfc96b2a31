package stub.backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The client API's React Native bundle hot update: the check (getRnResourceV2) answers the newest
 * released bundle when it is newer than the one the app runs, and the bundle's zip is built on
 * request from its release (one main.jsbundle entry). Answers use the app's envelope
 * {code, msg, data}; data is null when the app is up to date.
 *
 * Table app_rn_releases (version to {version, zipMd5?}): a release may carry the checksum it was
 * published with; without one the check answers the zip's own MD5.
 */
public final class RnRoutes {

    /** The bundle the app packs in its assets is older than this first release. */
    public static final String FIRST_RELEASE = "1.0.1";

    private RnRoutes() {
    }

    public static void register(BackendServer server) {
        seed();
        server.route("/getRnResourceV2", RnRoutes::check);
        server.route("/rn/bundle/*", RnRoutes::bundle);
    }

    /** The default release of an empty store (the check seeds a store cleared since). */
    public static void seed() {
        Map<String, Map<String, Object>> releases = Store.table("app_rn_releases");
        if (releases.isEmpty()) {
            release(FIRST_RELEASE);
        }
    }

    /** Publishes a bundle version. */
    public static Map<String, Object> release(String version) {
        Map<String, Object> release = new ConcurrentHashMap<>();
        release.put("version", version);
        Store.table("app_rn_releases").put(version, release);
        return release;
    }

    private static BackendServer.Response check(BackendServer.Request request) throws Exception {
        seed();
        String body = request.bodyText();
        JSONObject req = body.isEmpty() ? new JSONObject() : new JSONObject(body);
        String current = req.optString("lastReactNativeVersion", "");
        Map<String, Object> newest = null;
        for (Map<String, Object> release : Store.table("app_rn_releases").values()) {
            if (newest == null || compare((String) release.get("version"), (String) newest.get("version")) > 0) {
                newest = release;
            }
        }
        JSONObject answer = new JSONObject().put("code", 0).put("msg", "ok");
        if (newest != null && compare((String) newest.get("version"), current) > 0) {
            String version = (String) newest.get("version");
            Object md5 = newest.get("zipMd5");
            answer.put("data", new JSONObject()
                    .put("version", version)
                    .put("downloadUrl", "http://" + request.header("Host") + "/rn/bundle/" + version + ".zip")
                    .put("zipMd5", md5 != null ? md5 : md5(zip(version))));
        }
        return BackendServer.Response.json(answer.toString());
    }

    private static BackendServer.Response bundle(BackendServer.Request request) throws IOException, JSONException {
        String name = request.path.substring("/rn/bundle/".length());
        String version = name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
        if (!Store.table("app_rn_releases").containsKey(version)) {
            return BackendServer.Response.json(404, new JSONObject().put("code", 404).put("msg", "no bundle " + version).toString());
        }
        return new BackendServer.Response(200, "application/zip", zip(version));
    }

    /** The release's zip: one main.jsbundle that names its version; the same bytes on each call. */
    static byte[] zip(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("main.jsbundle");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(("var __BUNDLE_VERSION__ = \"" + version + "\";\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Dotted versions compared part by part as numbers; a missing part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a == null || a.isEmpty() ? new String[0] : a.split("\\.");
        String[] y = b == null || b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
