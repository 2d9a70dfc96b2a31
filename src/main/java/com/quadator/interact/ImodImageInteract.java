/*
 * Starts an image interact ad as soon as it is constructed. It picks the first image URL not yet
 * shown for this custom event class, queues a Volley ImageRequest for it, and reports the load
 * start to the ad tracker. Shown URLs are kept in preferences as a comma-joined list, under one
 * key per custom event class. Successive ads therefore rotate through the image list before any
 * image repeats.
 */
package com.quadator.interact;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Size;
import android.widget.ImageView;

import com.base.log.config.ApplicationContextHolder;
import com.obmero.DomiAdInfo;
import com.obmero.interact.DOMIImageInteractAdListener;
import com.quadator.network.AdResponse;
import com.quadator.network.Networking;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.galvono.AdMasterManager;
import com.galvono.MopubAdTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class ImodImageInteract {
    ImageView imageView;
    private List<String> imageUrls = new ArrayList<>();
    AdResponse adResponse;
    /**
     * Stays null below API 21, where android.util.Size does not exist.
     */
    Size size;
    private String customEventClassName;
    DOMIImageInteractAdListener imageListener;
    DomiAdInfo adInfo;
    private RequestQueue requestQueue;

    public ImodImageInteract(AdResponse adResponse, DOMIImageInteractAdListener imageListener) {
        this.adResponse = adResponse;
        this.imageUrls = adResponse.getImage_urls();
        this.imageListener = imageListener;
        customEventClassName = adResponse.getCustomEventClassName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            size = new Size(adResponse.getWidth(), adResponse.getHeight());
        }
        adInfo = new DomiAdInfo(adResponse.getNetworkType(), customEventClassName, adResponse.getAdUnitId());
        requestQueue = Networking.getRequestQueue(ApplicationContextHolder.get());
        loadImages();
    }

    private void loadImages() {
        List<String> loadUrls = new ArrayList<>();
        String playedUrlsStr = AdMasterManager.getStringFromPreferences("imageInteract_" + customEventClassName, "");
        List<String> playedUrlsList = new ArrayList<>();
        if (!playedUrlsStr.isEmpty())
            playedUrlsList = new ArrayList<>(Arrays.asList(playedUrlsStr.split(",")));
        for (String url : imageUrls) {
            if (!playedUrlsList.contains(url)) {
                loadUrls.add(url);
            }
        }
        // When every URL has been shown, fall back to the full list so the rotation restarts.
        // imageUrls must be non-empty, since loadUrls.get(0) is read below.
        if (loadUrls.isEmpty()) {
            loadUrls.addAll(imageUrls);
        }
        // Width and height of 0 let Volley decode the image without scaling, and RGB_565 stores
        // two bytes per pixel.
        ImageRequest request = new ImageRequest(loadUrls.get(0),
                new ImageLoadListener(this, loadUrls), 0, 0,
                Bitmap.Config.RGB_565,
                new ImageLoadErrorListener(this));
        requestQueue.add(request);
        String requestId = UUID.randomUUID().toString().replaceAll("-", "");
        MopubAdTracker.reportStartLoadAd(adResponse.getAdType(), adResponse.getAdUnitId(), requestId, adResponse);
        // Example with URLs a,b,c: a stored "a,b" gives loadUrls [c] and saves "a,b,c". The next
        // time loadUrls is [a,b,c], the three stored entries are cleared, and only "a" is saved.
        if (playedUrlsList.size() >= imageUrls.size()) {  // 全部播放过
            playedUrlsList.clear();
        }
        playedUrlsList.add(loadUrls.get(0));
        String videoPlayedUrlsStr = playedUrlsList.toString();
        // List.toString gives "[a, b]". Dropping the brackets and all whitespace yields "a,b", the
        // same form that split(",") reads back.
        videoPlayedUrlsStr = videoPlayedUrlsStr.substring(1, videoPlayedUrlsStr.length() - 1).replaceAll("\\s", "");
        AdMasterManager.saveToPreferences("imageInteract_" + customEventClassName, videoPlayedUrlsStr);
    }
}
