package com.base.id;

import android.content.Context;

import com.base.log.config.ApplicationContextHolder;
import com.base.util.StringUtil;
import com.base.util.io.PreferencesUtil;

import java.util.UUID;

/**
 * The device's player id: made once, kept in preferences, the same on every later call.
 */
public class Puid {
    static final String PREF_NAME = "base_puid";
    static final String KEY_PUID = "puid";
    private static volatile String puid;

    public static String getPuid(Context context) {
        if (puid != null) {
            return puid;
        }
        if (context == null) {
            return "";
        }
        synchronized (Puid.class) {
            if (puid == null) {
                ApplicationContextHolder.set(context);
                String stored = PreferencesUtil.getString(context, PREF_NAME, KEY_PUID, null);
                if (StringUtil.isBlank(stored)) {
                    stored = UUID.randomUUID().toString().replace("-", "");
                    PreferencesUtil.putString(context, PREF_NAME, KEY_PUID, stored);
                }
                puid = stored;
            }
            return puid;
        }
    }
}
