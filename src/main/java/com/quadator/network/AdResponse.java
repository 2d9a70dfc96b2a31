package com.quadator.network;

import androidx.annotation.NonNull;

import com.galvono.JDThirdPartyAdInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次广告请求的结果：瀑布流中一个渠道的配置，或一个互动素材；加载成功后补充渠道返回的广告信息
 */
public class AdResponse implements Serializable {
    private String adType;
    private String adUnitId;
    private String networkType;
    private String customEventClassName;
    private HashMap<String, String> serverExtras = new HashMap<>();
    private Integer width;
    private Integer height;
    private String clickTrackingUrl;
    private String url;
    private String videoUrl;
    private String pictureUrl;
    private ArrayList<String> image_urls = new ArrayList<>();
    private ArrayList<String> video_urls = new ArrayList<>();
    private String gameEntry;
    private String subNetworkType;
    private String subPlacementId;
    private String mAdUnitId;

    private AdResponse() {
    }

    /**
     * 记录渠道返回的实际广告来源、广告位和渠道广告单元
     */
    @NonNull
    public AdResponse setThirdPartyAdInfo(JDThirdPartyAdInfo info) {
        if (info != null) {
            subNetworkType = info.getNetworkName();
            subPlacementId = info.getPlacementId();
            mAdUnitId = info.getAdUnitId();
        }
        return this;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getCustomEventClassName() {
        return customEventClassName;
    }

    public Map<String, String> getServerExtras() {
        return serverExtras;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public String getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public List<String> getImage_urls() {
        return image_urls;
    }

    public List<String> getVideo_urls() {
        return video_urls;
    }

    public String getGameEntry() {
        return gameEntry;
    }

    public void setGameEntry(String gameEntry) {
        this.gameEntry = gameEntry;
    }

    public String getSubNetworkType() {
        return subNetworkType;
    }

    public String getSubPlacementId() {
        return subPlacementId;
    }

    public String getmAdUnitId() {
        return mAdUnitId;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdResponse[" + adType + " " + adUnitId + " " + networkType + " " + customEventClassName + "]";
    }

    public static class Builder {
        private final AdResponse response = new AdResponse();

        public Builder setAdType(String adType) {
            response.adType = adType;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            response.adUnitId = adUnitId;
            return this;
        }

        public Builder setNetworkType(String networkType) {
            response.networkType = networkType;
            return this;
        }

        public Builder setCustomEventClassName(String customEventClassName) {
            response.customEventClassName = customEventClassName;
            return this;
        }

        public Builder setServerExtras(Map<String, String> serverExtras) {
            response.serverExtras = new HashMap<>(serverExtras);
            return this;
        }

        public Builder setDimensions(Integer width, Integer height) {
            response.width = width;
            response.height = height;
            return this;
        }

        public Builder setClickTrackingUrl(String clickTrackingUrl) {
            response.clickTrackingUrl = clickTrackingUrl;
            return this;
        }

        public Builder setWebUrl(String url) {
            response.url = url;
            return this;
        }

        public Builder setVideoUrls(List<String> videoUrls) {
            response.video_urls = new ArrayList<>(videoUrls);
            return this;
        }

        public Builder setImageUrls(List<String> imageUrls) {
            response.image_urls = new ArrayList<>(imageUrls);
            return this;
        }

        public Builder setGameEntry(String gameEntry) {
            response.gameEntry = gameEntry;
            return this;
        }

        public AdResponse build() {
            return response;
        }
    }
}
