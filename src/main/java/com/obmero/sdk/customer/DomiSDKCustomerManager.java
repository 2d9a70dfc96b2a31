package com.obmero.sdk.customer;

import android.app.Activity;

import com.base.IPublic;
import com.base.util.LogUtil;

import java.util.Map;

/**
 * 客服入口
 */
public class DomiSDKCustomerManager implements IPublic {

    /**
     * 打开客服页（先显示加载页）
     *
     * @param activity   当前页面
     * @param title      页面标题，可为 null
     * @param source     入口，可为 null
     * @param customInfo 带给客服的自定义信息
     * @return 是否打开
     */
    public static boolean launchCustomerWithTransitPage(Activity activity, String title, String source, Map<String, ?> customInfo) {
        if (activity == null || !CustomerWebController.isEnabled()) {
            LogUtil.e("customer service is not enabled");
            return false;
        }
        String url = CustomerManager.getInstance().buildUrl(activity, title, source, customInfo);
        if (url == null) {
            LogUtil.e("customer host is not set");
            return false;
        }
        CustomerWebController.open(activity, url);
        return true;
    }
}
