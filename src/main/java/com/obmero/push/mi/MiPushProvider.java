package com.obmero.push.mi;

import android.content.Context;

import com.obmero.push.core.BaseDomiPushProvider;
import com.obmero.push.core.DomiPushHandler;
import com.obmero.push.core.DomiPushRegisterType;
import com.obmero.push.core.utils.StringUtils;
import com.obmero.sdk.config.SdkInfo;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送通道，appid 与 appkey 取自 sdkinfo；注册结果由 MiPushMessageReceiver 按 registerType 转给接收者
 */
public class MiPushProvider extends BaseDomiPushProvider {
    public static final String TAG = "xiaomi";
    static DomiPushRegisterType registerType = DomiPushRegisterType.all;
    DomiPushHandler handler = DomiPushHandler.getInstance();

    @Override
    public String getPlatformName() {
        return TAG;
    }

    @Override
    public boolean isSupport(Context context) {
        return !StringUtils.isBlank(SdkInfo.getString(SdkInfo.InfoKey.KEY_MI_APPID, context))
                && !StringUtils.isBlank(SdkInfo.getString(SdkInfo.InfoKey.KEY_MI_APPKEY, context));
    }

    @Override
    public void register(Context context, DomiPushRegisterType type) {
        registerType = type;
        Logger.setLogger(context, new MiLoggerAdapter(this));
        MiPushClient.registerPush(context, SdkInfo.getString(SdkInfo.InfoKey.KEY_MI_APPID, context),
                SdkInfo.getString(SdkInfo.InfoKey.KEY_MI_APPKEY, context));
    }

    @Override
    public void unRegister(Context context) {
    }

    @Override
    public String getRegisterId(Context context) {
        return MiPushClient.getRegId(context);
    }
}
