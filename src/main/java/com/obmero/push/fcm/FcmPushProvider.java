/*
 * Plugs Firebase Cloud Messaging into the DomiPush provider framework under the name "fcm".
 * Support is decided by Google Play services availability; register starts an asynchronous token
 * fetch whose result TokenRegisterListener stores in the static token field and reports, and
 * getRegisterId reads that field back.
 */
package com.obmero.push.fcm;

import android.content.Context;

import com.obmero.push.core.BaseDomiPushProvider;
import com.obmero.push.core.DomiPushHandler;
import com.obmero.push.core.DomiPushRegisterType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

public class FcmPushProvider extends BaseDomiPushProvider {
    public static final String FCM = "fcm";
    /**
     * Shared across instances and written by TokenRegisterListener; null until the first
     * successful fetch completes.
     */
    static String token;
    DomiPushHandler handler = DomiPushHandler.getInstance();
    private static final String TAG = "FcmPushProvider";

    @Override
    public String getPlatformName() {
        return FCM;
    }

    @Override
    public boolean isSupport(Context context) {
        //判断设备是否支持 google服务
         int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
         handler.getLogger().logInfo(FCM,(result == ConnectionResult.SUCCESS)? "google service is valuable":"google service  unValuable:"+result);
         return result == ConnectionResult.SUCCESS;
    }

    @Override
    public void register(Context context,DomiPushRegisterType type) {
        // The registration type is ignored; the call returns at once and the outcome arrives later
        // on the listener.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenRegisterListener(this,context));
    }

    @Override
    public void unRegister(Context context) {

    }

    @Override
    public String getRegisterId(Context context) {
        return token;
    }
}
