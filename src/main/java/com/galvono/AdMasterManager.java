package com.galvono;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.util.Size;

import androidx.annotation.Nullable;

import com.base.permission.PermissionFactory;
import com.base.permission.inteface.IPermRequestCallBack;
import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.quadator.common.Imod;
import com.quadator.common.SdkInitializationListener;
import com.quadator.common.util.PreloadWebView;
import com.quadator.mobileads.ImodErrorCode;
import com.quadator.mobileads.JDBannerManager;
import com.quadator.mobileads.JDBiddingManager;
import com.quadator.mobileads.JDInterstitalManager;
import com.quadator.mobileads.JDRewardManager;
import com.quadator.nativeads.JDNativeManager;
import com.quadator.network.Networking;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lombok.SneakyThrows;

/**
 * 广告队列管理类
 */
public class AdMasterManager {

    static {
        // Runs once when the class is first loaded, so this line reflects the initial host values
        // only; a later setDebugHost call logs its own switch.
        Log.e("LManager", "Ads use releaseHost");
    }

    /* 最后解析到的广告位ID */
    private static String lastEntry;
    /* 广告入口缓存 */
    private static Map<String, EntryInfo> entryMap = new HashMap<>();
    /* 渠道展示策略 */
    private static Map<String, AdNetworkStrategy> strategyByNetwork = new HashMap<>();
    /**
     * Per-ad-type strategies, returned as the live map by getPlacementStrategies; unlike
     * strategyByNetwork it is not written by parseServerSetting.
     */
    private static Map<String, AdNetworkStrategy> strategyByAdType = new HashMap<>();
    /* 广告单元配置缓存 */
    public static Map<String, AdUnitSetting> adUnits = new HashMap<>();
    /* 广告Item缓存 */
    private static Map<String, ArrayList<AdItem>> itemCache = new HashMap<>();
    /* 对应关系列表 */
    static ArrayList<Map<String, String>> placementsList = new ArrayList<>();
    /* 尚未加载完成的广告单元 */
    private static HashSet<String> pendingAdUnitIds = new HashSet<>();
    /* 广告位对应广告单元 */
    private static HashMap<String, Set<String>> adUnitsByPlacement = new HashMap<>();
    /* 入口广告位缓存 */
    private static HashMap<String, String> entryPlacements = new HashMap<>();
    /* 禁用的入口 */
    public static HashSet<String> forbiddenEntries = new HashSet<>();
    /* 最高价格缓存 */
    private static HashMap<String, Double> highestPrices = new HashMap<>();
    /* 当前广告Item列表 */
    private static ArrayList<AdItem> currentItems = new ArrayList<>();
    /* 广告位ID缓存 */
    static HashMap<String, String> placementIds = new HashMap<>();
    /* 初始化状态 */
    private static boolean initialized = false;

    /* 是否检查权限 */
    static boolean permissionCheckEnabled = true;
    /* 上次刷新时间 */
    public static long lastRefreshTime = 0;
    /* 规则名称 */
    public static String ruleName = "unknow";
    /* 路线名称 */
    public static String roadName = "unknow";
    /* 模型名称 */
    public static String adModelName = "unknow";
    /* 选择策略 */
    public static String pickStrategy = "unknow";
    /* 智能换量广告类型 */
    private static JSONArray smartAdsTypes = new JSONArray();
    /* 最大并发加载数 */
    private static int maxConcurrent = 5;
    /* 最大等待时间 */
    public static int waitingTime = 120000;
    /* 插屏全局展示冷却时间 */
    public static long interstitialCoolDown = 0;
    /* 上次插屏展示时间 */
    public static long interstitialShowTime = 0;
    /* 启动插屏冷却时间 */
    public static long interstitialStartupCoolDown = 0;
    /* 上次初始化时间 */
    public static long lastInitTime = 0;
    /* 插屏每日最大展示次数 */
    public static int interstitialMaxDaily = 999;
    /* 插屏每日展示触发次数 */
    public static int interstitialShowTriggerTimes = 0;
    /* 容差值 */
    private static int toleranceValue = 5;
    /* 互动页面展示数量 */
    private static int interactShowNum = 1;

    /* 是否是第一次启动 */
    public static boolean firstLaunch = false;
    /* 首次启动一分钟后的时间戳 */
    public static long firstLaunchTime = 0;
    public static int counter = 0;
    public static String label = "";
    /* 网络管理者 */
    public static ConnectivityManager connectivityManager;
    /* 游戏内在线参数 */
    private static Map<String, String> inGameParams;
    /* 广告配置主机 */
    private static String adHost = "https://config.example";
    /**
     * Host for bidding requests, read through getBiddingHost and switched together with adHost by
     * setDebugHost or replaced by setBiddingHost.
     */
    private static String biddingHost = "https://auction.example";
    /* API版本数据 */
    static String apiVersion = "v0.4";
    /* 是否使用默认数据 */
    public static boolean useLocalSettings = false;
    /* 是否输出加载队列 */
    public static boolean enableSorting = true;
    /* 是否是开启Debug */
    public static boolean debugLog = false;
    /* 插屏时间控制启用标志 默认启用*/
    public static boolean interstitialTimingEnabled = true;
    /* 广告设置默认数据 */
    public static String localSettings = DefaultSettings.json;
    /* 互动页面加载地址 */
    public static String interactLoadUrl;
    /* 互动页面重新加载地址 */
    public static String interactReloadUrl;
    /* Context */
    static Context appContext;
    /* 处理请求任务 */
    static Handler handler;
    /* 配置文件存储 */
    private static SharedPreferences preferences;
    /* 请求队列 */
    private static RequestQueue requestQueue;
    /* 是否为admob竞价 */
    public static boolean isBidding = false;
    /* 加载窗口 */
    static HashMap<String, AdUnitSetting> loadingWindow = new HashMap<>();
    /* 竞价配置 */
    static Map<String, Map<String, JSONArray>> biddingConfigs = new HashMap<>();
    /* 上次输出的加载队列 */
    static ArrayList previousLoadingList = new ArrayList();


    /**
     * 按优先级输出加载队列
     */
    static void sortLoadingQueue() {
        // Logs the ad units as status rows grouped by priority, but only when the new list
        // contains a row the previously printed list did not; every exception is swallowed so this
        // diagnostic output can never disturb the caller.
        try {
            // enableSorting defaults to true, so the listing runs unless a caller turns it off.
            if (enableSorting) {
                // A TreeMap keyed by priority keeps groups in PriorityAscComparator order; inside
                // one priority the ids sit in a HashSet, so their print order is unspecified.
                Map<Integer, Set<String>> load_map = new TreeMap<>(new PriorityAscComparator());
                for (Map.Entry<String, AdUnitSetting> entry : AdMasterManager.getAdUnits().entrySet()) {
                    AdUnitSetting m = entry.getValue();
                    Set<String> list = null;
                    Integer p = m.getPriority();
                    // The set is put back under the same key in both branches, so the existing
                    // group simply grows and a new priority gets a fresh one-element set.
                    if (load_map.containsKey(p)) {
                        list = load_map.get(p);
                        list.add(m.getAdUnitId());
                    } else {
                        list = new HashSet<String>();
                        list.add(m.getAdUnitId());
                    }
                    load_map.put(p, list);
                }
                // Flattens the priority groups into one ordered list of status rows, looking each
                // id up again in the full unit map.
                Iterator it = load_map.keySet().iterator();
                ArrayList adunitOrders = new ArrayList();
                Map<String, AdUnitSetting> total_adunit = AdMasterManager.getAdUnits();
                while (it.hasNext()) {
                    Integer p = (Integer) it.next();
                    Set<String> list = load_map.get(p);
                    for (String adunit : list) {
                        adunitOrders.add(total_adunit.get(adunit).getStatusRow());
                    }
                }
                // Union minus previous leaves only rows absent from the last print. Example:
                // previous [a,b], now [a,c] gives {c}, so the list is printed; now [a] gives an
                // empty set, so a dropped row alone does not trigger output.
                Set<String> diffAdunitSet = new HashSet<>();
                diffAdunitSet.addAll(adunitOrders);
                diffAdunitSet.addAll(previousLoadingList);
                diffAdunitSet.removeAll(previousLoadingList);
                if(diffAdunitSet.size() > 0){
                    MopubAdTracker.logError(String.format("maxConcurrent:%d---------------------loadingWindowCurrentSize:%d-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------",
                            maxConcurrent, loadingWindow.size()));
                    MopubAdTracker.logError(String.format("%-4s %-30s %-15s %-30s","priority", "adUnitId","adType","adStatus"));
                    // previousLoadingList is replaced only when something is printed, so each
                    // comparison is against the last list that was actually logged.
                    previousLoadingList = adunitOrders;
                    for (Object object:adunitOrders) {
                        MopubAdTracker.logError(object.toString());
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 刷新请求队列
     * 1.判断加载窗口占用情况
     * 2.按照优先级加载
     */
    static void refreshRequestQueue() {
        // Fills free loading slots with loadable units, highest priority first. Free slots are
        // maxConcurrent minus the current window size: with maxConcurrent 5 and three units
        // loading, two slots remain and nothing happens when none remain.
        try {
            int usedCount = loadingWindow.size();
            int remainCount = maxConcurrent - usedCount;
            if (remainCount <= 0) return;
            ArrayList<AdUnitSetting> candidateList = new ArrayList();
            long nowTime = System.currentTimeMillis();
            // PriorityDescComparator orders the groups here, the opposite comparator to the
            // logging in sortLoadingQueue, so the first entries of the flattened list are the ones
            // chosen.
            Map<Integer, Set<String>> load_map = new TreeMap<>(new PriorityDescComparator());
            int leftCount = 0;
            for (Map.Entry<String, AdUnitSetting> entry : AdMasterManager.getAdUnits().entrySet()) {
                AdUnitSetting m = entry.getValue();
                // Only units whose canLoad accepts the current time are counted and grouped;
                // leftCount tracks how many qualify.
                if (!m.canLoad(nowTime)) continue;
                else leftCount++;
                Set<String> list = null;
                Integer p = m.getPriority();
                if (load_map.containsKey(p)) {
                    list = load_map.get(p);
                    list.add(m.getAdUnitId());
                } else {
                    list = new HashSet<String>();
                    list.add(m.getAdUnitId());
                }
                load_map.put(p, list);
            }
            if (leftCount == 0) return;
            // The number taken is the smaller of free slots and loadable units: two slots and four
            // candidates take two, three slots and one candidate take one.
            if (leftCount < remainCount) remainCount = leftCount;
            Iterator it = load_map.keySet().iterator();
            ArrayList<String> adUnitOrders = new ArrayList<>();
            while (it.hasNext()) {
                Integer p = (Integer) it.next();
                Set<String> list = load_map.get(p);
                for (String adunit : list) {
                    adUnitOrders.add(adunit);
                }
            }
            Map<String, AdUnitSetting> total_adunit = AdMasterManager.getAdUnits();
            // Takes the first remainCount ids from the priority-ordered list; an index that cannot
            // be read is logged and skipped rather than ending the loop.
            for (int i = 0; i < remainCount; i++) {
               try{ candidateList.add(total_adunit.get(adUnitOrders.get(i)));}
               catch (Exception e){
                   Log.d("LManager","can't get index of adunitOrders" + i);
               }
            }
            if (candidateList.size() > 0){
                for (AdUnitSetting m : candidateList) {
                    // addLoadingWindow posts the insertion to the handler, so loadingWindow.size()
                    // reflects these units only after the handler has run the posted work.
                    addLoadingWindow(m.getAdUnitId(), m);
                }
            }
        } catch (Exception e) {
            MopubAdTracker.logError("JDAdMasterManager---refreashRequestQuene---err");
            e.printStackTrace();
        }
    }

    /**
     * 加载缓存的广告配置
     */
    private static Map<String, AdUnitSetting> loadCachedSettings() {
        /* 广告单元ID对应的广告数据集合 */
        Map<String, AdUnitSetting> m = new HashMap<>();
        // The cache key ends with the SDK version, so a setting cached under a different SDK
        // version is not found and the parse below sees an empty string.
        try {
            String expectKey = "JDAdMasterManager" + MopubAdTracker.getSdkVersion();
            String cacheString = AdMasterManager.getStringFromPreferences(expectKey, "");
            // parseSettingString returns null for an empty string, so a missing cache entry falls
            // through to the log line and null is returned to the caller.
            m = AdMasterManager.parseSettingString(cacheString, false);
            // When useLocalSettings is on, parseSettingString parses localSettings instead of the
            // cached text, but the cached text must still be non-empty to get that far.
            if (m != null && m.size() > 0) {
                //缓存数据解析成功
                return m;
            } else {
                MopubAdTracker.logError("JDAdMasterManager---cacheString is null too");
            }
        } catch (Exception ex1) {
            MopubAdTracker.logError("JDAdMasterManager---parseCacheString err2");
            ex1.printStackTrace();
        }
        return m;
    }


    /**
     * Returns null until init has stored the preferences; saveToPreferences and
     * getStringFromPreferences catch the resulting exception.
     */
    private static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * 设置API 版本为0.3
     */
    public static void useV03Api() {
        // Changes the version path segment that requestAdsSetting puts into the setting URL, so it
        // must be called before the request is built to have effect.
        apiVersion = "v0.3";
    }

    /**
     * 重新加载互动页面
     */
    public static void reloadInteractPage() {
        // Does nothing when StringUtil.isBlank reports the reload URL blank; the URL is only set
        // by parseServerSetting from showStrategy.interactReloadURL.
        if (!StringUtil.isBlank(interactReloadUrl)) {
            // Clears the cached web view stack before preloading so the reloaded page is not
            // served from earlier preloads; preloadInteractPage does not clear it.
            PreloadWebView.getmCachedWebViewStack().clear();
            WebViewPreloadListener listener = new WebViewPreloadListener();
            PreloadWebView.getInstance().setLoadWebViewList(listener);
            // Uses appContext, which startAdManager assigns just before calling this method.
            PreloadWebView.getInstance().preload(interactReloadUrl, listener, appContext);
        }
    }


    /**
     * 获取网络策略map
     *
     * @return map
     */
    public static Map<String, AdNetworkStrategy> getNetworkStrategies() {
        // The live map, filled per network name by parseServerSetting; entries are overwritten by
        // later parses but not removed by any code here.
        return strategyByNetwork;
    }

    /**
     * 获取广告主机
     *
     * @return string
     */
    public static String getAdHost() {
        return adHost;
    }

    /**
     * 获取API版本
     *
     * @return string
     */
    public static String getApiVersion() {
        return apiVersion;
    }

    //获取所有广告单元
    public static Map<String, AdUnitSetting> getAdUnits() {
        return adUnits;
    }


    /**
     * 获取最后解析到的广告位ID
     *
     * @return string
     */
    public static String getLastEntry() {
        // lastEntry holds the placement id written last by parseEntrysMap, so it comes from
        // whichever ad type was parsed last; before any parse the method returns an empty string
        // instead of null.
        if (lastEntry != null) {
            return lastEntry;
        } else {
            return "";
        }
    }


    /**
     * 获取bidding_url
     *
     * @return string
     */
    public static String getBiddingHost() {
        return biddingHost;
    }


    /**
     * 获取竞价配置
     *
     * @return Map<String, Map < String, JSONArray>>
     */
    public static Map<String, Map<String, JSONArray>> getBiddingConfigs() {
        // Nested map of ad type to placement id to its biddings array, filled by parseAdUnits; a
        // later parse replaces arrays per placement but leaves other placements in place.
        return biddingConfigs;
    }

    /**
     * 获取广告网络策略
     *
     * @return Map
     */
    public static Map<String, AdNetworkStrategy> getPlacementStrategies() {
        // Returns the live per-ad-type map; callers see later changes to it.
        return strategyByAdType;
    }


    /**
     * 获取各广告类型的最高价格
     *
     * @return map
     */
    public static HashMap<String, Double> getHighestPrices() {
        // Recomputes only the "interact" entry, as the highest price in currentItems, the list
        // most recently returned by getEntryItems. Prices 1.2 and 3.5 give 3.5; because the search
        // starts at 0.0, all-negative prices store 0.0. Other ad types' entries are written by the
        // pick methods under highestShow.
        if (!currentItems.isEmpty()) {
            double temp = 0.0d;
            for (AdItem item : currentItems) {
                if (item.getPrice() > temp) {
                    temp = item.getPrice();
                }
            }
            // An empty currentItems leaves any earlier "interact" value untouched.
            highestPrices.put("interact", temp);
        }
        return highestPrices;
    }

    /**
     * Null until parseServerSetting reaches the ingame section, and replaced by a new map on each
     * successful parse rather than merged.
     */
    public static Map<String, String> getInGameParams() {
        return inGameParams;
    }


    /**
     * pickAdUnit looks entries up by ad unit id to read the network name used for per-network show
     * limits.
     */
    public static Map<String, EntryInfo> getEntryMap() {
        return entryMap;
    }


    public static ArrayList<Map<String, String>> getPlacementsList() {
        return placementsList;
    }

    /**
     * 获取广告位对应广告单元
     * @return map
     */
    public static HashMap<String, Set<String>> getAdUnitsByPlacement() {
        // Rebuilt from scratch when parseServerSetting runs with fromServer true; otherwise parsed
        // placements overwrite their own keys and older placements stay.
        return adUnitsByPlacement;
    }


    /**
     * 插屏智能换量类型列表
     * @return list
     */
    public static ArrayList<String> getSmartAdsTypeList() {
        // Copies the stored JSON array into a new list on each call, so changes made by the caller
        // do not reach smartAdsTypes.
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < smartAdsTypes.length(); i++) {
            list.add(smartAdsTypes.optString(i));
        }
        return list;
    }

    public static boolean isFirstLaunch() {
        // The first call that finds no stored timestamp records the current time, sets
        // firstLaunchTime to one minute later and returns true; every later call finds the value
        // and returns false. Example: now 1000000 ms stores "1000000" and sets firstLaunchTime to
        // 1060000.
        try {
            // getStringFromPreferences maps a missing key to an empty string, which is what marks
            // a first launch here.
            String launchtime = AdMasterManager.getStringFromPreferences("PKEY_FIRSTLAUNCHTIME", "");
            if (launchtime == null || launchtime.length() == 0) {
                long cur = System.currentTimeMillis();
                firstLaunchTime = cur + 60 * 1000; //1 min after first launch
                AdMasterManager.saveToPreferences("PKEY_FIRSTLAUNCHTIME", cur + "");
                return true;
            }
        } catch (Exception e) {
            Log.e("LManager", "isFirstLaunch--Error");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取广告配置数据
     */
    static void requestAdsSetting(final Context context, boolean fresh) {
        // Builds the query from tracker fields, app version, SDK version and a timestamp, then
        // queues a Volley JSON GET whose success and error go to SettingResponseListener and
        // SettingErrorListener with the same fresh flag.
        try {
            MopubAdTracker.logInfo("getAdsSettingFromServer");
            Map<String, String> params = new HashMap<>();
            params.put("cgi", MopubAdTracker.cgi);
            params.put("pn", MopubAdTracker.packageName);
            params.put("versionCode", MopubAdTracker.getVersionCode(context));
            params.put("sdkVersion", MopubAdTracker.getSdkVersion());
            params.put("timestamp", System.currentTimeMillis() + "");
            params.put("system", "android");
            // Custom parameters are sent as one JSON string, URL-encoded in UTF-8, under the key
            // "custom"; the other values are appended as they are.
            if (null != MopubAdTracker.customParams && !MopubAdTracker.customParams.isEmpty()) {
                JSONObject customJson = new JSONObject(MopubAdTracker.customParams);
                String encodeURL = customJson.toString();
                encodeURL = URLEncoder.encode(encodeURL, "UTF-8");
                MopubAdTracker.logInfo("getAdsSettingFromServer customStr:" + customJson.toString());
                MopubAdTracker.logInfo("getAdsSettingFromServer encodeURL:" + encodeURL);
                params.put("custom", encodeURL);
            }
            // uid and puid are added only when non-empty, so an unset id leaves its key out of the
            // URL.
            if (MopubAdTracker.uid != null && MopubAdTracker.uid.length() != 0) {
                params.put("uid", MopubAdTracker.uid);
            }
            if (MopubAdTracker.puid != null && MopubAdTracker.puid.length() != 0) {
                params.put("puid", MopubAdTracker.puid);
            }
            // RequestParams.prepare receives the map before the URL is assembled, so whatever it
            // leaves in the map is part of the query.
            RequestParams.prepare(params);

            //拼接URL
            String url = AdMasterManager.getAdHost() + "/" + AdMasterManager.getApiVersion() + "/getAdModel";
            String URLParams = "";

            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // Each entry adds "&key=value"; HashMap iteration gives no fixed order. Example:
                // {pn=a, system=android} builds "&pn=a&system=android".
                URLParams = URLParams + "&" + entry.getKey() + "=" + entry.getValue();
            }
            // substring(1) drops the leading '&', giving "?pn=a&system=android"; the map always
            // holds at least the six fixed keys, so the string is never empty here.
            url += "?" + URLParams.substring(1);

            MopubAdTracker.logError("requestUrl:" + url);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                    new SettingResponseListener(context, fresh),
                    new SettingErrorListener(fresh, context));
            //开始服务器请求
            requestQueue.add(jsonObjectRequest);
        } catch (Exception ex2) {
            // A failed refresh only logs and keeps the current settings; a first load instead
            // falls back to local or cached settings through retryOrParseCache.
            if (fresh) {
                MopubAdTracker.logError("JDAdMasterManager----getAdsSettingFromServer---ERROR--2----fresh");
            } else {
                MopubAdTracker.logError("JDAdMasterManager----getAdsSettingFromServer---ERROR--2");
                retryOrParseCache(context, "Error2:" + ex2.getMessage());
            }
        }

    }


    /**
     * Method to initiate manager
     *
     * @param context context
     */
    public static synchronized void init(Context context) {
        // synchronized plus the initialized flag make setup run once per process. The flag is set
        // only after every earlier step returns without throwing, so a call that fails part-way
        // can be repeated.
        try {
            if (initialized) {
                return;
            }
            lastInitTime = System.currentTimeMillis();
            try {
                // Any non-empty NotCheckPermission config value turns permission checks off; a
                // missing value or an exception while reading it leaves them on.
                String permission_no_check = Imod.getStringConfig("NotCheckPermission", context);
                Log.e("LManager", "NotCheckPermission:" + permission_no_check);
                if (permission_no_check != null && permission_no_check.length() > 0) {
                    permissionCheckEnabled = false;
                }
            } catch (Exception error1) {
            }
            // Preferences must be set before isFirstLaunch and requestAdsSetting, since both reach
            // them through the preference helpers, and mode 0 is Context.MODE_PRIVATE.
            preferences = context.getSharedPreferences("JDAdMasterManager", 0);
            //在这里处理网络请求相关的操作
            requestQueue = Networking.getRequestQueue(context);
            // Records the first-launch result once per init, so firstLaunch stays true for the
            // whole first session.
            if (isFirstLaunch()) {
                firstLaunch = true;
            } else firstLaunch = false;
            requestAdsSetting(context, false);
            initialized = true;
        } catch (Exception e) {
            MopubAdTracker.logError("JDAdMasterManager---init---err");
            e.printStackTrace();
        }
    }

    /**
     * @desc 判断网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns true only for a non-null context with an active network that reports itself
        // available; a null context, no active network or any exception gives false.
        try {
            if (context != null) {
                if (connectivityManager == null) {
                    // The ConnectivityManager is fetched once and cached in the static field;
                    // later calls reuse it even with another context.
                    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.isAvailable();
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
            MopubAdTracker.logError("isNetworkConnected---Error");
        }
        return false;
    }


    /**
     * 预加载互动页面
     */
    public static void preloadInteractPage(Context context) {
        // Preloads the interact page with the given context and an InteractPreloadListener; like
        // the reload variant it is skipped when the URL is blank, but the cached web view stack is
        // not cleared first.
        if (!StringUtil.isBlank(interactLoadUrl)) {
            InteractPreloadListener listener = new InteractPreloadListener(context);
            PreloadWebView.getInstance().setLoadWebViewList(listener);
            PreloadWebView.getInstance().preload(interactLoadUrl, listener, context);
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getStringFromPreferences sees the new value. Before init the preferences are null
     * and the write is only logged.
     */
    public static void saveToPreferences(String key, String value) {
        try {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception error) {
            MopubAdTracker.logError("JDAdMasterManager---saveToSharedPreferences---error");
            error.printStackTrace();
        }
    }

    /**
     * 启动广告竞价
     */
    static void startBiddingAuctions(Context context) {
        // Starts one reward auction and one interstitial auction, in that order, passing null for
        // the other arguments.
        JDBiddingManager.getInstance().startAuction(context, null, "reward", null);
        JDBiddingManager.getInstance().startAuction(context, null, "interstitial", null);
    }

    /**
     * 开始刷新广告队列
     */
    private static void startRefreshAdQueue(Context context) {
        // A Handler created here with no Looper argument binds to the calling thread's Looper; on
        // a thread without one the constructor throws and the error is only logged.
        try {
            if (handler == null) handler = new Handler();
            // lastRefreshTime is stamped when the refresh is posted, not when StartRefreshRunnable
            // runs.
            lastRefreshTime = System.currentTimeMillis();
            handler.post(new StartRefreshRunnable(context));
        } catch (Exception ex1) {
            MopubAdTracker.logError("startRefreshAdQuene--Error");
            ex1.printStackTrace();
        }
    }

    /**
     * Method to start ad Request
     * @param context context
     */
    public static void startAdManager(final Context context, final boolean fresh) {
        // The handler is created here outside any try, so this method must be called from a thread
        // with a Looper or the exception reaches the caller.
        if (AdMasterManager.handler == null) {
            AdMasterManager.handler = new Handler();
        }
        handler.post(new RefreshAdsRunnable(context,fresh));
        // appContext has to be set before reloadInteractPage, which preloads with it.
        appContext = context;
        reloadInteractPage();
        //开启广告队列线程
        new Thread(new AdQueueLoopRunnable()).start();
    }

    public static void recordInteractPlayed(String placementid, String adunitid) {
        // Appends the ad unit id to the day's played list for the placement and saves it with a
        // new update_time_ms; getPlayedInteracts discards a record from an earlier day, so the
        // first record of a day starts a new list. The same id may be appended more than once.
        JSONObject jsonObject = getPlayedInteracts(placementid);
        try {
            JSONArray playedInteracts = jsonObject.getJSONArray("placements");
            playedInteracts.put(adunitid);
            jsonObject.put("update_time_ms", String.valueOf(System.currentTimeMillis()));
            saveToPreferences("JDAdMasterManager_playedInteracts_" + placementid, jsonObject.toString());
        } catch (Exception e) {
        }
    }

    public static void refreshAdQueue(Context context) {
        // Public entry that only delegates to the private startRefreshAdQueue.
        startRefreshAdQueue(context);
    }


    public static void setDebugHost(boolean testHost) {
        // Swaps both hosts together; apiVersion is unchanged. Because requestAdsSetting builds its
        // URL from adHost on every call, the switch applies to the next request.
        if (testHost) {
            Log.e("LManager", "reset ads debugHost");
            adHost = "https://config-test.example";
            biddingHost = "http://auction-test.example";
        } else {
            Log.e("LManager", "reset ads releaseHost");
            adHost = "https://config.example";
            biddingHost = "https://auction.example";
        }
    }


    /**
     * 初始化Listener
     * @param context context
     * @param fresh 是否为刷新
     */
    static SdkInitializationListener createSdkInitListener(final Context context, final boolean fresh) {
        // The returned listener carries the fresh flag and context given here.
        return new SdkInitListener(fresh, context);
    }



    /**
     * 获取当天展示次数的存储键
     * @param productAlias productAlias
     * @return string
     */
    public static String getTodayPreferenceKey(String productAlias, String adType) {
        // With an adType the key is adType_productAlias_count_show_ followed by the local date in
        // yyyy-MM-dd form; without one it is count_productAlias_show_ plus the date. A new day
        // gives a new key, so counts start from zero daily. pickAdUnit reads with productAlias
        // "ins" or "rew" and the network name as adType.
        String key = "";
        if (adType != null) {
            key = adType + "_" + productAlias + "_count_show_";
        } else {
            key = "count_" + productAlias + "_show_";
        }
        try {
            // SimpleDateFormat uses the default time zone, so the day boundary follows the
            // device's local time.
            key = key + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        LogUtil.d("getTodayPreferenceKey--result:" + key);
        return key;
    }

    /**
     * @desc 将服务器返回的广告配置解析
     * */
    @SneakyThrows
    static Map<String, AdUnitSetting> parseSettingString(String jsonString, boolean isFresh) {
        // Returns null for null or empty input, so callers must test for null as well as for an
        // empty map.
        if (jsonString == null || jsonString.length() == 0) return null;

        // Logs the whole setting string at error level on every parse.
        MopubAdTracker.logError("parseServerSetting----String:" + jsonString);
        // 解析配置值转换
        return parseServerSetting(
                // 若强制使用本地设置，则使用本地设置覆盖后端数据
                useLocalSettings ? new JSONObject(localSettings) : new JSONObject(jsonString), isFresh
        );
    }

    /*
    挑选广告单元
     */
    public static String pickAdUnit(String entryName, String adType) {
        // Returns the chosen ad unit id for an entry, or an empty string. Candidates come from
        // getAdUnitIdsForEntry, are filtered by per-network daily caps and cooldowns for
        // interstitial and reward, and only units in AD_STATUS_LOAD_SUCCESS are priced;
        // pickStrategy then decides between them.
        String adunitResult = "";
        String loadFinishAdunit = "";
        try {
            // maxShow starts at -10, so any loaded unit priced above -10 can become the current
            // best.
            double maxShow = -10;
            MopubAdTracker.logInfo("getSuitableToReturn--entryName:" + entryName + "--adtype:" + adType);
            Set<String> setEntrysAdunits = getAdUnitIdsForEntry(entryName, adType);                            //获取入口 广告位 广告单元
            //copy
            Set<String> setAdunitsCanLoad = new HashSet<String>(setEntrysAdunits);
            //确保 setEntrysAdunits 不为空
            if (setEntrysAdunits.size() > 0) {
                for (String adunitId : setEntrysAdunits) {
                    //再次判断广告类型，根据广告类型获取对应渠道
                    if (adType.equals("interstitial")) {
                        MopubAdTracker.logInfo("adtypee:ADTYPE_INTERSTITIAL");
                        EntryInfo adMessage = AdMasterManager.getEntryMap().get(adunitId);
                        if (adMessage != null) {
                            AdNetworkStrategy adNetworkStrategy = AdMasterManager.getNetworkStrategies().get(adMessage.getNetworkName());
                            if (adNetworkStrategy != null) {
                                MopubAdTracker.logInfo("JDAdMasterManager---启动渠道播放策略(插屏)：" + adNetworkStrategy);
                                // Reads the count under the key built from "ins" and the network
                                // name, so show counting must increment that same pair for the cap
                                // to take effect.
                                int todayShowCount = getTodayShowCount("ins", adMessage.getNetworkName());
                                MopubAdTracker.logInfo("JDAdMasterManager---" + adMessage.getNetworkName() + "渠道插屏当日已播放次数：" + todayShowCount);
                                // A count equal to the cap already blocks: with
                                // interstitialMaxDaily 3, the fourth show of the day is filtered
                                // out.
                                if (todayShowCount >= adNetworkStrategy.getInterstitialMaxDaily()) {
                                    MopubAdTracker.logInfo("JDAdMasterManager---adUnitId:" + adunitId + " 超过插屏日播放次数过滤掉");
                                    setAdunitsCanLoad.remove(adunitId);
                                }
                                long curTimeMillis = System.currentTimeMillis();
                                long lastCloseTime = adNetworkStrategy.getInterstitialLastCloseTime();
                                MopubAdTracker.logInfo("JDAdMasterManager---" + adMessage.getNetworkName() + "渠道插屏上次关闭时间戳：" + lastCloseTime + "---当前时间戳：" + curTimeMillis);
                                // Example: cooldown 30000 ms, last close at 100000, now 120000
                                // gives 20000 < 30000, so the unit is removed; a last close time
                                // of 0 is always past the cooldown.
                                if (curTimeMillis - lastCloseTime < adNetworkStrategy.getInterstitialCoolDown()) {
                                    MopubAdTracker.logInfo("JDAdMasterManager---adUnitId:" + adunitId + "未过渠道插屏播放间隔时间过滤掉");
                                    setAdunitsCanLoad.remove(adunitId);
                                }
                            }
                        } else MopubAdTracker.logInfo("adMessage is null");
                    } else if (adType.equals("reward")) {
                        EntryInfo adMessage = AdMasterManager.getEntryMap().get(adunitId);
                        if (adMessage != null) {
                            AdNetworkStrategy adNetworkStrategy = AdMasterManager.getNetworkStrategies().get(adMessage.getNetworkName());
                            if (adNetworkStrategy != null) {
                                MopubAdTracker.logInfo("JDAdMasterManager---启动渠道播放策略(激励)：" + adNetworkStrategy);
                                int todayShowCount = getTodayShowCount("rew", adMessage.getNetworkName());
                                MopubAdTracker.logInfo("JDAdMasterManager---" + adMessage.getNetworkName() + "渠道激励当日已播放次数：" + todayShowCount);
                                if (todayShowCount >= adNetworkStrategy.getRewardMaxDaily()) {
                                    MopubAdTracker.logInfo("JDAdMasterManager---adUnitId:" + adunitId + " 超过激励日播放次数过滤掉");
                                    setAdunitsCanLoad.remove(adunitId);
                                }
                                long curTimeMillis = System.currentTimeMillis();
                                long lastCloseTime = adNetworkStrategy.getRewardLastCloseTime();
                                MopubAdTracker.logInfo("JDAdMasterManager---" + adMessage.getNetworkName() + "渠道激励上次关闭时间戳：" + lastCloseTime + "---当前时间戳：" + curTimeMillis);
                                if (curTimeMillis - lastCloseTime < adNetworkStrategy.getRewardCoolDown()) {
                                    MopubAdTracker.logInfo("JDAdMasterManager---adUnitId:" + adunitId + "未过渠道激励播放间隔时间过滤掉");
                                    setAdunitsCanLoad.remove(adunitId);
                                }
                            }
                        }
                    }
                }
            } else {
                MopubAdTracker.logError("setEntrysAdunits.size() = 0)");
            }
            MopubAdTracker.logInfo("JDAdMasterManager---getSuitableToReturn---渠道策略过滤后:" + setAdunitsCanLoad + "---过滤前广告单元:" + setEntrysAdunits);
            Map<String, Double> prices = new HashMap<>();

            Map<String, AdUnitSetting> adunitMap = AdMasterManager.getAdUnits();
            Iterator adunitIterator = setAdunitsCanLoad.iterator();
            while (adunitIterator.hasNext()) {
                String adunit_id = (String) adunitIterator.next();

                AdUnitSetting m = adunitMap.get(adunit_id);
                if (m != null) {
                    // 加载成功
                    if (m.getStatus() == AdStatus.AD_STATUS_LOAD_SUCCESS) {
                        // highestShow takes the strictly highest price; on a tie the unit iterated
                        // first, in HashSet order, stays chosen. The winning price is also stored
                        // in highestPrices under adType.
                        if (pickStrategy.equals("highestShow")) {
                            double price = m.getPrice();
                            prices.put(adunit_id, price);
                            if (price > maxShow) {
                                if (highestPrices.containsKey(adType)) {
                                    highestPrices.remove(adType);
                                }
                                highestPrices.put(adType, price);
                                loadFinishAdunit = m.getAdUnitId();
                                maxShow = price;
                            }
                        } else if (pickStrategy.equals("toleranceShow")) {
                            double price = m.getPrice();
                            prices.put(adunit_id, (price + toleranceValue));
                            if (price > maxShow) {
                                loadFinishAdunit = m.getAdUnitId();
                                maxShow = price;
                            }
                        }
                    }
                } else {
                    MopubAdTracker.logError("adUnit:" + adunit_id + "--m is null");
                }
            }
            if (debugLog) {
                try {
                    MopubAdTracker.logError(String.format("pickStrategyName:%s", pickStrategy));
                    for (Map.Entry<String, Double> plm : prices.entrySet()) {
                        MopubAdTracker.logError(String.format("loadFinishAdunit:%25s prices:%10s", plm.getKey(), plm.getValue().toString()));
                    }
                } catch (Exception e) {
                    MopubAdTracker.logError("Error print");
                }
            }
            // Any strategy name other than toleranceShow, including highestShow and the default
            // "unknow", returns the unit recorded as best; under an unrecognised name nothing is
            // recorded and the result is empty.
            if (pickStrategy.equals("toleranceShow")) {
                if (prices.size() > 0) {
                    if (prices.size() == 1) {
                        adunitResult = loadFinishAdunit;
                    } else {
                        ArrayList<String> resultList = new ArrayList<>();
                        Iterator<Map.Entry<String, Double>> it = prices.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Double> entry = it.next();
                            // A unit qualifies when its price plus tolerance exceeds the best raw
                            // price. Example: tolerance 5, prices 10, 7, 4: maxShow is 10,
                            // adjusted values 15, 12, 9, so the first two qualify and one of them
                            // is drawn at random.
                            if (entry.getValue() > maxShow) {
                                resultList.add(entry.getKey());
                                if (debugLog)
                                    MopubAdTracker.logError("adunit:" + entry.getKey() + "----price:" + entry.getValue());
                            }
                        }
                        if (resultList.size() > 1) {
                            Random random = new Random();
                            int arraylistlength = resultList.size();
                            int randomResult = random.nextInt(arraylistlength);
                            if (debugLog)
                                MopubAdTracker.logError("arraylistlength:" + arraylistlength + "____randomResult:" + randomResult);
                            adunitResult = resultList.get(randomResult);
                        } else adunitResult = loadFinishAdunit;
                    }
                } else {
                    adunitResult = loadFinishAdunit;
                }
            } else {
                adunitResult = loadFinishAdunit;
            }
        } catch (Exception e) {
            MopubAdTracker.logError("getSuitableToReturn---Error");
            // On an exception the best unit found so far is returned, which may be an empty
            // string.
            adunitResult = loadFinishAdunit;
        }
        return adunitResult;
    }

    /**
     * 遍历加载窗口，对可以加载的广告单元发起加载
     */
    static void processLoadingWindow(Context context) {
        // For each unit in the window whose canLoad accepts the current time, starts the load
        // through jdLoadAds; an empty window returns at once.
        if (loadingWindow == null || loadingWindow.size() <= 0) return;
        try {
            for (Map.Entry<String, AdUnitSetting> entry : loadingWindow.entrySet()) {
                // Each unit has its own try so one failing load does not stop the rest of the
                // window.
                try {
                    //noinspection ConstantConditions
                    if (entry.getValue().canLoad(System.currentTimeMillis())) {
                        jdLoadAds(context, entry.getKey());
                    }
                } catch (Exception e) {
                    MopubAdTracker.logError("JDAdMasterManager---processLoadingWindow---err");
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            MopubAdTracker.logError("JDAdMasterManager---processLoadingWindow---err2");
        }
    }

    /**
     * 根据广告位 获取当天已经展示的互动 Json
     */
    private static JSONObject getPlayedInteracts(String placementid) {
        // Returns the saved played-interacts record for a placement only when it was last updated
        // today in local time; otherwise returns a fresh object with an empty "placements" array.
        JSONObject res = new JSONObject();
        try {
            JSONArray ja = new JSONArray();
            res.put("placements", ja);
        } catch (Exception ex) {
        }
        String tmp = getStringFromPreferences("JDAdMasterManager_playedInteracts_" + placementid, "");
        // clearPlayedInteracts stores an empty string, which lands here and yields the fresh
        // record.
        if (tmp.equals("")) return res;
        try {
            JSONObject last_res = new JSONObject(tmp);
            long time = Long.parseLong(last_res.getString("update_time_ms"));
            long now = System.currentTimeMillis();
            // getRawOffset excludes daylight saving, so the day boundary follows standard time.
            long offset = TimeZone.getDefault().getRawOffset();
            long now_in_GMT = now + offset;
            // now_in_GMT % 86400000 is the milliseconds since local midnight, so now minus it is
            // local midnight as epoch time. Example: offset 8 h at 10:00 local gives 36000000 ms
            // since midnight; a record from 08:00 yields time_diff 28800000 and is kept, one from
            // 23:00 the day before is negative and discarded.
            long time_diff = time - (now - (now_in_GMT % 86400000L));
            if (time_diff < 0 || time_diff > 86400000L) return res;
            // Removes the timestamp so the returned object holds only the placements array;
            // recordInteractPlayed sets a new one before saving.
            last_res.remove("update_time_ms");
            return last_res;
        } catch (Exception ex) {

        }
        return res;
    }

    /**
     * 广告入口(广告位 --广告数据集合)
     * @param productAlias productAlias
     * @param adType adType
     * @return list
     */
    public static Set<String> getAdUnitIdsForEntry(String productAlias, String adType) {
        // Maps an entry name to its ad unit ids through entryPlacements then adUnitsByPlacement,
        // returning an empty set when either step finds nothing. Example: ("levelEnd", "reward")
        // with no levelEnd entry looks up default_reward instead.
        Set<String> setAdUnitIds = new HashSet<>();

        if (entryPlacements != null && entryPlacements.size() > 0) {
            if (!entryPlacements.containsKey(productAlias)) {
                // The default alias is chosen only when the entry is unknown; adType must be
                // non-null here because switching on a null String throws, and an unlisted type
                // keeps the original alias.
                switch (adType) {
                    case "banner":
                        productAlias = "default_banner";
                        break;
                    case "interstitial":
                        productAlias = "default_interstitial";
                        break;
                    case "reward":
                        productAlias = "default_reward";
                        break;
                    case "native":
                        productAlias = "default_native";
                        break;
                    case "splash":
                        productAlias = "default_splash";
                        break;
                    case "interact":
                        productAlias = "default_interact";
                        break;
                    case "imageInteract":
                        productAlias = "default_imageInteract";
                        break;
                    case "videoInteract":
                        productAlias = "default_videoInteract";
                        break;
                    default:
                        break;
                }
            }
        }

        if (entryPlacements != null && entryPlacements.size() > 0) {
            // 1. 首先以 productAlias 作为 key，去 entrysMap 中查找 placementId
            // 2. placementId 作为 key 去 placementsMap 数据中查找 adunitId
            String placementId = entryPlacements.get(productAlias);
            if (adUnitsByPlacement != null && adUnitsByPlacement.size() > 0) {
                if (adUnitsByPlacement.containsKey(placementId)) {
                    // Returns the stored set itself, not a copy, so a caller that removes ids
                    // changes the placement mapping for everyone.
                    setAdUnitIds = adUnitsByPlacement.get(placementId);
                }
            }
        }
        return setAdUnitIds;
    }

    /**
     * @param tmp 默认值
     * @param source JSONObject
     * @param jAdType jAdType
     * @param adType adType
     * @param attribute 内容
     * @return String
     */
    public static String parseCustomEventValue(String tmp, JSONObject source, String jAdType, String adType, String attribute) {
        // Returns tmp unchanged when it is already non-empty, so across repeated calls the first
        // value found wins. Otherwise, for a matching type, it parses the
        // x-custom-event-class-data string as JSON and returns the named attribute; any failure
        // returns tmp.
        try {
            if (tmp.length() > 0) return tmp;
            if (tmp.length() == 0 && jAdType.equals(adType)) {
                String itemString = (String) source.get("x-custom-event-class-data");
                JSONObject json = new JSONObject(itemString);
                // For this one network name, an isbiding value of "true" sets the static isBidding
                // flag; nothing here resets it to false.
                if (jAdType.equals("admob")) {
                    if (json.has("isbiding")) {
                        if (json.getString("isbiding").equals("true")) {
                            isBidding = true;
                        }
                    }
                }
                return json.getString(attribute);
            }
            tmp = "";
        } catch (Exception ex1) {
        }
        return tmp;
    }

    /**
     * 移除加载窗口中的索引
     * @param adunitId adunitId
     */
    private static void removeLoadingWindow(final String adunitId) {
        // The removal is posted to the handler rather than done here, so it is ordered with
        // additions posted by addLoadingWindow.
        try {
            if (loadingWindow == null) {
                MopubAdTracker.logError("JDAdMasterManager---LoadingWindow_Remove---loadingWindwo is null");
            } else {
                if (handler == null) handler = new Handler();
                handler.post(new RemoveLoadingWindowRunnable(adunitId));
            }
        } catch (Exception ex1) {
            MopubAdTracker.logError("JDAdMasterManager---LoadingWindow_Remove---LoadingWindow_Remove---Error");
        }
    }


    /**
     * 增加当日展示次数
     */
    public static void addInterstitialShowCount(String productAlias, String adType) {
        // Read, increment and write under the same key: a stored "2" becomes "3", and a missing or
        // unreadable value counts as 0, giving "1". The argument order is passed through unchanged
        // to both helpers.
        try {
            saveToPreferences(AdMasterManager.getTodayPreferenceKey(productAlias, adType), "" + (getTodayShowCount(productAlias, adType) + 1));
        } catch (Exception ex1) {
            ex1.printStackTrace();
            LogUtil.e("addCountOfInterAdsShowToday-Error");
        }
    }


    /**
     * Replaces the configuration host; requestAdsSetting reads it on each call.
     */
    public static void setAdHost(String host) {
        adHost = host;
    }

    public static void setBiddingHost(String host) {
        biddingHost = host;
    }


    /**
     * Writing an empty string makes getPlayedInteracts treat the placement as having no plays
     * today.
     */
    private static void clearPlayedInteracts(String placementid) {
        saveToPreferences("JDAdMasterManager_playedInteracts_" + placementid, "");
    }

    /**
     * The default is returned only when the key is missing; a stored empty string, a null, or an
     * exception (as before init, when the preferences are null) all yield an empty string instead.
     * getTodayShowCount then fails to parse "" and reports 0.
     */
    public static String getStringFromPreferences(String key, String defaultValue) {

        SharedPreferences preferences = AdMasterManager.getPreferences();
        String value = "";
        try {
            value = preferences.getString(key, defaultValue);
        } catch (Exception error) {
            MopubAdTracker.logError("JDAdMasterManager---getStringFromSharedPreferences---error");
            error.printStackTrace();
        }
        value = (value == null || value.length() == 0) ? "" : value;
        return value;
    }

    /**
     * Returns an empty string for an ad unit with no recorded placement id.
     */
    public static String getPlacementId(String adUnitId) {
        if (placementIds != null && placementIds.containsKey(adUnitId)) {
            return placementIds.get(adUnitId);
        }
        return "";
    }


    /**
     * 读取entrysMap，入口和广告位ID的映射关系
     * @param settingJson JSONObject
     */
    private static void parseEntrysMap(JSONObject settingJson) {
        // Copies each entry→placement pair into entryPlacements, overwriting existing keys, and
        // leaves lastEntry at the placement seen last. A missing entrysMap section is silently
        // ignored.
        try {
            JSONObject jsonEntrysMap = settingJson.getJSONObject("entrysMap"); // 更新entrysMap
            Iterator<?> entryKeys = jsonEntrysMap.keys();
            while (entryKeys.hasNext()) {
                String entry = (String) entryKeys.next();
                String placementId = jsonEntrysMap.getString(entry);

                lastEntry = placementId;
                entryPlacements.put(entry,placementId);
            }
        } catch (Exception ex1) {
        }
    }


    /**
     * The context must be an Activity; a failed cast is caught by jdLoadAds.
     */
    private static void loadBanner(final Context context, final String adunitId) {
        JDBannerManager.LoadBanner(adunitId, (Activity) context);
    }

    /**
     * Falls back to the bundled local settings or the cached copy. On a non-empty result the
     * manager starts and success is reported; otherwise failure is reported and RetryCacheRunnable
     * is scheduled 10 seconds later.
     */
    public static void retryOrParseCache(Context context, String err) {
        try {
            if (useLocalSettings) {
                // adUnits is replaced outright by the parse result, which can be null when nothing
                // parses.
                adUnits = parseSettingString(localSettings, false);
            } else {
                adUnits = loadCachedSettings();
            }
            if (adUnits != null && adUnits.size() > 0) {
                //成功加载缓存
                startAdManager(context, false);
                MopubAdTracker.setFinishState(err, true);
            } else {
                MopubAdTracker.setFinishState(err, false);
                if (handler == null) handler = new Handler();
                handler.postDelayed(new RetryCacheRunnable(context), 10 * 1000);
            }
        } catch (Exception e) {
            MopubAdTracker.logError("retryOrParseCache--error");
            e.printStackTrace();
        }
    }


    /**
     * Like loadBanner, this needs an Activity context; a failed cast ends up in jdLoadAds' catch.
     */
    private static void loadNative(final Context context, final String adunitId) {
        JDNativeManager.LoadNative(adunitId, (Activity) context);
    }

    /**
     * 解析服务器广告配置
     * @param settings JSONObject
     * @param fromServer 是否重置广告位映射
     * @return map
     */
    private static Map<String, AdUnitSetting> parseServerSetting(JSONObject settings, boolean fromServer) {
        // Parses a setting JSON into a new unit map and updates the shared static state as it
        // goes. Required keys throw when missing, which ends parsing at that point: units already
        // added to m are returned and static fields already written keep their new values.
        HashMap<String, AdUnitSetting> m = new HashMap<String, AdUnitSetting>();
        try {
            // A response with isSuccess false changes nothing and returns an empty map.
            boolean isSuccess = settings.getBoolean("isSuccess");
            if (isSuccess) {
                JSONObject json = settings.getJSONObject("data");
                ruleName = json.getString("ruleName");
                roadName = json.getString("roadName");
                adModelName = json.getString("adModelName");

                JSONObject loadStrategy = json.getJSONObject("loadStrategy");
                // maxConcurrent and waitingTime are required; waitingTime also becomes the default
                // time handed to each parsed ad unit.
                maxConcurrent = loadStrategy.getInt("maxConcurrent");
                waitingTime = loadStrategy.getInt("waitingTime");
                MopubAdTracker.logError("waitingTime:" + String.valueOf(waitingTime));
                JSONObject showStrategy = json.getJSONObject("showStrategy");
                if (showStrategy.has("maxDailyShow"))
                    showStrategy.getInt("maxDailyShow");
                // The interstitial timing values are applied only while interstitialTimingEnabled
                // is on; otherwise earlier values stay.
                if(interstitialTimingEnabled){
                    if (showStrategy.has("interstitialCoolDown")) {
                        long cool_t = showStrategy.getInt("interstitialCoolDown");
                        interstitialCoolDown = cool_t;
                        // The server sends seconds; this stores milliseconds, so 30 becomes 30000.
                        interstitialCoolDown = cool_t * 1000;
                    }
                    if (showStrategy.has("interstitialStartupCoolDown")) {
                        long cool_st = showStrategy.getInt("interstitialStartupCoolDown");
                        interstitialStartupCoolDown = cool_st;
                        interstitialStartupCoolDown = cool_st * 1000;
                    }
                    if (showStrategy.has("interstitialMaxDaily"))
                        interstitialMaxDaily = showStrategy.getInt("interstitialMaxDaily");
                    if (showStrategy.has("interstitialShowTriggerTimes"))
                        interstitialShowTriggerTimes = showStrategy.getInt("interstitialShowTriggerTimes");
                }
                if (showStrategy.has("interactShowNum")) {
                    interactShowNum = showStrategy.getInt("interactShowNum");
                }
                if (showStrategy.has("interactLoadURL")) {
                    interactLoadUrl = showStrategy.getString("interactLoadURL");
                }
                if (showStrategy.has("interactReloadURL")) {
                    interactReloadUrl = showStrategy.getString("interactReloadURL");
                }
                // pickStrategy is required, and toleranceShow also requires a tolerance value;
                // other names keep the previous tolerance.
                pickStrategy = showStrategy.getJSONObject("pickStrategy").getString("name");
                if (pickStrategy.equals("toleranceShow")) {
                    toleranceValue = showStrategy.getJSONObject("pickStrategy").getInt("tolerance");
                }

                // 插屏智能换量广告类型 can be null
                if (showStrategy.has("smartAdsType")) {
                    smartAdsTypes = showStrategy.getJSONArray("smartAdsType");
                    MopubAdTracker.logInfo("JdMasterManager--smartAdsType--" + smartAdsTypes);
                }

                // The per-network section is optional, but inside it each network needs both
                // interstitial and reward cooldowns and caps.
                JSONObject netowrkStrategy = json.optJSONObject("adNetworkShowStrategy");
                if (netowrkStrategy != null) {
                    Iterator<?> entryKeys = netowrkStrategy.keys();
                    while (entryKeys.hasNext()) {
                        String network = (String) entryKeys.next();
                        JSONObject itemData = netowrkStrategy.optJSONObject(network);
                        // Seconds become milliseconds through int multiplication before widening
                        // to long, so values must stay at or below 2147483 seconds to convert
                        // correctly.
                        long interCoolDown = itemData.getInt("interstitialCoolDown") * 1000;
                        int interMaxDaily = itemData.getInt("interstitialMaxDaily");
                        long rewardCoolDown = itemData.getInt("rewardCoolDown") * 1000;
                        int rewardMaxDaily = itemData.getInt("rewardMaxDaily");
                        // Load cooldowns are optional and default to 0 when absent.
                        long rewardLoadCoolDown = 0;
                        if (itemData.has("rewardLoadCoolDown")) {
                            rewardLoadCoolDown = itemData.getInt("rewardLoadCoolDown") * 1000;
                        }
                        long interstitialLoadCoolDown = 0;
                        if (itemData.has("interstitialLoadCoolDown")) {
                            interstitialLoadCoolDown = itemData.getInt("interstitialLoadCoolDown") * 1000;
                        }
                        AdNetworkStrategy strategy = new AdNetworkStrategy(network, interCoolDown, interMaxDaily, rewardCoolDown, rewardMaxDaily, rewardLoadCoolDown, interstitialLoadCoolDown);
                        strategyByNetwork.put(network, strategy);
                    }
                }
                JSONObject adTypes = json.getJSONObject("adtypes"); //just support ad types show in adtypes. Otherwise ignored
                // Only a fromServer parse clears the placement, entry and forbidden maps; cache
                // and local parses merge into what is already there.
                if (fromServer) {
                    adUnitsByPlacement = new HashMap<>();
                    entryPlacements = new HashMap<>();
                    forbiddenEntries = new HashSet<>();
                }
                // Ad types are parsed in a fixed order and each present type must have
                // placementGroups; a missing one throws and skips all later types and the ingame
                // section.
                if (adTypes.has("reward")) {
                    JSONObject rewardSettings = adTypes.getJSONObject("reward");

                    JSONObject rewardUnits = rewardSettings.getJSONObject("placementGroups");
                    parseAdUnits(rewardUnits, "reward", waitingTime, m);

                    // 读取入口参数和Adunitid对应关系
                    parseEntrysMap(rewardSettings);

                    parseForbiddenEntries(rewardSettings);
                }
                if (adTypes.has("interstitial")) {
                    JSONObject interstitialSettings = adTypes.getJSONObject("interstitial"); //get interstitial adunit settings
                    JSONObject interstitialUnits = interstitialSettings.getJSONObject("placementGroups");   //get interstitial placement groups
                    parseAdUnits(interstitialUnits, "interstitial", waitingTime, m);
                    // 读取入口参数和Adunitid对应关系
                    parseEntrysMap(interstitialSettings);
                    parseForbiddenEntries(interstitialSettings);

                }

                if (adTypes.has("banner")) {
                    JSONObject bannerSettings = adTypes.getJSONObject("banner");

                    JSONObject bannerUnits = bannerSettings.getJSONObject("placementGroups");
                    parseAdUnits(bannerUnits, "banner", waitingTime, m);

                    // 读取入口参数和Adunitid对应关系
                    parseEntrysMap(bannerSettings);

                    parseForbiddenEntries(bannerSettings);
                }

                if (adTypes.has("native")) {
                    JSONObject nativeSettings = adTypes.getJSONObject("native");
                    JSONObject nativeUnits = nativeSettings.getJSONObject("placementGroups");
                    parseAdUnits(nativeUnits, "native", waitingTime, m);
                    // 读取入口参数和Adunitid对应关系
                    parseEntrysMap(nativeSettings);
                    parseForbiddenEntries(nativeSettings);
                }

                // Items cached by getEntryItems are cleared here, so the next call rebuilds them
                // from the newly parsed units.
                itemCache.clear();
                if (adTypes.has("interact")) {
                    JSONObject interactSetting = adTypes.getJSONObject("interact");
                    JSONObject interactUnits = interactSetting.getJSONObject("placementGroups");
                    parseAdUnits(interactUnits, "interact", waitingTime, m);
                    // 读取入口参数和Adunitid对应关系
                    parseEntrysMap(interactSetting);
                    parseForbiddenEntries(interactSetting);
                }

                if (adTypes.has("imageInteract")) {
                    JSONObject interactSetting = adTypes.getJSONObject("imageInteract");
                    JSONObject interactUnits = interactSetting.getJSONObject("placementGroups");
                    parseAdUnits(interactUnits, "imageInteract", waitingTime, m);
                    // 读取入口参数和Adunitid对应关系
                    parseEntrysMap(interactSetting);
                    parseForbiddenEntries(interactSetting);
                }

                if (adTypes.has("videoInteract")) {
                    JSONObject videoInteractSetting = adTypes.getJSONObject("videoInteract");
                    JSONObject videoInteractUnits = videoInteractSetting.getJSONObject("placementGroups");
                    parseAdUnits(videoInteractUnits, "videoInteract", waitingTime, m);
                    // 读取入口参数和Adunitid对应关系
                    parseEntrysMap(videoInteractSetting);
                    parseForbiddenEntries(videoInteractSetting);
                }

                //InGame params
                inGameParams = new HashMap<>();
                JSONObject ingameParams = json.getJSONObject("ingame");
                Iterator<?> paramKeys = ingameParams.keys();
                while (paramKeys.hasNext()) {
                    String key = (String) paramKeys.next();
                    String value = ingameParams.getString(key);
                    inGameParams.put(key, value);
                }
                MopubAdTracker.logLongMessage("In game params：" + inGameParams.toString());
                if (Imod.getInGameOnlineParamsListener() != null) {
                    Imod.getInGameOnlineParamsListener().onlineParamsUpdate(inGameParams);
                }
                //InGame end

            } else {
                MopubAdTracker.logError("JDAdMasterManager---parseServerSetting---server reponse isSuccess value is false");
            }
        } catch (Exception error) {
            MopubAdTracker.logError("JDAdMasterManager---parseServerSetting---Error:" + error);
            error.printStackTrace();
        }
        return m;
    }


    /**
     * 移除待加载完成的广告单元
     * @param adunit adunit
     */
    public static void removePendingAdUnit(String adunit) {
        // When the last pending unit is removed, reportBatchLoadFinish is called once; removing an
        // id that is absent, or from an empty set, does nothing, so the report repeats only after
        // parseAdUnits has added new ids.
        try {
            if (pendingAdUnitIds != null && pendingAdUnitIds.size() > 0) {
                if (pendingAdUnitIds.contains(adunit)) {
                    //remove adunit from pool
                    pendingAdUnitIds.remove(adunit);
                    if (pendingAdUnitIds.size() == 0) {
                        //remark all loaded
                        MopubAdTracker.reportBatchLoadFinish();
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * 读取禁用的入口
     * @param settings JSONObject
     */
    @SneakyThrows
    private static void parseForbiddenEntries(JSONObject settings) {
        // Adds every listed entry to forbiddenEntries; entries are only dropped when a fromServer
        // parse replaces the set.
        if (settings.has("entrysForbid")) {
            JSONArray forbiddenArray = settings.getJSONArray("entrysForbid");
            if (forbiddenArray != null) {
                try {
                    if (forbiddenArray.length() > 0) {
                        for (int index = 0; index < forbiddenArray.length(); index++) {
                            String entry = forbiddenArray.getString(index);
                            forbiddenEntries.add(entry);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike banner and native loads, a failure here is caught and logged inside this method.
     */
    private static void loadInterstitial(final Context context, final String adunitId) {
        try {
            JDInterstitalManager.LoadInterstitial(adunitId, (Activity) context);
        } catch (Exception ex1) {
            ex1.printStackTrace();
            MopubAdTracker.logError("JDAdMasterManager---LoadInterstitial---Error:" + ex1);
        }
    }

    /**
     * 请求Manifest中声明的权限
     * @param context context
     */
    public static void requestPermissions(Context context) {
        // Reads the permissions declared in the manifest and asks for them; the callback only logs
        // that asking finished.
        String[] permissions = PermissionFactory.readPermissionFromManifest(context);
        MopubAdTracker.logInfo("Permissions：" + Arrays.toString(permissions));
        if (permissions != null) {
            PermissionFactory.create(context, 0, permissions).askPermission(context, new IPermRequestCallBack() {
                @Override
                public void onFinishPermissionAsk() {
                    MopubAdTracker.logInfo("onFinishPermissionAsk");
                }
            });
        } else {
            MopubAdTracker.logError("requests permission is null");
        }
    }

    /**
     * 解析广告位下的广告单元
     * @param adTypes placementGroups
     * @param adType adType
     * @param defaultTime defaultTime
     * @param adunits adunits
     */
    @SneakyThrows
    private static void parseAdUnits(JSONObject adTypes, String adType, long defaultTime, HashMap<String, AdUnitSetting> adunits) {
        // For each placement, reads its ad units, records optional bidding configs, marks every
        // parsed unit as pending and maps the placement to its unit ids. The placements object
        // itself and each adunits array are required.
        Iterator<?> values = adTypes.keys();
        while (values.hasNext()) {
            String placementId = (String) values.next();
            JSONObject placementMaps = adTypes.getJSONObject(placementId);
            JSONArray adunitArray = placementMaps.getJSONArray("adunits");

            JSONArray biddingArray = null;
            int biddingCount = 0;

            // A missing bidding_config or biddings key throws JSONException, which is logged as
            // the older waterfall format and leaves biddingCount at 0.
            try {
                biddingArray = placementMaps.getJSONObject("bidding_config").getJSONArray("biddings");
                biddingCount = biddingArray.length();
            } catch (JSONException error) {
                MopubAdTracker.logError(adType + "使用了旧版瀑布流");
            }
            // Only a non-empty biddings array is stored, under
            // biddingConfigs[adType][placementId], keeping other placements of the same type.
            if (biddingCount > 0) {
                Map<String, JSONArray> adsType = null;

                if (biddingConfigs.get(adType) == null)
                    adsType = new HashMap<String, JSONArray>();
                else adsType = biddingConfigs.get(adType);

                adsType.put(placementId, biddingArray);
                biddingConfigs.put(adType, adsType);
            }
            int count = adunitArray.length();
            if (count > 0) {
                long nowtime = System.currentTimeMillis();
                Set<String> list = new HashSet<String>();
                for (int i = 0; i < count; i++) {
                    // A unit whose JSON lacks priority or fails in the constructor is skipped
                    // silently, so the placement set can be smaller than the array.
                    try {
                        JSONObject json = adunitArray.getJSONObject(i);
                        int priority = json.getInt("priority");
                        AdUnitSetting m = new AdUnitSetting(json, adType, priority, defaultTime, AdStatus.AD_STATUS_IDLE, nowtime);
                        list.add(m.getAdUnitId());
                        // Each parsed unit joins pendingAdUnitIds; removePendingAdUnit reports
                        // batch completion once all of them have finished loading or failed.
                        pendingAdUnitIds.add(m.getAdUnitId());
                        adunits.put(m.getAdUnitId(), m);
                    } catch (Exception ex1) {
                    }
                }
                // The new set replaces any earlier set for this placement.
                adUnitsByPlacement.put(placementId, list);
            } else {
                MopubAdTracker.logInfo("count" + adType.equals("banner") + " " + (biddingCount > 0));
                // A placement with no ad units is mapped only for a banner with biddings, where a
                // synthetic unit "bidding-<placementId>" with priority 100 and one empty placement
                // object stands in. It is not added to pendingAdUnitIds, and modifyAdStatus does
                // not re-queue ids containing "bidding" on close.
                if (adType.equals("banner") && biddingCount > 0) {
                    JSONObject jData = new JSONObject();
                    jData.put("adunitId", "bidding-" + placementId);
                    jData.put("priority", 100);      // bidding优先级 整型


                    JSONArray jPlacements = new JSONArray();
                    JSONObject placement = new JSONObject();
                    jPlacements.put(placement);
                    jData.put("placements", jPlacements);


                    int priority = 100;
                    AdUnitSetting m = new AdUnitSetting(jData, "banner", priority, waitingTime, AdStatus.AD_STATUS_IDLE, System.currentTimeMillis());
                    //add to adunits and status list
                    adunits.put("bidding-" + placementId, m);
                    Set<String> plist = new HashSet<>();
                    plist.add("bidding-" + placementId);
                    adUnitsByPlacement.put(placementId, plist);
                }
            }
        }
    }

    /**
     * 获取 相应天数存储 当天展示次数
     * @param productAlias productAlias
     * @param adType adType
     * @return int
     */
    public static int getTodayShowCount(String productAlias, String adType) {
        // Any failure, including an empty stored value, reads as 0.
        try {
            String today_preference_key = AdMasterManager.getTodayPreferenceKey(productAlias, adType);
            int count = Integer.parseInt(getStringFromPreferences(today_preference_key, "0"));
            return count;
        } catch (Exception ex) {
            return 0;
        }
    }

    /*
     * @desc 查找入口对应广告单元下的广告Item，排序后缓存并返回
     * */
    public static ArrayList<AdItem> getEntryItems(String placementId, String adtype, Size size) {
        // Results are cached per placementId only, so a later call with another adtype or size
        // gets the cached list until parseServerSetting clears itemCache.
        if (itemCache.containsKey(placementId)) {
            currentItems = itemCache.get(placementId);
            return itemCache.get(placementId);
        } else {
            // Every id from the placement must exist in adUnits; a missing one throws from the
            // getItems call.
            Set<String> setEntrysAdunits = getAdUnitIdsForEntry(placementId, adtype);
            Map<String, AdUnitSetting> adMap = getAdUnits();

            ArrayList<AdItem> adItemList = new ArrayList<>();

            // 遍历以 adunitId 序列为 key 的 map
            for (String adunitId : setEntrysAdunits) {
                ArrayList<AdItem> temp = adMap.get(adunitId).getItems();

                for (int i = 0; i < temp.size(); i++) {
                    // Tags each item with the id of the unit it came from, changing the shared
                    // item objects.
                    temp.get(i).setAdUnitId(adunitId);
                    if ("imageInteract".equals(adtype)) {
                        MopubAdTracker.logInfo("imageInteract item:" + temp.get(i).toString());
                        // For imageInteract, a null requested size or any item without a size
                        // returns an empty list at once, without caching; otherwise only items
                        // whose width and height both match are kept.
                        if (size == null || temp.get(i).getSize() == null) {
                            return new ArrayList<AdItem>();
                        } else {
                            if (temp.get(i).getSize().getWidth() == size.getWidth() && temp.get(i).getSize().getHeight() == size.getHeight()) {
                                adItemList.add(temp.get(i));
                            }
                        }
                    }
                }
                if (!"imageInteract".equals(adtype)) {
                    adItemList.addAll(temp);
                }
            }
            //排序
            Collections.sort(adItemList, new AdItemComparator());
            itemCache.put(placementId, adItemList);
            currentItems = adItemList;
            return adItemList;
        }
    }

    /**
     * 加载激励视频
     */
    private static void loadRewardVideo(final String adunitId) {
        // Reward loads take no context, unlike the other load helpers.
        try {
            JDRewardManager.ManagerLoadRewardedVideo(adunitId);
        } catch (Exception ex1) {
            MopubAdTracker.logError("JDAdMasterManager---LoadVideo---Error");
        }
    }

    /**
     * 移除广告单元对应的广告位ID
     * @param adunitId adunitId
     */
    public static void clearPlacementId(String adunitId) {
        try {
            if (placementIds != null && placementIds.containsKey(adunitId)) {
                placementIds.remove(adunitId);
            }
        } catch (Exception e1) {
        }
    }

    /**
     * 过滤当天已展示过的互动广告item
     * @param placementid place
     * @param ads ads
     * @return 出错时返回null
     */
    @Nullable
    public static ArrayList<AdItem> filterItemsByPlayed(String placementid, List<AdItem> ads) {
        // Picks up to interactShowNum items (at least 1) not played today, in list order. Example:
        // show 3, ads [A,B,C], played {A}: B and C are taken, then one slot is filled from index
        // 0, giving [B,C,A]. When the last item has been played, the record is cleared and the
        // remaining slots are filled from the start of the list.
        int size_to_show = interactShowNum;
        if (size_to_show <= 0) size_to_show = 1;
        ArrayList<AdItem> new_ads = new ArrayList<>();
        JSONObject jObject = getPlayedInteracts(placementid);
        try {
            JSONArray ja = jObject.getJSONArray("placements");
            for (int i = 0; i < ads.size() && size_to_show != 0; i++) {
                AdItem item = ads.get(i);
                JSONObject obj = item.getData();
                // Each item's data must hold x-custom-event-class-data with a placementid; any
                // missing key ends the method with null.
                String itemString = obj.getString("x-custom-event-class-data");
                JSONObject json = new JSONObject(itemString);
                String placementid_of_item = json.getString("placementid");
                boolean played = false;
                for (int j = 0; j < ja.length(); j++) {
                    if (placementid_of_item.equals(ja.getString(j))) {
                        played = true;
                        break;
                    }
                }
                // Example: show 2, all of [A,B,C] played: nothing is taken before the last item,
                // then the record is cleared and A and B are appended.
                if (played && i == ads.size() - 1) {
                    clearPlayedInteracts(placementid);
                    // mod % ads.size() wraps around, so a list shorter than the slots to fill
                    // repeats items.
                    for (int mod = 0; mod < size_to_show; mod++) new_ads.add(ads.get(mod % ads.size()));
                }
                if (!played) {
                    if (size_to_show <= 0) return new_ads;
                    new_ads.add(item);
                    size_to_show -= 1;
                    //实现当资源不足时使用 总数 对 索引值取余 来循环利用
                    //所以 并不能保证每次使用的都是之前未使用过的
                    if(i == ads.size() - 1){
                        for (int mod = 0; mod < size_to_show; mod++) new_ads.add(ads.get(mod % ads.size()));
                    }
                }
            }
        } catch (Exception ex) {
            return null;
        }
        return new_ads;
    }

    /**
     * Overwrites any placement id recorded earlier for the same unit.
     */
    public static void putPlacementId(String adunitId, String placementid) {
        try {
            placementIds.put(adunitId, placementid);
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
    }


    /**
     * 获取入口下各广告单元的价格
     *
     * @param adsName 用于查找广告位ID的键
     * @param entry   广告位
     * @param adType          广告类型
     */
    static HashMap<String, Double> getCacheStatus(String adsName, String entry, String adType) {
        // Returns the price of each of the entry's units that exists in adUnits, whatever its load
        // status. An empty entry is replaced by the placement id recorded for adsName, and an
        // unknown one falls back to the default alias of adType.
        HashMap<String, Double> result = new HashMap<>();
        try {
            if (entry == null || entry.length() == 0) entry = getPlacementId(adsName);
            Set<String> setEntrysAdunits = getAdUnitIdsForEntry(entry, adType);
            Map<String, AdUnitSetting> queue = AdMasterManager.getAdUnits();
            if (queue != null && queue.size() > 0) {
                AdUnitSetting m = null;

                // 遍历入口对应的广告单元
                for (String adunitId : setEntrysAdunits) {
                    try {
                        m = queue.get(adunitId);
                        if (m != null) {
                            result.put(adunitId, m.getPrice());
                        }
                    } catch (Exception ex) {
                        m = null;
                        MopubAdTracker.logError("JDAdMasterManager---getCacheStatus---Error");
                    }
                }
            }
        } catch (Exception ex) {
            MopubAdTracker.logError("JDAdMasterManager---getCacheStatus---Error2");
        }
        return result;
    }

    /**
     * 更新广告状态 细化到数据模型
     * @param adunit adunit
     * @param adstatus state
     * @param msg msg
     */
    public static void modifyAdStatus(String adunit, AdStatus adstatus, String msg, ImodErrorCode code) {
        // Updates a unit's status and message and adjusts the loading window to match; an id not
        // in adUnits is ignored.
        try {
            Map<String, AdUnitSetting> adUnits = AdMasterManager.getAdUnits();
            AdUnitSetting m = adUnits.get(adunit);
            if (m != null) {
                m.setStatus(adstatus);
                m.setMessage(msg);
                try {
                    // Starting a load stamps the start time and puts the unit in the window.
                    if (adstatus == AdStatus.AD_STATUS_LOAD_ING) {
                        m.setLoadStartTime(System.currentTimeMillis());
                        addLoadingWindow(adunit, m);
                    } else if (adstatus == AdStatus.AD_STATUS_LOAD_FAIL) {
                        AdMasterManager.removePendingAdUnit(m.getAdUnitId());
                        // An expired ad becomes idle with its next load time set to now and goes
                        // straight back into the window.
                        if (code != null && code == ImodErrorCode.EXPIRED) {
                            // 广告已过期
                            m.setStatus(AdStatus.AD_STATUS_IDLE);
                            m.setNextLoadTime(System.currentTimeMillis());
                            addLoadingWindow(adunit, m);
                        } else {
                            // Other failures set the next load time to now plus the unit's retry
                            // delay, e.g. 30000 ms later for a 30000 ms delay, and free the window
                            // slot.
                            m.setNextLoadTime(System.currentTimeMillis() + m.getRetryDelay());
                            removeLoadingWindow(adunit);
                        }
                    } else if (adstatus == AdStatus.AD_STATUS_LOAD_SUCCESS) {
                        // Success clears the unit from both the pending set and the window.
                        AdMasterManager.removePendingAdUnit(m.getAdUnitId());
                        removeLoadingWindow(adunit);
                    } else if (adstatus == AdStatus.AD_STATUS_CLOSE_ADD) {
                        // Synthetic bidding units, whose ids contain "bidding", are not re-added
                        // after a close.
                        if (!adunit.contains("bidding")) {
                            addLoadingWindow(adunit, m);
                        }
                    }
                } catch (Exception e) {
                    MopubAdTracker.logError("ModifyAdsQueue--Error--1");
                    e.printStackTrace();
                }
                // Puts the same object back under its own key, so the map contents do not change.
                adUnits.put(adunit, m);
            }
        } catch (Exception ex1) {
            MopubAdTracker.logError("ModifyAdsQueue--Error");
            ex1.printStackTrace();
        }
    }

    /**
     * 获取对应广告单元的价格
     * @param adunit adunit
     * @return price
     */
    static double getAdUnitPrice(String adunit) {
        // Returns 0.0 for a null or empty unit map; an unknown id in a non-empty map throws to the
        // caller.
        Map<String, AdUnitSetting> queue = AdMasterManager.getAdUnits();
        if (queue == null || queue.size() == 0) return 0.0;
        AdUnitSetting m = queue.get(adunit);
        return m.getPrice();
    }


    /**
     * Picks among an entry's native units whose style equals adStyle, using the same price rules
     * as pickAdUnit. Unlike pickAdUnit, no per-network caps or cooldowns are applied and load
     * status is not consulted; style match and price alone decide.
     */
    public static String pickNativeAdUnit(String entryName, String adType, String adStyle) {
        String adunitResult = "";
        String loadFinishAdunit = "";
        try {
            double maxShow = -10;
            MopubAdTracker.logInfo("getSuitableToReturn--entryName:" + entryName + "--adtype:" + adType);
            Set<String> setEntrysAdunits = getAdUnitIdsForEntry(entryName, adType);                            //获取入口 广告位 广告单元
            //copy
            Set<String> setAdunitsCanLoad = new HashSet<String>(setEntrysAdunits);
            MopubAdTracker.logInfo("JDAdMasterManager---getSuitableToReturn---渠道策略过滤后:" + setAdunitsCanLoad + "---过滤前广告单元:" + setEntrysAdunits);
            Map<String, Double> prices = new HashMap<>();

            Map<String, AdUnitSetting> adunitMap = AdMasterManager.getAdUnits();
            Iterator adunitIterator = setAdunitsCanLoad.iterator();
            while (adunitIterator.hasNext()) {
                String adunit_id = (String) adunitIterator.next();
                AdUnitSetting m = adunitMap.get(adunit_id);
                MopubAdTracker.logInfo("JDAdMasterManager---getSuitableToReturn--adunit style:" + (m != null ? m.getStyle() : null));
                MopubAdTracker.logInfo("JDAdMasterManager---getSuitableToReturn-- style:" + adStyle);
                if (m != null) {
                    // A unit with a null style throws here; the catch returns the best unit found
                    // so far.
                    if (!m.getStyle().equals(adStyle)) {
                        MopubAdTracker.logInfo("custom native not equals style:" + adStyle);
                        MopubAdTracker.logInfo("JDAdMasterManager---getSuitableToReturn--native style not exist");
                        continue;
                    }
                    MopubAdTracker.logInfo("JDAdMasterManager---getSuitableToReturn--native style is same");
                    if (pickStrategy.equals("highestShow")) {
                        double price = m.getPrice();
                        prices.put(adunit_id, price);
                        if (price > maxShow) {
                            if (highestPrices.containsKey(adType)) {
                                highestPrices.remove(adType);
                            }
                            highestPrices.put(adType, price);
                            loadFinishAdunit = m.getAdUnitId();
                            maxShow = price;
                        }
                    } else if (pickStrategy.equals("toleranceShow")) {
                        double price = m.getPrice();
                        prices.put(adunit_id, (price + toleranceValue));
                        if (price > maxShow) {
                            loadFinishAdunit = m.getAdUnitId();
                            maxShow = price;
                        }
                    }
                } else {
                    MopubAdTracker.logError("adUnit:" + adunit_id + "--m is null");
                }
            }
            if (debugLog) {
                try {
                    MopubAdTracker.logError(String.format("pickStrategyName:%s", pickStrategy));
                    for (Map.Entry<String, Double> plm : prices.entrySet()) {
                        MopubAdTracker.logError(String.format("loadFinishAdunit:%25s prices:%10s", plm.getKey(), plm.getValue().toString()));
                    }
                } catch (Exception e) {
                    MopubAdTracker.logError("Error print");
                }
            }
            if (pickStrategy.equals("toleranceShow")) {
                if (prices.size() > 0) {
                    if (prices.size() == 1) {
                        adunitResult = loadFinishAdunit;
                    } else {
                        ArrayList<String> resultList = new ArrayList<>();
                        Iterator<Map.Entry<String, Double>> it = prices.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Double> entry = it.next();
                            if (entry.getValue() > maxShow) {
                                resultList.add(entry.getKey());
                                if (debugLog)
                                    MopubAdTracker.logError("adunit:" + entry.getKey() + "----price:" + entry.getValue());
                            }
                        }
                        if (resultList.size() > 1) {
                            Random random = new Random();
                            int arraylistlength = resultList.size();
                            int randomResult = random.nextInt(arraylistlength);
                            if (debugLog)
                                MopubAdTracker.logError("arraylistlength:" + arraylistlength + "____randomResult:" + randomResult);
                            adunitResult = resultList.get(randomResult);
                        } else adunitResult = loadFinishAdunit;
                    }
                } else {
                    adunitResult = loadFinishAdunit;
                }
            } else {
                adunitResult = loadFinishAdunit;
            }
        } catch (Exception e) {
            MopubAdTracker.logError("getSuitableToReturn---Error:" + e);
            e.printStackTrace();
            adunitResult = loadFinishAdunit;
        }
        return adunitResult;
    }

    /**
     * Shorthand for the four-argument version with no error code, so a failure always takes the
     * retry-delay path.
     */
    public static void modifyAdStatus(String adunit, AdStatus adstatus, String msg) {
        modifyAdStatus(adunit, adstatus, msg, null);
    }

    /**
     * 添加到加载窗口
     *
     * @param adunit adunit
     * @param m      m
     */
    private static void addLoadingWindow(String adunit, AdUnitSetting m) {
        // The insertion runs later on the handler's thread; both adds and removes go through the
        // same handler, so they apply in post order. The first caller to create the handler fixes
        // which thread that is.
        try {
            if (loadingWindow == null) {
                MopubAdTracker.logError("JDAdMasterManager---LoadingWindow_Add---loadingWindwo is null");
            }
            if (handler == null) handler = new Handler();
            handler.post(new AddLoadingWindowRunnable(adunit, m));
        } catch (Exception e) {
            MopubAdTracker.logError("LoadingWindow_Add---Error");
        }
    }

    /**
     * Method to call actual ad loadings
     * @param context context
     * @param adunit adunit
     */
    private static void jdLoadAds(Context context, String adunit) {
        // Starts a load for one unit by its ad type; interact types and any other type are not
        // loaded here, and an id missing from adUnits is logged and skipped.
        try {
            Map<String, AdUnitSetting> aduntSet = AdMasterManager.getAdUnits();
            AdUnitSetting mAdunitSetting = aduntSet.get(adunit);
            if (mAdunitSetting == null) {
                Log.e("LManager", "mAdunitSetting--get adunitId is null:" + adunit);
                return;
            }
            String adtype = mAdunitSetting.getAdType();
            // Errors thrown by the banner and native loads, including a failed Activity cast, end
            // in this method's catch.
            if (adtype.equals("reward")) {
                loadRewardVideo(adunit);
            } else if (adtype.equals("interstitial")) {
                loadInterstitial(context, adunit);
            } else if (adtype.equals("banner")) {
                loadBanner(context, adunit);
            } else if (adtype.equals("native")) {
                loadNative(context, adunit);
            }

        } catch (Exception ex1) {
            MopubAdTracker.logError("JDAdMasterManager---JdLoadAds---Error");
        }
    }

}
