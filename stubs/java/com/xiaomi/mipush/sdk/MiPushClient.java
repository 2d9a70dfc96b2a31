package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Collections;
import java.util.UUID;

import stub.push.PushServerClient;

/**
 * Stand-in for Xiaomi push (not served): registers the app with the push server (the backend
 * stand-in, see {@link PushServerClient}) on a worker thread, keeps the registration id, and
 * delivers the result to the app's {@link PushMessageReceiver} as the push service does.
 */
public class MiPushClient {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("stub_mipush", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, final String appId, final String appKey) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                MiPushCommandMessage result;
                try {
                    SharedPreferences prefs = prefs(app);
                    String device = prefs.getString("device_id", null);
                    if (device == null) {
                        device = UUID.randomUUID().toString();
                        prefs.edit().putString("device_id", device).apply();
                    }
                    JSONObject answer = PushServerClient.post("/push/register", new JSONObject()
                            .put("platform", "xiaomi").put("app_id", appId).put("app_key", appKey)
                            .put("package_name", app.getPackageName()).put("device_id", device));
                    int code = answer.optInt("code", -1);
                    if (code == 0) {
                        String regId = answer.getString("token");
                        prefs.edit().putString("reg_id", regId).apply();
                        result = new MiPushCommandMessage("register", 0, Collections.singletonList(regId));
                    } else {
                        Logger.log("register refused: " + answer.optString("msg"), null);
                        result = new MiPushCommandMessage("register", code, null);
                    }
                } catch (Exception e) {
                    Logger.log("register failed", e);
                    result = new MiPushCommandMessage("register", 70000001L, null);
                }
                app.sendBroadcast(PushMessageReceiver.deliveryIntent(app, PushMessageReceiver.KIND_REGISTER, result));
            }
        }, "mipush-register").start();
    }

    /** The registration id, or null before registration succeeded. */
    public static String getRegId(Context context) {
        return prefs(context).getString("reg_id", null);
    }
}
