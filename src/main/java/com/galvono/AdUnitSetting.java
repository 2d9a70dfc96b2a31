package com.galvono;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 广告单元配置与加载状态
 */
public class AdUnitSetting {
    /* 加载失败后的重试间隔基数 */
    private static final long RETRY_DELAY = 15 * 1000;
    private static final long MAX_RETRY_DELAY = 5 * 60 * 1000;

    private final String adUnitId;
    private final String adType;
    private final int priority;
    private final double price;
    private final String style;
    private final long waitingTime;
    private final ArrayList<AdItem> items = new ArrayList<>();
    /* 竞价胜出、尚未使用的广告 */
    private final ArrayList<JSONObject> pendingAds = new ArrayList<>();
    private AdStatus status;
    private String message;
    private long loadStartTime;
    private long nextLoadTime;
    private int failCount;

    public AdUnitSetting(JSONObject json, String adType, int priority, long waitingTime, AdStatus status, long nowTime) throws JSONException {
        this.adUnitId = json.getString("adunitId");
        this.adType = adType;
        this.priority = priority;
        this.price = json.optDouble("price", 0);
        this.style = json.optString("style", "");
        this.waitingTime = waitingTime;
        this.status = status;
        this.nextLoadTime = nowTime;
        JSONArray placements = json.optJSONArray("placements");
        if (placements != null) {
            for (int i = 0; i < placements.length(); i++) {
                items.add(new AdItem(placements.getJSONObject(i)));
            }
        }
    }

    /**
     * 队列只加载激励、插屏、横幅和原生；加载中超过等待时间的单元可重新加载
     */
    public boolean canLoad(long now) {
        if (!("reward".equals(adType) || "interstitial".equals(adType) || "banner".equals(adType) || "native".equals(adType))) {
            return false;
        }
        switch (status) {
            case AD_STATUS_IDLE:
            case AD_STATUS_LOAD_FAIL:
            case AD_STATUS_CLOSE_ADD:
                return now >= nextLoadTime;
            case AD_STATUS_LOAD_ING:
                return now - loadStartTime > waitingTime;
            default:
                return false;
        }
    }

    /**
     * 连续失败次数越多，重试间隔越长
     */
    public long getRetryDelay() {
        return Math.min(RETRY_DELAY * Math.max(failCount, 1), MAX_RETRY_DELAY);
    }

    public String getStatusRow() {
        return String.format("%-4s %-30s %-15s %-30s", priority, adUnitId, adType, status);
    }

    public void setStatus(AdStatus status) {
        if (status == AdStatus.AD_STATUS_LOAD_FAIL) {
            failCount++;
        } else if (status == AdStatus.AD_STATUS_LOAD_SUCCESS) {
            failCount = 0;
        }
        this.status = status;
    }

    public AdStatus getStatus() {
        return status;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdType() {
        return adType;
    }

    public int getPriority() {
        return priority;
    }

    public double getPrice() {
        return price;
    }

    public String getStyle() {
        return style;
    }

    public ArrayList<AdItem> getItems() {
        return items;
    }

    public ArrayList<JSONObject> getPendingAds() {
        return pendingAds;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public void setNextLoadTime(long nextLoadTime) {
        this.nextLoadTime = nextLoadTime;
    }
}
