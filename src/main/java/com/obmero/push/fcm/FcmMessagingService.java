/*
 * Receives Firebase Cloud Messaging callbacks and turns them into the shared DomiPush model: each
 * incoming message becomes a DomiPushMessage for the pass-through receiver, and each new token
 * becomes a DomiPushPlatform reported to the push receiver as a registration. Both paths use the
 * DomiPushHandler singleton captured at construction, the same one FcmPushProvider and
 * TokenRegisterListener use.
 */
package com.obmero.push.fcm;

import androidx.annotation.NonNull;

import com.obmero.push.core.DomiPushHandler;
import com.obmero.push.core.DomiPushMessage;
import com.obmero.push.core.DomiPushPlatform;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * 类描述：透传和通知都是走这个类
 */
public class FcmMessagingService extends FirebaseMessagingService {
    public static final String TAG = "FcmPushProvider";
    DomiPushHandler handler = DomiPushHandler.getInstance();

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        handler.getLogger().logInfo(TAG, "fcm onMessageReceived:" + message.getData());
        DomiPushMessage msg = new DomiPushMessage();
        msg.setPlatform(FcmPushProvider.FCM);
        // Notification fields exist only for notification messages; data-only messages leave title
        // and description unset.
        if (message.getNotification() != null) {
            msg.setTitle(message.getNotification().getTitle());
            msg.setDescription(message.getNotification().getBody());
        }
        // Payload and task_id come from the data map, and a missing key gives null rather than an
        // empty string.
        msg.setPayload(message.getData().get("payload"));
        msg.setPassThrough(message.getNotification() == null);  //没有通知内容时按透传处理
        String taskId = message.getData().get("task_id");
        // Every FCM message, notification or not, goes to the pass-through receiver; the
        // passThrough flag is what tells the two kinds apart.
        handler.getPassThroughReceiver().onReceiveMessage(this, msg, taskId);
    }

    @Override
    public void onMessageSent(@NonNull String msgId) {
        super.onMessageSent(msgId);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        DomiPushPlatform domiPushPlatform = new DomiPushPlatform(FcmPushProvider.FCM,token);
        // A refreshed token is reported only to the push receiver, as a registration for the fcm
        // platform.
        handler.getPushReceiver().onRegisterSucceed(this,domiPushPlatform);
    }

    @Override
    public void onSendError(@NonNull String msgId, @NonNull Exception e) {
        super.onSendError(msgId, e);
    }

}
