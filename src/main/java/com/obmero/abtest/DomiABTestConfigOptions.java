/*
 * Settings handed to DomiABTestClient.init. The context, cgi and name are fixed at construction,
 * while uid, puid and the app registration time are optional and set later through setters.
 */
package com.obmero.abtest;

import android.content.Context;

import androidx.annotation.NonNull;

public class DomiABTestConfigOptions {
    private Context context;
    private String cgi;
    private String name;

    private String uid;  // 选填
    private String puid; // 选填
    private int appRegTime; // 选填

    public DomiABTestConfigOptions(@NonNull Context context, @NonNull String cgi, @NonNull String name) {
        // Keeps the application context rather than the one passed in, so the options do not hold
        // on to a short-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.cgi = cgi;
        this.name = name;
    }

    public String getAppRegTime() {
        // Returned as a string; when never set, the int default 0 gives "0".
        return String.valueOf(appRegTime);
    }

    public void setAppRegTime(int appRegTime) {
        this.appRegTime = appRegTime;
    }

    public String getCgi() {
        return cgi;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public String getPuid() {
        return puid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * 用户平台ID
     */
    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
