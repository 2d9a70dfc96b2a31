package com.welsatra.card.vip;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.heartbeat.HeartbeatHandler;
import com.welsatra.card.vip.manager.AttributionManager;
import com.welsatra.card.vip.manager.DeveloperKit;
import com.welsatra.card.vip.manager.LocalConfigManager;
import com.welsatra.card.vip.manager.OceanEngineManager;
import com.welsatra.card.vip.manager.OnlineTimeTracker;
import com.welsatra.card.vip.net.bean.HeaderInfo;
import com.welsatra.card.vip.reactnative.base.RNBaseManager;
import com.welsatra.card.vip.step.StepCounter;
import com.welsatra.card.vip.util.SpUtils;
import com.welsatra.card.vip.webcache.WebViewCacheCore;
import com.base.id.Puid;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.obmero.app.core.AdService;
import com.obmero.app.core.ExtendActivityLifeCallback;
import com.obmero.app.core.NetworkMonitor;
import com.obmero.constants.DomiConstants;
import com.ralradex.sensors.ABTestManager;
import com.ralradex.sensors.SensorDataManager;
import com.solmedex.jodo.push.PushManager;

import java.util.Stack;

/**
 * The application: it owns the activity stack and the started-activity count, and starts the
 * app's managers. The device part of the request header waits for the privacy consent
 * (DomiConstants.PreferenceKeys.CAN_INIT_ALL_SDK).
 */
public class BcBuyApplication extends Application implements ReactApplication {

    private static final String LAUNCH_COUNT_KEY = "app_launch_count";

    private static BcBuyApplication instance;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Activities started and not yet stopped; above zero the app is in the foreground.
     */
    public static int loginTimes;
    public static Context appContext;

    private final Stack<Activity> activities = new Stack<>();
    private Activity currActivity;
    public Activity mCurrAlive;
    private boolean isResumeFromBackground;
    private int launchCount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        launchCount = SpUtils.getInt(this, LAUNCH_COUNT_KEY, 0) + 1;
        SpUtils.setInt(this, LAUNCH_COUNT_KEY, launchCount);

        registerActivityLifecycleCallbacks(new ExtendActivityLifeCallback(new ActivityLifecycleTracker(this)));
        LocalConfigManager.loadDefaultConfig(this, getPackageName());
        if (SpUtils.getBoolean(this, DomiConstants.PreferenceKeys.CAN_INIT_ALL_SDK, false)) {
            HeaderInfo.getInstance().init(this);
        } else {
            HeaderInfo.getInstance().initNoPrivacy(this);
        }
        DeveloperKit.getInstance().init(this);
        SensorDataManager.INSTANCE.init(this, AppConfig.sensorsServerUrl, Puid.getPuid(this), false);
        ABTestManager.INSTANCE.init(this, AppConfig.sensorsABTestUrl);
        ABTestManager.INSTANCE.fetchAdType();
        AttributionManager.Companion.getInstance().init(this);
        OceanEngineManager.getInstance().init(this);
        OnlineTimeTracker.getInstance().init(this);
        NetworkMonitor.INSTANCE.register(this);
        AdService.INSTANCE.init(this);
        RNBaseManager.getInstance().init(this);
        WebViewCacheCore.getInstance().init(this);
        StepCounter.getInstance().registerSensor(this);
        HeartbeatHandler.getInstance().start();
        PushManager.INSTANCE.init(this);
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static BcBuyApplication getInstance() {
        return instance;
    }

    public static BcBuyApplication getInstance2() {
        return instance;
    }

    public static BcBuyApplication getInstanceOfApp() {
        return instance;
    }

    public static Handler getMainHandlerStatic() {
        return mainHandler;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * How many times the process has started, this start included.
     */
    public static int getLaunchCount() {
        return instance == null ? 0 : instance.launchCount;
    }

    public Stack<Activity> getActivities() {
        return activities;
    }

    public Stack<Activity> getActivityStack() {
        return activities;
    }

    public int getActivityCount() {
        return activities.size();
    }

    public Activity getCurrActivity() {
        return currActivity;
    }

    public void setCurrActivity(Activity currActivity) {
        this.currActivity = currActivity;
    }

    /**
     * The resumed activity, or else the newest started one.
     */
    public Activity getActiveActivity() {
        return currActivity != null ? currActivity : mCurrAlive;
    }

    public boolean isResumeFromBackground() {
        return isResumeFromBackground;
    }

    public void setResumeFromBackground(boolean resumeFromBackground) {
        isResumeFromBackground = resumeFromBackground;
    }

    /**
     * Called when the last activity is gone: the next start counts as a fresh one.
     */
    public void initStats() {
        loginTimes = 0;
        mCurrAlive = null;
        currActivity = null;
        isResumeFromBackground = false;
    }

    /**
     * Finishes the newest count activities (the web page's "close count pages").
     */
    public void finishActivities(int count) {
        for (int i = activities.size() - 1; i >= 0 && count > 0; i--, count--) {
            activities.get(i).finish();
        }
    }

    @Override
    public void onTerminate() {
        AdService.INSTANCE.release();
        super.onTerminate();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return RNBaseManager.getInstance().createReactNativeHost(this);
    }
}
