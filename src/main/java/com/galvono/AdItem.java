package com.galvono;

import android.util.Size;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告单元下的一条广告（瀑布流中的一个渠道，或一个互动素材）
 */
public class AdItem {
    private final JSONObject data;
    private final JSONObject classData;
    private final String networkType;
    private final double price;
    private String adUnitId;

    public AdItem(JSONObject placement) {
        JSONObject placementData = placement.optJSONObject("placementData");
        data = placementData != null ? placementData : new JSONObject();
        JSONObject extras;
        try {
            extras = new JSONObject(data.optString("x-custom-event-class-data", "{}"));
        } catch (Exception e) {
            extras = new JSONObject();
        }
        classData = extras;
        networkType = placement.optString("network", data.optString("x-networktype"));
        price = placement.optDouble("price", 0);
    }

    public JSONObject getData() {
        return data;
    }

    public double getPrice() {
        return price;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getCustomEventClassName() {
        return data.optString("x-custom-event-class-name");
    }

    public String getWebUrl() {
        return classData.optString("url");
    }

    public List<String> getVideoUrls() {
        return strings(classData.optJSONArray("video_urls"));
    }

    public List<String> getImageUrls() {
        return strings(classData.optJSONArray("image_urls"));
    }

    /**
     * 素材尺寸，未配置时为null
     */
    public Size getSize() {
        int width = data.optInt("x-width");
        int height = data.optInt("x-height");
        return width > 0 && height > 0 ? new Size(width, height) : null;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    @Override
    public String toString() {
        return networkType + ":" + data;
    }
}
