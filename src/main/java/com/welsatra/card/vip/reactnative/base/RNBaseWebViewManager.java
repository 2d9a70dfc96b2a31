/*
 * Exposes a pooled MyWebView to React Native as the "WebView" component and carries messages both
 * ways between the web page and the JS side. Views are taken from WebViewCacheCore and handed back
 * to it when React drops them. The url prop installs the web client and the JS-call handler before
 * loading. Page commands go to JS as onWebCmdEvent, and page sizes go as onWebFrameChanged.
 * Replies come back as command 1 and are matched by msgId through cmdMap and the per-view callback
 * in replyerMap. The three maps are package-visible and shared with the helpers that receive this
 * manager in initWebView.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.utils.ResourceUtils;
import com.welsatra.card.vip.utils.SystemBarUtils;
import com.welsatra.card.vip.webbridge.ErrorInfo;
import com.welsatra.card.vip.webbridge.JsResponse;
import com.welsatra.card.vip.webbridge.ResultCode;
import com.welsatra.card.vip.webcache.WebViewCacheCore;
import com.welsatra.card.vip.webbridge.BridgeListener;
import com.welsatra.card.vip.widget.MyWebView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ralradex.base.common.runtime.JsonConvertKt;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.ThreadUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RNBaseWebViewManager extends SimpleViewManager<MyWebView> {

    /**
     * Per-view list of command names from the supportCmds prop. It is keyed by view instance, so
     * onDropViewInstance must remove the entry or the dropped view stays reachable.
     */
    final Map<MyWebView, List<Object>> supportCmdListMap = new HashMap<>();
    /**
     * Per-view callback used by send to answer the page. A response for a view without an entry is
     * silently skipped in receiveCommand.
     */
    final Map<MyWebView, BridgeListener.BridgeCallback> replyerMap = new HashMap<>();
    /**
     * Maps msgId to command name, and send uses that name to choose the reply shape. One map is
     * shared by all views, and this class only reads from it.
     */
    final Map<String, String> cmdMap = new HashMap<>();

    /**
     * Exported to JS as "cmdResponse". The string overload of receiveCommand matches it as "1".
     */
    private static final int CMD_RESPONSE = 1;
    // 这个列表对应的页面不需要判断发送size给RN
    private static final List<String> excludePageList = Arrays.asList("webview/shocking", "home", "actZhuanpan", "actJindan");

    @NonNull
    @Override
    public String getName() {
        // JS must use this exact component name for React Native to route to this manager.
        return "WebView";
    }

    @NonNull
    @Override
    protected MyWebView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // The view is sized to fill its parent in both directions, whatever layout the pooled
        // instance had before.
        MyWebView mWebView = WebViewCacheCore.getInstance().obtainWebView(reactContext);// Webview复用针对的 MyWebView
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        );

        LogUtils.info("RNBaseWebViewManager", "createViewInstance：" + mWebView.toString());
        return mWebView;
    }

    @Override
    public void onDropViewInstance(@NonNull MyWebView view) {
        LogUtils.info("RNBaseWebViewManager", "onDropViewInstance: " + view.toString());
        // The client is cleared before the view goes back to the pool, so a reused view no longer
        // reports page events through the client built by initWebView.
        view.setWebViewClient(null);
        WebViewCacheCore.getInstance().recycleWebView(view);// Webview复用针对的 MyWebView
        // Both per-view entries are dropped here because the maps are keyed by the view object
        // itself.
        replyerMap.remove(view);
        supportCmdListMap.remove(view);
    }

    @ReactProp(name = "url")
    public void setUrl(MyWebView webView, String url) {
        LogUtils.info("RNBaseWebViewManager", "url:" + url);
        // Setup and loading run on the main thread as Android WebView requires. initWebView runs
        // first so the client and JS listener are in place before the page starts.
        ThreadUtils.runOnMainThread(() -> {
            initWebView(webView);
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        });
    }

    @ReactProp(name = "supportCmds")
    public void setSupportCmds(MyWebView webView, ReadableArray supportCmds) {
        LogUtils.info("RNBaseWebViewManager", "setSupportCmds:" + supportCmds.toArrayList());
        // 用supportCmdListMap存储H5端的cmd指令
        supportCmdListMap.put(webView, supportCmds.toArrayList());
    }

    @ReactProp(name = "pageId")
    public void setPageId(MyWebView webView, String pageId) {
        // The value is only logged and not stored.
        LogUtils.info("RNBaseWebViewManager", "pageId:" + pageId);
    }

    private void initWebView(MyWebView webView){
        // Both the client and the JS-call handler receive this manager instance.
        webView.setWebViewClient(new RNWebViewClient(this));
        webView.getOnJsCallManager().addOnJsCallListener(new WebViewJsCallHandler(this, webView));
    }

    @Override
    public void receiveCommand(@NonNull MyWebView root, String commandId, @Nullable ReadableArray args) {
        LogUtils.info("RNBaseWebViewManager", "receiveCommand:" + commandId + " " + (args != null ? args.toArrayList() : ""));
        // Expected args are [msgId, paramsMap], and wrong types or a short array end in the catch.
        // If msgId is missing from cmdMap, cmd is null and switching on it in send throws, which
        // the catch also logs.
        switch (commandId) {
            case CMD_RESPONSE + "":
                if (args != null) {
                    List argsList = args.toArrayList();
                    try {
                        String msgId = (String) argsList.get(0);
                        Map params = (Map) argsList.get(1);
                        if (replyerMap.get(root) != null) {
                            String cmd = cmdMap.get(msgId);
                            send(root, msgId, cmd, params);
                        }
                    } catch (Exception e) {
                        LogUtils.info("RNBaseWebViewManager", "receiveCommand 处理出错：" + e.toString());
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void receiveCommand(@NonNull MyWebView root, int commandId, @Nullable ReadableArray args) {
        // Integer-id variant of the same dispatch, with identical handling of args, lookup and
        // errors.
        LogUtils.info("RNBaseWebViewManager", "过时的receiveCommand:" + commandId + " " + (args != null ? args.toArrayList() : ""));
        switch (commandId) {
            case CMD_RESPONSE:
                if (args != null) {
                    List argsList = args.toArrayList();
                    try {
                        String msgId = (String) argsList.get(0);
                        Map params = (Map) argsList.get(1);
                        if (replyerMap.get(root) != null) {
                            String cmd = cmdMap.get(msgId);
                            send(root, msgId, cmd, params);
                        }
                    } catch (Exception e) {
                        LogUtils.info("RNBaseWebViewManager", "receiveCommand 处理出错：" + e.toString());
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        LogUtils.info("RNBaseWebViewManager", "getCommandsMap");
        // JS dispatches by name, and React Native turns "cmdResponse" into id 1 for the overloads
        // above.
        return MapBuilder.of("cmdResponse", CMD_RESPONSE);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        LogUtils.info("RNBaseWebViewManager", "getExportedCustomDirectEventTypeConstants");
        // Registers both events as direct events, so JS props onWebCmdEvent and onWebFrameChanged
        // receive them on the emitting view only.
        return MapBuilder.<String, Object>builder()
            .put("onWebCmdEvent", MapBuilder.of("registrationName", "onWebCmdEvent"))
            .put("onWebFrameChanged", MapBuilder.of("registrationName", "onWebFrameChanged"))
            .build();
    }

    /**
     * 检测Web页面是否属于全屏页  属于的话修改其大小全屏
     */
    final void checkIsFullScreenPage(WebView webView, String url) {
        // Excluded pages are asked to report their own content width and scroll height through the
        // page's JS receiver. Every other page gets a full-screen size sent straight to JS.
        if (excludePageList.stream().anyMatch(url::contains)) {
            webView.loadUrl("javascript:BlackCowBuyJSReceiver.onWebSizeChange(document.documentElement.clientWidth, document.body.scrollHeight)");
            SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:BlackCowBuyJSReceiver.onWebSizeChange(document.documentElement.clientWidth, document.body.scrollHeight)");
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) webView.getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealMetrics(dm);
            int heightPixels = dm.heightPixels;
            int statusBarHeight = SystemBarUtils.getStatusBarHeight(webView.getContext());
            // This cast requires the view's context to be a ThemedReactContext. The navigation bar
            // height counts only when the activity has one.
            int navigationBarHeight = SystemBarUtils.hasNavigationBar(((ThemedReactContext) webView.getContext()).getCurrentActivity()) ?
                SystemBarUtils.getNavigationBarHeight(webView.getContext())
                : 0;
            // Worked example: a real height of 2400 px, a 80 px status bar and a 130 px navigation
            // bar give 2190 px. At density 2.75 that becomes 796 dp after the int cast.
            int targetHeight = heightPixels - statusBarHeight - navigationBarHeight;
            sendWebFrameChanged((MyWebView) webView, (int) com.facebook.react.uimanager.PixelUtil.toDIPFromPixel(webView.getWidth()), (int) com.facebook.react.uimanager.PixelUtil.toDIPFromPixel(targetHeight));
        }
    }

    private void handleCmdAppendGoodList(MyWebView webView, String args) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            double aspectRatio = jsonObject.getDouble("aspect_ratio");
            // Height follows the page's aspect ratio over the current pixel width. For example,
            // 0.5 × 1080 px gives 540 px, and both values are converted to dp before sending. A
            // missing aspect_ratio key throws and no event is sent.
            int targetHeight = (int) (aspectRatio * webView.getWidth());
            LogUtils.info("RNBaseWebViewManager", "handleCmdAppendGoodList---height:" + targetHeight + "dp:" + ResourceUtils.pxToDp(targetHeight) + "---widht：" + webView.getWidth());
            sendWebFrameChanged(webView, (int) ResourceUtils.pxToDp(webView.getWidth()), (int) ResourceUtils.pxToDp(targetHeight));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onSizeChange(MyWebView webView, String args) {
        try {
            JSONObject obj = new JSONObject(args);
            int width = obj.getInt("width");
            int height = obj.getInt("height");
            LogUtils.info("RNBaseWebViewManager", "onSizeChange---width:" + width + "---height:" + height);
            // Width and height are forwarded without any px/dp conversion, unlike the other two
            // callers of sendWebFrameChanged.
            sendWebFrameChanged(webView, width, height);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    final void handleSupportCmdList(MyWebView root, String msgId, String cmd, String args) {
        final WritableMap paramsMap = Arguments.createMap();
        paramsMap.putString("msgID", msgId);
        paramsMap.putString("cmd", cmd);

        // h5给RN传递的参数args可能非Json格式，做下这一步的容错处理
        WritableMap argMap = null;
        try {
            // Parsing fails for non-JSON text and for JSON that is not an object, such as an
            // array. In those cases argMap stays null and the event goes out without a "param"
            // key.
            argMap = JsonConvertKt.toWritableMap(JsonParser.parseString(args).getAsJsonObject());
        } catch (Exception ignored) {}

        if(argMap != null) {
            // For appendGoodList, onWebFrameChanged is emitted before onWebCmdEvent.
            if(cmd.equals("appendGoodList")) {
                handleCmdAppendGoodList(root, args);
            }
            paramsMap.putMap("param", argMap);
        }
        LogUtils.info("RNBaseWebViewManager", "发送onWebCmdEvent：" + cmd + "---paramsMap:" + paramsMap.toString());

        final ThemedReactContext context = (ThemedReactContext) root.getContext();

        // The event is addressed to this view's React tag, so only the JS component for this
        // WebView receives it.
        context.getJSModule(RCTEventEmitter.class).receiveEvent(root.getId(), "onWebCmdEvent", paramsMap);
    }

    private void send(MyWebView root, String msgId, String cmd, Map args) {
        // Numbers from ReadableArray.toArrayList arrive as Double, hence the cast. A missing
        // "code" fails on unboxing, and receiveCommand catches it. A code of 0 means success, and
        // any other value means a parameter error.
        double code = (double)args.get("code");
        JsResponse response = new JsResponse();
        int position = -1;
        // Unknown commands keep position -1 and fall to the default reply, which carries only a
        // result code.
        switch (cmd) {
            case "visitorLogin":
                position = 0;
                break;
            case "getFromLocalDisk":
                position = 1;
                break;
        }

        switch (position) {
            case 0:
                {
                    // The param is round-tripped through Gson into a HashMap, so nested numbers
                    // come back as Double. That is why "value" below is cast to Double.
                    Map map = new Gson().fromJson(new Gson().toJson(args.get("param")), HashMap.class);
                    String ev = (String)map.get("ev");
                    LogUtils.debug("RNBaseWebViewManager", "ev is " + ev);
                    if (code == 0) {
                        response.setCode(ResultCode.SUCCESS.code);
                        response.putData("ev", ev);
                    } else {
                        response.setCode(ResultCode.PARAMS_REEOR.code);
                    }

                    // An ErrorInfo is attached only on failure, and a null ErrorInfo is passed on
                    // success.
                    ErrorInfo errorInfo = code != 0 ? new ErrorInfo(ResultCode.PARAMS_REEOR, "", null) : null;
                    replyerMap.get(root).respond(msgId, errorInfo, response);
                }
                break;
            case 1:
                {
                    Map map = new Gson().fromJson(new Gson().toJson(args.get("param")), HashMap.class);
                    Double value = (Double) map.get("value");
                    if (code == 0) {
                        response.setCode(ResultCode.SUCCESS.code);
                        // Whole-number string: 3.7 becomes "3", and a missing value becomes "0".
                        response.putData("value", value == null ? "0" : value.intValue() + "");
                    } else {
                        response.setCode(ResultCode.PARAMS_REEOR.code);
                    }

                    ErrorInfo errorInfo = code != 0 ? new ErrorInfo(ResultCode.PARAMS_REEOR, "", null) : null;
                    replyerMap.get(root).respond(msgId, errorInfo, response);
                }
                break;
            default:
                {
                    ErrorInfo errorInfo = code != 0 ? new ErrorInfo(ResultCode.PARAMS_REEOR, "", null) : null;
                    // Generic reply with no data: SUCCESS when code is 0, otherwise PARAMS_REEOR
                    // together with an ErrorInfo.
                    replyerMap.get(root).respond(msgId, errorInfo, new JsResponse(code != 0 ? ResultCode.PARAMS_REEOR : ResultCode.SUCCESS));
                }
        }
    }

    /**
     * 发送web宽高给RN
     */
    private void sendWebFrameChanged(MyWebView webView, int width, int height) {
        final ThemedReactContext context = (ThemedReactContext) webView.getContext();
        WritableMap paramsMap = Arguments.createMap();
        WritableMap sizeMap = Arguments.createMap();
        sizeMap.putInt("width", width);
        sizeMap.putInt("height", height);
        // x and y are always sent as 100, and only width and height vary.
        sizeMap.putInt("x", 100);
        sizeMap.putInt("y", 100);
        paramsMap.putMap("layout", sizeMap);

        context.getJSModule(RCTEventEmitter.class).receiveEvent(webView.getId(), "onWebFrameChanged", paramsMap);
    }
}
