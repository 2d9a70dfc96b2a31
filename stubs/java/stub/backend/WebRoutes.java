package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's web side: the H5 pages it opens in its WebView (the rights pages and the customer
 * service page, whose script calls the app's JS bridge), and the web package hot update: the check
 * (getWebResourceV2) answers the newest released package when it is newer than the one the app
 * has, and the package's zip is built on request from its release and the host asking, with a copy
 * of each page under data/host/page/index.html. Answers use the app's envelope {code, msg, data};
 * data is null when the app is up to date.
 *
 * Table app_web_releases (version to {version, silent?}): a silent release is fetched ahead and
 * installed at a later check. Table app_web_redirects (host to host): pages of the first host are
 * served from the second host's files.
 */
public final class WebRoutes {

    /** The app ships no package: this first release is the one it downloads. */
    public static final String FIRST_RELEASE = "1.0.1";

    /** The pages, under the web host; each is in the package. */
    public static final String[] PAGES = {"kefu", "card", "strategy", "order"};

    private WebRoutes() {
    }

    public static void register(BackendServer server) {
        seed();
        server.route("/getWebResourceV2", WebRoutes::check);
        server.route("/web/package/*", WebRoutes::zipOf);
        for (String page : PAGES) {
            server.route("/" + page, r -> html(r.path, r.params(), "live"));
            server.route("/" + page + "/*", r -> html(r.path, r.params(), "live"));
        }
    }

    /** The default release of an empty store (the check seeds a store cleared since). */
    public static void seed() {
        if (Store.table("app_web_releases").isEmpty()) {
            release(FIRST_RELEASE, false);
        }
    }

    /** Publishes a package version. */
    public static Map<String, Object> release(String version, boolean silent) {
        Map<String, Object> release = new ConcurrentHashMap<>();
        release.put("version", version);
        release.put("silent", silent);
        Store.table("app_web_releases").put(version, release);
        return release;
    }

    private static BackendServer.Response check(BackendServer.Request request) throws Exception {
        seed();
        String body = request.bodyText();
        JSONObject req = body.isEmpty() ? new JSONObject() : new JSONObject(body);
        String current = req.optString("webCacheVersionCode", "0.0.0");
        Map<String, Object> newest = null;
        for (Map<String, Object> release : Store.table("app_web_releases").values()) {
            if (newest == null || RnRoutes.compare((String) release.get("version"), (String) newest.get("version")) > 0) {
                newest = release;
            }
        }
        JSONObject answer = new JSONObject().put("code", 0).put("msg", "ok");
        if (newest != null && RnRoutes.compare((String) newest.get("version"), current) > 0) {
            String version = (String) newest.get("version");
            String host = request.header("Host");
            JSONArray urls = new JSONArray();
            for (String page : PAGES) {
                urls.put(hostName(host) + "/" + page);
            }
            JSONArray redirects = new JSONArray();
            for (Map.Entry<String, Map<String, Object>> e : Store.table("app_web_redirects").entrySet()) {
                redirects.put(new JSONObject().put("originScheme", e.getKey()).put("newScheme", e.getValue().get("to")));
            }
            answer.put("data", new JSONObject()
                    .put("config", new JSONObject()
                            .put("UrlPrefVersion", version)
                            .put("UrlPrefZipFile", "http://" + host + "/web/package/" + version + ".zip")
                            .put("UrlPrefUrls", urls))
                    .put("silent", Boolean.TRUE.equals(newest.get("silent")))
                    .put("redirectSchemes", redirects));
        }
        return BackendServer.Response.json(answer.toString());
    }

    private static BackendServer.Response zipOf(BackendServer.Request request) throws IOException, JSONException {
        String name = request.path.substring("/web/package/".length());
        String version = name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
        if (!Store.table("app_web_releases").containsKey(version)) {
            return BackendServer.Response.json(404, new JSONObject().put("code", 404).put("msg", "no package " + version).toString());
        }
        String host = hostName(request.header("Host"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String page : PAGES) {
                zip.putNextEntry(new ZipEntry("data/" + host + "/" + page + "/index.html"));
                zip.write(page("/" + page, Map.of(), "web package " + version).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return new BackendServer.Response(200, "application/zip", out.toByteArray());
    }

    private static BackendServer.Response html(String path, Map<String, String> params, String source) {
        return new BackendServer.Response(200, "text/html; charset=utf-8", page(path, params, source).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A page: its name, what the app passed in its link, where it came from (live or a package
     * version), and buttons whose script calls the app's bridge as the real pages do.
     */
    static String page(String path, Map<String, String> params, String source) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(path)).append("</title></head><body><h1>").append(escape(path)).append("</h1>");
        if (params.get("u_custom_info") != null) {
            page.append("<p>Customer service for ").append(escape(params.get("u_custom_info"))).append("</p>");
        }
        page.append("<p id=\"source\">").append(escape(source)).append("</p>")
                .append("<script>var n=0;function call(cmd,p){BlackCowBuyJSReceiver.universialCall('cb'+(++n),cmd,JSON.stringify(p||{}),0);}")
                .append("var BlackCowBuyNativeReceiver={universialCallBack:function(id,e,r){document.getElementById('out').textContent=id+' '+JSON.stringify(e||r);},")
                .append("onNativeNotice:function(a,p){document.getElementById('out').textContent=a;}};</script>")
                .append("<button onclick=\"call('getClientUserInfo')\">user</button>")
                .append("<button onclick=\"call('getDeviceInfo')\">device</button>")
                .append("<button onclick=\"call('openThirdApp',{platform:'tb',url:'https://m.tb.cn/item'})\">taobao</button>")
                .append("<button onclick=\"call('showAdsDialog',{title:'+100',content:'coins',commitBtn:'double',entrance:'web'})\">reward</button>")
                .append("<button onclick=\"call('addCalendarEvent',{title:'Sign in',startTime:Date.now()+864e5,endTime:Date.now()+87e6})\">remind</button>")
                .append("<button onclick=\"call('closeWebview',{delta:1})\">close</button>")
                .append("<p id=\"out\"></p></body></html>");
        return page.toString();
    }

    private static String hostName(String host) {
        int colon = host == null ? -1 : host.lastIndexOf(':');
        return colon < 0 ? String.valueOf(host) : host.substring(0, colon);
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
