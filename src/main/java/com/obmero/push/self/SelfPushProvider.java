/*
 * Registers the self-built channel, which delegates pass-through registration to the xiaomi
 * provider when it is in the provider map and supported on the device. If the caller says xiaomi
 * is already the current platform, the xiaomi register id it already holds is reported to the
 * pass-through receiver directly instead of registering again. Unregistering disconnects the
 * shared WebSocketHandler.
 */
package com.obmero.push.self;

import android.content.Context;

import com.obmero.push.core.BaseDomiPushProvider;
import com.obmero.push.core.DomiPushHandler;
import com.obmero.push.core.DomiPushPlatform;
import com.obmero.push.core.DomiPushRegisterType;
import com.obmero.push.core.base.IPushLogger;
import com.obmero.push.core.utils.StringUtils;
import com.obmero.push.self.inner.WebSocketHandler;

import java.util.Map;

public class SelfPushProvider extends BaseDomiPushProvider {
    @Override
    public void register(Context context, DomiPushRegisterType type, Map<String, String> extras) {
        IPushLogger log = DomiPushHandler.getInstance().getLogger();
        log.logInfo("self","自建通道注册开始..");
        BaseDomiPushProvider provider = null;
        // 自建通道注册,如果厂商通道能够注册，则手动调取厂商通道注册
        for (String key : getPushProviderMap().keySet()) {
            if(key.equals("xiaomi")){
                BaseDomiPushProvider tmp = (BaseDomiPushProvider) getPushProviderMap().get(key);
                if(tmp != null && tmp.isSupport(context)){
                    provider = tmp;
                }
            }
        }
        if (provider != null) {
            log.logInfo("self","注册透传..");
            // extras must not be null; a missing cur_platform falls through to the register
            // branch.
            String platform = extras.get("cur_platform");
            if(platform != null && platform.equals("xiaomi")){
                // Reuses the id xiaomi already holds, so no new registration round-trip happens.
                DomiPushPlatform domiPushPlatform = new DomiPushPlatform("xiaomi",provider.getRegisterId(context));
                DomiPushHandler.getInstance().getPassThroughReceiver().onRegisterSucceed(context,domiPushPlatform);
            }else{
                provider.register(context, type);
            }
        } else {
            log.logError("self","没有可支持的透传厂商",null);
        }

        String url = extras.get("keep_alive_url");
        if (StringUtils.isBlank(url)) {
            log.logInfo("self","服务器未下发长连接，不开启自建通道");
        }

    }

    @Override
    public void unRegister(Context context) {
        WebSocketHandler.getInstance().disconnect();
    }

    @Override
    public String getPlatformName() {
        return "self";
    }

    @Override
    public boolean isSupport(Context context) {
        return true;
    }

    @Override
    public String getRegisterId(Context context) {
        return null;
    }
}
