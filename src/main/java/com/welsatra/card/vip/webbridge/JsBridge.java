/*
 * Turns string commands from web pages into native work and sends each result back to the page as
 * a JavaScript callback. A page calls universialCall with a callback id, a command name and JSON
 * parameters. Names in the static rnMethods list go to the React Native manager. All other names
 * pass through one switch that reads the parameters and then replies, starts a screen or dialog,
 * or posts work to the main thread. Replies go through dispatchCallback, which posts a task to the
 * application's main handler, so the page receives its answer on the main thread after the current
 * work ends. Static helpers build the two script shapes sent to the page: notices through
 * onNativeNotice and replies through universialCallBack.
 */
package com.welsatra.card.vip.webbridge;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.activity.NewBaseGoodsDetailsActivity;
import com.welsatra.card.vip.bean.JsCalendarEventParams;
import com.welsatra.card.vip.bean.WebPurchaseResult;
import com.welsatra.card.vip.event.WebSizeChangeEvent;
import com.welsatra.card.vip.fragments.BaseWebViewFragment;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.manager.AppResetHelper;
import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.manager.OceanEngineManager;
import com.welsatra.card.vip.manager.ObjectStore;
import com.welsatra.card.vip.manager.OnlineParamsManager;
import com.welsatra.card.vip.manager.OnlineTimer;
import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.HeaderInfo;
import com.welsatra.card.vip.reactnative.base.RNBaseManager;
import com.welsatra.card.vip.reactnative.base.RNBaseReactModule;
import com.welsatra.card.vip.reactnative.dialog.DialogBridge;
import com.welsatra.card.vip.step.StepCounter;
import com.welsatra.card.vip.utils.ActivityUtils;
import com.welsatra.card.vip.utils.CalendarReminderUtils;
import com.welsatra.card.vip.utils.ImageUtils;
import com.welsatra.card.vip.utils.LocationHelper;
import com.welsatra.card.vip.utils.ResourceUtils;
import com.welsatra.card.vip.utils.SystemBarUtils;
import com.welsatra.card.vip.widget.dialog.MarketScoreDialog;
import com.welsatra.card.vip.widget.dialog.MyRewardsDialog;
import com.welsatra.card.vip.widget.widget.DesktopWidgetProvider;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.gson.Gson;
import com.ralradex.analytics.Analytics;
import com.ralradex.base.common.fragment.DelegateFragment;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.ScreenUtils;
import com.ralradex.base.common.runtime.SharedPrefsUtils;
import com.ralradex.base.common.runtime.StringUtils2;
import com.ralradex.base.common.runtime.ThreadUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * H5 to Java通过调用注解的ReceiverName 通过name能调用到具体的方法
 */
public class JsBridge {

    /**
     * Receiver name constant; the scripts built below call a different receiver object on the page
     * side.
     */
    private static final String RECEIVER_NAME = "BlackCowBuyJSReceiver";
    public static final String LOG_TAG = "JavaScriptBridge";
    /**
     * Listener passed to the constructor and kept for the life of this bridge.
     */
    BridgeListener listener;
    private Gson gson = new Gson();

    /**
     * Supplies the context used for dialogs, screens and preferences, and is the target for
     * replies; most command paths dereference it, so it must be non-null for them.
     */
    WebViewHost host;

    /**
     * Callback handed out so other code can reply through the same main-thread dispatch path as
     * the bridge's own commands.
     */
    BridgeListener.BridgeCallback callback;

    /**
     * Shared by every JsBridge instance because it is static. It stays null until setRnMethods
     * receives a non-null list, and while it is null no command is sent to React Native.
     */
    private static List<String> rnMethods;


    public JsBridge(WebViewHost host, BridgeListener listener) {
        // The lambda forwards straight to dispatchCallback, so replies made through this callback
        // are also posted to the main handler rather than run inline.
        callback = (callbackId, errorInfo, response) -> dispatchCallback(callbackId, errorInfo, response);
        this.host = host;
        this.listener = listener;
    }

    /**
     * The parameters are never parsed. A null paramsJson gets PARAMS_REEOR. Any other string, even
     * one that is not valid JSON, gets a plain success reply. The catch turns a throw from
     * building the reply into SDK_INTERNAL_ERROR carrying the exception message.
     */
    private void callSafely(String callbackId, String paramsJson) {
        if (paramsJson == null) {
            callbackError(callbackId, ResultCode.PARAMS_REEOR, "params invalid");
            return;
        }
        try {
            callbackSuccess(callbackId);
        } catch (Throwable throwable) {
            callbackError(callbackId, ResultCode.SDK_INTERNAL_ERROR, throwable.getMessage());
        }
    }

    /**
     * Both keys must be present and numeric, because getInt throws otherwise and the catch then
     * replies PARAMS_REEOR. For example, {"width":360,"height":640} posts WebSizeChangeEvent(360,
     * 640) on the default EventBus and replies with an empty JsResponse.
     */
    private void handleSizeChange(String callbackId, String paramsJson) {
        ErrorInfo errorInfo;
        JsResponse jsResponse;
        try {
            JSONObject json = new JSONObject(paramsJson);
            int width = json.getInt("width");
            int height = json.getInt("height");

            EventBus.getDefault().post(new WebSizeChangeEvent(width, height));

            dispatchCallback(callbackId, null, new JsResponse());

        } catch (Throwable throwable) {
            errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, "", throwable.getMessage());
            jsResponse = new JsResponse(ResultCode.PARAMS_REEOR);
            dispatchCallback(callbackId, errorInfo, jsResponse);
        }

    }

    private void showRnDialog(String callbackId, String paramsJson) {
        try {
            // The host and callback id are registered with RNBaseManager before the JSON is
            // parsed, so the registration happens even when parsing later fails.
            RNBaseManager.getInstance().sendWebviewCall(host, callbackId);
            // A missing "name" becomes an empty string through optString. A missing or non-object
            // "params" becomes null through optJSONObject. Neither case throws.
            JSONObject json = new JSONObject(paramsJson);
            // 具体的dialog名称
            String dialogName = json.optString("name");
            // 具体的参数
            JSONObject originDialogParams = json.optJSONObject("params");
            DialogBridge.getInstance().showRNDialogWithParams(host.getContext(), null, dialogName, callbackId, originDialogParams);
            // The SUCCESS reply is sent as soon as the dialog has been requested. It does not
            // report what the user does in the dialog.
            dispatchCallback(callbackId, null, new JsResponse(ResultCode.SUCCESS));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            dispatchCallback(callbackId, null, new JsResponse(ResultCode.PARAMS_REEOR));
        }
    }

    /**
     * Passes the whole parameter object as the dialog's parameters under a fixed dialog name.
     * Unlike showRnDialog it sends no success reply here; only a parse or show failure is
     * answered, with PARAMS_REEOR.
     */
    private void showTwoYuanPacketDialog(String callbackId, String paramsJson) {
        try {
            RNBaseManager.getInstance().sendWebviewCall(host, callbackId);
            JSONObject json = new JSONObject(paramsJson);
            DialogBridge.getInstance().showRNDialogWithParams(host.getContext(), null, "TwoYuanPacketDialog", callbackId, json);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            dispatchCallback(callbackId, null, new JsResponse(ResultCode.PARAMS_REEOR));
        }
    }

    private void startPurchase(String callbackId, String paramsJson) {
        try {
            // Gson returns null for a null input string, and the next line then throws
            // NullPointerException, which the catch reports as PARAMS_REEOR.
            WebPurchaseResult r = new Gson().fromJson(paramsJson, WebPurchaseResult.class);
            // A null amount is treated as "0". The amount must be a whole number in string form:
            // "199" tracks 199, while "9.9" makes Integer.parseInt throw, so the event is not
            // tracked and the page gets PARAMS_REEOR.
            OceanEngineManager.getInstance().trackAdEventDetailed(r.getGood_type(),
                    r.getGood_name(), r.getSkuid(), r.getGood_num(), false, "",
                    r.getCurrency_code(), true, Integer.parseInt(r.getAmount() == null ? "0" : r.getAmount()));
            callbackSuccess(callbackId);
        } catch (Throwable throwable) {
            callbackError(callbackId, ResultCode.PARAMS_REEOR, throwable.getMessage());
        }
    }

    private void finishPurchase(String callbackId, String paramsJson) {
        try {
            WebPurchaseResult r = new Gson().fromJson(paramsJson, WebPurchaseResult.class);
            // Reports the purchase as successful exactly when purchaseState is the string "0"; any
            // other value, including null, reports false. The amount follows the same parsing rule
            // as startPurchase.
            OceanEngineManager.getInstance().trackAdEvent(r.getGood_type(), r.getGood_name()
                    , r.getSkuid(),
                    r.getGood_num(), r.getPay_way(), r.getCurrency_code(),
                    "0".equals(r.getPurchaseState()),
                    Integer.parseInt(r.getAmount() == null ? "0" : r.getAmount()));
            callbackSuccess(callbackId);
        } catch (Throwable throwable) {
            callbackError(callbackId, ResultCode.PARAMS_REEOR, throwable.getMessage());
        }
    }

    private void analyticsLog(String callbackId, String paramsJson) {
        try {
            // Both "logEventName" (a string) and "param" (an object) are required. If either is
            // missing, the getter throws, no analytics event is sent, and the page gets
            // PARAMS_REEOR.
            JSONObject json = new JSONObject(paramsJson);
            String customEvent = json.getString("logEventName");
            JSONObject param = json.getJSONObject("param");
            Analytics.customEvent(customEvent, param);
            dispatchCallback(callbackId, null, new JsResponse());

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            dispatchCallback(callbackId, null, new JsResponse(ResultCode.PARAMS_REEOR));
        }
    }

    @JavascriptInterface
    public void onWebSizeChange(int width, int height) {
        // JavascriptInterface methods are called on a WebView binder thread rather than the UI
        // thread, so the size change is handed to the main thread as a task.
        ThreadUtils.runOnMainThread(new WebSizeChangeTask(this, width, height));
    }

    /**
     * 普遍回调 cmd
     *
     * @param callbackId 回调ID
     * @param cmd        具体命令
     * @param paramsJson 参数   { key:value , key:value }   命令不同params就不同
     */
    @JavascriptInterface
    public void universialCall(String callbackId, String cmd, String paramsJson, int animStatus) {
        // Every call is logged at debug level with its command and raw parameters, before the
        // command is routed.
        LogUtils.debug(LOG_TAG, String.format("JS call native: \n cmd: %s \n params: %s", cmd, paramsJson));

        // 拦截标记 RN 的方法 都交给RN处理
        if (rnMethods != null && rnMethods.contains(cmd)) {
            // On true no reply is sent here, and the reply is left to the React Native side that
            // took the call. Only on false does the page get CALL_RN_FAIL. Either way the return
            // skips the switch and the trailing UniversialCallEndTask.
            boolean result = RNBaseManager.getInstance().sendWebviewCallWithParams(host, callbackId, cmd, paramsJson, animStatus);
            if (!result) {
                dispatchCallback(callbackId, null, new JsResponse(ResultCode.CALL_RN_FAIL));
            }
            return;
        }

        // Fallback value for openFullScence when the page leaves out openAllPage or sends it as
        // JSON null.
        String defaultOpenAllPage = "";
        ErrorInfo errorInfo;
        JsResponse jsResponse;
        // cmd must not be null: switching on a null String throws NullPointerException before any
        // case runs. Cases that end with break reach the UniversialCallEndTask after the switch;
        // cases that return skip it.
        switch (cmd) {
            case "onActivatedCard":
                // 当WEB页面检测到用户成功激活了会员卡时的回调
                UserManager.getInstance().markGroupTwo();
                UserManager.getInstance().fetchUserInfo((UserManager.UserInfoCallback) null);
                BaseWebViewFragment.postVipActivate();
                dispatchCallback(callbackId, null, new JsResponse());
                Analytics.customEvent("on_vip_active");
                break;
            case "startVipJourney":
                // Restarts the app at its main screen and sends no reply to the page.
                openVipJourney();
                break;
            case "getClientUserInfo":
                // 向web提供当前登录用户的必要信息，包含用户id和会员信息等
                if (!UserManager.getInstance().hasUserInfo()) {
                    // Without loaded user info the page gets PARAMS_REEOR, and the early return
                    // also skips the trailing end task.
                    jsResponse = new JsResponse(ResultCode.PARAMS_REEOR);
                    dispatchCallback(callbackId, null, jsResponse);
                    return;
                }

                // Values come from UserManager, the audit parameters and shared preferences.
                // liliToken falls back to an empty string when the "union_access_token" preference
                // is not set. isVisitor is 1 exactly when the user's group id equals the string
                // "20", and 0 otherwise.
                jsResponse = new JsResponse()
                        .putData("isNeedVip", OnlineParamsManager.getInstance().getAuditParam("isNeedVip", Boolean.class, false))
                        .putData("clientUserId", UserManager.getInstance().getUid())
                        .putData("clientToken", UserManager.getInstance().getToken())
                        .putData("phone", UserManager.getInstance().getPhone2())
                        .putData("rightActive", UserManager.getInstance().isVip())
                        .putData("liliToken", SharedPrefsUtils.getString(BcBuyApplication.getInstanceOfApp(), "union_access_token", ""))
                        .putData("email", UserManager.getInstance().getEmail2())
                        .putData("isVisitor", "20".equals(UserManager.getInstance().getUserInfo().getGroupId()) ? 1 : 0);
                dispatchCallback(callbackId, null, jsResponse);
                break;
            case "rollbackWebview":
                // The rollback runs later on the main handler, and no reply is sent for this
                // command.
                BcBuyApplication.getMainHandlerStatic().post(new RollbackWebviewTask(this));
                break;
            // Accepted with no action and no reply; it still reaches the end task.
            case "visitorLogin":
                break;
            case "getDeviceInfo":
                // Screen width and height are measured with the unwrapped context, so a
                // MutableContextWrapper host reports through its base context.
                jsResponse = new JsResponse()
                        .putData("appVersionName", AppUtils.getVersionName(host.getContext()))
                        .putData("appVersionCode", AppUtils.getVersionCode(host.getContext()))
                        .putData("platform", "android")
                        .putData("xci", HeaderInfo.getInstance().toJson())
                        .putData("deviceWidth", ScreenUtils.getScreenWidth(unwrapContext(host)))
                        .putData("deviceHeight", ScreenUtils.getScreenHeight(unwrapContext(host)));

                dispatchCallback(callbackId, null, jsResponse);
                break;
            case "closeWebview":
                // 关闭当前WEB页面，delta大于0时按层数回退
                boolean forceClose = false;
                int delta = 0;
                // A parse failure is ignored and leaves the defaults of false and 0, so malformed
                // parameters produce a plain, non-forced finish.
                try {
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    forceClose = jsonObject.optBoolean("isForceClose");
                    delta = jsonObject.optInt("delta");
                } catch (JSONException e) {

                }
                // A positive delta goes back that many levels. For example, {"delta":2} posts
                // ApplicationCallTask with 2, while {"isForceClose":true} with no delta posts
                // FinishActivityTask(true). Neither path replies to the page.
                if (delta > 0) {
                    BcBuyApplication.getMainHandlerStatic().post(new ApplicationCallTask(this, delta));
                } else {
                    BcBuyApplication.getMainHandlerStatic().post(new FinishActivityTask(this, forceClose));
                }

                break;
            case "getStatusBarHeight":
                // Returns the height exactly as SystemBarUtils reports it, with no unit conversion
                // here.
                int barHeight = SystemBarUtils.getStatusBarHeight(host.getContext());
                jsResponse = new JsResponse().putData("statusBarHeight", barHeight);
                dispatchCallback(callbackId, null, jsResponse);
                break;
            case "setStatusBarColor":
                // Parsing the color is left to the posted task. This command sends no reply and
                // does not validate paramsJson first.
                BcBuyApplication.getMainHandlerStatic().post(new SetStatusBarColorTask(this, paramsJson));
                break;
            case "setStatusBarTitleColor":
                // The raw parameters go to the task on the main handler, and no reply is sent.
                BcBuyApplication.getMainHandlerStatic().post(new SetStatusBarDarkTask(this, paramsJson));
                break;
            case "hideStatusBar":
                // Posted to the main handler without reading any parameters and without a reply.
                BcBuyApplication.getMainHandlerStatic().post(new RestoreStatusBarTask(this));
                break;
            case "triggerAds":
                // web调用App触发广告
                try {
                    // adsType and entrance are required because getString throws when they are
                    // missing; adEntranceFrom is optional and becomes an empty string.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    // 广告类型 String
                    String adsType = jsonObject.getString("adsType");
                    // 广告位置 String
                    String entrance = jsonObject.getString("entrance");
                    // 入口跳转来源 String
                    String adEntranceFrom = jsonObject.optString("adEntranceFrom");
                    LogUtils.debug("tanzy", "BaseJsInterface.universialCall web post entrance == " + entrance);
                    LogUtils.debug("tanzy", "BaseJsInterface.universialCall web post adEntranceFrom == " + adEntranceFrom);

                    jsResponse = new JsResponse(ResultCode.SUCCESS);

                    // The registry creates an id tied to this entrance and ad type. A later
                    // showAds call passes the id back and gets the entrance from the same
                    // registry, so the page must call triggerAds before showAds.
                    String id = AdIdRegistry.getInstance().createId(entrance, adsType);
                    jsResponse.putData("id", id).putData("adsType", adsType).putData("entrance", entrance);
                    dispatchCallback(callbackId, null, jsResponse);

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }

                break;
            case "openFullScence":
                try {
                    // Only "url" is required. title, back and x5 fall back to empty strings when
                    // absent or JSON null, and openAllPage falls back to defaultOpenAllPage.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String url = jsonObject.getString("url");
                    String title = !jsonObject.isNull("title") ? jsonObject.getString("title") : "";
                    String back = !jsonObject.isNull("back") ? jsonObject.getString("back") : "";
                    String x5 = !jsonObject.isNull("x5") ? jsonObject.getString("x5") : "";
                    String openAllPage = !jsonObject.isNull("openAllPage") ? jsonObject.getString("openAllPage") : defaultOpenAllPage;
                    jsResponse = new JsResponse(ResultCode.SUCCESS);
                    // The success reply is dispatched before the web activity is started.
                    dispatchCallback(callbackId, null, jsResponse);
                    BaseWebViewActivity.toBaseWebViewActivity(url, title, openAllPage, back, unwrapContext(host), x5);
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }
                break;
            case "showAds":
                LogUtils.verbose(LOG_TAG, "showAds2");
                try {
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    // Both "id" and "testMode" are required; getBoolean throws if testMode is
                    // missing or not a boolean.
                    String id = jsonObject.getString("id");
                    boolean testMode = jsonObject.getBoolean("testMode");
                    // Resolves the entrance that triggerAds stored for this id.
                    String entrance = AdIdRegistry.getInstance().getEntrance(id);
                    LogUtils.verbose(LOG_TAG, "showAd->testMode:" + testMode);
                    // When testMode is false, a dialog on the main thread lets the user pick
                    // completed or cancelled, and the dialog's listeners send the reply. When it
                    // is true, the call goes to realShowAdsDialog, which posts a reward ad load.
                    if (!testMode) {
                        ThreadUtils.runOnMainThread(() -> showAdDialog(callbackId, entrance));
                    } else {
                        realShowAdsDialog(callbackId, entrance, cmd);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }
                LogUtils.verbose(LOG_TAG, "showAds");
                break;
            case "getOnlineTime": // 在线时长
                jsResponse = new JsResponse(ResultCode.SUCCESS);
                // The value is sent exactly as OnlineTimer reports it, with no unit conversion.
                long onlineTime = OnlineTimer.getInstance().getOnlineTime();
                jsResponse.putData("onlineTime", onlineTime);
                dispatchCallback(callbackId, null, jsResponse);
                Log.e("TAG_SDK", "在线时长:" + onlineTime + "=============");
                break;
            case "getDeviceStepCount":
                jsResponse = new JsResponse(ResultCode.SUCCESS);
                // stepCount is sent as a string, while puid comes from ResourceUtils for the host
                // context.
                jsResponse.putData("puid", ResourceUtils.getUuid(host.getContext())).putData("stepCount", String.valueOf(StepCounter.getInstance().getSteps()));
                dispatchCallback(callbackId, null, jsResponse);
                break;
            case "refreshUserInfo": // 刷新用户信息
                Log.e("testLogin", "js refreshUserInfo");
                // Opens the login screen with the flag set to true and sends no reply to the page.
                NewLoginActivity.toNewLoginActivity(unwrapContext(host), true);
                break;
            case "showAdsDialog":
                try {
                    // getStringParam turns missing or JSON-null fields into empty strings, so only
                    // unparseable JSON leads to PARAMS_REEOR here. The dialog task is handed the
                    // callback id and replies on its own.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String title = getStringParam(jsonObject, "title");
                    String content = getStringParam(jsonObject, "content");
                    String commitBtn = getStringParam(jsonObject, "commitBtn");
                    String entrance = getStringParam(jsonObject, "entrance");
                    String adEntranceFrom = getStringParam(jsonObject, "adEntranceFrom");
                    ThreadUtils.runOnMainThread(new ShowGetCoinDialogTask(this, title, content, commitBtn, entrance, callbackId));

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }

                break;
            case "showNewcomerRewardDialog":
                try {
                    // Follows the same pattern as showAdsDialog, with an extra reward text handed
                    // to the newcomer dialog task.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String title = getStringParam(jsonObject, "title");
                    String content = getStringParam(jsonObject, "content");
                    String commitBtn = getStringParam(jsonObject, "commitBtn");
                    String entrance = getStringParam(jsonObject, "entrance");
                    String reward = getStringParam(jsonObject, "reward");
                    String adEntranceFrom = getStringParam(jsonObject, "adEntranceFrom");
                    ThreadUtils.runOnMainThread(new ShowNewPeopleDialogTask(this, content, reward, title, commitBtn, entrance, callbackId));

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }

                break;
            case "showAdsDialogWithTwoBtn":
                try {
                    // Two-button variant: the left and right labels go to the red-bag dialog task,
                    // which also gets the callback id to reply with.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String title = getStringParam(jsonObject, "title");
                    String content = getStringParam(jsonObject, "content");
                    String leftBtn = getStringParam(jsonObject, "leftBtn");
                    String entrance = getStringParam(jsonObject, "entrance");
                    String rightBtn = getStringParam(jsonObject, "rightBtn");
                    String adEntranceFrom = getStringParam(jsonObject, "adEntranceFrom");
                    ThreadUtils.runOnMainThread(new ShowRedBagDialogTask(this, content, title, leftBtn, rightBtn, entrance, callbackId));

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }

                break;
            case "showFloatCoinDialog":
                try {
                    // Follows the same pattern, with a subtitle handed to the online-earning
                    // dialog task.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String title = getStringParam(jsonObject, "title");
                    String content = getStringParam(jsonObject, "content");
                    String subtitle = getStringParam(jsonObject, "subtitle");
                    String entrance = getStringParam(jsonObject, "entrance");
                    String commitBtn = getStringParam(jsonObject, "commitBtn");
                    String adEntranceFrom = getStringParam(jsonObject, "adEntranceFrom");
                    ThreadUtils.runOnMainThread(new OnlineEarningDialogTask(this, content, title, subtitle, commitBtn, entrance, callbackId));

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }

                break;
            case "showFloatRewardDialog":
                try {
                    // Reads an icon URL and a cancel label as well; every field defaults to an
                    // empty string when absent.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String iconUrl = getStringParam(jsonObject, "iconUrl");
                    String title = getStringParam(jsonObject, "title");
                    String content = getStringParam(jsonObject, "content");
                    String subtitle = getStringParam(jsonObject, "subtitle");
                    String cancelBtn = getStringParam(jsonObject, "cancelBtn");
                    String entrance = getStringParam(jsonObject, "entrance");
                    String commitBtn = getStringParam(jsonObject, "commitBtn");
                    String adEntranceFrom = getStringParam(jsonObject, "adEntranceFrom");
                    ThreadUtils.runOnMainThread(new ShowFloatRewardDialogTask(this, iconUrl, content, title, subtitle, commitBtn, cancelBtn, entrance, callbackId));

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }

                break;
            case "getRewardVideoEcpm":
                try {
                    jsResponse = new JsResponse(ResultCode.SUCCESS);
                    // The adNetworkRitId value is itself used as the shared-preferences key. When
                    // nothing is stored under that key, "0" is returned.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String adNetworkRitId = getStringParam(jsonObject, "adNetworkRitId");
                    String ecpm = SharedPrefsUtils.getString(host.getContext(), adNetworkRitId, "0");
                    jsResponse.putData("rewardVideoEcpm", ecpm);
                    dispatchCallback(callbackId, null, jsResponse);
                    LogUtils.info(LOG_TAG, "获取到的adNetworkRitId为:" + adNetworkRitId + ",ecpm为:" + ecpm);
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }
                break;
            case "showInterstitialAd":
                try {
                    // No ad is shown here. After the parameters parse, the page gets SUCCESS with
                    // a fixed userChoice of "cancel".
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String entrance = getStringParam(jsonObject, "entrance");
                    String adEntranceFrom = getStringParam(jsonObject, "adEntranceFrom");
                    jsResponse = new JsResponse(ResultCode.SUCCESS);
                    jsResponse.putData("userChoice", "cancel");
                    dispatchCallback(callbackId, null, jsResponse);

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }
                break;
            case "showNewInterstitialAd":
                try {
                    // Behaves the same as showInterstitialAd: a fixed "cancel" reply once the
                    // parameters parse.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String entrance = getStringParam(jsonObject, "entrance");
                    String adEntranceFrom = getStringParam(jsonObject, "adEntranceFrom");
                    jsResponse = new JsResponse(ResultCode.SUCCESS);
                    jsResponse.putData("userChoice", "cancel");
                    dispatchCallback(callbackId, null, jsResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }

                break;
            case "appLink":
                try {
                    // optString returns an empty string for absent keys. The URL is checked first
                    // against one special value, then through AppLinkManager, and last the
                    // page/detail pair is tried through jumpWithTab.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String page = jsonObject.optString("page");
                    String detail = jsonObject.optString("detail");
                    String url = jsonObject.optString("url");

                    // For this one URL, an override stored in ObjectStore under the URL itself
                    // takes priority and opens a web page. If no override is stored, the URL falls
                    // through to the normal jump.
                    if (url.equals("client://home_view?tab=shopping_privilege")) {
                        String newUrl = ObjectStore.getInstance().get(url);
                        if (!StringUtils2.isEmpty(newUrl)) {
                            BaseWebViewActivity.toBaseWebViewActivity(unwrapContext(host), newUrl);
                            dispatchCallback(callbackId, null, new JsResponse());
                            return;
                        }
                    }

                    if (!StringUtils2.isEmpty(url) && AppLinkManager.getInstance().jump(unwrapContext(host), url)) {
                        dispatchCallback(callbackId, null, new JsResponse());
                        return;
                    }
                    if (!StringUtils2.isEmpty(page) && AppLinkManager.getInstance().jumpWithTab(unwrapContext(host), page, detail)) {
                        dispatchCallback(callbackId, null, new JsResponse());
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached when no route handled the link, or when parsing failed. Both cases get
                // PARAMS_REEOR.
                dispatchCallback(callbackId, null, new JsResponse(ResultCode.PARAMS_REEOR));

                break;
            case "openThirdApp":
                try {
                    // platform and url must be non-empty; promoPosition is optional and is passed
                    // only to the jd and pdd jumps.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String platform = getStringParam(jsonObject, "platform");
                    String url = getStringParam(jsonObject, "url");
                    String promoPosition = getStringParam(jsonObject, "promoPosition");

                    if (StringUtils2.isEmpty(platform) || StringUtils2.isEmpty(url)) {
                        dispatchCallback(callbackId, null, new JsResponse(ResultCode.PARAMS_REEOR));
                        return;
                    }
                    Context context = unwrapContext(host);
                    // For "tb", an Activity context goes to openTbApp. Any other context goes to
                    // jumpToTb with getActivity(), which can also unwrap a ThemedReactContext.
                    // Each handled platform answers three seconds later through callbackDelayed.
                    // An unknown platform leaves this switch and gets SDK_INTERNAL_ERROR.
                    switch (platform) {
                        case "tb":
                            if (context instanceof Activity) {
                                ThirdAppLinkManager.getInstance().openTbApp((Activity) context, url);
                                callbackDelayed(callbackId, null, new JsResponse(), 3000L);
                            } else {
                                ThirdAppLinkManager.getInstance().jumpToTb(getActivity(), url);
                                callbackDelayed(callbackId, null, new JsResponse(), 3000L);
                            }
                            return;
                        case "jd":
                            ThirdAppLinkManager.getInstance().jumpToJd(context, url, promoPosition);
                            callbackDelayed(callbackId, null, new JsResponse(), 3000L);
                            return;
                        case "pdd":
                            ThirdAppLinkManager.getInstance().jumpToPdd(context, url, promoPosition);
                            callbackDelayed(callbackId, null, new JsResponse(), 3000L);
                            return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dispatchCallback(callbackId, null, new JsResponse(ResultCode.PARAMS_REEOR));
                    return;
                }
                // Reached only by a platform value that none of the three cases matched.
                dispatchCallback(callbackId, null, new JsResponse(ResultCode.SDK_INTERNAL_ERROR));
                break;
            case "showDialog":
                showRnDialog(callbackId, paramsJson);
                break;
            case "analysisCustomLog":
                analyticsLog(callbackId, paramsJson);
                break;
            case "startPurchase":
                startPurchase(callbackId, paramsJson);
                break;
            case "finishPurchase":
                finishPurchase(callbackId, paramsJson);
                break;
            case "saveToLocalStorage":// 存储数据
                try {
                    // "key" and "value" are both required; get throws if value is missing. The
                    // value keeps its JSON type (string, number, boolean, object or array) when
                    // handed to putValue.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String keyName = jsonObject.getString("key");
                    Object value = jsonObject.get("value");

                    LogUtils.info("saveToLocalStorage", "key is:" + keyName + ",value:" + value);
                    if (keyName == null) {
                        return;
                    }

                    SharedPrefsUtils.putValue(host.getContext(), keyName, value);
                    jsResponse = new JsResponse(ResultCode.SUCCESS);
                    dispatchCallback(callbackId, null, jsResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e2.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }
                break;
            case "getFromLocalStorage":
                try {
                    // Success carries the stored value. A missing key, no stored value or a parse
                    // failure all get PARAMS_REEOR.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String keyName = jsonObject.getString("key");
                    if (keyName != null) {
                        Object result = SharedPrefsUtils.getValue(host.getContext(), keyName);
                        LogUtils.info("getFromLocalStorage", "key is:" + keyName + ",value:" + result);
                        if (result != null) {
                            jsResponse = new JsResponse(ResultCode.SUCCESS);
                            jsResponse.putData("value", result);
                            dispatchCallback(callbackId, null, jsResponse);
                            return;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsResponse = new JsResponse(ResultCode.PARAMS_REEOR);
                dispatchCallback(callbackId, null, jsResponse);
                break;
            case "saveToLocalMemory":// 临时存储数据
                try {
                    // Stores into JsStorageManager in process memory rather than preferences.
                    // Native code can seed the same store through saveLocalMemory.
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String keyName = jsonObject.getString("key");
                    Object value = jsonObject.get("value");

                    LogUtils.info("setFromLocalMemory", "key is:" + keyName + ",value:" + value);
                    if (keyName == null) {
                        return;
                    }

                    JsStorageManager.INSTANCE.putValue(keyName, value);
                    jsResponse = new JsResponse(ResultCode.SUCCESS);
                    dispatchCallback(callbackId, null, jsResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }
                break;
            case "getFromLocalMemory":
                try {
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String keyName = jsonObject.getString("key");
                    if (keyName != null) {
                        Object result = JsStorageManager.INSTANCE.getValue(keyName);
                        LogUtils.info("getFromLocalMemory", "key is:" + keyName + ",value:" + result);
                        if (result != null) {
                            jsResponse = new JsResponse(ResultCode.SUCCESS);
                            // Values stored from React Native arrive as Dynamic. They are
                            // converted with plainValue and JSONObject.wrap so the reply
                            // serialises them as JSON. Other values are sent as stored.
                            jsResponse.putData("value", result instanceof Dynamic ? JSONObject.wrap(RNBaseReactModule.plainValue((Dynamic) result)) : result);
                            dispatchCallback(callbackId, null, jsResponse);
                            return;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsResponse = new JsResponse(ResultCode.PARAMS_REEOR);
                dispatchCallback(callbackId, null, jsResponse);
                break;
            // These cases are accepted with no action and no reply; they still reach the end task.
            case "saveToLocalDisk":
                break;
            case "getFromLocalDisk":
                break;
            case "getCurrentPosition":
                // Location needs a FragmentActivity. Any other unwrapped context gets
                // SDK_INTERNAL_ERROR, and the early return skips the end task.
                if (!(unwrapContext(host) instanceof FragmentActivity)) {
                    callbackError(callbackId, ResultCode.SDK_INTERNAL_ERROR, "activity is not instance of FragmentActivity");
                    return;
                }
                // RequestLocationTask holds the callback id and answers the page when the location
                // request completes.
                LocationHelper.requestLocation((FragmentActivity) unwrapContext(host), new RequestLocationTask(this, callbackId), 3000L);
                break;
            case "setWebviewLockToTopAble":
                break;
            case "openGoodsDetail":
                // 跳转到商品详情页
                try {
                    // "id" and "platform" are required; "activityId" is optional and is read only
                    // for "tb".
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    String id = jsonObject.getString("id");
                    String platform = jsonObject.getString("platform");
                    if (!jsonObject.isNull("layout")) {
                        String layout = jsonObject.getString("layout");
                    }
                    if (id == null || platform == null) {
                        jsResponse = new JsResponse(ResultCode.PARAMS_REEOR);
                        dispatchCallback(callbackId, null, jsResponse);
                        return;
                    }
                    // For jd and pdd the details screen starts and the page gets "normal" at once.
                    // For tb the screen starts for a result, and GoodsDetailResultListener replies
                    // later. If no FragmentActivity is found for tb, no reply is sent. An unknown
                    // platform falls through to PARAMS_REEOR.
                    switch (platform) {
                        case "jd":
                            NewBaseGoodsDetailsActivity.toNewBaseGoodsDetailsActivity(unwrapContext(host), id, "jd");
                            jsResponse = new JsResponse(ResultCode.SUCCESS);
                            jsResponse.putData("goodsStatus", "normal");
                            dispatchCallback(callbackId, null, jsResponse);
                            return;
                        case "pdd":
                            NewBaseGoodsDetailsActivity.toNewBaseGoodsDetailsActivity(unwrapContext(host), id, "pdd");
                            jsResponse = new JsResponse(ResultCode.SUCCESS);
                            jsResponse.putData("goodsStatus", "normal");
                            dispatchCallback(callbackId, null, jsResponse);
                            return;
                        case "tb":
                            String dxjId = null;
                            if (!jsonObject.isNull("activityId")) {
                                dxjId = jsonObject.getString("activityId");
                            }

                            FragmentActivity activity = ActivityUtils.findFragmentActivity(unwrapContext(host));
                            if (activity != null) {
                                NewBaseGoodsDetailsActivity.toNewBaseGoodsDetailsActivityForResult(activity, "tb", id, new GoodsDetailResultListener(this, callbackId), dxjId);
                            }
                            return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsResponse = new JsResponse(ResultCode.PARAMS_REEOR);
                dispatchCallback(callbackId, null, jsResponse);
                break;
            case "savePic":
                savePic(callbackId, cmd, paramsJson);
                break;
            case "setBindTaobaoResult":
                try {
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    // A missing or false isSuccess gets PARAMS_REEOR. On true, the page is
                    // answered first and then BindTaobaoResultTask is posted behind that reply on
                    // the main handler.
                    boolean isSuccess = jsonObject.optBoolean("isSuccess");
                    if (isSuccess) {
                        dispatchCallback(callbackId, null, new JsResponse(ResultCode.SUCCESS));
                        BcBuyApplication.getMainHandlerStatic().post(new BindTaobaoResultTask(this));
                    } else {
                        dispatchCallback(callbackId, null, new JsResponse(ResultCode.PARAMS_REEOR));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }

                break;
            case "postCondition":
                Log.d("trace test", "trace test " + paramsJson);
                try {
                    // The integer "type" is required. It is copied into a React Native WritableMap
                    // and sent to the dialog bridge under the "postCondition" message name.
                    JSONObject json = new JSONObject(paramsJson);
                    WritableMap param = Arguments.createMap();
                    param.putInt("type", json.getInt("type"));
                    DialogBridge.getInstance().sendDialogMessage("postCondition", param);
                    callbackSuccess(callbackId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorInfo = new ErrorInfo(ResultCode.PARAMS_REEOR, cmd, e.getMessage());
                    dispatchCallback(callbackId, errorInfo, null);
                }
                break;
            case "bindWechatAccount":
                bindWechat(callbackId);
                break;
            // Both cases are accepted with no action and no reply.
            case "unbindWechatAccount":
                break;
            case "showNewUserDilaog":
                break;
            case "showScoreDialog":
                // Success is sent right away, while the score dialog check is only queued on the
                // main thread. The reply says nothing about whether a dialog appeared.
                ThreadUtils.runOnMainThread(() -> MarketScoreDialog.checkAndShow(unwrapContext(host)));
                callbackSuccess(callbackId);
                break;
            case "addAppWidget":
                // Success is reported without checking whether the widget pin request succeeded.
                DesktopWidgetProvider.requestPinWidget(unwrapContext(host));
                callbackSuccess(callbackId);
                break;
            case "openTurnGoods":
                // Here the reply is made inside the main-thread runnable, so it is posted only
                // after the rewards dialog's show call returns.
                ThreadUtils.runOnMainThread(() -> {
                    new MyRewardsDialog(unwrapContext(host)).show();
                    callbackSuccess(callbackId);
                });
                break;
            case "appendGoodList":
                // Only logs the call; no reply is sent.
                LogUtils.log("appendGoodList 方法被调用了");
                break;
            case "addCalendarEvent":
                addCalendarEvent(callbackId, paramsJson);
                break;
            case "jumpToWechatMiniProgram":
                // Handled by callSafely, which replies success for any non-null parameter string
                // without parsing it.
                callSafely(callbackId, paramsJson);
                break;
            default:
                // 不存在的Cmd回调参数错误
                jsResponse = new JsResponse(ResultCode.PARAMS_REEOR);
                dispatchCallback(callbackId, null, jsResponse);
                break;
        }

        // Runs on the main thread after every case that ends with break, passing the callback id,
        // command and raw parameters. Paths that return early never reach it.
        ThreadUtils.runOnMainThread(new UniversialCallEndTask(this, callbackId, cmd, paramsJson));
    }

    private void bindWechat(String callbackId) {
        // Needs a FragmentActivity so the task can be attached through its support
        // FragmentManager. BindWechatTask holds the callback id and sends the later reply.
        FragmentActivity activity = ActivityUtils.findFragmentActivity(unwrapContext(host));
        if (activity == null) {
            callbackError(callbackId, ResultCode.SDK_INTERNAL_ERROR, "activity is not instance of FragmentActivity");
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        DelegateFragment.onResume(fm, new BindWechatTask(this, callbackId));
    }

    /**
     * 保存图片
     *
     * @param callbackId
     * @param cmd
     * @param paramsJson
     */
    private void savePic(final String callbackId, final String cmd, String paramsJson) {
        try {
            // "type" and "content" are required. A parse failure gets PARAMS_REEOR before any
            // permission is requested.
            JSONObject jsonObject = new JSONObject(paramsJson);
            String type = jsonObject.getString("type");
            String content = jsonObject.getString("content");
            ImageUtils.ResultCallback result = new SavePicResultCallback(this, callbackId, cmd);
            Context context = unwrapContext(host);
            if (context instanceof FragmentActivity) {
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                // The permission result arrives later through DelegateFragment. A denial gets
                // PERMISSION_DENY with an error, while "url" downloads and "base64" decodes into
                // SavePicResultCallback, which replies. Any other type gets PARAMS_REEOR.
                DelegateFragment.requestPermission(fragmentActivity, permissions, isSuccess -> {
                    if (!isSuccess) {
                        dispatchCallback(callbackId, new ErrorInfo(ResultCode.PERMISSION_DENY, cmd, "permission deny"), new JsResponse());
                        return;
                    }

                    switch (type) {
                        case "url":
                            ImageUtils.downloadImage(unwrapContext(host), content, result);
                            break;
                        case "base64":
                            ImageUtils.saveBase64Image(unwrapContext(host), content, result);
                            break;
                        default:
                            dispatchCallback(callbackId, null, new JsResponse(ResultCode.PARAMS_REEOR));
                            break;
                    }
                });
            } else {
                callbackError(callbackId, ResultCode.SDK_INTERNAL_ERROR, "activity is not instance of FragmentActivity");
            }
        } catch (JSONException e) {
            dispatchCallback(callbackId, null, new JsResponse(ResultCode.PARAMS_REEOR));
            e.printStackTrace();
        }
    }

    /**
     * 添加到系统日历事件
     *
     * @param callbackId
     * @param paramsJson
     */
    private void addCalendarEvent(final String callbackId, String paramsJson) {

        try {
            // The activity is looked up before the parameters are parsed, so a missing activity
            // gets SDK_INTERNAL_ERROR even when the JSON is valid.
            FragmentActivity activity = ActivityUtils.findFragmentActivity(host.getContext());
            if (activity == null) {
                callbackError(callbackId, ResultCode.SDK_INTERNAL_ERROR, "activity is not instance of FragmentActivity");
                return;
            }
            JsCalendarEventParams params = gson.fromJson(paramsJson, JsCalendarEventParams.class);

            // The event is added only after calendar permission is granted. The reply then reports
            // whether addEvent returned true, and a denial gets SDK_INTERNAL_ERROR with
            // "permission deny".
            CalendarReminderUtils.Companion.requestCalendarPermission(activity, isSuccess -> {
                if (!isSuccess) {
                    callbackError(callbackId, ResultCode.SDK_INTERNAL_ERROR, "permission deny");
                    return;
                }
                boolean isSuccess2 = CalendarReminderUtils.Companion.addEvent(activity,
                        params.getTitle(), params.getDesc(), params.getStartTime(), params.getEndTime(),
                        params.getPreviousTime(), params.getHasAlarm(),
                        params.getRepeatMode(), params.getRepeatCount(), params.getRepeatInterval());
                if (isSuccess2) {
                    callbackSuccess(callbackId);
                } else {
                    callbackError(callbackId, ResultCode.SDK_INTERNAL_ERROR, "add to calendar error");
                }
            });

        } catch (Throwable throwable) {
            callbackError(callbackId, ResultCode.SDK_INTERNAL_ERROR, throwable.getMessage());
        }

    }

    /**
     * 存储到本地JS内存
     *
     * @param key   : key
     * @param value ：需要存储的对象
     */
    public static void saveLocalMemory(String key, JSONObject value) {
        // Native code uses this to seed the process-memory store, which a page reads back through
        // getFromLocalMemory with the same key.
        JsStorageManager.INSTANCE.putValue(key, value);
    }

    public static void clearLocalMemory() {
        // Empties the shared process-memory store for every bridge, because JsStorageManager is a
        // single instance.
        JsStorageManager.INSTANCE.clear2();
    }

    private void showAdDialog(String callbackId, String entrance) {
        // Must run on the main thread because it builds and shows a dialog, which is why showAds
        // calls it through runOnMainThread. The positive listener reports success and the negative
        // listener reports not completed, each holding the callback id and entrance.
        new AlertDialog.Builder(host.getContext())
                .setTitle("播放广告")
                .setMessage("请选择广告播放完成状态：")
                .setPositiveButton("播放完成", new SuccessDialogListener(this, callbackId, entrance))
                .setNegativeButton("播放取消", new AdNotCompleteDialogListener(this, callbackId, entrance))
                .show();
    }

    /**
     * 成功回调
     *
     * @param callbackId
     */
    private void callbackSuccess(String callbackId) {
        // Null error info with an empty JsResponse is the success shape that the page-side
        // callback receives.
        dispatchCallback(callbackId, null, new JsResponse());
    }

    private void callbackError(String callbackId, ResultCode errorCode, String content) {
        // The error info carries an empty command string, and the response repeats the same result
        // code, so the page sees the code in both arguments.
        ErrorInfo errorInfo = new ErrorInfo(errorCode, "", content);
        JsResponse errorResponse = new JsResponse(errorCode);
        dispatchCallback(callbackId, errorInfo, errorResponse);
    }


    private void callbackDelayed(final String callbackId, final ErrorInfo errorInfo, final JsResponse response, long delayMillis) {
        // Posted with a delay on the same main handler. For example, 3000L delivers the reply
        // about three seconds after the third-party app was launched.
        BcBuyApplication.getMainHandlerStatic().postDelayed(new ReplyTask(this, response, callbackId, errorInfo), delayMillis);
    }

    private void dispatchCallback(final String callbackId, final ErrorInfo errorInfo, final JsResponse response) {
        // Every reply goes through this post, so callers on the binder thread never touch the
        // WebView directly. Replies posted without delay run in the order they were posted.
        BcBuyApplication.getMainHandlerStatic().post(new DispatchCallbackTask(this, callbackId, errorInfo, response));
    }

    static void dispatchCallback(JsBridge bridge, String callbackId, ErrorInfo errorInfo, JsResponse response) {
        // Package-level static entry for task and listener classes that hold a bridge reference
        // and need to reply through the same path.
        bridge.dispatchCallback(callbackId, errorInfo, response);
    }

    /**
     * cmd:showAds returnJson:: {"id": "", "testMode": false }
     *
     * @param entrance 广告位置
     */
    private void realShowAdsDialog(String callbackId, String entrance, String cmd) {
        LogUtils.verbose(LOG_TAG, "realShowAdsDialog->entrance:" + entrance);
        // Loading and showing the reward ad happens in LoadRewardAdTask on the main handler, which
        // holds the callback id and command to reply with.
        BcBuyApplication.getMainHandlerStatic().post(new LoadRewardAdTask(this, entrance, callbackId, cmd));

    }


    final Activity getActivity() {
        Activity activity = null;
        // Returns null when there is no host, or when the context is neither an Activity nor a
        // MutableContextWrapper or ThemedReactContext whose base context is an Activity.
        if (host == null) {
            return activity;
        }
        Context context = host.getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            if (context instanceof MutableContextWrapper) {
                Context baseContext = ((MutableContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    activity = (Activity) baseContext;
                }
            } else if (context instanceof ThemedReactContext) {
                Context baseContext = ((ThemedReactContext) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    activity = (Activity) baseContext;
                }
            }
        }
        return activity;
    }

    public static Context unwrapContext(WebViewHost host) {
        // host must be non-null. A MutableContextWrapper whose base is null falls back to the
        // wrapper itself. Unlike getActivity, this does not unwrap ThemedReactContext.
        if (host.getContext() instanceof MutableContextWrapper) {
            Context wrapper = ((MutableContextWrapper) host.getContext()).getBaseContext();
            if (wrapper != null) {
                return wrapper;
            }
        }

        return host.getContext();
    }

    private String getStringParam(JSONObject jsonObject, String key) {
        String value = "";
        try {
            // Absent keys and JSON null both give an empty string. org.json getString turns other
            // values into text, so {"title":5} yields "5".
            if (!jsonObject.isNull(key)) value = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    private <T> T getObjectParam(JSONObject jsonObject, String key, T defaultVal) {
        T value = defaultVal;
        try {
            // The cast is unchecked because of erasure, so a value of the wrong type is not caught
            // here and only fails where the caller uses it as T.
            if (!jsonObject.isNull(key)) value = (T) jsonObject.get(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }


    public static void notifyWeb(WebViewHost host, String action, Map<String, Object> params) {
        // A null host is ignored. The script is evaluated later by CommandTask on the main thread.
        if (host != null) {
            String cmd = buildNoticeScript(action, params);
            if (cmd != null) {
                ThreadUtils.runOnMainThread(new CommandTask(action, params, host, cmd));
            }
        }
    }


    public static void evaluateScript(WebViewHost host, String callbackId, String result, String error) {
        if (host != null) {
            // The result and error strings are passed to CallbackInvokeTask unchanged, and the
            // task runs on the main thread; a null host is ignored.
            ThreadUtils.runOnMainThread(new CallbackInvokeTask(host, callbackId, result, error));
        }
    }

    /**
     * 微信回退事件
     *
     * @param host
     */
    public static void notifyWechatBack(WebViewHost host) {
        // Sends the notice with null parameters, so the page receives the JavaScript null as the
        // second argument.
        notifyWeb(host, "onWebViewWechatBack", null);
    }

    public static void notifyResume(WebViewHost host) {
        // Same notice shape, with the action "onWebViewResume".
        notifyWeb(host, "onWebViewResume", null);
    }

    /**
     * 构造通知脚本，该脚本用于向Web接口发送通知
     *
     * @param action
     * @param paramsMap
     * @return
     */
    private static String buildNoticeScript(String action, Map<String, Object> paramsMap) {
        // Produces Receiver.onNativeNotice("action",params);. For example, action
        // "onWebViewResume" with a null map gives
        // BlackCowBuyNativeReceiver.onNativeNotice("onWebViewResume",null);. The action is placed
        // inside the quotes without escaping, and a null action becomes the quoted text "null".
        StringBuilder sb = new StringBuilder("BlackCowBuyNativeReceiver.onNativeNotice");
        sb.append("(");
        // 第一个参数
        sb.append("\"");
        if (action != null) {
            sb.append(action);
        } else {
            sb.append("null");
        }
        sb.append("\"");

        sb.append(",");

        // 第二个参数
        if (paramsMap == null) {
            sb.append("null");
        } else {
            try {
                // The map becomes a JSON object literal; a map {"a":1} gives
                // ...("action",{"a":1});. If conversion throws, the literal null is used instead.
                JSONObject params = new JSONObject(paramsMap);
                sb.append(params.toString());
            } catch (Exception e) {
                e.printStackTrace();
                sb.append("null");
            }
        }

        sb.append(");");

        return sb.toString();
    }


    public static void notifyPause(WebViewHost host) {
        // Same notice shape, with the action "onWebViewPause".
        notifyWeb(host, "onWebViewPause", null);
    }

    public static void setRnMethods(List<String> methods) {
        // A null list is ignored, so an earlier list stays in force. The list is stored by
        // reference and applies to every bridge instance.
        if (methods != null) {
            rnMethods = methods;
        }
    }

    /**
     * 构造回调JS脚本
     *
     * @param callbackId
     * @return
     */
    static String toCallbackScript(String callbackId, ErrorInfo errorInfo, JsResponse jsResponse) {
        // Null error or response objects become the JavaScript null; otherwise their toString
        // output is placed into the script as is.
        return buildCallbackScript(callbackId, errorInfo != null ? errorInfo.toString() : null, jsResponse != null ? jsResponse.toString() : null);
    }

    /**
     * @param callbackId
     * @param errorJson
     * @param responseJson
     * @return
     */
    static String buildCallbackScript(String callbackId, String errorJson, String responseJson) {
        // With no callback id there is nothing to call back, so an empty script is returned.
        if (callbackId == null)
            return "";
        StringBuilder sb = new StringBuilder("BlackCowBuyNativeReceiver.universialCallBack");
        sb.append("(");
        // The id is quoted without escaping. For example, ("cb1", null, "{\"k\":1}") gives
        // BlackCowBuyNativeReceiver.universialCallBack("cb1",null,{"k":1});.
        sb.append("\"").append(callbackId).append("\"").append(",");
        if (errorJson == null) {
            sb.append("null").append(",");

        } else {
            sb.append(errorJson).append(",");

        }

        if (responseJson == null) {
            sb.append("null");

        } else {
            sb.append(responseJson);
        }

        sb.append(");");

        return sb.toString();
    }

    private void openVipJourney() {
        // Restarts the app at its main screen using the unwrapped host context.
        AppResetHelper.restartToMain(unwrapContext(host));
    }


}
