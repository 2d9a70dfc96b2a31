package com.obmero.abtest.core.config.online.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The online params of one user: {"puid", "expire_time", "version", "params": {...},
 * "experiments": [{"layer", "name", "road", "params": {...}, "white_list"}]}. source 0 means read
 * from the cache, 1 fetched online.
 */
public class OnlineParamsData {
    private final int source;
    private final String puid;
    private final String expireTime;
    private final String version;
    private final Map<String, Object> params;
    private final List<ExperimentItem> experiments = new ArrayList<>();

    public OnlineParamsData(int source, JSONObject json) {
        this.source = source;
        this.puid = json.optString("puid");
        this.expireTime = json.optString("expire_time");
        this.version = json.optString("version");
        this.params = toMap(json.optJSONObject("params"));
        JSONArray array = json.optJSONArray("experiments");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                experiments.add(new ExperimentItem(item));
            }
        }
    }

    static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.opt(key));
            }
        }
        return map;
    }

    public int getSource() {
        return source;
    }

    public int getSourceCode() {
        return source;
    }

    public String getPuid() {
        return puid;
    }

    public String getDataId() {
        return puid;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getDefaultGroup() {
        return expireTime;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, Object> getMessage() {
        return params;
    }

    public List<ExperimentItem> getExperiments() {
        return experiments;
    }

    public List<ExperimentItem> getItems() {
        return experiments;
    }

    /** One experiment layer the user falls in. */
    public static class ExperimentItem {
        private final String layer;
        private final String name;
        private final String road;
        private final Map<String, String> params = new HashMap<>();
        private final boolean whiteList;

        ExperimentItem(JSONObject json) {
            layer = json.optString("layer");
            name = json.optString("name");
            road = json.optString("road");
            whiteList = json.optBoolean("white_list");
            for (Map.Entry<String, Object> e : toMap(json.optJSONObject("params")).entrySet()) {
                params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }

        public String getLayer() {
            return layer;
        }

        public String getName() {
            return name;
        }

        public String getRoad() {
            return road;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public boolean getWhiteList() {
            return whiteList;
        }
    }
}
