/*
 * Keeps experiment parameters in memory as a key-to-value map and stores the raw JSON in
 * preferences under one key. loadFromDisk fills the map at init without setting the loaded flag.
 * saveExperiments, called after an online fetch, stores the JSON, parses it again and sets
 * cacheLoaded, which tasks check to skip fetching. The version and the flag are static; the map
 * belongs to the single holder-created instance.
 */
package com.obmero.abtest.sdk.task;

import com.base.util.io.PreferencesUtil;
import com.obmero.abtest.core.ABTestSdk;
import com.obmero.abtest.core.config.online.model.OnlineParamsParser;
import com.obmero.abtest.log.Logger;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class CacheManager {

    private final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    private static String cacheVersion;
    private static boolean cacheLoaded; /*是否已从线上拉取到最新的在线参数*/

    private CacheManager() {

    }

    public static String getCacheVersion() {
        return cacheVersion;
    }

    /**
     * Any parse error is only printed, so bad JSON leaves the map as the caller cleared it rather
     * than throwing.
     */
    private void parseExperiments(String jsonData,ConcurrentHashMap<String,Object> cache){
        try {
            OnlineParamsParser parser = new OnlineParamsParser(new JSONObject(jsonData));
            cacheVersion = parser.getVersion();
            cache.putAll(parser.getExperiments());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CacheManager getInstance() {
        return CacheManagerHolder.abTestCacheManager;
    }

    private void reloadCache(String experiments) {
        cache.clear();
        parseExperiments(experiments, cache);
    }

    public static boolean isCacheLoaded() {
        return cacheLoaded;
    }

    /**
     * A null or absent key returns null, which readParam replaces with the default; the cast is
     * unchecked, so a type mismatch shows up only where the caller uses the value.
     */
    public <T> T getExperiment(String keyField) {
        if (keyField == null || !cache.containsKey(keyField)) {
            return null;
        } else {
            try {
                return (T) cache.get(keyField);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public void saveExperiments(String experiments) {
        // Set before parsing, so isCacheLoaded becomes true even if the JSON then fails to parse.
        cacheLoaded = true;
        String key = "key_domi_experiment";
        PreferencesUtil.putString(ABTestSdk.getInstance().getContext(), key, experiments);
        //保存到内存中
        cache.clear();
        parseExperiments(experiments, cache);
    }

    public void loadFromDisk() {
        String key = "key_domi_experiment";
        String experiments = PreferencesUtil.getString(ABTestSdk.getInstance().getContext(), key);

        // Null (never saved) leaves the map untouched; an unparsable stored value leaves it empty.
        if (experiments != null) {
            //写入内存
            Logger.logBlock("ABTestCacheManager", "loadExperimentsFromDiskCache | experiments:",
                    experiments);
            reloadCache(experiments);
        }
    }

    private static class CacheManagerHolder {
        static CacheManager abTestCacheManager = new CacheManager();
    }
}
