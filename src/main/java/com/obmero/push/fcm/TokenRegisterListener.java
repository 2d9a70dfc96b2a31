/*
 * Completes the asynchronous FCM token request started by FcmPushProvider.register. On failure it
 * only logs the task's exception; on success it stores the token in the provider's static field,
 * so getRegisterId can return it, and reports it to the push receiver as an fcm registration.
 */
package com.obmero.push.fcm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obmero.push.core.DomiPushPlatform;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class TokenRegisterListener implements OnCompleteListener<String> {
    final FcmPushProvider provider;
    /**
     * Kept so the push receiver gets a context when the task completes.
     */
    final Context context;
    TokenRegisterListener(FcmPushProvider fcmPushProvider, Context context) {
        this.provider = fcmPushProvider;
        this.context = context;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            provider.handler.getLogger().logError("FcmPushProvider", "fcm register failed ", task.getException());
            return;
        }
        // Get new FCM registration token
        FcmPushProvider.token = task.getResult();
        provider.handler.getLogger().logInfo("FcmPushProvider","fcm token："+FcmPushProvider.token);
        DomiPushPlatform domiPushPlatform = new DomiPushPlatform(FcmPushProvider.FCM, FcmPushProvider.token);
        provider.handler.getPushReceiver().onRegisterSucceed(context,domiPushPlatform);
    }

}
