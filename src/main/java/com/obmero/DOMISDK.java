/*
 * Static entry point that a game uses to start the ad and logging stack, register event listeners,
 * and check or show rewarded video, interstitial, native, banner, splash and interact ads, passing
 * most calls on to static manager classes. Before an interstitial, reward or banner show runs, the
 * caller's Activity and ViewGroup are saved as weak references in two static maps keyed
 * "entry_adType", which the getShowEntry methods read back. setCocosAdsCallBack and
 * setUnityAdsCallBack install listeners that turn ad events into an action name plus a JSON or
 * entry string. hasSmartAd must run before showSmartAd, because it fills the loadAdSuccess list
 * that showSmartAd filters prices by. The useUpltv flag makes the interstitial and rewarded checks
 * return false and skips lifecycle forwarding.
 */
package com.obmero;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.base.IPublic;
import com.base.device.FingerInfo;
import com.base.id.Puid;
import com.base.log.JMData;
import com.base.log.config.JMConfiguration;
import com.base.network.HeaderManager;
import com.base.util.ThreadUtil;
import com.obmero.interact.DOMIImageInteractAdListener;
import com.obmero.interact.DOMIInteractAdListener;
import com.obmero.interact.DOMIVideoInteractListener;
import com.obmero.sdk.net.HostConfig;
import com.quadator.common.Imod;
import com.quadator.common.util.ReflectionTarget;
import com.quadator.interact.JDInteractManager;
import com.quadator.mobileads.ImodInterstitial;
import com.quadator.mobileads.ImodRewardedVideos;
import com.quadator.mobileads.JDBannerManager;
import com.quadator.nativeads.ImodNative;
import com.quadator.nativeads.JDNativeManager;
import com.quadator.splashads.JDSplashManager;
import com.galvono.AdMasterManager;
import com.galvono.LoginManager;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告SDK管理
 */
public class DOMISDK implements IPublic {
    /**
     * Copied once from LoginManager.sdkVersion when the class loads; the init methods only log it.
     */
    public static String InterFaceSDKVersion = LoginManager.sdkVersion;

    /**
     * Stays 0 until setNativeViewTextColor runs; nothing else in this class reads it apart from
     * getNativeViewTextColor.
     */
    private static int textColor;
    /**
     * Weak references let a saved key outlive the Activity without keeping it alive; a null value
     * means the last show call passed no Activity. Entries are never removed here, so each new
     * show for the same entry and type overwrites the old one.
     */
    private static HashMap<String, WeakReference<Activity>> mapAdsActivityContainer = new HashMap<>();
    /**
     * Same scheme as the Activity map, but only the interstitial and banner show calls write to
     * it.
     */
    private static HashMap<String, WeakReference<ViewGroup>> mapAdsViewGroupContainer = new HashMap<>();

    /**
     * Stores the string as given in AdMasterManager.localSettings without parsing or checking it.
     */
    public static void RP(String settings) {
        AdMasterManager.localSettings = settings;
    }

    /**
     * The Cocos event listeners read this field each time an event fires, so a later
     * setCocosPluginListener call takes effect for them, and a null value silently drops those
     * events.
     */
    static OnPluginResultListener listener;
    /**
     * UnitySendMessage sends every Unity event to a GameObject with this name, and the action
     * strings are used as the method names on it.
     */
    public static final String UNITY_CLASS = "MopubManager";
    /**
     * When true, hasInterstitial and hasRewardedVideo return false, so smart ads can never pick
     * reward or interstitial, and the five lifecycle methods skip Imod.
     */
    public static boolean useUpltv;


    /**
     * return adinfo json string
     */
    static String adInfoToJsonStr(String entry, DomiAdInfo domiAdInfo) {
        // Example: entry "end" with network "n", placement "p" and unit "u" gives gameEntry "end"
        // and an adInfo object holding those three fields. A null domiAdInfo throws inside the try
        // after gameEntry is set, so the result then holds gameEntry alone.
        JSONObject object = new JSONObject();
        try {
            object.put("gameEntry", entry);
            JSONObject obj = new JSONObject();
            obj.put("networkType", domiAdInfo.getNetworkType());
            obj.put("placementId", domiAdInfo.getPlacementId());
            obj.put("adUnitId", domiAdInfo.getAdUnitId());
            object.put("adInfo", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object.toString();
    }


    /**
     * A null Activity still writes the key, with a null value, so a later getShowEntryActivity
     * returns null rather than an Activity saved by an earlier show. The map null checks always
     * pass, since the field is set at declaration and never reassigned.
     */
    private static void addShowEntryActivity(String gameEntry, String adType, Activity mActivity) {
        if (mActivity == null) {
            Log.e("LManager", "addShowEntryActivity---mActivity is null ");
            if (mapAdsActivityContainer != null) {
                mapAdsActivityContainer.put(getAdMapKeyString(gameEntry, adType), null);
            }
            return;
        }
        Log.e("LManager", "addShowEntryActivity---mActivity: " + mActivity.getLocalClassName());
        WeakReference<Activity> wkActivity = new WeakReference<>(mActivity);
        if (mapAdsActivityContainer != null) {
            mapAdsActivityContainer.put(getAdMapKeyString(gameEntry, adType), wkActivity);
        }
    }

    /**
     * Follows the same rule as addShowEntryActivity: a null container overwrites the key with
     * null.
     */
    private static void addShowEntryViewGroup(String gameEntry, String adType, ViewGroup mViewGroup) {
        if (mViewGroup == null) {
            Log.e("LManager", "addShowEntryViewGroup---mViewGroup is null ");
            if (mapAdsViewGroupContainer != null) {
                mapAdsViewGroupContainer.put(getAdMapKeyString(gameEntry, adType), null);
            }
            return;
        }
        WeakReference<ViewGroup> wkActivity = new WeakReference<>(mViewGroup);
        if (mapAdsViewGroupContainer != null) {
            mapAdsViewGroupContainer.put(getAdMapKeyString(gameEntry, adType), wkActivity);
        }
    }

    public static void closeNativeAd(String gameEntry) {
        ImodNative.closeNativeAd(gameEntry);
    }

    public static void dismissBanner() {
        JDBannerManager.dismissBanner();
    }

    /**
     * Example mappings: "A" gives "domi", "B" gives "upltv", null or "" gives "isNull", and any
     * other value such as "C" is returned unchanged.
     */
    public static String getABMedia(String media) {
        String mediaName;
        if (media == null || media.length() == 0) {
            mediaName = "isNull";
        } else if (media.equals("A")) {
            mediaName = "domi";
        } else if (media.equals("B")) {
            mediaName = "upltv";
        } else {
            mediaName = media;
        }
        return mediaName;
    }


    /**
     * Example: entry "main" and type "reward" give the key "main_reward". Every write to and read
     * from the two maps goes through this method.
     */
    private static String getAdMapKeyString(String entry, String adType) {
        String key = entry + "_" + adType;
        Log.i("LManager", "getAdMapKeyString:" + key);
        return key;
    }

    public static String getAvailableEntry() {
        return AdMasterManager.getLastEntry();
    }

    /**
     * 游戏侧依据接口回调InGameOnlineParams参数设置广告内容
     */
    public static void getInGameOnlineParams(final InGameOnlineParamsListener listener) {
        // A null listener registers nothing, so any earlier registration stays in place. The
        // wrapper passes the parameter map to the game listener unchanged.
        if (listener != null) {
            Imod.setInGameOnlineParamsListener(new Imod.InGameOnlineParamsListener() {
                @Override
                public void onlineParamsUpdate(Map<String, String> map) {
                    listener.onlineParamsUpdate(map);
                }
            });
        }
    }

    public static OnPluginResultListener getCocosPluginListener() {
        return listener;
    }

    public static ArrayList<Map<String, String>> getNativeAdUnitIdAndStyle() {

        return AdMasterManager.getPlacementsList();
    }

    public static int getNativeViewTextColor() {
        return textColor;
    }

    /**
     * Returns null in four cases: the key was never saved, it was saved with a null Activity, the
     * Activity has been garbage collected, or an exception was thrown and logged.
     */
    public static Activity getShowEntryActivity(String gameEntry, String adType) {
        try {
            String key = getAdMapKeyString(gameEntry, adType);
            if (mapAdsActivityContainer == null || mapAdsActivityContainer.size() == 0 || !mapAdsActivityContainer.containsKey(key)) {
                return null;
            }

            if (mapAdsActivityContainer.get(key) == null) {
                return null;
            }
            return mapAdsActivityContainer.get(key).get();
        } catch (Exception e) {
            Log.e("LManager", "getShowEntryActivity--error");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The stored value is not checked for null. A key saved with null makes .get() throw
     * NullPointerException, and the catch turns that into null, so the result matches
     * getShowEntryActivity.
     */
    public static ViewGroup getShowEntryViewGroup(String gameEntry, String adType) {
        try {
            String key = getAdMapKeyString(gameEntry, adType);
            if (mapAdsViewGroupContainer == null || mapAdsViewGroupContainer.size() == 0 || !mapAdsViewGroupContainer.containsKey(key)) {
                return null;
            }

            return mapAdsViewGroupContainer.get(key).get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The field starts as "", and no code in this class sets it, so this returns "unkonw" unless
     * some other code writes to the public field.
     */
    public static String getUPltvGameEntry() {
        if (upltvShowingEntry == null || upltvShowingEntry.length() == 0) {
            return "unkonw";
        }
        return upltvShowingEntry;
    }

    /**
     * The three interact methods pass the type strings "imageInteract", "interact" or
     * "videoInteract" to JDInteractManager; only the image variant passes a Size.
     */
    public static boolean hasImageInteract(String gameEntry, Size size) {
        return JDInteractManager.getInstance().hasInteract(gameEntry, "imageInteract", size);
    }

    public static boolean hasInteractAd(String gameEntry) {
        return JDInteractManager.getInstance().hasInteract(gameEntry, "interact", null);
    }

    /**
     * An exception from ImodInterstitial is swallowed and reported as "no ad ready".
     */
    public static boolean hasInterstitial(String gameEntry) {
        if (useUpltv) {
            return false;
        }
        boolean hasInterstitial = false;
        try {
            hasInterstitial = ImodInterstitial.hasInterstitial(gameEntry);
        } catch (Exception e) {
        }
        return hasInterstitial;
    }

    public static boolean hasNativeAd(String gameEntry) {
        return ImodNative.hasNativeAd(gameEntry);
    }

    /**
     * Works like hasInterstitial: the useUpltv gate and swallowed exceptions both give false.
     */
    public static boolean hasRewardedVideo(String gameEntry) {
        if (useUpltv) {
            return false;
        }
        boolean hasRewardedVideo = false;
        try {
            hasRewardedVideo = ImodRewardedVideos.hasRewardedVideo(gameEntry);
        } catch (Exception e) {

        }
        return hasRewardedVideo;
    }

    /**
     * Returns true if any smart ad type from AdMasterManager has an ad ready now. Only "reward",
     * "interstitial", "native" and "interact" are checked; other names are ignored. Example: types
     * [reward, native] with only a native ad loaded give true, and loadAdSuccess becomes [native].
     */
    public static boolean hasSmartAd(String gamename) {
        //获取智能广告的广告类型列表
        ArrayList<String> smartAdType = AdMasterManager.getSmartAdsTypeList();
        // The list is replaced before the empty check, so an empty type list also clears the ready
        // types from the previous call.
        loadAdSuccess = new ArrayList<String>();

        LoginManager.logInfo("DOMISDK--hasSmartAd--smartAdType--" + smartAdType);

        if (smartAdType.isEmpty()) {
            return false;
        }

        boolean hasSmartAd = false;
        for (String adType : smartAdType) {//遍历
            if (adType.equals("reward")) {//激励广告
                if (DOMISDK.hasRewardedVideo(gamename)) {
                    LoginManager.logInfo("DOMISDK--hasSmartAd--adtype-reward");
                    hasSmartAd = true;
                    loadAdSuccess.add(adType);
                }
            } else if (adType.equals("interstitial")) {//插屏广告
                if (DOMISDK.hasInterstitial(gamename)) {
                    LoginManager.logInfo("DOMISDK--hasSmartAd--adtype-interstitial");
                    hasSmartAd = true;
                    loadAdSuccess.add(adType);
                }
            } else if (adType.equals("native")) {//信息流广告
                if (DOMISDK.hasNativeAd(gamename)) {
                    LoginManager.logInfo("DOMISDK--hasSmartAd--adtype-native");
                    hasSmartAd = true;
                    loadAdSuccess.add(adType);
                }
            } else if (adType.equals("interact")) {//互动广告
                if (DOMISDK.hasInteractAd(gamename)) {
                    LoginManager.logInfo("DOMISDK--hasSmartAd--adtype-interact");
                    hasSmartAd = true;
                    loadAdSuccess.add(adType);
                }
            }
        }
        return hasSmartAd;
    }

    /**
     * Asks JDSplashManager without an entry, while hasSplashAd asks Imod about one specific entry.
     */
    public static boolean hasSplash() {
        return JDSplashManager.hasSplash();
    }

    public static boolean hasSplashAd(String gameEntry) {
        return Imod.hasSplashAd(gameEntry);
    }


    public static boolean hasVideoInteract(String gameEntry) {
        return JDInteractManager.getInstance().hasInteract(gameEntry, "videoInteract", null);
    }


    /**
     * Stores the puid in LoginManager first, then requests A/B settings. initAdsLog calls this
     * with the id "cpId_gameName" and null params.
     */
    public static void initAds(final Context pContext, String gameId, String puid, Map<String, String> customParams) {
        LoginManager.setPuid(puid);
        LoginManager.logInfo("DOMISDK---initAds with puid:" + puid + "--InterFaceSDKVersion:" + InterFaceSDKVersion + "--pn:" + pContext.getPackageName());

        Imod.getAbSettingFromServer(gameId, puid, pContext, customParams);
    }


    /**
     * 初始化广告日志库
     */
    private static void initAdsLog(final Context pContext, String cpId, String gameName, String uid) {
        // Runs in this order: header setup, device fingerprint, JMData logging, and last initAds,
        // which sends the first A/B settings request.
        Log.i("LManager", "JinitAdsLog--cpid:" + cpId + "---gameid:" + gameName);

        // Sets up the shared HeaderManager under the id "cpId_gameName", with fixed version
        // headers and the uid as device-id.
        HeaderManager.getInstance().init(pContext, cpId + "_" + gameName);
        HeaderManager.getInstance().putHeader("sdk_version", Integer.toString(1));
        HeaderManager.getInstance().putHeader("cp_content_version", "1");
        HeaderManager.getInstance().putHeader("device-id", uid);

        // Passes an IdfaHeaderListener to the fingerprint's complete call; this method does not
        // wait for a result.
        FingerInfo.getFinger(pContext).complete(pContext, new IdfaHeaderListener());


        initLog(pContext, cpId, gameName, uid);


        Log.i("LManager", "JinitAdsLog--cpid:" + cpId + "---gameid:" + gameName);
        // initAds also calls LoginManager.setPuid and getAbSettingFromServer, so each initSDK
        // overload sends this request and then sends another one itself.
        initAds(pContext, cpId + "_" + gameName, uid, null);
        Log.i("LManager", "JMData init success");
    }


    /**
     * 初始化日志库：上报和对时接口在统计域名上（sdkinfo.res 的 analyze_host 或 HostConfig.setAnalyzeHost，没有时用 SDK 域名）
     */
    public static void initLog(final Context pContext, String cpId, String gameName, String uid) {
        // Both URLs are plain string concatenation with no leading slash, so the stats base URL
        // must end in "/". For example, a base ending "/api/" gives
        // "/api/clientlog/light_client_log" and "/api/time".
        String host = HostConfig.getStatsApi().baseUrl().toString();
        JMData.init(pContext,
                JMConfiguration.init(cpId, gameName)
                        .setPostUrl(host + "clientlog/light_client_log")
                        .setTimeUrl(host + "time")
                        .setPostMaskKey("YOUR_POST_MASK_KEY")
                        .setPUID(uid)
        );
    }


    /**
     * Uses the Puid value for logging and the first A/B request, then sends a second A/B request
     * with the id from LoginManager.getPuidFromBase under the same "gameKey_bundleId" id.
     */
    public static void initSDK(final Context pContext, String gameKey, String bundleId) {
        String puid = Puid.getPuid(pContext);
        Log.e("LManager", "puid from com.jdtech.jmdata.id.Puid.getPuid:" + puid);
        initAdsLog(pContext, gameKey, bundleId, puid);
        Log.i("DOMISDK", "initSDK without puid--InterFaceSDKVersion:" + InterFaceSDKVersion);
        String puids = LoginManager.getPuidFromBase(pContext);
        Imod.getAbSettingFromServer(
                new StringBuffer(gameKey).append("_").append(bundleId).toString(),
                puids, pContext, null);
    }


    /**
     * Uses the caller's puid for logging and both A/B requests, one sent from initAdsLog and one
     * sent here.
     */
    public static void initSDK(final Context pContext, final String gameKey, String bundleId, String puid) {
        LoginManager.setPuid(puid);
        Log.i("LManager", "initSDK with puid:" + puid + "--InterFaceSDKVersion:" + InterFaceSDKVersion);

        initAdsLog(pContext, gameKey, bundleId, puid);
        Imod.getAbSettingFromServer(
                new StringBuffer(gameKey).append("_").append(bundleId).toString(),
                puid, pContext, null);
    }


    /**
     * 广告相关
     */

    public static void initSplash(Context context, FrameLayout container) {
        JDSplashManager.init(context, container);
    }


    /**
     * Forwarded to Imod only while useUpltv is false; onPause, onResume, onStart and onStop below
     * use the same check.
     */
    public static void onDestroy(@NonNull Activity activity) {
        if (!useUpltv) {
            Imod.onDestroy(activity);
        }
    }


    public static void onPause(@NonNull Activity activity) {
        if (!useUpltv) {
            Imod.onPause(activity);
        }
    }

    public static void onResume(@NonNull Activity activity) {
        if (!useUpltv) {
            Imod.onResume(activity);
        }
    }

    public static void onStart(@NonNull Activity activity) {
        if (!useUpltv) {
            Imod.onStart(activity);
        }
    }

    public static void onStop(@NonNull Activity activity) {
        if (!useUpltv) {
            Imod.onStop(activity);
        }
    }

    /**
     * The boolean goes straight to AdMasterManager.setDebugHost; host selection happens there.
     */
    public static void resetAdsHost(boolean useHK) {
        AdMasterManager.setDebugHost(useHK);
    }


    public static void resetAdsModelVer() {
        AdMasterManager.useV03Api();
    }

    public static void setAdsHost(String host) {
        AdMasterManager.setAdHost(host);
    }

    /**
     * 设置适用COCOS游戏的回调
     */
    @ReflectionTarget
    public static void setCocosAdsCallBack() {

        // Replaces the game's rewarded, interstitial and native listeners. Calling this after
        // setRewardedVideoListener, setInterstitialListener or setNativeListener discards those
        // listeners, and calling them afterwards replaces these. Load success and load failure are
        // not forwarded to Cocos.
        ImodRewardedVideos.setGameRewardedVideoListener(new DOMIRewardedVideoListener() {
            @Override
            public void onRewardedVideoClicked(@NonNull String pGameEntry, DomiAdInfo domiAdInfo) {
                if (listener != null) {//video clicked
                    listener.callBackToCocos("rewardedVideoDidReceiveTap", adInfoToJsonStr(pGameEntry, domiAdInfo));
                }
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String pGameEntry, DomiAdInfo domiAdInfo) {
                if (listener != null) {//video closed
                    listener.callBackToCocos("rewardedVideoDidDisappear", adInfoToJsonStr(pGameEntry, domiAdInfo));
                }
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull String pGameEntry, DomiAdInfo domiAdInfo) {//停止播放
                // Only the completion event wraps its callback in try, so an exception thrown by
                // the Cocos listener here is printed and not thrown further.
                try {
                    if (listener != null) {//video completed
                        listener.callBackToCocos("rewardedVideoDidFinishPlay", adInfoToJsonStr(pGameEntry, domiAdInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String pGameEntry, int errorCode, String errorMessage) {

            }

            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String pGameEntry, DomiAdInfo domiAdInfo) {

            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String pGameEntry, int errorCode, String errorMessage) {
                // Playback errors send only the entry; the error code and message are dropped.
                if (listener != null) {//playback error
                    listener.callBackToCocos("rewardedVideoDidFailToPlay", pGameEntry);
                }
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String pGameEntry, DomiAdInfo domiAdInfo) {//展示广告
                if (listener != null) {//video started
                    listener.callBackToCocos("rewardedVideoDidAppear", adInfoToJsonStr(pGameEntry, domiAdInfo));
                }
            }
        });

        // Interstitial events for Cocos go through a CocosInterstitialListener instance, not an
        // inline listener.
        ImodInterstitial.setGameInterstitialListener(new CocosInterstitialListener());

        // Native action names here follow the "nativeAdDid..." pattern, while the Unity version
        // uses the callback method names.
        ImodNative.setGameNativeListener(new DomiSDKNativeAdListener() {
            @Override
            public void onNativeAdClicked(String pGameEntry) {
                if (listener != null) {//Native clicked
                    listener.callBackToCocos("nativeAdDidReceiveTap", pGameEntry);
                }
            }

            @Override
            public void onNativeAdDidShown(String pGameEntry) {
                if (listener != null) {//Native shown
                    listener.callBackToCocos("nativeAdDidAppear", pGameEntry);
                }
            }

            @Override
            public void onNativeAdDismissed(String pGameEntry) {
                if (listener != null) {//Native closed
                    listener.callBackToCocos("nativeAdDidDisappear", pGameEntry);
                }
            }
        });

    }


    public static void setCocosPluginListener(OnPluginResultListener l) {
        // Only the field is replaced; listeners already installed by setCocosAdsCallBack pick up
        // the new value at their next event.
        listener = l;
    }

    public static void setImageInteractListener(DOMIImageInteractAdListener listener) {
        JDInteractManager.getInstance().setImageInteractAdListener(listener);
    }


    public static void setInteractAdListener(DOMIInteractAdListener listener) {
        JDInteractManager.getInstance().setInteractAdListener(listener);
    }

    public static void setInterstitialListener(DOMIInterstitialAdListener listener) {
        // Wraps the game listener in an InterstitialAdForwarder, while the rewarded and native
        // setters register the game listener directly.
        ImodInterstitial.setGameInterstitialListener(new InterstitialAdForwarder(listener));
    }

    public static void setNativeCustomListener(DomiSDKNativeCustomAdListener adListener) {
        ImodNative.setGameNativeCustomListener(adListener);
    }


    public static void setNativeCustomWidth(float width) {
    }

    public static void setNativeListener(DomiSDKNativeAdListener gameNativeListener) {
        ImodNative.setGameNativeListener(gameNativeListener);

    }

    public static void setNativeViewTextColor(int color) {
        textColor = color;
    }

    public static void setRewardedVideoListener(DOMIRewardedVideoListener listener) {
        ImodRewardedVideos.setGameRewardedVideoListener(listener);
    }

    public static void setSplashListener(DOMISplashAdListener adListener) {
        // Writes the public static field directly; each call replaces the previous listener.
        JDSplashManager.adListener = adListener;
    }

    /**
     * 设置适用UNITY游戏的回调
     */

    @ReflectionTarget
    public static void setUnityAdsCallBack() {
        // Replaces the same three listeners as setCocosAdsCallBack. Every event is sent through
        // UnitySendMessage with no null check, to the GameObject named by UNITY_CLASS.
        ImodRewardedVideos.setGameRewardedVideoListener(new DOMIRewardedVideoListener() {
            @Override
            public void onRewardedVideoClicked(@NonNull String pGameEntry, DomiAdInfo domiAdInfo) {

                UnityPlayer.UnitySendMessage(UNITY_CLASS, "rewardedVideoDidReceiveTap", adInfoToJsonStr(pGameEntry, domiAdInfo));
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String pGameEntry, DomiAdInfo domiAdInfo) {
                UnityPlayer.UnitySendMessage(UNITY_CLASS, "rewardedVideoDidDisappear", adInfoToJsonStr(pGameEntry, domiAdInfo));
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull String pGameEntry, DomiAdInfo domiAdInfo) {//停止播放
                UnityPlayer.UnitySendMessage(UNITY_CLASS, "rewardedVideoDidFinishPlay", adInfoToJsonStr(pGameEntry, domiAdInfo));
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String pGameEntry, int errorCode, String errorMessage) {

            }

            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String pGameEntry, DomiAdInfo domiAdInfo) {

            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String pGameEntry, int errorCode, String errorMessage) {
                UnityPlayer.UnitySendMessage(UNITY_CLASS, "rewardedVideoDidFailToPlay", pGameEntry);
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String pGameEntry, DomiAdInfo domiAdInfo) {//展示广告
                UnityPlayer.UnitySendMessage(UNITY_CLASS, "rewardedVideoDidAppear", adInfoToJsonStr(pGameEntry, domiAdInfo));
            }
        });


        // Interstitial events for Unity go through a UnityInterstitialAdListener instance.
        ImodInterstitial.setGameInterstitialListener(new UnityInterstitialAdListener());

        // Native message names here equal the callback method names, for example
        // "onNativeAdClicked".
        ImodNative.setGameNativeListener(new DomiSDKNativeAdListener() {
            @Override
            public void onNativeAdClicked(String pGameEntry) {
                UnityPlayer.UnitySendMessage(UNITY_CLASS, "onNativeAdClicked", pGameEntry);
            }

            @Override
            public void onNativeAdDidShown(String pGameEntry) {
                UnityPlayer.UnitySendMessage(UNITY_CLASS, "onNativeAdDidShown", pGameEntry);
            }

            @Override
            public void onNativeAdDismissed(String pGameEntry) {
                UnityPlayer.UnitySendMessage(UNITY_CLASS, "onNativeAdDismissed", pGameEntry);
            }
        });

    }

    /**
     * Writes LoginManager.uid directly and logs an error for a null or empty value, leaving the
     * old uid in place. setUserId below passes any value, including null, to LoginManager.setUid.
     */
    public static void setUserID(String uid) {
        if (uid != null && uid.length() > 0) {
            Log.i("LManager", "set uid:" + uid);
            LoginManager.uid = uid;
        } else {
            Log.e("LManager", "setUserID params is null");
        }
    }

    public static void setUserId(String uid) {
        LoginManager.setUid(uid);
    }

    public static void setVideoInteractListener(DOMIVideoInteractListener listener) {
        JDInteractManager.getInstance().setVideoInteractListener(listener);
    }

    public static void showBanner(int pPosition) {
        JDBannerManager.showBanner(pPosition);
    }

    public static void showDebugLog(boolean pUseDebug) {
        Imod.showDebugLog(pUseDebug);
    }

    public static void showImageInteract(String gameEntry, Size size) {
        JDInteractManager.getInstance().showInteract(gameEntry, "imageInteract", size);

    }

    public static void showInteractAd(String gameEntry) {
        JDInteractManager.getInstance().showInteract(gameEntry, "interact", null);
    }

    /**
     * The maps are written before InterstitialTask is posted to the main thread, so a lookup of
     * "entry_interstitial" while the task runs sees the values from this call.
     */
    public static void showInterstitialAd(final String gameName, Activity activity, ViewGroup container) {
        addShowEntryActivity(gameName, "interstitial", activity);
        addShowEntryViewGroup(gameName, "interstitial", container);
        ThreadUtil.runOnMainThread(new InterstitialTask(gameName));
    }

    public static void showInterstitialAd(final String pGameName) {
        // Saves null for both the Activity and the container, which clears any earlier values for
        // this entry.
        showInterstitialAd(pGameName, null, null);
    }

    public static void showNativeAdFixed(String pGameName, int pPosition, int pRedPointPosition) {
        ImodNative.showNativeAdFixed(pGameName, pPosition, pRedPointPosition);
    }

    /**
     * The native width is set on JDNativeManager for every later native show. The weak reference
     * is read back at once while the context parameter still holds it, so ImodNative gets the
     * context itself, or null.
     */
    public static void showNativeAdFixed(String pGameName, String adKey, float width, Context context) {
        JDNativeManager.setNativeWidth(width);
        //context作为弱引用传
        WeakReference<Context> weakReference = new WeakReference<>(context);
        ImodNative.showNativeAdFixed(pGameName, adKey, context == null ? null : weakReference.get());
    }

    /**
     * Picks the highest-priced type among those hasSmartAd found ready, checks again that it is
     * available, and shows it. Example: loadAdSuccess [reward, native] with prices {reward:1.5,
     * native:2.0, interact:3.0} keeps reward and native, finds a max of 2.0, and shows native if
     * it is still loaded; interact is skipped because it was not ready.
     */
    public static void showSmartAd(String gameName) {
        //展示出价最高的广告
        HashMap<String, Double> highPriceAdType = AdMasterManager.getHighestPrices();
        HashMap<String, Double> highPrice = new HashMap<>();
        LoginManager.logInfo("DOMISDK--showSmartAd--highPriceAdType--" + highPriceAdType);
        if (highPriceAdType.isEmpty()) {
            LoginManager.logError("DOMISDK--showSmartAd--highPrice is empty");
            return;
        }
        // If hasSmartAd was never called, the list is the initial empty one, so highPrice stays
        // empty and the default branch logs an error.
        for (String key : loadAdSuccess) {
            //key是否包含在highPriceAdType表内
            if (highPriceAdType.containsKey(key)) {
                //向highPrice中添加key-value
                highPrice.put(key, highPriceAdType.get(key));
            }
        }

        //遍历highPrice，获取最大值
        double maxPrice = -1;
        // maxPrice starts at -1, so if every price is below -1, no entry matches it later and
        // nothing is shown.
        for (Map.Entry<String, Double> entry : highPrice.entrySet()) {
            //打印adType--price
            LoginManager.logInfo("DOMISDK--showSmartAd--adType--" + entry.getKey() + "--price--" + entry.getValue());
            if (entry.getValue() > maxPrice) {
                maxPrice = entry.getValue();
            }
        }


        //根据最大值遍历highPrice，获取广告类型
        String adType = "";
        // Several types can share the max price, and HashMap iteration order decides which one is
        // tried first. If no top-priced type is still available, cheaper types are not tried and
        // adType stays "".
        for (Map.Entry<String, Double> entry : highPrice.entrySet()) {
            if (entry.getValue().doubleValue() != maxPrice) {
                //打印key+price is not highest
                LoginManager.logError("DOMISDK--showSmartAd--" + entry.getKey() + "price is not highest");
                continue;
            }
            if (entry.getKey().equals("reward")) {
                if (DOMISDK.hasRewardedVideo(gameName)) {
                    adType = entry.getKey();
                    break;
                }
            } else if (entry.getKey().equals("interstitial")) {
                if (DOMISDK.hasInterstitial(gameName)) {
                    adType = entry.getKey();
                    break;
                }
            } else if (entry.getKey().equals("native")) {
                if (DOMISDK.hasNativeAd(gameName)) {
                    adType = entry.getKey();
                    break;
                }
            } else if (entry.getKey().equals("interact")) {
                if (DOMISDK.hasInteractAd(gameName)) {
                    adType = entry.getKey();
                    break;
                }
            }
        }

        //根据广告类型展示广告
        switch (adType) {
            case "reward":
                DOMISDK.showVideoAd(gameName);
                //打印adtype-reward
                LoginManager.logInfo("DOMISDK--showSmartAd--adtype-reward");
                break;
            case "interstitial":
                DOMISDK.showInterstitialAd(gameName);
                //打印adtype-interstitial
                LoginManager.logInfo("DOMISDK--showSmartAd--adtype-interstitial");
                break;
            case "native":
                // Uses the fixed native layout overload with position 2 and red point position 0.
                DOMISDK.showNativeAdFixed(gameName, 2, 0);
                //打印adtype-native
                LoginManager.logInfo("DOMISDK--showSmartAd--adtype-native");
                break;
            case "interact":
                DOMISDK.showInteractAd(gameName);
                //打印adtype-interact
                LoginManager.logInfo("DOMISDK--showSmartAd--adtype-interact");
                break;
            default:
                //打印adtype数据error
                LoginManager.logError("DOMISDK--showSmartAd--error");
                break;
        }
    }

    public static void showSplash(Context context, FrameLayout container) {
        JDSplashManager.showSplash(context, container);
    }

    public static void showSplashAd(String pGameName) {
    }

    public static void showUpltvDebugView(Context pContext) {
    }


    public static void showVideoAd(String pGameName) {
        // Saves a null Activity under "entry_reward", which clears any earlier one for this entry.
        showVideoAd(pGameName, null);
    }

    /**
     * Unlike hasRewardedVideo, this does not check useUpltv; it saves the Activity and then posts
     * a RewardedVideoTask to the main thread.
     */
    public static void showVideoAd(final String pGameName, Activity activity) {
        addShowEntryActivity(pGameName, "reward", activity);
        ThreadUtil.runOnMainThread(new RewardedVideoTask(pGameName));
    }

    public static void showVideoInteract(String gameEntry) {
        JDInteractManager.getInstance().showInteract(gameEntry, "videoInteract", null);
    }


    public interface InGameOnlineParamsListener extends IPublic {
        void onlineParamsUpdate(Map<String, String> gameOnlineParams);
    }

    /**
     * The action is one of the event names used in setCocosAdsCallBack, and the value is either
     * adInfo JSON or the bare entry.
     */
    public interface OnPluginResultListener extends IPublic {
        void callBackToCocos(String action, String value);
    }

    public static String upltvShowingEntry = "";
    /**
     * Holds the ready smart ad types found by the most recent hasSmartAd call; that call replaces
     * the whole list.
     */
    private static ArrayList<String> loadAdSuccess = new ArrayList<>();

    /**
     * Only saves the Activity and container under the "banner" key; showBanner(int) is what calls
     * JDBannerManager to display the banner.
     */
    public static void showBanner(String gameName, Activity mActivity, ViewGroup mViewGroup) {
        addShowEntryActivity(gameName, "banner", mActivity);
        addShowEntryViewGroup(gameName, "banner", mViewGroup);
    }
}
