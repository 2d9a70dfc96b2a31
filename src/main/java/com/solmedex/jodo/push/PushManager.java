package com.solmedex.jodo.push;

import android.content.Context;

import com.obmero.core.info.DomiSDKError;
import com.obmero.push.core.DomiPushHandler;
import com.obmero.push.core.DomiPushMessage;
import com.obmero.push.core.DomiPushPlatform;
import com.obmero.push.core.base.IPushReceiver;
import com.obmero.push.fcm.FcmPushProvider;
import com.obmero.push.mi.MiPushProvider;
import com.obmero.push.self.SelfPushProvider;
import com.obmero.sdk.push.DomiSDKPushManager;
import com.ralradex.base.common.runtime.LogUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * App 推送：注册各推送通道，保存注册id，收到消息打开其 actionUrl；用户的 alias 绑定为推送帐号
 */
public class PushManager {
    private static final String TAG = "JodoPushManager";

    public static final PushManager INSTANCE = new PushManager();

    private Context context;
    private String token;
    private String alias;
    private Set<String> tags = Collections.emptySet();

    private PushManager() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        DomiPushHandler handler = DomiPushHandler.getInstance();
        MessageReceiver receiver = new MessageReceiver();
        handler.setReceivers(receiver, receiver);
        handler.addProvider(new FcmPushProvider());
        handler.addProvider(new MiPushProvider());
        handler.addProvider(new SelfPushProvider());
        handler.register(this.context, null);
        DomiSDKPushManager.getInstance().setOnPushInitCallback(this.context, new DomiSDKPushManager.OnPushInitCallback() {
            @Override
            public void onSuccess(String pushToken) {
                token = pushToken;
                bindAlias();
            }

            @Override
            public void onFail(DomiSDKError error) {
                LogUtils.log(TAG, "push init fail " + error);
            }
        });
    }

    public void setAlias(String alias) {
        this.alias = alias;
        bindAlias();
    }

    public void setTags(Set<String> tags) {
        this.tags = new HashSet<>(tags);
    }

    private void bindAlias() {
        if (context == null || token == null || alias == null) {
            return;
        }
        Map<DomiSDKPushManager.AccountType, String> accounts =
                Collections.singletonMap(DomiSDKPushManager.AccountType.CUSTOM, alias);
        DomiSDKPushManager.getInstance().bindAccounts(context, accounts, new DomiSDKPushManager.OnBindAccountsCallback() {
            @Override
            public void onSuccess() {
                LogUtils.log(TAG, "alias bound");
            }

            @Override
            public void onFail(DomiSDKError error) {
                LogUtils.log(TAG, "alias bind fail " + error);
            }
        });
    }

    static class MessageReceiver implements IPushReceiver {
        @Override
        public void onRegisterSucceed(Context context, DomiPushPlatform platform) {
            if (platform.getRegisterId() != null) {
                PushHelper.saveRegistrationId(context, platform.getRegisterId());
            }
        }

        @Override
        public void onNotificationMessageArrived(Context context, DomiPushMessage message) {
            LogUtils.log(TAG, "arrived " + message);
        }

        @Override
        public void onNotificationMessageClicked(Context context, DomiPushMessage message, String taskId) {
            PushHelper.openActionUrl(message.getPayload(), context);
        }

        @Override
        public void onReceiveMessage(Context context, DomiPushMessage message, String taskId) {
            PushHelper.openActionUrl(message.getPayload(), context);
        }
    }
}
