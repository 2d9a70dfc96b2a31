/*
 * Static helpers that turn game and SDK events into tracking calls. Most methods build a string
 * map and pass it to logCustomEvent, which logs the pairs and starts TrackEventCommand.
 * logCustomAFEvent instead sends directly through AppsFlyerHelper. The SDK logging methods add
 * error fields, module names and a type. They then drop the event unless it is one of four
 * always-sent kinds or the KEY_LOG_SDK_EVENT switch is on. Shared state is the weakly held context
 * from setContextHolder, which must be called before methods that read it, plus the per-level
 * start times used by logFinishLevel.
 */
package com.obmero.core;

import android.content.Context;
import android.os.Build;

import com.base.IPublic;
import com.base.util.JsonUtil;
import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.model.TrackEventParams;
import com.obmero.sdk.base.AppsFlyerHelper;
import com.obmero.sdk.command.TrackEventCommand;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.task.SdkTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 发送打点信息
 */

public class DomiSDKEvents implements IPublic {

    /**
     * Weak, so holding it here does not keep the context from being collected; after collection
     * get() returns null.
     */
    private static WeakReference<Context> contextHolder;

    public static void setContextHolder(Context context){

        contextHolder = new WeakReference<>(context);
    }

    /**
     * Events
     */
    public static void logCustomEvent(String eventName, Map<String, String> extraParams) {

        // The builder serves only the log line; the map itself is handed to the track task as
        // given.
        StringBuilder sb = new StringBuilder();
        if (extraParams != null) {
            for (Map.Entry<String, ?> entry : extraParams.entrySet()) {
                sb.append("---key:").append(entry.getKey()).append("---value:").append(entry.getValue());
            }
            LogUtil.i("logCustomEvent---eventName:" + eventName + "---params:" + sb.toString());
        } else {
            LogUtil.i("logCustomEvent---eventName:" + eventName + "---no params");
        }

        // No handler is attached, so the outcome of the track task is not reported back.
        SdkTask.execute(TrackEventCommand.class, new TrackEventParams(eventName, extraParams), null);
    }

    public static void logCustomAFEvent(String eventName, Map<String, Object> extraParams) {
        // Sends straight through AppsFlyerHelper without TrackEventCommand. If the held context
        // has been collected, only an error line is logged and nothing is sent.
        if (contextHolder.get() != null){
            LogUtil.i("logCustomAFEvent---eventName:" + eventName + "---params:" + extraParams);
            AppsFlyerHelper.logAppsFlyerEvent(contextHolder.get(), eventName, extraParams);
        } else {
            LogUtil.i("logCustomAFEvent---error");
        }
    }

    public static void logPlayerInfo(String characterName,
                                     String characterID,
                                     int characterLevel,
                                     String serverName,
                                     String serverID) {
        // Uploads only if at least one of the four text fields is non-blank, so characterLevel
        // alone never triggers it. Example: all four blank with level 5 sends nothing and stores
        // nothing.
        if (!StringUtil.isBlank(characterName)
                || !StringUtil.isBlank(characterID)
                || !StringUtil.isBlank(serverName)
                || !StringUtil.isBlank(serverID)) {

            Map<String, String> mapContent = new HashMap<>();
            mapContent.put("characterName", characterName);
            mapContent.put("characterID", characterID);
            mapContent.put("characterLevel", String.valueOf(characterLevel));
            mapContent.put("serverName", serverName);
            mapContent.put("serverID", serverID);

            logCustomEvent("playerInfoUpload", mapContent);

            Context context = contextHolder.get();
            if (context != null){

                // Recent player-info records are kept as one JSON array string in preferences
                // under player_info_key. A blank or missing value starts a new array.
                String content = PreferencesUtil.getString(context , "player_info_key");
                try {
                    JSONArray array;
                    if (!StringUtil.isBlank(content)) {
                        array = new JSONArray(content);
                    } else {
                        array = new JSONArray();
                    }
                    array.put(JsonUtil.parseMapToJsonString(mapContent));

                    // Keeps the newest two entries. With two stored, adding a third gives length
                    // 3, and the oldest at index 0 is removed. JSONArray.remove exists only from
                    // API 19, so below that nothing is removed.
                    if (array.length() > 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        array.remove(0);
                    }
                    PreferencesUtil.putString(context , "player_info_key" , array.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void logUnlockLevel(String levelName) {
        logCustomEvent("ingame_unlockLevel", getBaseParamsMap(levelName));
    }

    public static void logStartLevel(String levelName) {
        // Records the start time for logFinishLevel. A second start of the same level overwrites
        // the earlier time.
        finishTimeMap.put(levelName, String.valueOf(System.currentTimeMillis()));
        logCustomEvent("ingame_startLevel", getBaseParamsMap(levelName));
    }

    public static void logFinishLevel(String levelName) {
        Map<String, String> map = getBaseParamsMap(levelName);
        // finishTime stays 0 when the level has no recorded start or the stored value fails to
        // parse.
        int finishTime = 0;
        String levelStartTime = finishTimeMap.get(levelName);
        try {
            if (!StringUtil.isBlank(levelStartTime)) {
                // Elapsed milliseconds are divided by 1000 and truncated, so a start 90500 ms ago
                // gives 90. The start entry is kept, so a second finish without a new start
                // measures from the same time.
                finishTime = (int) ((System.currentTimeMillis() - Long.parseLong(levelStartTime)) / 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("finishTime", String.valueOf(finishTime));
        logCustomEvent("ingame_finishLevel", map);
    }

    public static void logSkipLevel(String levelName) {
        logCustomEvent("ingame_skipLevel", getBaseParamsMap(levelName));
    }

    public static void logSkinUsed(String skinName) {
        Map<String, String> map = new HashMap<>();
        map.put("skinName", skinName);
        logCustomEvent("ingame_skinUsed", map);
    }

    /**
     * Shared by the level events, each of which sends levelName as its only key, apart from
     * finishTime added by logFinishLevel.
     */
    private static Map<String, String> getBaseParamsMap(String levelName) {
        Map<String, String> map = new HashMap<>();
        map.put("levelName", levelName);
        return map;
    }

    public static void logAdEntrancePresent(String entranceName) {
        Map<String, String> map = new HashMap<>();
        map.put("entranceName", entranceName);
        logCustomEvent("ingame_adEntrancePresent", map);
    }

    public static void logSDKInfo(String eventName, Map info, DomiSDKModuleInfo moduleInfo) {
        // The info, warning and error wrappers all reach the four-argument logSDKEvent with their
        // log type; warning and error first merge error fields into info.
        logSDKEvent(eventName, info, moduleInfo, DomiSDKLogType.info);
    }

    public static void logSDKInfo(String eventName, DomiSDKModuleInfo moduleInfo) {
        logSDKInfo(eventName, null, moduleInfo);
    }

    public static void logSDKWarning(String eventName, Map info, DomiSDKError error, DomiSDKModuleInfo moduleInfo) {
        logSDKEvent(eventName, parseError(info, error), moduleInfo, DomiSDKLogType.warning);
    }

    public static void logSDKError(String eventName, Map info, DomiSDKError error, DomiSDKModuleInfo moduleInfo) {
        logSDKEvent(eventName, parseError(info, error), moduleInfo, DomiSDKLogType.error);
    }

    /**
     * Adds the error's fields to info, creating a map if info is null. The caller's map is changed
     * in place. With a null error the map is returned without changes.
     */
    private static Map parseError(Map info, DomiSDKError error) {
        if (info == null) {
            info = new HashMap<>();
        }
        if (error != null) {
            info.put("errorDomain", error.getErrorDomain());
            info.put("domainCode", error.getDomainCode());
            info.put("domainMessage", error.getDomainMessage());
            info.put("clientCode", error.getClientCode());
            info.put("clientMessage", error.getClientMessage());
            info.put("exception", error.getException());
        }
        return info;
    }

    public static void logSDKEvent(String eventName, Map info, DomiSDKModuleInfo moduleInfo) {
        // These four flags pick the events sent regardless of the switch. isSdkInit needs both the
        // SDK_taskStart name and taskName CmdSdkInit in info.
        boolean isSetupInfo = eventName.equals("AFOnConversionDataReceived");
        boolean isInit = eventName.equals("AFInit");
        boolean isDeeplinkSuccess = eventName.equals("AFOnDeepLinkResolved");
        boolean isSdkInit = eventName.equals("SDK_taskStart") && info.get("taskName").equals("CmdSdkInit");

        // the event switch is only read for events that are not always logged
        if (!(isSetupInfo || isInit || isDeeplinkSuccess || isSdkInit)
                && !SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_LOG_SDK_EVENT, false, contextHolder.get())) {
            return;
        }

        if (info == null) {
            info = new HashMap();
        }
        // When called from the four-argument overload these keys are already set, and putting them
        // again writes the same values.
        if (moduleInfo != null) {
            info.put("module", moduleInfo.getModule());
            info.put("subModule", moduleInfo.getSubModule());
        }

        logCustomEvent(eventName, info);
    }

    /**
     * Fills in the module names and the type name, then delegates to the filtering overload. A map
     * passed by the caller receives these keys directly.
     */
    public static void logSDKEvent(String eventName, Map info, DomiSDKModuleInfo moduleInfo, DomiSDKLogType type) {
        if (info == null) {
            info = new HashMap();
        }
        if (moduleInfo != null) {
            info.put("module", moduleInfo.getModule());
            info.put("subModule", moduleInfo.getSubModule());
        }
        if (type != null) {
            info.put("type", type.getName());
        }
        logSDKEvent(eventName, info, moduleInfo);
    }

    /**
     * Maps a level name to its start time in milliseconds as a decimal string. It is static, so
     * entries persist across calls and nothing here removes them.
     */
    private static Map<String, String> finishTimeMap = new HashMap<>();
}
