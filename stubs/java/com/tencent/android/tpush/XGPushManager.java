package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import stub.push.PushServerClient;

/**
 * Stand-in for Tencent TPNS (not served). Registration and account binding go to the push server
 * (the backend stand-in, see {@link PushServerClient}) on a worker thread; local notifications are
 * posted through the NotificationManager at their time.
 */
public class XGPushManager {

    static final String CHANNEL_ID = "tpns_local";
    private static int nextNotificationId = 1;

    /** An account to bind to this device's token: its type number and the account. */
    public static class AccountInfo {
        public int accountType;
        public String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }
    }

    public static void registerPush(final Context context, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences prefs = XGPushConfig.prefs(app);
                    String device = prefs.getString("device_id", null);
                    if (device == null) {
                        device = UUID.randomUUID().toString();
                        prefs.edit().putString("device_id", device).apply();
                    }
                    JSONObject body = new JSONObject()
                            .put("platform", "tpns")
                            .put("package_name", app.getPackageName())
                            .put("device_id", device)
                            .put("other_push", prefs.getBoolean("other_push", false));
                    JSONObject answer = PushServerClient.post("/push/register", body);
                    if (answer.optInt("code", -1) != 0) {
                        callback.onFail(null, answer.optInt("code", -1), answer.optString("msg"));
                        return;
                    }
                    String token = answer.getString("token");
                    prefs.edit().putString("token", token).apply();
                    callback.onSuccess(token, 0);
                } catch (Exception e) {
                    callback.onFail(null, -502, String.valueOf(e.getMessage()));
                }
            }
        }, "tpns-register").start();
    }

    public static void upsertAccounts(Context context, final List<AccountInfo> accounts, final XGIOperateCallback callback) {
        final String token = XGPushConfig.getToken(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray list = new JSONArray();
                    for (AccountInfo info : accounts) {
                        list.put(new JSONObject().put("type", info.accountType).put("account", info.accountName));
                    }
                    JSONObject answer = PushServerClient.post("/push/bind",
                            new JSONObject().put("token", token).put("accounts", list));
                    if (answer.optInt("code", -1) == 0) {
                        callback.onSuccess(null, 0);
                    } else {
                        callback.onFail(null, answer.optInt("code", -1), answer.optString("msg"));
                    }
                } catch (Exception e) {
                    callback.onFail(null, -502, String.valueOf(e.getMessage()));
                }
            }
        }, "tpns-bind").start();
    }

    /** Posts the notification at the message's date, hour and minute (at once when that is past). */
    public static long addLocalNotification(Context context, final XGLocalMessage message) {
        final Context app = context.getApplicationContext();
        Calendar when = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(message.getDate())) {
                when.setTime(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(message.getDate()));
            }
            when.set(Calendar.HOUR_OF_DAY, Integer.parseInt(message.getHour()));
            when.set(Calendar.MINUTE, Integer.parseInt(message.getMin()));
            when.set(Calendar.SECOND, 0);
            when.set(Calendar.MILLISECOND, 0);
        } catch (Exception e) {
            return -1;
        }
        final int id;
        synchronized (XGPushManager.class) {
            id = nextNotificationId++;
        }
        long delay = Math.max(0, when.getTimeInMillis() - Calendar.getInstance().getTimeInMillis());
        new Handler(Looper.getMainLooper()).postAtTime(new Runnable() {
            @Override
            public void run() {
                show(app, id, message);
            }
        }, SystemClock.uptimeMillis() + delay);
        return id;
    }

    static void show(Context context, int id, XGLocalMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Local", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }
}
