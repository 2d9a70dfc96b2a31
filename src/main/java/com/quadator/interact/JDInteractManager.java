/*
 * Singleton that holds the listeners for the three interact ad kinds and decides whether an ad can
 * be shown and how to show it. showInteract checks availability with hasInteract and builds an
 * AdResponse from the first unplayed matching AdItem. It then hands that response to the web view
 * activity, to ImodImageInteract, or to the ImodVideoInteract activity, according to the ad type.
 * ImodImageInteract gets the image listener at construction, and ImodVideoInteract reads the video
 * listener in its onCreate, so each takes whatever is set at that moment.
 */
package com.quadator.interact;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Size;

import androidx.annotation.NonNull;

import com.base.log.config.ApplicationContextHolder;
import com.obmero.interact.DOMIImageInteractAdListener;
import com.obmero.interact.DOMIInteractAdListener;
import com.obmero.interact.DOMIVideoInteractListener;
import com.quadator.common.util.PreloadManager;
import com.quadator.network.AdResponse;
import com.galvono.AdItem;
import com.galvono.AdMasterManager;
import com.galvono.MopubAdTracker;

import java.util.ArrayList;
import java.util.List;

public class JDInteractManager {

    private DOMIInteractAdListener interactAdListener;
    private DOMIVideoInteractListener videoInteractListener;
    /**
     * Video URL chosen by hasInteract and shared across calls. Once set, it is not recomputed
     * here.
     */
    public static String preLoadVideoUrl;

    /**
     * Holder idiom: the instance is created when getInstance first loads this nested class.
     */
    private static class SingletonHolder {
        static JDInteractManager instance = new JDInteractManager();
    }

    public static JDInteractManager getInstance() {
        return JDInteractManager.SingletonHolder.instance;
    }
    private DOMIImageInteractAdListener imageInteractAdListener;

    public static void webViewActivity(AdResponse adResponse) {
        Context context = ApplicationContextHolder.get();
        Intent intent = new Intent();
        intent.setClass(context, JDInteractWebView.class);
        intent.putExtra("adResponse", adResponse);
        intent.putExtra("entrance", adResponse.getGameEntry());
        // NEW_TASK is required when starting an activity from the application context rather than
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public DOMIVideoInteractListener getVideoInteractListener() {
        return videoInteractListener;
    }

    public DOMIInteractAdListener getmListener() {
        return interactAdListener;
    }

    /**
     * @param entrance 入口
     * @param adType   广告类型
     * @param size     素材尺寸，用于图片激励广告
     * @return 是否存在素材
     */
    public boolean hasInteract(@NonNull String entrance, String adType, Size size) {
        // For video, the entrance and size arguments are not used. The candidate comes from items
        // matched with an empty entry and a null size.
        if ("videoInteract".equals(adType)) {
            if (preLoadVideoUrl == null) {
                List<AdItem> matchItems = AdMasterManager.getEntryItems("", adType, null);
                ArrayList<AdItem> filterItems = AdMasterManager.filterItemsByPlayed("", matchItems);  // 只有预加载的url才能播放
                if (!filterItems.isEmpty()) {
                    preLoadVideoUrl = filterItems.get(0).getVideoUrls().get(0);
                } else {
                    return false;
                }
            }
            // Queues the preload on every call and returns true only once PreloadManager reports
            // the URL as preloaded. A caller may therefore see false until that finishes.
            PreloadManager.getInstance(ApplicationContextHolder.get()).addPreloadTask(preLoadVideoUrl, 0);
            return PreloadManager.getInstance(ApplicationContextHolder.get()).isPreloaded(preLoadVideoUrl);
        }
        // For other types, a forbidden entrance never has an ad. Otherwise, any item matching the
        // entrance, type and size counts.
        if (AdMasterManager.forbiddenEntries.contains(entrance)) return false;
        List<AdItem> matchItems = AdMasterManager.getEntryItems(entrance, adType, size);
        return matchItems.size() > 0;
    }

    public void setImageInteractAdListener(DOMIImageInteractAdListener imageInteractAdListener) {
        this.imageInteractAdListener = imageInteractAdListener;
    }

    public void setInteractAdListener(DOMIInteractAdListener interactAdListener) {
        this.interactAdListener = interactAdListener;
    }

    public void setVideoInteractListener(DOMIVideoInteractListener listener) {
        this.videoInteractListener = listener;
    }

    // SDK统一提供展示激励广告
    public void showInteract(@NonNull String entrance, String adType, Size size) {
        // hasInteract runs first, which for video also starts the preload.
        if (!hasInteract(entrance, adType, size)) return;
        List<AdItem> matchItems = AdMasterManager.getEntryItems(entrance, adType, size);
        ArrayList<AdItem> filterItems = AdMasterManager.filterItemsByPlayed(entrance, matchItems);
        // If every match was filtered out as played, nothing is shown.
        if (!filterItems.isEmpty()) {
            AdItem adItem = filterItems.get(0);

            AdResponse.Builder builder = new AdResponse.Builder();
            builder.setNetworkType(adItem.getNetworkType())
                    .setAdType(adType)
                    .setAdUnitId(adItem.getAdUnitId())
                    .setCustomEventClassName(adItem.getCustomEventClassName())
                    .setWebUrl(adItem.getWebUrl())
                    .setVideoUrls(adItem.getVideoUrls())
                    .setImageUrls(adItem.getImageUrls())
                    .setGameEntry(entrance);
            // Dimensions are set only for image ads, and only from API 21, where Size exists.
            if ("imageInteract".equals(adType) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder.setDimensions(adItem.getSize().getWidth(), adItem.getSize().getHeight());
            AdResponse adResponse = builder.build();

            // The video activity reads the response back from the "adResponse" extra in its
            // onCreate.
            switch (adType) {
                case "interact":
                    webViewActivity(adResponse);
                    break;
                case "imageInteract":
                    // The constructor itself starts the image load, and no reference to it is
                    // kept.
                    new ImodImageInteract(adResponse, imageInteractAdListener);
                    break;
                case "videoInteract":
                    Context context =  ApplicationContextHolder.get();
                    Intent intent = new Intent();
                    intent.setClass(context, ImodVideoInteract.class);
                    intent.putExtra("adResponse", adResponse);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                default:
                    MopubAdTracker.logError("JDInteractManager showInteract adType is no incorrect");
                    break;
            }
        }
    }
}
