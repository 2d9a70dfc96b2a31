/*
 * Static entry point that hands analytics calls on to JMData, HeaderManager, FingerInfo and
 * LogUtil. Every customEvent overload ends in JMData.onEvent: the JSONObject form copies its keys
 * into an EventParams, and the EventParams form then passes on that object's map.
 */
package com.ralradex.analytics;

import android.app.Application;
import android.content.Context;

import com.base.device.FingerInfo;
import com.base.log.JMData;
import com.base.network.HeaderManager;
import com.base.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class Analytics {

    public static final Map<String, Object> EMPTY_MAP = new HashMap<>(0);

    public static void init(Application app, String partner, String platform, String channel, String fixed) {

    }



    public static void onPause() {
        JMData.onPause();
    }


    public static void onResume() {
        JMData.onResume();
    }



    /**
     * 是否开启log
     */
    public static void logEnable(boolean flag) {
        // Only true changes the level, so passing false leaves whatever level was set before.
        if (flag){
            LogUtil.setLevel(2);
        }
    }


    public static void setOaid(Context context, String oaid) {
        FingerInfo.getFinger(context).setOAID(oaid);
    }

    public static void putHeader(String key, String value){
        HeaderManager.getInstance().putHeader(key, value);
    }

    public static void removeHeader(String key) {
        HeaderManager.getInstance().removeHeader(key);
    }

    public static  void setGlobalParam(String key, Object value) {
        JMData.setGlobalParam(key, value);
    }





    public static void customEvent(String eventId){
        JMData.onEvent(eventId);
    }




    /**
     * Copies each top-level key with its opt value, one to one and without flattening. For
     * example, {"a":1} becomes a single param a=1.
     */
    public static void customEvent(String eventId, JSONObject jsonObject)  throws Throwable {
        Iterator iterator = jsonObject.keys();

        EventParams params = new EventParams();
        while (iterator.hasNext()){
            String key = (String) iterator.next();
            params.put(key, jsonObject.opt(key));
        }
        customEvent(eventId, params);
    }


    public static void customEvent(String eventId, EventParams map){
        // A null EventParams is forwarded as a null map, not as an empty one.
        JMData.onEvent(eventId, map == null ? null : map.getMap());
    }

    public static void customEvent(String eventId, Map<String, Object> map){
        JMData.onEvent(eventId, map);
    }

}
