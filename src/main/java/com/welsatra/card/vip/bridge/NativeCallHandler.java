package com.welsatra.card.vip.bridge;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.activity.FiftyShopInAggregateActivity;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.utils.MarketUtils;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.developer.api.DeveloperCallback;
import com.ralradex.base.developer.api.DeveloperKitService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeCallHandler implements DeveloperKitService {

    private Application mApp;

    @Override
    public void init(Application application) {
        mApp = application;
        LogUtils.log("mApp==null ?", mApp == null ? "true" : "false");
    }

    @Override
    public void callApi(String methodId, Map<String, Object> params,
                        DeveloperCallback callback) {
        // Because Throwable is caught, a null methodId or params map, a missing "context" entry or
        // a failed cast only prints a stack trace; an unknown methodId falls to default and does
        // nothing.
        try {
            switch (methodId) {
                case "toMarket":
                    openAppMarket();
                    break;
                case "openfiftyshoppage":
                    Intent intent = new Intent((Context) params.get("context"), FiftyShopInAggregateActivity.class);
                    ((Context) params.get("context")).startActivity(intent);
                    break;
                case "bindWX":

                    break;
                case "log_out":
                    ((Context) params.get("context")).startActivity(new Intent((Context) params.get("context"), NewLoginActivity.class));
                    break;
                case "showNativeAd":
                    View view = (View) params.get("view");
                    String entrance = (String) params.get("entrance");
                    Rect rect = (Rect) params.get("rect");
                    String style = (String)params.get("style");
                    break;
                case "unbindWX":
                   break;
                case "ksContentVideo":
                    AppLinkManager.getInstance().jump((Context) params.get("context"), "client://ks_video_view/?posId=5182000095");
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转应用市场
     */
    public static void openAppMarket() {
        // MarketUtils filters these candidates down to the installed ones, and the first entry of
        // its result is the market opened, so this order sets the preference only as far as
        // queryInstalledMarkets keeps it.
        ArrayList<String> storeList = new ArrayList<>();
        storeList.add("com.xiaomi.market");
        storeList.add("com.huawei.appmarket");
        storeList.add("com.oppo.market");
        storeList.add("com.bbk.appstore");
        storeList.add("com.tencent.android.qqdownloader");
        storeList.add("com.heytap.market");

        List<String> appStores = MarketUtils.queryInstalledMarkets(BcBuyApplication.getInstanceOfApp(), storeList);

        // With none of the candidates installed, the two-argument openAppStore is used and the
        // store choice is left to MarketUtils; both branches open the listing for this app's own
        // package name.
        if (appStores.size() > 0) {
            MarketUtils.openAppStore(BcBuyApplication.getInstanceOfApp(), BcBuyApplication.getInstanceOfApp().getPackageName(), appStores.get(0));
        } else {
            MarketUtils.openAppStore(BcBuyApplication.getInstanceOfApp(), BcBuyApplication.getInstanceOfApp().getPackageName());
        }
    }


    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return false;
    }

    @Override
    public Long getLong(String key, long defaultValue) {
        return null;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return null;
    }
}
