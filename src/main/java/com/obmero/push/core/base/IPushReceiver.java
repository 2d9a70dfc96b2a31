package com.obmero.push.core.base;

import android.content.Context;

import com.obmero.push.core.DomiPushMessage;
import com.obmero.push.core.DomiPushPlatform;

/**
 * 推送结果接收：注册结果、通知到达与点击、透传消息
 */
public interface IPushReceiver {
    void onRegisterSucceed(Context context, DomiPushPlatform platform);

    void onNotificationMessageArrived(Context context, DomiPushMessage message);

    void onNotificationMessageClicked(Context context, DomiPushMessage message, String taskId);

    void onReceiveMessage(Context context, DomiPushMessage message, String taskId);
}
