/*
 * Reads the SDK's JSON configuration from the asset sdkinfo.res, or else from the first root asset
 * whose name starts with that name. Lookups by InfoKey are served from that object. loadConfig
 * parses it once and caches it; on any read or parse failure it caches an empty JSONObject, so
 * lookups give empty strings or defaults rather than retrying. Builder methods package publisher,
 * distributor, game id and fixed SDK metadata as maps or JSON. The distributor comes first from a
 * channel found by reflection on DomiMarketSDK, with the config entry as fallback, and is cached
 * separately.
 */
package com.obmero.sdk.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.base.util.LogUtil;
import com.base.util.StringUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkInfo {
    static final String configFileName = "sdkinfo.res";
    /**
     * Holds the first non-null distributor found by getDistributor, which then returns it without
     * repeating the lookup.
     */
    private static String cachedDistributor;

    /**
     * Each constant's toString yields its JSON key in the config file, which getString and
     * getBoolean look up.
     */
    public enum InfoKey {
        KEY_GAMEID("game_id"),
        KEY_PUBLISHER("publisher"),
        KEY_DISTRIBUTOR("distributor"),//渠道
        KEY_TOUTIAO_MOBILE_APPID("toutiao_mobile_appid"),
        KEY_TOUTIAO_CHANNEL("toutiao_channel"),//渠道
        KEY_TOUTIAO_APPNAME("toutiao_appname"),//appName
        KEY_OPPO_APPAPPSECRET("oppo_app_secret"),//oppo_app_secret
        KEY_VIVO_APPID("vivo_appid"),//vivo_appid
        KEY_GOOGLE_PLAY_GAMES_CLIENT_ID("google_play_games_client_id"),
        KEY_GOOGLE_PLAY_PUBLIC_KEY("google_play_public_key"),
        KEY_BUGLY_APPID("bugly_app_id"),
        KEY_APPSFLYER_KEY("appsflyer_dev_key"),
        KEY_AF_COLLECT_ANDROID_ID("af_collect_android_id"),
        KEY_DISABLE_LOGIN("disable_login"),

        KEY_DISABLE_PURCHASE("disable_purchase"),
        KEY_ENABLE_START_PUSH("enable_start_push"),
        KEY_AF_OUT_OF_STORE("af_out_of_store"),
        KEY_ENABLE_CUSTOM_ACTIVITY("none_custom_activity"),
        KEY_LOG_SDK_EVENT("log_sdk_event"),
        KEY_WECHAT_APPID("wechat_appid"),
        KEY_FACEBOOK_APPID("facebook_appid"),
        KEY_ENABLE_HUAWEI_CHANNEL("enable_huawei_channel"),
        //xiaomi渠道需要的参数
        KEY_MI_APPID("xiaomi_appid"),
        KEY_MI_APPKEY("xiaomi_appkey"),
        //oppo渠道需要的参数
        KEY_OPPO_APPKEY("oppo_appkey"),
        KEY_OPPO_APPSECRET("oppo_appsecret"),
        //meizu渠道需要的参数
        KEY_MEIZU_APPID("meizu_appid"),
        KEY_MEIZU_APPKEY("meizu_appkey"),
        //域名相关配置
        KEY_ADS_HOST("ads_host"),
        KEY_SDK_HOST("sdk_host"),
        KEY_CUSTOMER_HOST("customer_host"),
        KEY_ANALYZE_HOST("analyze_host"),
        KEY_ANALYZE_FLOW("analyze_flow"),
        KEY_ENABLE_AF("enable_af"),
        KEY_ENABLE_ATTRIBUTE("attribute_domestic"),
        //移动arthAuth
        KEY_MOBILE_ATAUTH("mobile_atauth_key"),
        KEY_AD_TAG("ad_tag"),
        ;
        private String value;

        InfoKey(String val) {
            value = val;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * loadConfig always returns a JSONObject, so the null branch does not fire; a missing key
     * yields the empty string from optString, and non-string values come back in string form.
     */
    public static String getString(InfoKey key, Context ctx) {
        JSONObject info = loadConfig(ctx);
        if (info == null) {
            return null;
        }
        return info.optString(key.toString());
    }

    public static JSONObject toJson(Context context) {
        return new JSONObject(buildPublisherInfo(context));
    }

    public static Map<String, Object> buildPublisherInfo(Context ctx) {
        Map<String, Object> info = new HashMap<>();
        info.put("publisher", getString(InfoKey.KEY_PUBLISHER, ctx));
        info.put("distributor", getString(InfoKey.KEY_DISTRIBUTOR, ctx));
        return info;
    }


    public static JSONObject buildGameInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("game_id", getString(InfoKey.KEY_GAMEID, context));
            info.put("publisher", getString(InfoKey.KEY_PUBLISHER, context));
            // Unlike buildPublisherInfo, the distributor here goes through getDistributor, so a
            // market channel can take precedence over the config value.
            info.put("distributor",getDistributor(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * A null context counts as complete; otherwise game id, publisher and distributor must all be
     * non-blank in the config file, and the distributor is checked without the market lookup.
     */
    public static boolean isConfigComplete(Context context) {
        if (context == null) {
            return true;
        }
        if (StringUtil.isBlank(getString(InfoKey.KEY_GAMEID, context))) {
            return false;
        }
        if (StringUtil.isBlank(getString(InfoKey.KEY_PUBLISHER, context))) {
            return false;
        }
        if (StringUtil.isBlank(getString(InfoKey.KEY_DISTRIBUTOR, context))) {
            return false;
        }
        return true;
    }

    private static JSONObject cachedInfo;

    private static JSONObject loadConfig(Context context) {
        // Fast path: once loaded, callers skip the lock; the second check inside the lock stops
        // two threads parsing twice.
        if (cachedInfo != null) {
            return cachedInfo;
        }
        synchronized (SdkInfo.class) {
            if (cachedInfo != null) {
                return cachedInfo;
            }
            LogUtil.e("testLoggetPropertyContent");
            StringBuilder sb = new StringBuilder();
            InputStream input = null;
            try {
                // Throwable is caught so that a missing exact name falls through to the prefix
                // search below.
                input = context.getAssets().open(configFileName);
            } catch (Throwable e) {

            }
            try {
                if (input == null) {
                    //找不到时在assets中查找以配置文件名开头的文件
                    AssetManager am = context.getAssets();
                    am.list("");
                    // Takes the first root asset whose name begins with "sdkinfo.res", such as
                    // "sdkinfo.res.json"; when several match, the list order decides.
                    String[] assets = am.list("");
                    String assetsFileName = null;
                    for (String list : assets) {
                        if (list.startsWith(configFileName)) {
                            assetsFileName = list;
                            break;
                        }
                    }
                    if (assetsFileName == null) {
                        LogUtil.e("djtest not found configFile");
                        // Thrown so the catch below caches an empty config instead of leaving the
                        // cache null.
                        throw new Exception("not found configFile");
                    } else {

                        AssetManager assetManager = context.getAssets();
                        input = assetManager.open(assetsFileName);
                    }
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                String config = sb.toString();
                cachedInfo = new JSONObject(config);
                LogUtil.e("testLoggetPropertyContent finish");
            } catch (Exception e) {
                LogUtil.e("testLoggetPropertyContent error");
                e.printStackTrace();
                // Caching an empty object means the file is not read again, and every lookup falls
                // back to empty or default values.
                cachedInfo = new JSONObject();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return cachedInfo;
    }


    /**
     * Fixed metadata, with the version stored as the integer 1.
     */
    public static Map<String, Object> buildSdkMeta() {
        Map<String, Object> info = new HashMap<>();
        info.put("name", "SUPERERA_SDK");
        info.put("version", 1);
        return info;
    }

    /**
     * Any blank value, including a missing key's empty string, gives defaultValue.
     */
    public static String getStringOrDefault(InfoKey key, Context ctx, String defaultValue) {
        String value = getString(key, ctx);
        return StringUtil.isBlank(value) ? defaultValue : value;
    }

    public static boolean getBoolean(InfoKey key, boolean defaultValue, Context context) {

        try {
            JSONObject info = loadConfig(context);
            if (info == null) {
                return defaultValue;
            }

            // optBoolean accepts a JSON boolean or the strings "true" and "false" in any case;
            // anything else, or a missing key, returns defaultValue.
            return info.optBoolean(key.toString(), defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static JSONArray buildMetaArray() {
        JSONArray arr = new JSONArray();
        arr.put(new JSONObject(buildSdkMeta()));
        return arr;
    }

    /**
     * Calls getInstance() and then getChannel(Context) on com.obmero.market.DomiMarketSDK by
     * reflection; if the class or either method is absent, or a call throws, the config's
     * distributor is used instead.
     */
    public static String getDistributor(Context context) {
        if (cachedDistributor != null) {
            return cachedDistributor;
        }
        try {
            Class<?> districResolver = Class.forName("com.obmero.market.DomiMarketSDK");
            Method getInstance = districResolver.getDeclaredMethod("getInstance");
            Method getChannel = districResolver.getMethod("getChannel",new Class[]{Context.class});
            Object instance = getInstance.invoke(null);
            // A null channel leaves the cache null, so the next call tries the lookup again; a
            // non-String result throws and falls to the catch.
            cachedDistributor = (String)getChannel.invoke(instance,context);
        }catch (Exception e){
            LogUtil.e("No integrated DomiMarketSDK:" +e);
            e.printStackTrace();
            // The fallback is the config entry, which is an empty string when the key is missing
            // and so is cached like any other value.
            cachedDistributor = SdkInfo.getString(SdkInfo.InfoKey.KEY_DISTRIBUTOR, context);
        }
        LogUtil.i("final distributor:" +cachedDistributor);
        return cachedDistributor;
    }
}
