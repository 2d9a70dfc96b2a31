package com.obmero.sdk.customer;

import android.app.Activity;
import android.content.Intent;

import com.obmero.sdk.gameterm.WebViewActivity;

/**
 * 客服页开关（由初始化配置 customer_system_enable 决定）与打开客服网页
 */
public class CustomerWebController {
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    static boolean isEnabled() {
        return enabled;
    }

    /**
     * 在网页页面中打开 url，页面加载完前显示加载中
     */
    static void open(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
