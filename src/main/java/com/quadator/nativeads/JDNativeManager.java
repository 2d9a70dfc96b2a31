package com.quadator.nativeads;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.base.util.ThreadUtil;
import com.galvono.JDThirdPartyAdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生广告缓存：广告队列为每个原生广告单元加载并缓存广告视图，展示时放进窗口容器
 */
public class JDNativeManager {
    public static String currentAdUnitId;
    public static String customAdUnitId;
    static final Map<String, ImodNative> imodNativeMap = new HashMap<>();
    static HashMap<String, JDThirdPartyAdInfo> thirdPartyAdInfoMap;
    static final Map<String, FrameLayout> containerMap = new HashMap<>();
    static final Map<String, View> nativeAdViewMap = new HashMap<>();
    static WindowManager windowManager;
    static WindowManager.LayoutParams windowLayoutParams;
    static float nativeWidth;

    private JDNativeManager() {
    }

    public static void LoadNative(String adUnitId, Activity activity) {
        if (windowManager == null) {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            windowLayoutParams = new WindowManager.LayoutParams();
            windowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            windowLayoutParams.format = PixelFormat.RGBA_8888;
            windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (!containerMap.containsKey(adUnitId)) {
            containerMap.put(adUnitId, new FrameLayout(activity));
        }
        ImodNative imodNative = new ImodNative(activity, adUnitId, new NativeCacheLoadListener(adUnitId));
        imodNativeMap.put(adUnitId, imodNative);
        imodNative.makeRequest();
    }

    /**
     * 自定义原生广告的宽度，加载时交给渠道
     */
    public static void setNativeWidth(float width) {
        nativeWidth = width;
    }

    /**
     * 关闭当前展示的原生广告
     * @param silent 为true时不上报关闭，也不通知游戏
     */
    public static void closeTargetAdUnit(String gameEntry, boolean silent) {
        ThreadUtil.runOnMainThread(new GameEntryCloseTask(gameEntry, silent));
    }
}
