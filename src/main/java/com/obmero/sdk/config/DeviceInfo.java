/*
 * Lazily held singleton that gathers device facts into a map, or a JSONObject built from it. The
 * facts are brand, model, OS name and release, locale, and the FingerInfo idfa and Android ID when
 * present. Each Build field falls back to the text "NULL" when it is empty or when reading it
 * throws.
 */
package com.obmero.sdk.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.base.device.FingerInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class DeviceInfo {

    /**
     * Holder idiom: the JVM creates the instance once, when getInstance first touches this class.
     */
    static class DeviceInfoHolder {
        static DeviceInfo instance = new DeviceInfo();
    }

    public static DeviceInfo getInstance() {
        return DeviceInfoHolder.instance;
    }

    public JSONObject toJson(Context ctx) {
        return new JSONObject(buildInfoMap(ctx));
    }

    public Map<String, Object> buildInfoMap(Context ctx) {
        FingerInfo f = FingerInfo.getFinger(ctx);
        Map<String, Object> info = new HashMap<>();
        String brand, model, version,locale;
        try {
            brand = Build.BRAND;
            if (TextUtils.isEmpty(brand)) {
                brand = "NULL";
            }
        } catch (Exception e) {
            brand = "NULL";
        }
        info.put("brand", brand);
        try {
            model = Build.MODEL;
            if (TextUtils.isEmpty(model)) {
                model = "NULL";
            }
        } catch (Exception e) {
            model = "NULL";
        }
        info.put("model", model);
        info.put("system", "android");

        try {
            version = Build.VERSION.RELEASE;
            if (TextUtils.isEmpty(version)) {
                version = "NULL";
            }
        } catch (Exception e) {
            version = "NULL";
        }
        info.put("system_ver", version);

        try {
            // Joins the language and country codes, so "en" and "US" give "en-US", while an empty
            // country yields "en-".
            locale = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        } catch (Exception e){
            e.printStackTrace();
            locale = "NULL";
        }
        info.put("locale", locale);
        //IOS Advertising Identifier广告标识符
        if(f.getIdfa()!=null && !f.getIdfa().equals("NULL")){
            info.put("idfa", f.getIdfa());
        }
        // Like idfa, the Android ID is added only when it is neither null nor the text "NULL", and
        // it is fetched up to three times.
        if(f.getAndroid_id(ctx)!=null && !f.getAndroid_id(ctx).equals("NULL")){
            info.put("android_id", f.getAndroid_id(ctx));
        }
        return info;
    }

    private DeviceInfo() {}

}
