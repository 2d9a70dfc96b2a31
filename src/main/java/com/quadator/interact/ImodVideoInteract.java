/*
 * Full-screen video interact activity that plays one video from the AdResponse passed in its
 * intent. It rotates through the ad's video URLs the same way the image variant rotates images,
 * with the shown list stored per custom event class. While the video plays, it preloads the ad's
 * landing page with the user's puid and entry added to the URL. Tapping the video reports a click,
 * notifies the listener held by JDInteractManager, and replaces this activity with
 * JDInteractWebView carrying the updated AdResponse. Back is ignored, and onDestroy undoes each
 * registration made in onCreate.
 */
package com.quadator.interact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.base.id.Puid;
import com.base.log.config.ApplicationContextHolder;
import com.base.util.StringUtil;
import com.obmero.DomiAdInfo;
import com.obmero.interact.DOMIVideoInteractListener;
import com.quadator.ads.R;
import com.quadator.common.util.PreloadManager;
import com.quadator.common.util.PreloadWebView;
import com.quadator.network.AdResponse;
import com.galvono.AdMasterManager;
import com.galvono.MopubAdTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import xyz.doikki.videoplayer.player.VideoView;

public class ImodVideoInteract extends Activity implements View.OnClickListener {
    VideoView videoView;
    List<String> videoUrls = new ArrayList<>();
    /**
     * Created during activity construction on the main thread, so it posts to the main looper. It
     * drives the progress updater.
     */
    Handler handler = new Handler();
    AdResponse adResponse;
    DOMIVideoInteractListener listener;
    DomiAdInfo adInfo;
    private String customEventClassName;
    /**
     * Kept as fields so onDestroy can unregister exactly the instances added in onCreate.
     */
    private Runnable progressRunnable;
    private VideoView.OnStateChangeListener stateChangeListener;
    private PreloadWebView.LoadWebView webViewLoadListener = null;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only taps on the video view act, while the tracking call below runs for any clicked
        // view.
        if (v.getId() == R.id.videoView) {
            MopubAdTracker.logInfo("ImodVideoInteract videoView is onClick");
            MopubAdTracker.reportClickAd(adResponse.getAdType(), adResponse.getAdUnitId(), adResponse.getGameEntry(), adResponse);
            if (listener != null)
                listener.videoInteractDidTap(adResponse.getGameEntry(), adInfo);   // 视频东西被点击了
            openWebView();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_video_interact);
        listener = JDInteractManager.getInstance().getVideoInteractListener();
        // Put there by JDInteractManager.showInteract under the key "adResponse".
        adResponse = (AdResponse) getIntent().getSerializableExtra("adResponse");
        videoUrls = adResponse.getVideo_urls();
        customEventClassName = adResponse.getCustomEventClassName();
        videoView = findViewById(R.id.videoView);
        ProgressBar loadingBar = findViewById(R.id.loading_bar);
        ProgressBar progressBar = findViewById(R.id.horizontal_bar);
        videoView.setOnClickListener(this);
        List<String> loadUrls = new ArrayList<>();
        String playedUrlsStr = AdMasterManager.getStringFromPreferences("videoInteract_" + customEventClassName, "");
        List<String> playedUrlsList = new ArrayList<>();
        if (!playedUrlsStr.isEmpty())
            playedUrlsList = new ArrayList<>(Arrays.asList(playedUrlsStr.split(",")));
        for (String url : videoUrls) {
            if (!playedUrlsList.contains(url)) {
                loadUrls.add(url);
            }
        }
        if (loadUrls.isEmpty()) {  // 所有素材都被播放过，只能再来一遍
            loadUrls.addAll(videoUrls);
        }
        MopubAdTracker.logInfo("ImodVideoInteract video url:" + loadUrls.get(0));
        // The chosen URL is stored on the response, which is later passed to JDInteractWebView.
        adResponse.setVideoUrl(loadUrls.get(0));
        // Plays the URL that PreloadManager maps the source to, rather than the source itself.
        videoView.setUrl(PreloadManager.getInstance(ApplicationContextHolder.get()).getPlayUrl(loadUrls.get(0)));
        videoView.start();
        stateChangeListener = new VideoStateListener(this, loadingBar, progressBar, loadUrls);
        videoView.addOnStateChangeListener(stateChangeListener);
        progressRunnable = new VideoProgressUpdater(this, progressBar);
        // A zero delay runs the first progress update on a later pass of the main loop, after
        // onCreate returns.
        handler.postDelayed(progressRunnable, 0);
        adInfo = new DomiAdInfo(adResponse.getNetworkType(), adResponse.getCustomEventClassName(), adResponse.getAdUnitId());
        if (listener != null)
            listener.videoInteractAdDidStartPlayingVideo(adResponse.getGameEntry(), adInfo);   // 开始播放视频
        MopubAdTracker.logInfo("ImodVideoInteract-- preload interactWebView begin");
        String url = adResponse.getUrl();
        Map<String, String> arguments = new HashMap<>();
        arguments.put("puid", Puid.getPuid(this));
        arguments.put("entrance", adResponse.getGameEntry());

        Uri uri = Uri.parse(url);
        String puid = uri.getQueryParameter("puid");
        String entrance = uri.getQueryParameter("entrance");
        // If the landing URL already has non-blank puid and entrance values, they are overwritten
        // in place. Otherwise both are appended, URL-encoded, by buildUri.
        if (!StringUtil.isBlank(puid) && !StringUtil.isBlank(entrance)) {
            url = replaceQueryParam(url, "puid", Puid.getPuid(this));
            url = replaceQueryParam(url, "entrance", adResponse.getGameEntry());
        } else {
            try {
                url = buildUri(url, arguments).toString();
            } catch (URISyntaxException ignore) {
                ignore.printStackTrace();
            }
        }
        // Saved back so openWebView hands the rewritten URL to JDInteractWebView.
        adResponse.setUrl(url);
        webViewLoadListener = new VideoWebViewLoadListener(this, url); // 预请求返回结果处理
        PreloadWebView.getInstance().setLoadWebViewList(webViewLoadListener);
        PreloadWebView.getInstance().preload(url, webViewLoadListener, new WeakReference<Context>(this).get());
        // 统计启动加载插屏
        String requestId = UUID.randomUUID().toString().replaceAll("-", "");
        MopubAdTracker.reportStartLoadAd(adResponse.getAdType(), adResponse.getAdUnitId(), requestId, adResponse);

        // Same rotation as the image interact: once the stored list covers every URL, it restarts
        // with only the current one.
        if (playedUrlsList.size() >= videoUrls.size()) {  // 全部播放过
            playedUrlsList.clear();
        }
        playedUrlsList.add(loadUrls.get(0));
        String videoPlayedUrlsStr = playedUrlsList.toString();
        videoPlayedUrlsStr = videoPlayedUrlsStr.substring(1, videoPlayedUrlsStr.length() - 1).replaceAll("\\s", "");
        AdMasterManager.saveToPreferences("videoInteract_" + customEventClassName, videoPlayedUrlsStr);
    }

    @Override
    public void onBackPressed() {
        // 不执行，即 不能关闭
    }

    @Override
    protected void onDestroy() {
        // Stops the progress runnable and detaches both listeners before releasing the player,
        // undoing what onCreate registered.
        handler.removeCallbacks(progressRunnable);
        if (stateChangeListener != null)
            videoView.removeOnStateChangeListener(stateChangeListener);
        if (webViewLoadListener != null)
            PreloadWebView.getInstance().removeLoadWebViewListener(webViewLoadListener);
        videoView.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    /**
     * @param uri       uri to append the parameters to
     * @param arguments http parameters. It's null when no parameter.
     * @throws URISyntaxException 拼接后的URI有误
     */
    private URI buildUri(String uri, Map<String, String> arguments) throws URISyntaxException {
        URI source = new URI(uri);
        String query = source.getRawQuery();
        if (arguments == null) {
            return source;
        }
        for (Map.Entry<String, String> entry : arguments.entrySet()) {
            String param = entry.getKey();
            String value = Uri.encode(entry.getValue());
            if (query == null) {
                query = param + "=" + value;
            } else {
                query = query + "&" + param + "=" + value;
            }
        }
        // The query is kept as sent, so encoded characters in its values stay encoded.
        String fragment = source.getRawFragment();
        // Rebuilt from the text before the first ? or #, so the original query and fragment are
        // not repeated.
        return new URI(uri.split("[?#]", 2)[0] + "?" + query + (fragment == null ? "" : "#" + fragment));
    }

    private String replaceQueryParam(String url, String param, String value) {
        // Replaces every "param=" run up to the next & or the end of the string, so a value is
        // swapped only where the name already appears. Example: puid "new id" turns
        // "?puid=old&entrance=a" into "?puid=new%20id&entrance=a". Uri.encode also keeps $ and \
        // out of the regex replacement.
        if (StringUtil.isNullOrEmpty(url) || StringUtil.isNullOrEmpty(param)) return url;
        String escapeValue = Uri.encode(value);
        return url.replaceAll("(" + param + "=[^&]*)", param + "=" + escapeValue);
    }

    /**
     * Passes the response and its entry to JDInteractWebView, then finishes, so this video screen
     * is gone once the web view opens.
     */
    final void openWebView() {
        Intent intent = new Intent();
        intent.setClass(this, JDInteractWebView.class);
        intent.putExtra("adResponse", adResponse);
        intent.putExtra("entrance", adResponse.getGameEntry());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
