/*
 * Process-wide helper created lazily on the first getInstance call. It holds the given context and
 * a map from message strings to broadcast receivers, and sendAction forwards to sendSerializable
 * with an empty string as the payload.
 */
package com.welsatra.card.vip.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 广播帮助类
 */
public class BroadcastHelper {

    private Context appContext;
    private static BroadcastHelper instance = null;
    private Map<String, BroadcastReceiver> receivers;

    private BroadcastHelper(Context context) {
        this.appContext = context;
        this.receivers = new HashMap<>();
    }

    public static BroadcastHelper getInstance(Context context){

        // Double-checked creation keeps only the context from the very first call, and every later
        // call returns that same instance whatever context it passes.
        if (instance == null){
            synchronized (BroadcastHelper.class){
                if (instance == null){
                    instance = new BroadcastHelper(context);
                }
            }
        }
        return instance;
    }

    public void sendAction(String msg) {
        sendSerializable(msg, "");
    }

    public void sendSerializable(String msg, Serializable serializable) {
    }

    public void sendObject(String msg, Object sendObj) {
    }

    public void sendIntent(String msg, Intent sendIntent) {
    }

    public void unregister(String... msgs) {
    }

    public void clear() {
    }

    public void register(String msg, BroadcastReceiver receiver) {
    }

    public void registerAll(String[] msgs, BroadcastReceiver receiver) {
    }
}
