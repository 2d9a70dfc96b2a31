package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.List;

/**
 * Stand-in for Firebase's MessageForwardingService of the Unity messaging plug-in (not served;
 * firebase-messaging itself is): a message that reached a host activity's intent is handed on,
 * with its action, extras and data, to the app's own messaging service (the service that handles
 * com.google.firebase.MESSAGING_EVENT in this package).
 */
public class MessageForwardingService extends Service {

    static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            List<ResolveInfo> services = getPackageManager().queryIntentServices(
                    new Intent(MESSAGING_EVENT).setPackage(getPackageName()), 0);
            if (services != null && !services.isEmpty()) {
                Intent forward = new Intent(intent.getAction());
                forward.setClassName(getPackageName(), services.get(0).serviceInfo.name);
                forward.setData(intent.getData());
                if (intent.getExtras() != null) {
                    forward.putExtras(intent.getExtras());
                }
                startService(forward);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
