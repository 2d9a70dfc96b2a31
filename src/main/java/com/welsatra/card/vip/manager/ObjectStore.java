/*
 * Process-wide singleton map from any key to any value, created lazily by its holder class. It
 * also carries the privilege-page URI constant.
 */
package com.welsatra.card.vip.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局键值对象存储
 */
public class ObjectStore {

    public <T> void put(T key, T t){
        store.put(key, t);
    }

    /**
     * T is inferred from key, so a stored value of another type surfaces as ClassCastException
     * where the caller uses it.
     */
    public <T>T get(T key){
        return (T)store.get(key);
    }

    public static class PrivilegeLinks {
        public static final String PRIVILEGE_URI = "client://home_view?tab=shopping_privilege";
    }


    private Map<Object, Object> store = new HashMap<>();

    private ObjectStore(){

    }

    public static ObjectStore getInstance() {
        return ObjectStoreHolder.INSTANCE;
    }

    private static class ObjectStoreHolder {
        private static final ObjectStore INSTANCE = new ObjectStore();
    }
}
