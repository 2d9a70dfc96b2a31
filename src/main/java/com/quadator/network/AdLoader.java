package com.quadator.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvono.AdItem;
import com.galvono.AdUnitSetting;
import com.galvono.MopubAdTracker;
import com.quadator.common.util.Json;
import com.quadator.mobileads.ImodError;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 按瀑布流顺序逐个交付广告单元的渠道：先是竞价胜出的广告，再是配置中的渠道
 */
public class AdLoader {

    public interface Listener extends Response.ErrorListener {
        void onSuccess(@NonNull AdResponse response);
    }

    private final String adUnitId;
    private final Listener listener;
    private final List<AdResponse> responses = new ArrayList<>();
    private int next;
    private AdResponse current;

    public AdLoader(@NonNull AdUnitSetting setting, @NonNull String adType, @NonNull Listener listener) {
        this.adUnitId = setting.getAdUnitId();
        this.listener = listener;
        for (JSONObject pending : setting.getPendingAds()) {
            responses.add(toResponse(new AdItem(pending), adType));
        }
        for (AdItem item : setting.getItems()) {
            responses.add(toResponse(item, adType));
        }
    }

    public boolean hasMoreAds() {
        return next < responses.size();
    }

    /**
     * 交付下一个渠道；lastError为上一个渠道的失败原因，没有更多渠道时回调onErrorResponse
     */
    public void loadNextAd(@Nullable ImodError lastError) {
        if (lastError != null && current != null) {
            try {
                JSONObject failure = new JSONObject();
                failure.put("network", current.getNetworkType());
                failure.put("className", current.getCustomEventClassName());
                failure.put("errorCode", lastError.getIntCode());
                failure.put("errorMsg", lastError.toString());
                MopubAdTracker.deliverAdapterError(adUnitId, failure);
            } catch (Exception e) {
                MopubAdTracker.logError("AdLoader---adapter failure error:" + e);
            }
        }
        if (!hasMoreAds()) {
            current = null;
            listener.onErrorResponse(new VolleyError(lastError == null ? "no ad in the waterfall" : lastError.toString()));
            return;
        }
        current = responses.get(next++);
        MopubAdTracker.deliverResponse(current);
        listener.onSuccess(current);
    }

    public void creativeDownloadSuccess() {
        if (current != null) {
            MopubAdTracker.logInfo("AdLoader---creative downloaded:" + current.getCustomEventClassName());
        }
    }

    private AdResponse toResponse(AdItem item, String adType) {
        AdResponse.Builder builder = new AdResponse.Builder()
                .setAdType(adType)
                .setAdUnitId(adUnitId)
                .setNetworkType(item.getNetworkType())
                .setCustomEventClassName(item.getCustomEventClassName())
                .setClickTrackingUrl(item.getData().optString("x-clicktrackingurl", null))
                .setWebUrl(item.getWebUrl())
                .setVideoUrls(item.getVideoUrls())
                .setImageUrls(item.getImageUrls());
        if (item.getData().has("x-width") && item.getData().has("x-height")) {
            builder.setDimensions(item.getData().optInt("x-width"), item.getData().optInt("x-height"));
        }
        try {
            builder.setServerExtras(Json.jsonStringToMap(item.getData().optString("x-custom-event-class-data")));
        } catch (Exception e) {
            MopubAdTracker.logError("AdLoader---bad class data of " + item.getCustomEventClassName());
        }
        return builder.build();
    }
}
