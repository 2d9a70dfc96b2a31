/*
 * A native module exposed to React Native JS as "BaseNativeManager". Its @ReactMethod entries let
 * JS store and read preferences and an in-memory map, close pages, show the keyboard, toasts, ads
 * and calendar entries, bind accounts, and send commands to objects held in ObjectRegistry. Its
 * static methods work the other way, emitting device events to JS through the static
 * applicationContext. Each emit happens only while that context has an active catalyst instance. A
 * static map of weak references keyed by message ID links webview calls forwarded to JS with the
 * replies JS returns through webviewUniversialCallBack. Pages are named by app context tokens that
 * ContextKeyManager maps to and from contexts.
 */
package com.welsatra.card.vip.reactnative.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.activity.BindTbDialogActivity;
import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.welsatra.card.vip.manager.OnlineParamsManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.HeaderInfo;
import com.welsatra.card.vip.splash.SplashActivity;
import com.welsatra.card.vip.utils.ActivityUtils;
import com.welsatra.card.vip.utils.CalendarReminderUtils;
import com.welsatra.card.vip.util.SpUtils;
import com.welsatra.card.vip.webbridge.JsBridge;
import com.welsatra.card.vip.webbridge.JsStorageManager;
import com.welsatra.card.vip.webbridge.WebViewHost;
import com.obmero.ad.manager.InteractAdManager;
import com.obmero.ad.manager.InterstitialAdManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.ralradex.analytics.Analytics;
import com.ralradex.base.common.fragment.DelegateFragment;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.ThreadUtils;
import com.ralradex.sensors.ABTestManager;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述：
 *  RN和Native间相互通信的javascript接口，在此扩展原生方法
 */

public class RNBaseReactModule extends ReactContextBaseJavaModule {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile RNBaseReactModule instance;
    /**
     * Static and written only by setReactApplicationContext. While it is null, every emitter here
     * skips sending its event.
     */
    static ReactApplicationContext applicationContext;

    private RNBaseReactModule(ReactApplicationContext reactContext){
        super(reactContext);
    }

    public static ReactApplicationContext getApplicationContext(){
        return applicationContext;
    }


    /**
     * An instance method that writes the shared static context and returns this so it can be
     * chained after getInstance.
     */
    public RNBaseReactModule setReactApplicationContext(ReactApplicationContext context) {
        applicationContext = context;
        return this;
    }

    /**
     * The argument is used only by the first call. Later calls return that first instance and
     * ignore their argument.
     */
    public static RNBaseReactModule getInstance(ReactApplicationContext reactContext) {
        if (instance == null) {
            synchronized (RNBaseReactModule.class) {
                if (instance == null) {
                    instance = new RNBaseReactModule(reactContext);
                }
            }
        }
        return instance;
    }

    @Override
    @NonNull
    public String getName() {
        return "BaseNativeManager";
    }

    public static void onPageLifeStateRecycle(Context context,String lifeState){
        ReactContext reactContext = getApplicationContext();
        if(null != reactContext && reactContext.hasActiveCatalystInstance()) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("appContextToken", ContextKeyManager.getInstance().getKey(context));
            writableMap.putString("lifeState", lifeState);
            getApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onPageLifeStateRecycle", writableMap);
        }
    }

    /**
     * For example, true is sent to JS as state "onAppEnterBackground".
     */
    public static void onAppLifeStateRecycle(boolean isBackground){
        ReactContext reactContext = getApplicationContext();
        if(null != reactContext && reactContext.hasActiveCatalystInstance()) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("state", isBackground ? "onAppEnterBackground" : "onAppEnterForeground" );
            getApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("appStateDidChange", writableMap);
        }
    }

    /**
     * 存本地
     *
     * @param key    key
     * @param values 值
     */
    @ReactMethod
    public void setDataFromLocal(String key, ReadableMap values, Promise promise) {
        // A map without a "value" key resolves null and writes nothing.
        if (!values.hasKey("value")) {
            promise.resolve(null);
            return;
        }
        // Dispatches on the ReadableType name. Numbers are stored via asInt, so 3.7 is saved as 3.
        // Null, Map and Array values store nothing but still resolve null.
        if ("String".equals(values.getDynamic("value").getType().name())) {
            SpUtils.setString(applicationContext, key, values.getDynamic("value").asString());
        } else if ("Boolean".equals(values.getDynamic("value").getType().name())) {
            SpUtils.setBoolean(applicationContext, key, values.getDynamic("value").asBoolean());
        } else if ("Number".equals(values.getDynamic("value").getType().name())) {
            SpUtils.setInt(applicationContext, key, values.getDynamic("value").asInt());
        }
        promise.resolve(null);
    }

    /**
     * 本地存
     *
     * @param key 存在数据的键值
     */
    @ReactMethod
    public void getStringFromLocal(String key, Promise promise) {
        // A missing key resolves the default, an empty string. The boolean and number getters
        // below default to false and 0.
        String result = SpUtils.getString2(applicationContext, key, "");
        promise.resolve(result);
    }

    /**
     * 本地存
     *
     * @param key 存在数据的键值
     */
    @ReactMethod
    public void getBooleanFromLocal(String key, Promise promise) {
        boolean result = SpUtils.getBoolean(applicationContext, key, false);
        promise.resolve(result);
    }

    /**
     * 本地存
     *
     * @param key 存在数据的键值
     */
    @ReactMethod
    public void getNumberFromLocal(String key, Promise promise) {
        int result = SpUtils.getInt(applicationContext, key, 0);
        promise.resolve(result);
    }

    /**
     * 清空
     *
     * @param key 清除数据
     */
    @ReactMethod
    public void clearLocal(String key, Promise promise) {
        // Removes only an existing key. The promise resolves null either way.
        if (SpUtils.hasKey(applicationContext, key)) {
            SpUtils.removeKey(applicationContext, key);
        }
        promise.resolve(null);
    }

    /**
     * 是否已经跳转
     *
     * @param key
     */
    @ReactMethod
    public void hasJump(String key, Promise promise) { promise.resolve(JumpRecorder.getInstance().hasJumped(key)); }

    /**
     * 关闭页面
     */
    @ReactMethod
    public void quitePage(String key) {
        // Posts a FinishActivityRunnable built from this module and the key to the main thread.
        ThreadUtils.runOnMainThread(new FinishActivityRunnable(this,key));
    }

    /**
     * 显示软键盘
     */
    @ReactMethod
    public void showSoftInput(String appToken) {
        // An unknown token yields a null activity, and the call then does nothing.
        Activity activity = ContextKeyManager.getInstance().getActivity(appToken);
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @ReactMethod
    public void getDataVer(final Callback callback) {
        if (callback != null) {
            // The callback is error-first: null first, then the data version as a decimal string.
            callback.invoke(null, Long.toString(UserManager.getInstance().getUserInfo().getDataVer()));
        }
    }

    @ReactMethod
    public void setDataVer(final String dataVer) {
        if (dataVer == null) return;
        // A string that is not a whole long, such as "12a", throws in parseLong and is dropped,
        // leaving the stored version unchanged.
        try {
            long ver = Long.parseLong(dataVer);
            UserManager.getInstance().getUserInfo().setDataVer(ver);
        } catch (Throwable ignored) {
        }
    }

    @ReactMethod
    public void setTimeOut(double delay, Callback callback) {
        // The delay is in milliseconds and is truncated by the cast, so 250.9 waits 250 ms. The
        // callback is then invoked with no arguments on the main handler.
        Handler handler = BcBuyApplication.getMainHandlerStatic();
        handler.postDelayed(callback::invoke, (long) delay);
    }

    @ReactMethod
    public void getCurrentContextToken(final Callback callback) {
        // Resolves the token of the activity the application reports as current.
        Activity activity = BcBuyApplication.getInstanceOfApp().getCurrActivity();
        String ret = ContextKeyManager.getInstance().getKey(activity);
        if (callback != null) {
            callback.invoke(null, ret);
        }
    }

    /**
     * One Gson instance is shared by all getFromMemory calls.
     */
    Gson gson = new Gson();

    @ReactMethod
    public void setToMemory(String key, ReadableMap params, Promise promise) {
        LogUtils.log("BaseNativeManager setToMemory ",params.toString());
        // As in setDataFromLocal, only the "value" entry of the params map is stored.
        if (!params.hasKey("value")) {
            promise.resolve(null);
            return;
        }
        // The value is stored as the RN Dynamic; getFromMemory turns its plain value into a JSON
        // string with Gson.
        JsStorageManager.INSTANCE.putValue(key,params.getDynamic("value"));
        promise.resolve(null);
    }

    @ReactMethod
    public void getFromMemory(String key, Promise promise) {
        // A missing key resolves null rather than the JSON string "null".
        Object value = JsStorageManager.INSTANCE.getValue(key);
        if (value == null) {
            promise.resolve(null);
            return;
        }
        // Dynamic values are unwrapped first. A stored number 5 becomes Double 5.0 and resolves as
        // "5.0", and a stored string a resolves as "\"a\"".
        String jsonString = gson.toJson(value instanceof Dynamic ? plainValue((Dynamic) value) : value);
        promise.resolve(jsonString);
    }

    /**
     * The plain Java value a Dynamic holds, so Gson writes the value and not the wrapper.
     */
    public static Object plainValue(Dynamic value) {
        // Every Number becomes a Double. Null returns null, which Gson writes as "null".
        switch (value.getType()) {
            case Boolean: return value.asBoolean();
            case Number: return value.asDouble();
            case String: return value.asString();
            case Map: return value.asMap().toHashMap();
            case Array: return value.asArray().toArrayList();
            default: return null;
        }
    }

    @ReactMethod
    public void clearMenory(String key, Promise promise) {
        // Removes only an existing key. The promise resolves null either way.
        if (JsStorageManager.INSTANCE.containsKey2(key)) {
            JsStorageManager.INSTANCE.removeValue(key);
        }
        promise.resolve(null);
    }

    @ReactMethod
    public void getABTestInfo(String key, Callback callback) {
        // A null key invokes the callback with no arguments.
        if (key == null) {
            if (callback != null) {
                callback.invoke();
            }
            return;
        }

        // Only this one key answers. Any other key never invokes the callback.
        switch (key) {
            case "is_abtest_Interstitial_in_homepage":
                callback.invoke(null,ABTestManager.INSTANCE.getAdType());
                break;
        }
    }

    @ReactMethod
    public void getOnlineParam(Callback callback) {
        // CallbackInvoker passes either the error or the native map as the callback's arguments.
        CallbackInvoker rnInvoker = new CallbackInvoker(callback);
        Map<String, Object> result = new HashMap<>();
        try {
            // Both configs go into one map that makeNativeMap converts for JS. A failure in either
            // getter takes the catch path with no data.
            result.put("commonConfig", OnlineParamsManager.getInstance().getAuditParams());
            result.put("userTokenConfig", OnlineParamsManager.getInstance().getConfig());
            rnInvoker.invokeCallback(null, Arguments.makeNativeMap(result));
        } catch (Throwable e) {
            rnInvoker.invokeCallback(e, null);
        }
    }

    @ReactMethod
    public void getEnvironmentInfoJSON(Callback callback) {
        callback.invoke(null, HeaderInfo.getInstance().toJson());
    }

    @ReactMethod
    public void webviewUniversialCallBack(String messageID, String cmd, String paramJsonStr) {
        WebViewHost webViewHost;
        // Locked because webviewUniversialCall writes the map from other threads. The weak
        // reference may already be cleared, so webViewHost can be null here.
        synchronized (webviewCache) {
            WeakReference<WebViewHost> weakReference = webviewCache.get(messageID);
            webViewHost = weakReference != null ? weakReference.get() : null;
        }
        // The messageID that JS returns selects the webview that made the original call.
        JsBridge.evaluateScript(webViewHost, messageID, cmd, paramJsonStr);
    }

    @ReactMethod
    public void toast(String key, String message) {
        ThreadUtils.runOnMainThread(new ToastIfPresentRunnable(this,key,message));
    }

    @ReactMethod
    public void bindTb(String appToken, Promise promise) {
        // Opens the bind dialog only when ensureUserInfo() passes and no Tb uid exists. Otherwise
        // it resolves 0.
        if (UserManager.getInstance().ensureUserInfo() && !UserManager.getInstance().hasTbUid()) {
            Context context = ContextKeyManager.getInstance().getContext(appToken);
            if (context instanceof FragmentActivity) {
                Intent intent = new Intent(context, BindTbDialogActivity.class);
                // The outcome is read back from UserManager rather than from resultCode. It
                // resolves 0 if a Tb uid now exists and 10000 if not.
                DelegateFragment.startActivityForResult((FragmentActivity) context, intent, (requestCode, resultCode, data) -> {
                    if (UserManager.getInstance().ensureUserInfo() && UserManager.getInstance().hasTbUid()) {
                        promise.resolve(0);
                    } else {
                        promise.resolve(10000);
                    }
                });
            } else {
                // 40000 means the token did not map to a FragmentActivity.
                promise.resolve(40000);
            }
        } else {
            promise.resolve(0);
        }
    }

    @ReactMethod
    public void jumpApplink(String appToken, String url) {
        Context context = ContextKeyManager.getInstance().getContext(appToken);
        // An unknown token gives a null context, and nothing is posted. Otherwise a
        // ContextKeyRunnable is run on the main handler.
        if (context != null) {
            BcBuyApplication.getMainHandlerStatic().post(new ContextKeyRunnable(this,context,url));
        }
    }

    @ReactMethod
    public void bindWeiXin(String appToken, Promise promise) {
        Context context = ContextKeyManager.getInstance().getContext(appToken);
        promise.resolve("0");
    }

    @ReactMethod
    public void jumpThirdLink(String appToken, String url, Callback callback) {
        Context context = ContextKeyManager.getInstance().getContext(appToken);
        // The callback receives the Boolean from ThirdAppLinkManager, or the number 40000 when the
        // token does not map to an Activity.
        if (context instanceof Activity) {
            ThirdAppLinkManager.getInstance().jump((Activity) context, Uri.parse(url), aBoolean -> {
                callback.invoke(aBoolean);
                return Unit.INSTANCE;
            });
        } else {
            callback.invoke(40000);
        }
    }

    @ReactMethod
    public void addToCalendar(String appToken, ReadableMap calendar) {
        if (calendar == null) return;
        Context context = ContextKeyManager.getInstance().getContext(appToken);
        // Keys missing from the map fall back to the opt* defaults: an empty string, 0 or false.
        JSONObject jsonObject = new JSONObject(calendar.toHashMap());
        CalendarReminderUtils.Companion.requestCalendarPermissionInRnPage(ActivityUtils.findFragmentActivity(context), granted -> {
            LogUtils.print("RNBaseReactModule", "granted is :" + granted);
            // If permission is denied, no event is added and the page is told nothing.
            if (!granted) return;
            boolean addResult = CalendarReminderUtils.Companion.addEvent(context, jsonObject.optString("title"),
                    jsonObject.optString("desc"),
                    jsonObject.optLong("startTime"),
                    jsonObject.optLong("endTime"),
                    jsonObject.optLong("previousTime"),
                    jsonObject.optBoolean("hasAlarm"),
                    jsonObject.optString("repeatMode"),
                    jsonObject.optLong("repeatCount"),
                    jsonObject.optLong("repeatInterval")
            );
            LogUtils.print("RNBaseReactModule", "result is :" + addResult);
        });
    }

    @ReactMethod
    public void analyzeLogCustomEvent(String eventName, ReadableMap params) {
        // Errors from building the JSON or from Analytics are swallowed, so JS never sees them.
        try {
            if (params != null) {
                Analytics.customEvent(eventName, new JSONObject(params.toHashMap()));
            } else {
                Analytics.customEvent(eventName);
            }
        } catch (Throwable ignored) {
        }
    }

    @ReactMethod
    public void saveToWebviewLocalMemory(String frontKey, ReadableMap values) {
        if (values == null) return;
        // A null map is ignored. Otherwise it is saved as JSON under frontKey.
        JSONObject jsonObject = new JSONObject(values.toHashMap());
        JsBridge.saveLocalMemory(frontKey, jsonObject);
    }

    /**
     * Weak references let cached webviews be collected. Cleared entries are pruned on each insert.
     */
    private static Map<String, WeakReference<WebViewHost>> webviewCache = new HashMap<>();

    /**
     * Removal happens in a second pass because removing while iterating entrySet would throw
     * ConcurrentModificationException. Callers hold the webviewCache lock.
     */
    private static void cleanWebviewCache() {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, WeakReference<WebViewHost>> entry : webviewCache.entrySet()) {
            WeakReference<WebViewHost> value = entry.getValue();
            if (value.get() == null) {
                keys.add(entry.getKey());
            }
        }
        for (String key : keys) {
            webviewCache.remove(key);
        }
    }

    /**
     * 缓存 webview 并把 universial 调用转发给 RN
     *
     * @return 事件已发送给 RN 时为 true
     */
    public static boolean webviewUniversialCall(WebViewHost webViewHost, String messageID, String cmd, String paramJsonStr, int timeoutInSeconds) {
        // The webview is cached even when JS is not running, so a false return can still leave an
        // entry, which is pruned once its webview is collected.
        if (webViewHost != null && messageID != null) {
            synchronized (webviewCache) {
                webviewCache.put(messageID, new WeakReference<>(webViewHost));
                cleanWebviewCache();
            }
            WritableMap writableMap = Arguments.createMap();
            String appToken = ContextKeyManager.getInstance().getKey(webViewHost.getContext());
            writableMap.putString("messageID", messageID);
            writableMap.putString("cmd", cmd);
            writableMap.putString("paramJsonStr", paramJsonStr);
            writableMap.putInt("timeoutInSeconds", timeoutInSeconds);
            // JS gets the token of the webview's context, so it can tell which page made the call.
            writableMap.putString("appContextToken", appToken);
            ReactContext reactContext = getApplicationContext();
            if (null != reactContext && reactContext.hasActiveCatalystInstance()) {
                getApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("onWebviewUniversialCall", writableMap);
                return true;
            }
        }
        return false;
    }

    /**
     * Only caches the webview under messageID, without sending anything to JS.
     */
    public static void webviewUniversialCall(WebViewHost webViewHost, String messageID) {
        if (webViewHost != null && messageID != null) {
            synchronized (webviewCache) {
                webviewCache.put(messageID, new WeakReference<>(webViewHost));
                cleanWebviewCache();
            }
        }
    }

    @ReactMethod
    public void showInterstitialAd(String appToken, String viewEventName, Promise promise) {
        // viewEventName is not used. The result is reported through a PromiseAdFailListener.
        InterstitialAdManager.INSTANCE.showAd(appToken, new PromiseAdFailListener(this,promise));
    }

    @ReactMethod
    public void showInteractAd(String appToken, String viewEventName, String adType, Promise promise) {
        // "video" and "normal" use different listeners. Any other adType resolves "fail" at once.
        if ("video".equals(adType)) {
            InteractAdManager.INSTANCE.showAd(appToken, false, new PromiseAdListener(this,promise));
        } else if ("normal".equals(adType)) {
            InteractAdManager.INSTANCE.showAd(appToken, false, new PromiseAdCloseListener(this,promise));
        } else {
            // 不支持的广告类型
            promise.resolve("fail");
        }
    }

    /**
     * RN App初始化完毕后，初始化RN的Launch页关闭，此时Native才完成App化整个生命周期
     */
    @ReactMethod
    public void initRNFinish() {
        LogUtils.log("Splash", "initRNFinish："+Thread.currentThread().getName());
        // The flag is set before the emit and stays set even when JS is not running to receive the
        // event.
        SplashActivity.Companion.setRNLoaded(true);
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("appContextToken", RNBaseManager.getInstance().appToken);
        ReactContext reactContext = getApplicationContext();
        if(null != reactContext && reactContext.hasActiveCatalystInstance()) {
            getApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onAndroidApplicationContextTokenGet", writableMap);
        }

    }

    //RN将自己支持的universial命令(cmd)告知 native
    @ReactMethod
    public void onRNSupportedUniversialCMD(ReadableArray methodList) {
        // Entries that are not strings are dropped, so ["a", 1] registers only ["a"].
        if (methodList != null) {
            ArrayList<Object> objectList = methodList.toArrayList();
            List<String> cmds = new ArrayList<>();
            for (Object user : objectList) {
                if (user instanceof String) {
                    cmds.add((String) user);
                }
            }
            JsBridge.setRnMethods(cmds);
        }
    }

    /**
     * 释放 native 侧持有的对象，并通知 RN
     * key 为对象的 id
     */
    @ReactMethod
    public void releaseNativeObjectHolder(String key) {
        // A null key returns before any registry access.
        if (key == null) return;
        ReactModuleBase baseObject = null;
        // If remove throws, baseObject stays null and no release event is sent.
        try {
            baseObject = ObjectRegistry.getInstance().remove(key);
        } catch (Throwable ignored) {
        }
        callRNOnNativeObjectHolderRelease(baseObject);
    }

    @ReactMethod
    public void sendCmdToNativeObjectHolder(String key, String cmd, ReadableMap convertParam, Callback callback) {
        // An unknown key never invokes the callback.
        ReactModuleBase baseObject = ObjectRegistry.getInstance().get(key);
        if (baseObject != null) {
            baseObject.handleCall(cmd, convertParam, new CallbackInvoker(callback));
        }
    }

    /**
     * 测试rn 和native 通信
     *
     * @param e  内容
     */
    @ReactMethod
    public void rnLog(String e) {
        LogUtils.log(e);
    }


    public void callRNOnNativeObjectHolderRelease(ReactModuleBase baseObject) {
        // The event payload is the object's getModuleInfo(), so JS can tell which holder was
        // released.
        if (baseObject == null) return;
        ReactContext reactContext = getApplicationContext();
        if (null != reactContext && reactContext.hasActiveCatalystInstance()) {
            getApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onNativeObjectHolderRelease", baseObject.getModuleInfo());
        }
    }

    /**
     * 通知 RN native 视图 id 已就绪
     */
    public static void onNativeViewIDPrepared(String key) {
        ReactContext reactContext = getApplicationContext();
        if (null != reactContext && reactContext.hasActiveCatalystInstance()) {
            getApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onNativeViewIDPrepared", key);
        }
    }

    /**
     * Activity, message key and content may all be null. The page token comes from
     * ContextKeyManager.
     */
    public static void onPushMsgArrived(@Nullable Activity activity, @Nullable String msgKey, @Nullable String msgContent) {
        ReactContext reactContext = getApplicationContext();
        if (null != reactContext && reactContext.hasActiveCatalystInstance()) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("pageId", ContextKeyManager.getInstance().getKey(activity));
            writableMap.putString("msgId", msgKey);
            writableMap.putString("msg", msgContent);
            LogUtils.log( "sendMsg TO RN", msgContent);

            getApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onPushMsgArrived", writableMap);
        }
    }

}
