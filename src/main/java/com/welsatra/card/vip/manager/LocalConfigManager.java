/*
 * Loads two JSON documents from the APK assets and answers configuration and channel queries from
 * them. loadDefaultConfig runs once. It opens the EXCFG asset, or else the first root asset named
 * EXCFG. followed by more text. It decodes that asset with HtmlDecryptor keyed by the package name
 * and parses it into defaultConfig, and only then parses channelinfo.res into channelInfo. Any
 * failure leaves defaultConfig as an empty object, so getters return their null or default values.
 * getChannel tries WalleChannelReader, then channelInfo's distributor, then defaultConfig's
 * channel key.
 */
package com.welsatra.card.vip.manager;

import android.app.Application;
import android.content.Context;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.utils.HtmlDecryptor;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StreamUtils;
import com.ralradex.base.common.runtime.StringUtils2;

import com.meituan.android.walle.WalleChannelReader;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalConfigManager {

    public static final String TAG = "LocalConfigManager";

    static final String CHANNEL_INFO_ASSET = "channelinfo.res";

    static final String ASSET_PREFIX = "EXCFG";

    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_GAME_ID = "gameId";
    public static final String KEY_CP_ID = "cpId";
    public static final String KEY_APP_KEY = "aKey";

    private static JSONObject channelInfo;

    private static JSONObject defaultConfig;

    public static void loadDefaultConfig(Application app, String packageName) {
        LogUtils.debug(TAG, "packageName:"+packageName);
        // Double-checked: the outer test skips locking once loaded; the inner one stops a thread
        // that waited on the lock from loading again.
        if (defaultConfig != null) {
            return;
        }
        synchronized (LocalConfigManager.class) {
            if (defaultConfig != null) {
                return;
            }
            InputStream in = null;
            try {
                // A failure to open the exact name is swallowed so the prefix search can run.
                try {
                    in = app.getAssets().open(ASSET_PREFIX);
                } catch (Throwable e) {
                }
                LogUtils.verbose("in is null?" , (in==null?"in is null":"in is not null"));
                if (in == null) {
                    // 未找到默认文件时，查找以 EXCFG. 开头的配置文件
                    String[] list = app.getAssets().list("");
                    if (list == null) {
                        throw new Exception("not found configFile");
                    }
                    String configFile = null;
                    // The first match in list's order wins; a name of exactly EXCFG is not matched
                    // here.
                    for (String file : list) {
                        if (file.startsWith(ASSET_PREFIX + ".")) {
                            configFile = file;
                            break;
                        }
                    }
                    if (configFile == null) {
                        throw new Exception("not found configFile");
                    }
                    in = app.getAssets().open(configFile);
                }

                String res = HtmlDecryptor.decodeStream(packageName, in);
                LogUtils.verbose(TAG, "defaultConfig " + res);
                defaultConfig = new JSONObject(res);
                // Runs only after the config parses; if decoding or parsing throws, channelInfo
                // stays null and channel getters fall back.
                loadChannelInfo(app);

            } catch (Exception e) {
                e.printStackTrace();
                // An empty object instead of null makes later calls return early, so a failed load
                // is not retried.
                defaultConfig = new JSONObject();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }


        }
    }

    public static String getChannel() {

        String channel = getSdkChannel();
        // isHead is true only when the WalleChannelReader value is used, and only feeds the log
        // line.
        boolean isHead = true;
        if (channel == null || channel.isEmpty()) {
            channel = getDistributorChannel();
            isHead = false;
        }
        LogUtils.verbose("Channel : " + channel + ",是否是头条channel? " + isHead);
        return channel;
    }

    public static String getTrimmedChannel() {
        String channel = getChannel();
        if (channel == null) {
            return channel;
        }
        try {
            // Example: DUA__abc__x gives 3 + 2 = 5 and lastIndexOf 8, so abc. This test precedes
            // the plain DUA one, whose pattern would capture an empty string here. With a single
            // __, substring throws and the catch keeps the untrimmed channel.
            if (channel.startsWith("DUA__")) {
                channel = channel.substring(channel.indexOf("__") + 2, channel.lastIndexOf("__"));
            } else if (channel.startsWith("JUA")) {
                // Example: JUA:xyz:1 gives start 3 + 1 = 4 and end 7, so xyz.
                channel = channel.substring(channel.indexOf(":") + 1, channel.lastIndexOf(":"));
            } else if (channel.startsWith("DUA")) {
                // Example: DUA12abc_x skips the digits 12 and captures abc up to the first
                // underscore; with no match the channel is kept.
                Pattern p = Pattern.compile("DUA\\d*([^_]*)");
                Matcher m = p.matcher(channel);
                if (m.find()) {
                    channel = m.group(1);
                }
            }
        }  catch (Throwable e) {
            e.printStackTrace();
        }

        LogUtils.verbose("trimmedChannel : " + channel);

        return channel;
    }
    public static int getChannelPriority() {
        if (channelInfo == null) {
            return 0;
        }
        try {
            // extern_info holds JSON as a string, so it is parsed a second time; a missing key or
            // non-int value gives 0.
            String externInfo = channelInfo.getString("extern_info");
            JSONObject externInfoJsonObj = new JSONObject(externInfo);
            return externInfoJsonObj.getInt("channel_priority");
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }
    public static String getPromoType() {
        if (channelInfo == null) {
            return "";
        }
        try {
            String externInfo = channelInfo.getString("extern_info");
            JSONObject externInfoJsonObj = new JSONObject(externInfo);
            return externInfoJsonObj.getString("promo_type");
        } catch (Throwable e) {
            return "";
        }
    }

    private static String getDistributorChannel() {
        String channel = null;
        try {
            // With channelInfo still null this throws, and the catch leads to the fallback below.
            channel = channelInfo.getString("distributor");
        } catch (Throwable e) {
            LogUtils.verbose(TAG, e);
        }
        if (StringUtils2.isEmpty(channel)) {
            // An empty or missing distributor falls back to defaultConfig's channel key, which may
            // itself be null.
            return getString3(KEY_CHANNEL);
        }
        return channel;

    }

    private static String getSdkChannel() {
        return WalleChannelReader.getChannel(BcBuyApplication.getInstanceOfApp());
    }


    public static String getAppKey() {
        return getString3(KEY_APP_KEY);
    }

    public static String getCpId() {
        return getString3(KEY_CP_ID);
    }

    public static String getGameId() {
        return getString3(KEY_GAME_ID);
    }

    public static String getString3(String key) {
        if (defaultConfig == null) {
            return null;
        }
        // The null fallback returns null for a missing key rather than an empty string.
        return defaultConfig.optString(key, null);
    }

    private static void loadChannelInfo(Context app) {
        try {
            InputStream inputStream = app.getAssets().open(CHANNEL_INFO_ASSET);
            String channelConfig = StreamUtils.readString(inputStream, "utf-8");
            LogUtils.verbose(TAG, "channelConfig " + channelConfig);

            channelInfo = new JSONObject(channelConfig);
            inputStream.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static Integer getInt2(String key) {
        if (defaultConfig == null) {
            return null;
        }
        try {
            // getInt also accepts values convertible to int; anything else throws and null is
            // returned, as for a missing key.
            return defaultConfig.getInt(key);
        } catch (JSONException e) {
        }
        return null;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        if (defaultConfig == null) {
            return defaultValue;
        }
        return defaultConfig.optBoolean(key, defaultValue);
    }



}
