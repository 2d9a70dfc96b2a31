/*
 * Exposed to JavaScript as BcbuyDialogManager, it coordinates dialogs between React Native and
 * native code. Static helpers send device events to JavaScript through the shared
 * applicationContext: scene setup, dialog show and dismiss notices, rule data removal and dialog
 * tasks. Each helper returns quietly while that context is unset. Methods called from JavaScript
 * show dialogs by type, dismiss them by token through DialogTokenManager, answer rule-data queries
 * and start reward videos. One instance is kept in a static field that NativeDialogTask reads, and
 * setApplicationContext must run before any event can be sent.
 */
package com.welsatra.card.vip.reactnative.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.bean.PkgUpdateBean;
import com.welsatra.card.vip.fragments.HomeFragment;
import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.manager.ObjectStore;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.bean.ChannelInfo;
import com.welsatra.card.vip.net.bean.TklSearchReqBean;
import com.welsatra.card.vip.net.bean.jd.ActivityPopup;
import com.welsatra.card.vip.cache.WeakCallbackCache;
import com.welsatra.card.vip.reactnative.ads.RNAdsReactModule;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.welsatra.card.vip.utils.ActivityUtils;
import com.welsatra.card.vip.utils.JsonToMapConverter;
import com.welsatra.card.vip.widget.dialog.InterstitialAdDialog;
import com.obmero.dialog.ActivityDialog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;
import com.ralradex.base.common.runtime.ThreadUtils;
import com.ralradex.base.common.fragment.DelegateFragment;

import org.json.JSONException;
import org.json.JSONObject;

class RNDialogReactModule extends ReactContextBaseJavaModule {
    /**
     * Written both by the static setter and by the JavaScript method isEnableShowGuessGoodsDialog,
     * and read through isGuessLikeDialogEnable().
     */
    private static boolean isGuessLikeDialogEnable;
    /**
     * Shared by every emitter in this class; each checks it for null before emitting, so events
     * sent before setApplicationContext are dropped.
     */
    static ReactApplicationContext applicationContext;
    /**
     * volatile for the double-checked creation in getInstance; NativeDialogTask reads it without
     * locking and handles null.
     */
    static volatile RNDialogReactModule instance;

    private RNDialogReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Emits AnchorSceneManagerInit with no payload.
     */
    public static void anchorProjectManagerInit() {
        if (applicationContext == null) {
            return;
        }
        applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("AnchorSceneManagerInit",null);
    }

    /**
     * Emits configAnchorScene with the page name, the context token and a channelInfo map.
     */
    public static void configAnchorProject(Activity activity, String pageName, String appContextToken) {
        if (applicationContext == null) {
            return;
        }
        WritableMap map = Arguments.createMap();
        map.putString("pageName", pageName);
        map.putString("appContextToken", appContextToken);
        ChannelInfo channelInfo = UserManager.getInstance().getUserInfo().getChannelInfo();
        WritableMap channelInfoMap = Arguments.createMap();
        // Without channel info an empty map is still sent, so the channelInfo key is always
        // present.
        if(channelInfo!=null){
            channelInfoMap.putString("channel",channelInfo.getChannel());
            channelInfoMap.putString("adPageType",channelInfo.getAdPageType());
            channelInfoMap.putString("businessType",channelInfo.getBusinessType());
            channelInfoMap.putString("sellingType",channelInfo.getSellingType());
        }
        map.putMap("channelInfo",channelInfoMap);
        applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("configAnchorScene",map);
    }

    /**
     * Builds a map with a single isSuccess entry.
     */
    final WritableMap createRewardCallbackParams(boolean isSuccess) {
        WritableMap map = Arguments.createMap();
        map.putBoolean("isSuccess", isSuccess);
        return map;
    }

    /**
     * Nests the caller's map under params next to the event name and emits the result as
     * dialogMsg.
     */
    public static void dialogMsg(String event,ReadableMap map) {
        if (applicationContext == null) {
            return;
        }
        WritableMap resultMap = Arguments.createMap();
        resultMap.putString("event", event);
        resultMap.putMap("params", map);
        applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("dialogMsg",resultMap);
    }

    /**
     * JavaScript refers to this module by the returned name.
     */
    @Override
    public @NonNull
    String getName() {
        return "BcbuyDialogManager";
    }

    /**
     * False for a null context, true when no activity can be found from the context, and otherwise
     * true only while the activity is neither finishing nor destroyed. For example, a dialog on a
     * finishing activity gets false and is left undismissed.
     */
    final boolean shouldDismissDialog(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = ActivityUtils.findActivity(context);
        if (activity == null) {
            return true;
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * newUserClientUrl is whatever ObjectStore holds under that literal key.
     */
    private WritableMap getHomePageLayoutData() {
        WritableMap map = Arguments.createMap();
        map.putString("newUserClientUrl", ObjectStore.getInstance().get("client://home_view?tab=shopping_privilege"));
        return map;
    }

    /**
     * Double-checked lazy creation: once an instance exists, the reactContext passed to later
     * calls is ignored.
     */
    public static RNDialogReactModule getInstance(ReactApplicationContext reactContext) {
        if (instance == null) {
            synchronized (RNAdsReactModule.class) {
                if (instance == null) {
                    instance = new RNDialogReactModule(reactContext);
                }
            }
        }
        return instance;
    }

    /**
     * Only the first popup of the home data is used; the map stays empty when the popup list is
     * missing or empty or its first entry is null. It also stays empty when there is no home data
     * at all.
     */
    private WritableMap getNewUserZPData() {
        WritableMap map = Arguments.createMap();
        if (HomeFragment.getHomeDataRespBean() != null) {
            if (HomeFragment.getHomeDataRespBean().getPopup() == null || HomeFragment.getHomeDataRespBean().getPopup().size() < 1) {
                return map;
            }
            ActivityPopup activityPopup = HomeFragment.getHomeDataRespBean().getPopup().get(0);
            if (activityPopup == null) {
                return map;
            }
            map.putString("redEnvUrl", activityPopup.getActivityUrl());
            map.putString("redEnvUrlText", activityPopup.getBottomText());
            map.putString("redEnvClientUrl", activityPopup.getClientUrl());
        }
        return map;
    }

    /**
     * Collects launch count, group id, first-login flag and app version for the normal rule-config
     * query.
     */
    private WritableMap getNormalData() {
        WritableMap map = Arguments.createMap();
        map.putInt("startUpTimes", UserManager.getInstance().getOpenTimes());
        map.putString("groupId", UserManager.getInstance().getUserInfo().getGroupId());
        // True when no user token is stored or the app has launched at most once; for example, a
        // logged-in user on launch 1 still counts as a first login.
        map.putBoolean("isFirstLogin", StringUtils2.isEmpty(UserManager.getInstance().getToken()) || BcBuyApplication.getLaunchCount() <= 1);
        map.putString("appVersion", AppUtils.getVersionName(BcBuyApplication.getAppContext()));
        return map;
    }

    public static boolean isGuessLikeDialogEnable() {
        return isGuessLikeDialogEnable;
    }

    /**
     * A string containing FromUri counts as install data, and dialogShow ends the dialog instead
     * of searching with it.
     */
    private boolean isInstallAttr(String attr) {
        return attr != null && attr.contains("FromUri");
    }

    /**
     * Emitted only when a context token is given and a catalyst instance is active; dialogToken
     * may be null.
     */
    public static void onPureNativeDialogDismiss(String appContextToken, String dialogToken) {
        if (appContextToken != null && applicationContext != null && applicationContext.hasActiveCatalystInstance()) {
            WritableMap param = Arguments.createMap();
            param.putString("appContextToken", appContextToken);
            param.putString("dialogToken", dialogToken);
            applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onPureNativeDialogDismiss", param);
        }
    }

    /**
     * Same guards as the dismiss notice, with a different event name.
     */
    public static void onPureNativeDialogShow(String appContextToken, String dialogToken) {
        if (appContextToken != null && applicationContext != null && applicationContext.hasActiveCatalystInstance()) {
            WritableMap param = Arguments.createMap();
            param.putString("appContextToken", appContextToken);
            param.putString("dialogToken", dialogToken);
            applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onPureNativeDialogShow", param);
        }
    }

    /**
     * Dropped quietly when no catalyst instance is active.
     */
    public static void removeRuleData() {
        if (applicationContext == null || !applicationContext.hasActiveCatalystInstance()) {
            return;
        }
        applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("removeRuleData", null);
    }

    /**
     * The search runs asynchronously. TklSearchCallbackWithModule gets the module, activity, text
     * and result callback, and from dialogShow that callback dismisses and finishes the dialog.
     */
    private void searchClipBoard(final FragmentActivity fragmentActivity, final String tkl, final DelegateFragment.ActivityResultCallback activityResultCallback) {
        GoodsApi goodsApi = ApiClient.getInstance().createService(GoodsApi.class);
        TklSearchReqBean tklSearchReqBean = new TklSearchReqBean();
        tklSearchReqBean.setTkl(tkl);
        goodsApi.searchTkl(tklSearchReqBean).enqueue(new TklSearchCallbackWithModule(this,fragmentActivity, activityResultCallback, tkl));
    }

    /**
     * Nothing is sent when the context or event is null, or when the context yields no token.
     */
    public static void sendDialogEvent(Context context, String event, ReadableMap map) {
        if (context == null || event == null) {
            return;
        }
        WritableMap writableMap = Arguments.createMap();
        // The context is registered so JavaScript can refer to it by token; this happens even if
        // the event is then dropped because no catalyst instance is active.
        String appContextToken = ContextKeyManager.getInstance().registerContext(context);
        if (appContextToken == null) {
            return;
        }
        writableMap.putString("appContextToken", appContextToken);
        if (map != null)
            writableMap.putMap("param", map);
        if (applicationContext != null && applicationContext.hasActiveCatalystInstance()) {
            applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(event, writableMap);
        }
    }

    /**
     * Wraps the token, the event name and params into one nativeDialogEvent.
     */
    public static void sendNativeDialogEvent(String dialogToken, String event, ReadableMap readableMap) {
        if (applicationContext == null) {
            return;
        }
        WritableMap map = Arguments.createMap();
        map.putString("dialogToken", dialogToken);
        map.putString("event", event);
        map.putMap("params", readableMap);
        applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("nativeDialogEvent", map);
    }

    public static void setEnableGuessLikeDialog(boolean enable) {
        isGuessLikeDialogEnable = enable;
    }

    /**
     * Always posts to the main thread. allowDismiss is true when JavaScript calls showNativeDialog
     * and false from dialogShow's generic branch.
     */
    public static void showNativeDialogStatic(String appContextToken, String dialogType, ReadableMap params, String dialogToken, String backgroundPageType, Callback callback, boolean allowDismiss) {
        ThreadUtils.runOnMainThread(new NativeDialogTask(callback, appContextToken, dialogToken, dialogType, params, backgroundPageType, allowDismiss));
    }

    /**
     * Asks JavaScript to render its own dialog of dialogType for the given context and dialog
     * tokens.
     */
    public static void showRNDialog(String appContextToken, String dialogToken, String dialogType) {
        if (appContextToken != null && applicationContext != null && applicationContext.hasActiveCatalystInstance()) {
            WritableMap param = Arguments.createMap();
            param.putString("appContextToken", appContextToken);
            param.putString("dialogToken", dialogToken);
            param.putString("dialogType", dialogType);
            applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("showRNDialog", param);
        }
    }

    /**
     * A null pageId or an unset context sends nothing.
     */
    public static void startDialogTask(String pageId, boolean isAudit, ReadableMap map) {
        if (pageId == null) {
            return;
        }
        if (applicationContext == null) {
            return;
        }
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("pageId", pageId);
        writableMap.putBoolean("isAudit", isAudit);
        if (map != null) {
            // JavaScript receives the optional map under the key parms.
            writableMap.putMap("parms", map);
        }
        applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("startDialogTask", writableMap);
    }

    /**
     * Dismisses each tracked dialog whose activity is still usable; dialogs on finishing or
     * destroyed activities are skipped.
     */
    @ReactMethod
    public void closeAllNativeDialog() {
        Log.e("testDialog", "closeAllNativeDialog");
        for(Dialog dialog : DialogTokenManager.getInstance().getAllDialogs()) {
            if (shouldDismissDialog(dialog.getContext())) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Dismisses the native dialog for the token without a callback, then re-emits the full params
     * to JavaScript as dialogDismiss. The event is sent even when no dialog matched the token.
     */
    @ReactMethod
    public void dialogDismiss(ReadableMap params) {

        LogUtils.log("dialogDismiss",params.toString());
        dismissNativeDialog(params.getString("appContextToken"), params.getString("dialogToken"), null);
        if (null != applicationContext) {
            applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("dialogDismiss", Arguments.makeNativeMap(params.toHashMap()));
        }
    }

    /**
     * Copies the map into a native map and emits it as dialogFinish.
     */
    @ReactMethod
    public void dialogFinish(ReadableMap map) {
        WritableNativeMap writableNativeMap = Arguments.makeNativeMap(map.toHashMap());
        if (null != applicationContext) {
            LogUtils.log("==========dialogFinish",map.toString());
            applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("dialogFinish", writableNativeMap);
        }
    }

    @ReactMethod
    public void dialogShow(final ReadableMap map) {
        // @ReactMethod calls arrive off the main thread, and dialogs must be built and shown on
        // it.
        BcBuyApplication.getMainHandler().post(() -> {
            Log.d("dialogShowShow", map.toString());
            final String appContextToken = map.getString("appContextToken");
            final String dialogToken = map.getString("dialogToken");
            String dialogType = map.getString("dialogType");
            // GuessGoodsDialog sends its params as a string, the other dialogs as a map.
            ReadableMap params = map.hasKey("params") && map.getType("params") == ReadableType.Map ? map.getMap("params") : null;
            // Native_ types go to dedicated action classes. An unknown Native_ type matches no
            // branch, so neither dismiss nor finish is sent.
            if (dialogType.matches("Native_(.*)")) {
                if (dialogType.equals("Native_UpdateComponent")) {
                    new AppUpdateAction(dialogToken, appContextToken).performUpdate(dialogToken, appContextToken, params);
                } else if (dialogType.equals("Native_GuessGoodComponent")) {
                    new TklSearchAction(dialogToken, appContextToken).handleRequest(dialogToken, appContextToken, params);
                } else if (dialogType.equals("Native_InterstitalComponent")) {
                    new OpenDialogAction(dialogToken, appContextToken).execute(params);
                }else if (dialogType.equals("Native_NewInterstitalComponent")) {
                    new ActivityDialog(dialogToken, appContextToken).execute(params);
                }
            } else {
                // The activity is looked up once for the clipboard branch; the interstitial branch
                // looks it up again.
                Activity activity = ContextKeyManager.getInstance().getActivity(appContextToken);
                int i = -1;
                // The hash switch picks an index for three known names, and equals guards against
                // hash collisions. Any other name leaves i at -1 and falls to the generic
                // native-dialog branch.
                switch (dialogType.hashCode()) {
                    case -1455904249:
                        if (dialogType.equals("GuessGoodsDialog")) {
                            i = 0;
                            break;
                        }
                        break;
                    case -1216021615:
                        if (dialogType.equals("UpdateDialog")) {
                            i = 2;
                            break;
                        }
                        break;
                    case 2102862519:
                        if (dialogType.equals("InterstitialAdDialog")) {
                            i = 1;
                            break;
                        }
                        break;
                }
                if (i == 0) {
                    // The clipboard search runs only for a FragmentActivity on the first login
                    // today.
                    String tkl = map.getString("params");
                    // With no text, or with install data, the dialog ends at once: dismiss first,
                    // then finish.
                    if (tkl == null || isInstallAttr(tkl)) {
                        onDialogDismiss(map);
                        dialogFinish(map);
                    } else if (!(activity instanceof FragmentActivity) || !UserManager.getInstance().isFirstLoginToday(activity)) {
                        onDialogDismiss(map);
                        dialogFinish(map);
                    } else {
                        // Dismiss and finish wait until the search result callback runs.
                        searchClipBoard((FragmentActivity) activity, tkl, (requestCode, resultCode, data) -> {
                            onDialogDismiss(map);
                            dialogFinish(map);
                        });
                    }
                } else if (i == 1) {
                    // Users whose group id is "20" skip the interstitial and the dialog ends at
                    // once. Otherwise the dialog ends when the interstitial is dismissed.
                    if ("20".equals(UserManager.getInstance().getUserInfo().getGroupId())) {
                        onDialogDismiss(map);
                        dialogFinish(map);
                    } else {
                        InterstitialAdDialog interstitialDialog = new InterstitialAdDialog(ContextKeyManager.getInstance().getActivity(appContextToken));
                        interstitialDialog.setOnDismissListener(dialog -> {
                            onDialogDismiss(map);
                            dialogFinish(map);
                        });
                        interstitialDialog.show();
                    }
                } else if (i != 2) {
                    // backgroundPageType has a default when the key is absent. The whole incoming
                    // map, not just params, becomes the dialog's params, with no callback.
                    String backgroundPageType = map.hasKey("backgroundPageType") ? map.getString("backgroundPageType") : "";
                    showNativeDialogStatic(appContextToken, dialogType, map, dialogToken, backgroundPageType, null, false);
                } else {
                    // params is null unless the params key held a map. In that case the first
                    // getString throws and the catch ends the dialog; any other failure while
                    // building or showing the update dialog ends it the same way.
                    try {
                        PkgUpdateBean bean = new PkgUpdateBean();
                        bean.setDesc(params.getString("desc"));
                        bean.setApkUrl(params.getString("apkUrl"));
                        bean.setForce(params.getBoolean("force"));
                        bean.setLoadPageUrl(params.getString("loadPageUrl"));
                        bean.setNewVersion(params.getString("newVersion"));
                        bean.setMd5(params.getString("md5"));
                        // Dismiss and finish run from the update dialog's close callback, not
                        // right after it is shown.
                        AppUtils.showUpdateDialog(ContextKeyManager.getInstance().getContext(appContextToken), true, bean, false, null, () -> {
                                    onDialogDismiss(map);
                                    dialogFinish(map);
                                });
                    } catch (Throwable e) {
                        e.printStackTrace();
                        onDialogDismiss(map);
                        dialogFinish(map);
                    }
                }
            }
        });
    }

    /**
     * Setting the listener before dismissing makes the callback fire on dismissal. On an unusable
     * activity the listener is set but dismiss is skipped, so the callback is not called here.
     * When no dialog matches the token, the callback gets a JSON error with ErrorMsg
     * dialogNotFound as its first argument.
     */
    @ReactMethod
    public void dismissNativeDialog(String appContextToken, String dialogToken, Callback callback) {
        Dialog dialog = DialogTokenManager.getInstance().getDialogByToken(dialogToken);
        if (dialog != null) {
            dialog.setOnDismissListener(new DismissCallbackListener(this, callback));
            if (shouldDismissDialog(dialog.getContext())) {
                dialog.dismiss();
            }
        } else if (callback != null) {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("ErrorMsg", "dialogNotFound");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.invoke(json.toString(), null);
        }
    }

    /**
     * Used by dialogShow's branches; the token inside params decides which native dialog is
     * dismissed.
     */
    public void onDialogDismiss(ReadableMap params) {
        dialogDismiss(params);
    }

    /**
     * A null key calls back with no arguments, a known key calls back with null and the matching
     * data map, and any other key returns without calling back.
     */
    @ReactMethod
    public void getRuleConfigData(String key, Callback callback) {
        if (key == null) {
            if (callback != null) {
                callback.invoke();
                return;
            }
            return;
        }
        char index;
        // Hash plus equals maps each known key to an index; every mismatch gets the same sentinel
        // value, which reaches the default branch.
        switch (key.hashCode()) {
            case -1111227752:
                if (key.equals("getHomePageLayoutData")) {
                    index = 1;
                    break;
                }
                index = 65535;
                break;
            case 0:
                if (key.equals("")) {
                    index = 0;
                    break;
                }
                index = 65535;
                break;
            case 1487619477:
                if (key.equals("getNewUserZPData")) {
                    index = 2;
                    break;
                }
                index = 65535;
                break;
            default:
                index = 65535;
                break;
        }
        switch (index) {
            case 0:
                callback.invoke(null, getNormalData());
                return;
            case 1:
                callback.invoke(null, getHomePageLayoutData());
                return;
            case 2:
                callback.invoke(null, getNewUserZPData());
                return;
            default:
                return;
        }
    }

    /**
     * Sets the same flag as setEnableGuessLikeDialog, from JavaScript.
     */
    @ReactMethod
    public void isEnableShowGuessGoodsDialog(boolean enable) {
        isGuessLikeDialogEnable = enable;
    }

    @ReactMethod
    public void isStartNativeDialogFlow(ReadableMap readableMap) {
    }

    @ReactMethod
    public void onGraphReady(Callback success) {

    }

    /**
     * Enables every static emitter, and returns this so it can be chained after getInstance.
     */
    public RNDialogReactModule setApplicationContext(ReactApplicationContext reactApplicationContext) {
        applicationContext = reactApplicationContext;
        return this;
    }

    /**
     * Entry point for JavaScript; unlike dialogShow's generic branch, it passes the caller's
     * callback and allows dismissal.
     */
    @ReactMethod
    public void showNativeDialog(final String appContextToken, final String dialogType, final ReadableMap params, final String dialogToken, final String backgroundPageType, final Callback callback) {
        showNativeDialogStatic(appContextToken, dialogType, params, dialogToken, backgroundPageType, callback, true);
    }

    /**
     * entrance and adEntranceFrom are read unconditionally; the tip and template keys are optional
     * and default to null.
     */
    @ReactMethod
    public void showRewardVideo(ReadableMap readableMap, Callback callback) {
        String entrance = readableMap.getString("entrance");
        String adEntranceFrom = readableMap.getString("adEntranceFrom");
        String startAdTip = readableMap.hasKey("startAdTip") ? readableMap.getString("startAdTip") : null;
        String endAdTip = readableMap.hasKey("endAdTip") ? readableMap.getString("endAdTip") : null;
        String templateId = readableMap.hasKey("templateId") ? readableMap.getString("templateId") : null;
        LogUtils.log("jdoe", "RNDialogReactModule.showRewardVideo called entrance = " + entrance);
        LogUtils.log("jdoe", "RNDialogReactModule.showRewardVideo called adEntranceFrom = " + adEntranceFrom);
        // The ad is shown from the main thread through RewardVideoTask.
        ThreadUtils.runOnMainThread(new RewardVideoTask(this, entrance, callback, startAdTip, endAdTip));
    }

    /**
     * Fires whatever WeakCallbackCache holds under the id sent from JavaScript.
     */
    @ReactMethod
    public void startNativeDialogFlow(String id) {
        Log.e("testDialog", id + " startNativeDialogFlow");
        WeakCallbackCache.getInstance().fire(id);
    }

    /**
     * Converts the JSON params to a map, adds messageId to it and nests it under params; the
     * guards match the three-argument overload.
     */
    public static void showRNDialog(String appContextToken, String dialogToken, String dialogType , String messageId , JSONObject param) {
        if (appContextToken != null && applicationContext != null && applicationContext.hasActiveCatalystInstance()) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("appContextToken", appContextToken);
            writableMap.putString("dialogToken", dialogToken);
            writableMap.putString("dialogType", dialogType);
            WritableMap paramMap = JsonToMapConverter.toWritableMap(param);
            paramMap.putString("messageId" , messageId);
            writableMap.putMap("params",paramMap);

            applicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("showRNDialog", writableMap);
        }
    }
}
