package com.obmero.sdk.push;

import android.content.Context;

import com.base.util.LogUtil;
import com.huawei.agconnect.config.LazyInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * 华为通道配置：assets 中的 agconnect-services.json
 */
class HuaweiChannelOverlay extends LazyInputStream {
    final DomiSDKPushManager manager;

    HuaweiChannelOverlay(DomiSDKPushManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public InputStream get(Context context) {
        try {
            return context.getAssets().open("agconnect-services.json");
        } catch (IOException e) {
            LogUtil.e("TPush---agconnect-services.json not found");
            return null;
        }
    }
}
