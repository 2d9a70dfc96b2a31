/*
 * Serves web requests from a versioned offline zip bundle kept under the app's files directory,
 * and keeps that bundle current with the server. init sets the cache root, then refresh loads the
 * bundled assets config, walks the version directories and rebuilds the list of cached URL
 * prefixes from the in-use version's config, before an update check is sent. interceptRequest
 * matches a request's host (after any redirect rule) and path against those prefixes and, on a
 * hit, streams the file from data/ inside the zip. A new version is installed either by
 * downloading it directly or by promoting a silently downloaded copy kept under silent/, which is
 * moved into place as a whole directory. All of this state lives in one singleton shared by these
 * paths.
 */
package com.welsatra.card.vip.webcache;

import android.content.Context;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.api.service.UpdateApi;
import com.welsatra.card.vip.net.bean.WebCacheConfig;
import com.welsatra.card.vip.net.bean.WebCacheUpdateReqBean;
import com.welsatra.card.vip.net.bean.WebCacheUpdateResp;
import com.welsatra.card.vip.util.CommonUtils;
import com.welsatra.card.vip.utils.FileDownloader;
import com.welsatra.card.vip.widget.MyWebView;
import com.ralradex.analytics.Analytics;
import com.ralradex.base.common.runtime.FileUtils;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;

import delegate.net.http.client.call.core.ApiFactory;
import delegate.net.http.client.call.core.NetDelegateCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewCacheCore {

    private final String logTag = "WebViewCacheCore";

    /**
     * Name of the JSON config, used both for the assets copy and for the copy inside each version
     * directory.
     */
    private final String configFileName = "webCacheConfig.json";
    /**
     * Name of the archive in each version directory; downloads first go to this name with "temp"
     * appended.
     */
    private final String zipFileName = "webCache.zip";
    /**
     * Every served file is read from under this zip prefix, e.g. host a.com with path /x.js is
     * read from the entry data/a.com/x.js.
     */
    private final String dataDir = "data";
    private final String cacheDirName = "webCache";
    private final String silentDirName = "silent";
    private final String indexFileName = "index.html";

    public MyWebView obtainWebView(Context context) {
        return WebViewFactory.getInstance().obtainWebView(context);
    }

    public void recycleWebView(MyWebView myWebView) {
        WebViewFactory.getInstance().releaseWebView(myWebView);
    }

    /**
     * In order: the version in use, the version on disk, the version bundled in assets, and the
     * silently downloaded version. Throughout this class "0.0.0" means no bundle.
     */
    WebCacheConfig cachedConfig = new WebCacheConfig();
    WebCacheConfig usingConfig = new WebCacheConfig();
    WebCacheConfig assetsConfig = new WebCacheConfig();
    WebCacheConfig silentConfig = new WebCacheConfig();

    String pendingVersion = "";

    boolean checked = false;

    /**
     * 缓存根目录
     */
    private String cacheRoot;

    /**
     * URL prefixes taken from the UrlPrefUrls array of the in-use version's config, each either
     * "host" or "host/path". resolveConfig rebuilds the list.
     */
    private List<String> cachedUrls = new ArrayList<>();

    /**
     * Host rewrite rules from the update response; while null or empty, request hosts are used
     * unchanged.
     */
    List<WebCacheUpdateResp.RedirectScheme> redirectSchemes;


    public List<WebCacheUpdateResp.RedirectScheme> getRedirectSchemes() {
        return redirectSchemes;
    }

    public static WebViewCacheCore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getUsingVersion() {
        return usingConfig.getUrlPrefVersion();
    }

    public String getCachedVersion() {
        return cachedConfig.getUrlPrefVersion();
    }

    public String getPendingVersion() {
        return pendingVersion;
    }

    /**
     * Joins host and path with one separator, e.g. ("a.com", "x.js") and ("a.com", "/x.js") both
     * give "a.com/x.js". A null host is rejected with an exception.
     */
    private String resolvePath(String host, String path) {
        if (host == null) {
            throw new RuntimeException("host cannot be null");
        }
        if (!path.startsWith("/") && !path.startsWith(File.separator)) {
            path = File.separator + path;
        }

        return host + path;
    }


    /**
     * Picks the type from the URL's extension, so an extensionless path such as "/page" is served
     * as text/html. For an extension MimeTypeMap does not know, its own result is returned as is.
     */
    private String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (StringUtils2.isEmpty(extension)) {
            return "text/html";
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }


    /**
     * Layout on disk: cacheRoot/<version> holds webCache.zip and webCacheConfig.json, and silent
     * versions use the same layout under cacheRoot/silent/<version>.
     */
    final String getConfigPath(String version) {
        return getVersionDir(version) + File.separator + configFileName;
    }

    final String getSilentConfigPath(String version) {
        return getSilentDir(version) + File.separator + configFileName;
    }

    private String getVersionDir(String version) {
        return cacheRoot + File.separator + version;
    }

    private String getSilentDir(String version) {
        return cacheRoot + File.separator + silentDirName + File.separator + version;
    }

    private String getZipFileName() {
        return zipFileName;
    }

    String getZipPath(String version) {
        return getVersionDir(version) + File.separator + getZipFileName();
    }

    String getSilentZipPath(String version) {
        return getSilentDir(version) + File.separator + getZipFileName();
    }

    /**
     * Private so that the only instance is the one made by SingletonHolder.
     */
    private WebViewCacheCore() {
    }

    /**
     * Must run before any path helper: until cacheRoot is set here, string concatenation makes
     * every path start with "null".
     */
    public void init(Context context) {
        LogUtils.debug(logTag, "start init");
        cacheRoot = context.getFilesDir().getAbsolutePath() + File.separator + cacheDirName;
        refresh();
        // refresh runs first because the request reports getCachedVersion(), which asset loading
        // can raise.
        checkUpdate(new ConfigSyncTask(this));
    }

    /**
     * initConfigs comes before resolveConfig so that the readiness check inside resolveConfig sees
     * any cached version raised from assets.
     */
    final void refresh() {
        initConfigs();
        resolveConfig();
        logVersions();
        logCachedUrls();
    }

    private void initConfigs() {
        loadAssetsConfig();
        // Each directory name under cacheRoot is passed to OldVersionCleaner. Names that are not
        // versions are skipped by forEachDir.
        cleanUpOldVersions();
        cleanUpSilentVersions();
    }

    private void cleanUpSilentVersions() {
        //silent版本存放与webCacheDir/silent 下
        forEachSilentVersion(new VersionDirCleaner(this));
    }

    private void cleanUpOldVersions() {
        forEachVersion(new OldVersionCleaner(this));
    }

    private void loadAssetsConfig() {
        // Runs only while no assets config has been adopted, so once a version above "0.0.0" is
        // loaded the asset is not parsed again.
        if (!"0.0.0".equals(assetsConfig.getUrlPrefVersion())) {
            return;
        }
        try {
            InputStream inputStream = BcBuyApplication.getContext().getAssets().open(configFileName);
            //查看版本
            if (inputStream != null) {
                WebCacheConfig temp = WebCacheConfig.createWebCacheConfig(FileUtils.readStreamToString(inputStream));
                if (temp != null) {
                    //比现有版本新
                    if (CommonUtils.compareVersion(temp.getUrlPrefVersion(), assetsConfig.getUrlPrefVersion()) > 0) {
                        assetsConfig = temp;
                        if (CommonUtils.compareVersion(assetsConfig.getUrlPrefVersion(), cachedConfig.getUrlPrefVersion()) > 0) {
                            //assets版本比缓存版本新时，使用assets数据
                            cachedConfig = assetsConfig;
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Any failure is only logged, and the configs keep their previous values.
            LogUtils.e(logTag, "checkAssetsFailed: " + e.getMessage());
        } catch (Exception e) {
            LogUtils.e(logTag, "checkAssetsFailed: " + e.getMessage());
        }
    }

    private void logCachedUrls() {
        StringBuilder sb = new StringBuilder();
        sb.append("cachedUrls :").append("\n");
        for (String s : cachedUrls) {
            sb.append(s).append("\n");
        }
        LogUtils.info(logTag, sb.toString());
    }

    private void logVersions() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.getDefault(), "version\nusingVersion: %s\ncachedVersion: %s\nassetsVersion: %s\n",
                usingConfig.toJsonString(),
                cachedConfig.toJsonString(),
                assetsConfig.toJsonString()));
        LogUtils.info(logTag, sb.toString());
    }

    private void resolveConfig() {
        // Without a ready bundle the previous cachedUrls list is left untouched.
        if (!isCacheReady()) {
            LogUtils.debug(logTag, "resolveConfig has not web cache");
            return;
        }
        String version = getUsingVersion();
        cachedUrls.clear();
        JSONObject object = readConfig(version);
        // An unreadable or unparsable config leaves cachedUrls empty, so no request is
        // intercepted, and a delete of that version's directory is attempted.
        if (object == null) {
            new File(getVersionDir(version)).delete();
        } else {
            try {
                JSONArray array = object.getJSONArray("UrlPrefUrls");
                for (int i = 0; i < array.length(); i++) {
                    cachedUrls.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null on any failure, including a missing file, and only logs the stack trace.
     */
    private JSONObject readConfig(String version) {
        try {
            File file = new File(getConfigPath(version));
            return new JSONObject(FileUtils.readFileToString(file));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the channel, the app version code and name, the cached bundle version and the puid.
     * The call is set to retry with a count of 3 and RetryHandler, and UpdateCheckTask handles the
     * asynchronous result and hands it on to callback.
     */
    public void checkUpdate(UpdateCallback callback) {
        UpdateApi service = ApiFactory.create(UpdateApi.class,
                ApiClient.getInstance().retrofitFor(AppConfig.clientApiHost + "/"), NetDelegateCallback.class);
        WebCacheUpdateReqBean reqBean = new WebCacheUpdateReqBean();
        reqBean.setWebAliaName(AppUtils.getChannel());
        reqBean.setClientVersionCode(String.valueOf(AppUtils.getVersionCode(BcBuyApplication.getContext())));
        reqBean.setClientVersionName(AppUtils.getVersionName(BcBuyApplication.getContext()));
        reqBean.setWebCacheVersionCode(getCachedVersion());
        reqBean.setClientPuid(AppUtils.getPuid(BcBuyApplication.getContext()));

        service.getWebResource(reqBean)
                .retry(3, new RetryHandler(this))
                .enqueue(new UpdateCheckTask(this, callback));

    }

    /**
     * Ready means the in-use version is set, equals the cached version and its zip exists, e.g.
     * both 1.2.0 with cacheRoot/1.2.0/webCache.zip present. The compared values are read before
     * initConfigs runs here, so anything that call loads shows up on the next check.
     */
    public boolean isCacheReady() {
        String version = getUsingVersion();
        String cached = getCachedVersion();
        if ("0.0.0".equals(version) || "0.0.0".equals(cached)) {
            initConfigs();
        }
        return !"0.0.0".equals(version) && version.equals(cached) && new File(getZipPath(version)).exists();
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (!isCacheReady()) {
            // Returning null lets the WebView load the request from the network as usual.
            return null;
        }
        String path = request.getUrl().getPath();
        String host = request.getUrl().getHost();
        if (host == null) {
            return null;
        }
        // Only the first rule whose origin equals the host applies, and the rewritten host is used
        // both for prefix matching and for the zip entry path.
        if (redirectSchemes != null && !redirectSchemes.isEmpty()) {
            //需要重定向
            for (WebCacheUpdateResp.RedirectScheme scheme : redirectSchemes) {
                if (scheme == null) {
                    continue;
                }
                if (host.equals(scheme.getOriginScheme()) && scheme.getNewScheme() != null) {
                    host = scheme.getNewScheme();
                    break;
                }
            }
        }
        //查看缓存的url中是否有记录
        boolean find = false;
        // Each entry splits at its first "/" into host and path prefix, e.g. "a.com/static" gives
        // "a.com" and "/static". An entry with no "/" matches every path on its host.
        for (String u : cachedUrls) {
            String cachedHost = u;
            String cachePath = null;
            int index = u.indexOf("/");
            if (index != -1) {
                cachedHost = u.substring(0, index);
                cachePath = u.substring(index);
            }
            //host相等的情况下才与path的值比较
            if (host.equals(cachedHost)) {
                // This branch fires for the first entry with a matching host, whatever that
                // entry's prefix, and a missing index.html returns null without trying other
                // entries.
                if (path == null || "".equals(path) || "/".equals(path)) {
                    //此时需要返回index
                    return buildIndexResponse(host, "");
                }
                //前缀匹配，或者cachePath为空代表全部都匹配上
                if (cachePath == null || path.startsWith(cachePath)) {
                    // The match is a plain string prefix, e.g. prefix "/static" accepts
                    // "/static/app.js".
                    find = true;
                    break;
                }
            }
        }
        //找不到就不使用离线文件
        if (!find) {
            return null;
        }

        InputStream stream = openStream(getUsingVersion(), host, path);
        if (stream == null) {
            return null;
        }
        // Every response is labelled utf-8 whatever the file type. The WebView reads the stream.
        return new WebResourceResponse(getMimeType(path), "utf-8", stream);
    }

    private WebResourceResponse buildIndexResponse(String host, String path) {
        // With an empty path this yields host/index.html, which opens as data/a.com/index.html for
        // host a.com.
        String p = resolvePath(host, path + File.separator + indexFileName);

        InputStream stream = openDataStream(getUsingVersion(), p);
        if (stream != null) {
            return new WebResourceResponse("text/html", "utf-8", stream);
        }
        return null;
    }

    /**
     * Adds the data prefix with one separator, e.g. "a.com/x.js" becomes "data/a.com/x.js".
     */
    private InputStream openDataStream(String version, String path) {
        String p = path;
        if (!path.startsWith("/")) {
            p = File.separator + path;
        }
        return openZipEntry(version, dataDir + p);
    }

    private InputStream openStream(String version, String host, String path) {
        return openDataStream(version, resolvePath(host, path));
    }

    /**
     * On a hit the ZipFile stays open because the returned entry stream reads through it. On a
     * miss or I/O error it is closed and null is returned.
     */
    private InputStream openZipEntry(String version, String path) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(getZipPath(version));
            //处理path参数
            ZipEntry entry = null;
            // The path always holds a separator, since openDataStream puts one after the data
            // prefix, so lastIndexOf never returns -1 here.
            String comp = path.substring(path.lastIndexOf(File.separator));
            //如果最后一个/后没有.就认为时一个目录，那就补上index.html
            if (!comp.contains(".")) {
                // e.g. "data/a.com/app" first tries "data/a.com/app/index.html", then falls back
                // to "data/a.com/app" itself.
                entry = zipFile.getEntry(path + File.separator + indexFileName);
            }
            if (entry == null) {
                entry = zipFile.getEntry(path);
            }
            if (entry == null) {
                zipFile.close();
                return null;
            }
            return entry == null ? null : zipFile.getInputStream(entry);
        } catch (IOException e) {
            e.printStackTrace();
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    private void forEachVersion(VersionConsumer consumer) {
        forEachDir(cacheRoot, consumer);
    }

    private void forEachSilentVersion(VersionConsumer consumer) {
        forEachDir(cacheRoot + File.separator + silentDirName, consumer);
    }

    /**
     * 遍历目录下第一级目录并执行操作，如果文件名不是Int类型，将被忽略
     */
    private void forEachDir(String dir, VersionConsumer consumer) {
        //查询目录
        if (consumer == null || dir == null) {
            return;
        }
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            return;
        }
        // Plain files are handed to the consumer too. A consumer rejects a non-version name by
        // throwing NumberFormatException, which is logged so the loop carries on with the next
        // entry.
        for (File file : dirFile.listFiles()) {
            try {
                consumer.accept(file.getName());
            } catch (NumberFormatException e) {
                LogUtils.e(logTag, file.getAbsolutePath() + " is not a version dir");
            }
        }
    }


    private void downloadVersion(WebCacheConfig config) {
        // For version 1.3.0 the target is cacheRoot/1.3.0/webCache.zip and the download goes to
        // cacheRoot/1.3.0/webCache.ziptemp.
        String cachePath = getZipPath(config.getUrlPrefVersion());
        String configPath = getConfigPath(config.getUrlPrefVersion());
        String cacheTempPath = cachePath + "temp";
        LogUtils.debug(logTag, "cache file path : " + cachePath + " cacheTempPath:" + cacheTempPath);
        File file = new File(cachePath);
        // An existing zip for this version means nothing to download, so only the in-memory state
        // is refreshed.
        if (file.exists()) {
            refresh();
            return;
        }
        file = new File(cacheTempPath);
        // A leftover temp file from an earlier attempt is removed before a new download starts.
        if (file.exists()) {
            file.delete();
        }
        Analytics.customEvent("web_res_start_download");
        // ZipDownloadCallback is given the temp path, the config, the final zip path and the
        // config path to finish the install.
        FileDownloader.download(BcBuyApplication.getContext(), config.getUrlPrefZipFile(), cacheTempPath, new ZipDownloadCallback(this, cacheTempPath, config, cachePath, configPath));
    }

    /**
     * All four preference helpers share the file "test_cache_version". The getters default to
     * "0.0.0", the same no-bundle marker the configs use.
     */
    public void saveVersion(Context context, String version) {
        context.getSharedPreferences("test_cache_version", Context.MODE_PRIVATE)
                .edit()
                .putString("server_version", version)
                .apply();
    }

    public void saveSilentVersion(Context context, String version) {
        context.getSharedPreferences("test_cache_version", Context.MODE_PRIVATE)
                .edit()
                .putString("server_silent_version", version)
                .apply();
    }

    public String getSavedVersion(Context context) {
        return context.getSharedPreferences("test_cache_version", Context.MODE_PRIVATE)
                .getString("server_version", "0.0.0");
    }

    public String getSavedSilentVersion(Context context) {
        return context.getSharedPreferences("test_cache_version", Context.MODE_PRIVATE)
                .getString("server_silent_version", "0.0.0");
    }

    final String getSilentVersion() {
        return silentConfig.getUrlPrefVersion();
    }


    /**
     * Installs the bundled zip and config as the version directory named by the assets config. If
     * the assets config is still unloaded after one load attempt, nothing is copied.
     */
    final void copyFromAssets() {
        if ("0.0.0".equals(assetsConfig.getUrlPrefVersion())) {
            loadAssetsConfig();
        }
        String version = assetsConfig.getUrlPrefVersion();
        if ("0.0.0".equals(version)) {
            return;
        }
        try {
            InputStream inputStream = BcBuyApplication.getContext().getAssets().open(zipFileName);
            File file = new File(getZipPath(version));
            // An existing zip counts as already installed, so the config copy is skipped too.
            if (file.exists()) {
                //已经拷贝过
                inputStream.close();
                return;
            }
            FileUtils.copyStreamToFile(inputStream, file);
            inputStream = BcBuyApplication.getContext().getAssets().open(configFileName);
            file = new File(getConfigPath(version));
            // If only the config is present, the zip is still copied above and the existing config
            // is kept.
            if (file.exists()) {
                inputStream.close();
                return;
            }
            FileUtils.copyStreamToFile(inputStream, file);
        } catch (IOException e) {
            LogUtils.debug(logTag, "copyFromAssets ERROR", e);
        }
    }

    /**
     * Same flow as downloadVersion, but under cacheRoot/silent/<version> and without the analytics
     * event. SilentDownloadCallback finishes the install.
     */
    public void downloadSilent(WebCacheConfig config) {
        String cachePath = getSilentZipPath(config.getUrlPrefVersion());
        String configPath = getSilentConfigPath(config.getUrlPrefVersion());
        String cacheTempPath = cachePath + "temp";
        LogUtils.debug(logTag, "silent cache file path : " + cachePath + " cacheTempPath:" + cacheTempPath);
        File file = new File(cachePath);
        if (file.exists()) {
            refresh();
            return;
        }
        file = new File(cacheTempPath);
        if (file.exists()) {
            file.delete();
        }
        FileDownloader.download(BcBuyApplication.getContext(), config.getUrlPrefZipFile(), cacheTempPath, new SilentDownloadCallback(this, cacheTempPath, config, cachePath, configPath));
    }

    /**
     * Returns the live list, so callers see later rebuilds, and any change they make affects
     * interception.
     */
    public List<String> getCachedUrls() {
        return cachedUrls;
    }

    /**
     * Missing parent directories are created first. renameTo reports failure by returning false
     * rather than by throwing.
     */
    private boolean moveFile(File file, File destFile) {
        if (destFile.getParentFile() != null && !destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        return file.renameTo(destFile);
    }

    private boolean deleteVersion(String version) {
        return new File(getVersionDir(version)).delete();
    }

    private boolean deleteSilentZip(String version) {
        return new File(getSilentZipPath(version)).delete();
    }

    /**
     * Walks the silent directory, handing each entry name to DeleteVersionTask along with version.
     */
    void cleanVersionsExcept(String version) {
        forEachSilentVersion(new DeleteVersionTask(this, version));
    }

    /**
     * Walks the main version directories, handing each entry name to DeleteSilentVersionTask along
     * with version.
     */
    void cleanSilentVersionsExcept(String version) {
        forEachVersion(new DeleteSilentVersionTask(this, version));
    }

    /**
     * Moves the whole silent version directory into place, e.g. cacheRoot/silent/1.3.0 becomes
     * cacheRoot/1.3.0, then refreshes so the new files are read. Returns false when no silent zip
     * exists or the rename fails.
     */
    private boolean promoteSilentVersion(String version) {
        File srcFile = new File(getSilentZipPath(version));
        if (srcFile.exists()) {
            File dest = new File(getVersionDir(version));
            //silent配置文件会被拷贝过来
            boolean success = moveFile(srcFile.getParentFile(), dest);
            if (success) {
                refresh();
            }
            return success;
        }
        return false;
    }

    /**
     * A silently downloaded copy of the same version is preferred, which avoids downloading it
     * twice.
     */
    public void installOrDownload(WebCacheConfig config) {
        if (!promoteSilentVersion(config.getUrlPrefVersion())) {
            //如果没有静默下载的版本，就直接用config进行下载
            downloadVersion(config);
        }
    }

    /**
     * accept may throw NumberFormatException for a name that is not a version; forEachDir catches
     * it and goes on.
     */
    interface VersionConsumer {
        void accept(String version);
    }

    /**
     * The holder class is initialised on first use of getInstance, and JVM class initialisation
     * makes that creation happen once.
     */
    static class SingletonHolder {
        static final WebViewCacheCore INSTANCE = new WebViewCacheCore();
    }

    static class ValueHolder<T> {
        T value;

        public ValueHolder(T t) {
            this.value = t;
        }

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }

    public interface UpdateCallback {
        void onUpdateResult(WebCacheUpdateResp resp);
    }
}
