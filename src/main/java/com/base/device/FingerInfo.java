package com.base.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.base.id.Puid;
import com.base.log.config.ApplicationContextHolder;
import com.base.util.PackageUtil;
import com.base.util.StringUtil;

/**
 * The device's identifiers. A value that can't be had is the text "NULL".
 */
public class FingerInfo {
    public static final String NULL = "NULL";

    public interface CompleteListener {
        void onFinish(FingerInfo info);
    }

    private static FingerInfo instance;

    private final Context context;
    private volatile String oaid;
    private String androidId;

    private FingerInfo(Context context) {
        this.context = context;
    }

    public static synchronized FingerInfo getFinger(Context context) {
        if (instance == null) {
            ApplicationContextHolder.set(context);
            Context app = context.getApplicationContext();
            instance = new FingerInfo(app != null ? app : context);
        }
        return instance;
    }

    /**
     * Reads the identifiers and hands them to the listener.
     */
    public void complete(Context context, CompleteListener listener) {
        getAndroid_id(context);
        getUid(context);
        if (listener != null) {
            listener.onFinish(this);
        }
    }

    /**
     * The advertising id (the OAID set by the app), or "NULL".
     */
    public String getIdfa() {
        return StringUtil.isBlank(oaid) ? NULL : oaid;
    }

    public void setOAID(String oaid) {
        this.oaid = oaid;
    }

    public synchronized String getAndroid_id(Context context) {
        if (androidId == null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            androidId = StringUtil.isBlank(id) ? NULL : id;
        }
        return androidId;
    }

    public String getUid(Context context) {
        return Puid.getPuid(context);
    }

    /**
     * This app's version code.
     */
    public String getSelfvc() {
        PackageInfo info = PackageUtil.getPackageInfo(context, context.getPackageName());
        return info == null ? "" : String.valueOf(info.versionCode);
    }
}
