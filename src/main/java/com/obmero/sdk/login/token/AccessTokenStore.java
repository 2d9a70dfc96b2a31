package com.obmero.sdk.login.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.log.config.ApplicationContextHolder;

/**
 * Keeps the current login token and the last one in SharedPreferences, so both outlive a restart.
 * Logout clears the current token; the last one stays for a relogin.
 */
public class AccessTokenStore {

    private static final String PREFS = "domi_sdk_access_token";
    private static final String KEY_CURRENT = "current_access_token";
    private static final String KEY_LAST = "last_access_token";

    private static AccessTokenStore instance;

    private final SharedPreferences prefs;
    private AccessToken2 current;
    private AccessToken2 last;

    private AccessTokenStore(Context context) {
        prefs = context == null ? null : context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs != null) {
            current = AccessToken2.parse(prefs.getString(KEY_CURRENT, null));
            last = AccessToken2.parse(prefs.getString(KEY_LAST, null));
        }
    }

    /**
     * A null context stands for the application's, when the SDK has seen it; without any the store
     * is kept in memory only until a context comes.
     */
    public static synchronized AccessTokenStore getInstance(Context context) {
        if (context == null) {
            context = ApplicationContextHolder.get();
        }
        if (instance == null || (instance.prefs == null && context != null)) {
            AccessTokenStore memory = instance;
            instance = new AccessTokenStore(context);
            if (memory != null && (memory.current != null || memory.last != null)) {
                // The in-memory tokens are newer than the stored ones, a logged-out current included.
                SharedPreferences.Editor editor = instance.prefs.edit();
                instance.current = memory.current;
                editor.putString(KEY_CURRENT, memory.current == null ? null : memory.current.toJson().toString());
                if (memory.last != null) {
                    instance.last = memory.last;
                    editor.putString(KEY_LAST, memory.last.toJson().toString());
                }
                editor.apply();
            }
        }
        return instance;
    }

    public synchronized AccessToken2 getAccessToken() {
        return current;
    }

    public synchronized AccessToken2 getLastAccessToken() {
        return last;
    }

    /** Stores the token as the current one; asLast also keeps it as the last login. */
    public synchronized void saveAccessToken(AccessToken2 token, boolean asLast) {
        current = token;
        if (asLast && token != null) {
            last = token;
        }
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_CURRENT, token == null ? null : token.toJson().toString());
            if (asLast && token != null) {
                editor.putString(KEY_LAST, token.toJson().toString());
            }
            editor.apply();
        }
    }

    public synchronized void clear() {
        current = null;
        if (prefs != null) {
            prefs.edit().remove(KEY_CURRENT).apply();
        }
    }
}
