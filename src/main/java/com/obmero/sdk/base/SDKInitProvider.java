/*
 * Bootstraps the SDK from a content provider's onCreate. It first applies the debug-logging and
 * test-domain switches. Next it copies each non-blank host setting from the sdkinfo config into
 * DOMISDK or HostConfig. Then it initialises the core, crash reporting, the AppsFlyer helpers and
 * push, in that order. The data methods serve nothing and return null or zero.
 */
package com.obmero.sdk.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.obmero.DOMISDK;
import com.obmero.core.DomiSDKCore;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.push.DomiSDKPushManager;
import com.tencent.bugly.crashreport.CrashReport;

public class SDKInitProvider extends ContentProvider {
    public SDKInitProvider() {
    }

    @Override
    public boolean onCreate() {
        //在Application.onCreate()之前提前初始化SDK
        if(AppsFlyerHelper.isDebuggable(getContext())){
            //设置debug模式带看到相关日志
            LogUtil.e("Domi SDK open log");
            LogUtil.setLevel(0);
            DOMISDK.showDebugLog(true);
        }
        // Checked independently of debuggability, so both switches can apply together.
        if(AppsFlyerHelper.hasDebugHelper(getContext())){
            //设置使用测试域名
            LogUtil.e("Domi SDK switch to test domain");
            DOMISDK.resetAdsHost(true);
            HostConfig.useTestDomain(true);
        }
        LogUtil.i("SDKInitProvider-onCreate");
        // Each host is set only when its config value is non-blank, and the existing default stays
        // otherwise.
        String ads_host = SdkInfo.getString(SdkInfo.InfoKey.KEY_ADS_HOST, getContext());
        if(!StringUtil.isBlank(ads_host)){
            //广告相关接口的ads_host
            DOMISDK.setAdsHost(ads_host);
        }
        String sdk_host = SdkInfo.getString(SdkInfo.InfoKey.KEY_SDK_HOST, getContext());
        if(!StringUtil.isBlank(sdk_host)){
            HostConfig.setSdkHost(sdk_host);
        }
        String customer_host = SdkInfo.getString(SdkInfo.InfoKey.KEY_CUSTOMER_HOST, getContext());
        if(!StringUtil.isBlank(customer_host)){
            HostConfig.setCustomerHost(customer_host);
        }
        String analyze_host = SdkInfo.getString(SdkInfo.InfoKey.KEY_ANALYZE_HOST, getContext());
        if(!StringUtil.isBlank(analyze_host)){
            HostConfig.setAnalyzeHost(analyze_host);
        }
        String analyze_flow = SdkInfo.getString(SdkInfo.InfoKey.KEY_ANALYZE_FLOW, getContext());
        if(!StringUtil.isBlank(analyze_flow)){
            HostConfig.setAnalyzeFlow(analyze_flow);
        }
        // Runs only after every host override above is in place.
        DomiSDKCore.getInstance().appInit(getContext());
        String appId = SdkInfo.getString(SdkInfo.InfoKey.KEY_BUGLY_APPID, getContext());
        if (!StringUtil.isBlank(appId)) {
            LogUtil.i("Launch Bugly appid:" +appId);
            // The false argument is CrashReport's debug-mode flag, so crash reporting starts in
            // non-debug mode.
            CrashReport.initCrashReport(getContext(), appId, false);
        }else{
            LogUtil.e("Bugly appid is null");
        }
        AppsFlyerHelper.recordFirstActive(getContext());
        AppsFlyerHelper.initAppsFlyer(getContext());
        AppsFlyerHelper.initAttribution(getContext());
        DomiSDKPushManager.getInstance().init(getContext());
        // Returning false tells Android the provider did not load successfully, but all the setup
        // above has already run either way.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Serves no data: queries and getType return null, and writes report zero rows changed.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
