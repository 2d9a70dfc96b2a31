package com.quadator.common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.quadator.common.util.Json;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 适配器配置基类：保存上次初始化渠道时使用的参数
 */
public abstract class BaseAdapterConfiguration implements AdapterConfiguration {
    private static final String PREFERENCES = "imodAdapterConfiguration";

    @NonNull
    public Map<String, String> getCachedInitializationParameters(@NonNull Context context) {
        String cached = preferences(context).getString(getClass().getName(), "");
        try {
            return Json.jsonStringToMap(cached);
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    public void setCachedInitializationParameters(@NonNull Context context, Map<String, String> parameters) {
        if (parameters != null && !parameters.isEmpty()) {
            preferences(context).edit().putString(getClass().getName(), new JSONObject(parameters).toString()).apply();
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
