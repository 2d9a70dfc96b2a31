/*
 * Activity that shows an interactive ad page in a WebView. onCreate reads the AdResponse from the
 * intent, sets puid and entrance in its URL, and takes the first path that works: a preloaded page
 * shown at once, a web loading page while the ad preloads, or a native loading layout that builds
 * its own WebView. Load failures switch to a reload page, web first and native as fallback, and
 * its actions re-enter the loading path. Package-private fields are shared with the small listener
 * classes beside it, and callbacks held by the PreloadWebView singleton are cleared in onDestroy.
 */
package com.quadator.interact;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.base.IPublic;
import com.base.id.Puid;
import com.base.util.StringUtil;
import com.obmero.DomiAdInfo;
import com.obmero.interact.DOMIInteractAdListener;
import com.quadator.ads.R;
import com.quadator.common.util.PreloadWebView;
import com.quadator.network.AdResponse;
import com.galvono.AdMasterManager;
import com.galvono.MopubAdTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class JDInteractWebView extends Activity implements IPublic {

    final String TAG = JDInteractWebView.class.getSimpleName();
    /**
     * These native layouts are inflated in onCreate and used when the transition web pages cannot
     * be obtained.
     */
    View loadInteractView, reloadInteractView;
    FrameLayout fl_rootView;
    ViewGroup.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * url starts as the response URL and is replaced by the rewritten one that all later loads
     * use.
     */
    String url, gameEntry, adType, adUnitId;
    AdResponse adResponse;
    DomiAdInfo adInfo;
    DOMIInteractAdListener mListener;
    PreloadWebView.LoadWebView loadWebViewCallBack;
    /**
     * interactAdWebView holds the ad page and the other two hold the loading and reloading
     * transition pages; each is destroyed in onDestroy.
     */
    WebView interactAdWebView, loadInterAdWebView, reloadInterAdWebView;
    private String placementId, adNetWork;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views go straight into the content frame, since no content view is set.
        fl_rootView = findViewById(android.R.id.content);
        loadInteractView = View.inflate(this, R.layout.activity_transition_load, null);
        reloadInteractView = View.inflate(this, R.layout.activity_transition_reload, null);
        // This may be null and is null-checked at each use.
        mListener = JDInteractManager.getInstance().getmListener();

        // The intent must carry an AdResponse extra named adResponse, since it is read without a
        // null check.
        adResponse = (AdResponse) getIntent().getSerializableExtra("adResponse");
        adType = adResponse.getAdType();
        adUnitId = adResponse.getAdUnitId();
        gameEntry = adResponse.getGameEntry();
        // These pairs are appended only when the URL lacks a usable puid or entrance.
        Map<String, String> map = new HashMap<>();
        url = adResponse.getUrl();

        map.put("puid", Puid.getPuid(this));
        map.put("entrance", gameEntry);

        Uri uri = Uri.parse(url);
        String puidKey = uri.getQueryParameter("puid");
        String entranceKey = uri.getQueryParameter("entrance");

        // When both keys already carry values, they are rewritten in place; otherwise both pairs
        // are appended. Example: ?puid=1&entrance=a becomes ?puid=(current
        // puid)&entrance=(gameEntry), while ?x=1 gains both pairs.
        if (!StringUtil.isBlank(puidKey) && !StringUtil.isBlank(entranceKey)) {
            url = changeParamForKey(url, "puid", Puid.getPuid(this));
            url = changeParamForKey(url, "entrance", gameEntry);
        } else {
            try {
                URI u = appendUri(url, map);
                url = u.toString();
            } catch (URISyntaxException e) {
                e.printStackTrace();
                MopubAdTracker.logError(TAG + " URISyntaxException" + e);
            }
        }

        // The URL is written back so that later reports and helpers see the rewritten value.
        adResponse.setUrl(url);
        placementId = MopubAdTracker.getPlacementId(adResponse);
        adNetWork = adResponse.getNetworkType();
        adInfo = new DomiAdInfo(adNetWork, placementId, adUnitId);
        MopubAdTracker.logInfo(TAG + " onCreate url:" + url);

        // Singleton hook for navigation and finish events from the ad page; it is cleared in
        // onDestroy so it stops reaching this activity.
        PreloadWebView.getInstance().setCallToJDInteractWebView(new PreloadWebView.CallToJDInteractWebView() {
            @Override
            public void navigation(String navUrl, PreloadWebView.NavType navType, String operationType) {
                MopubAdTracker.reportInteractNavigation(adType, adUnitId, gameEntry, adResponse, navUrl, navType.toString(), operationType);
            }

            @Override
            public void doFinish() {
                MopubAdTracker.logInfo(TAG + " doFinish");
                // This screen finishes before the preloader is asked to close its interact web
                // view.
                JDInteractWebView.this.finish();
                PreloadWebView.getInstance().closeInteractWebView();
            }
        });

        if (mListener != null) {
            // Sent before any content appears, on every path.
            mListener.interactAdDidAppear(gameEntry, adInfo);
        }
        AdMasterManager.recordInteractPlayed(gameEntry, placementId);

        // A non-null result means the page is ready, so it is shown at once with a close button
        // and no loading step.
        interactAdWebView = PreloadWebView.getInstance().getWebView(url, this, true);

        if (interactAdWebView != null) {
            MopubAdTracker.logInfo(TAG + " has InteractVideo interactAdWebView");
            fl_rootView.removeAllViews();
            fl_rootView.addView(interactAdWebView, param);

            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.vec_close);
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParam.gravity = Gravity.TOP | Gravity.RIGHT;
            // Margins are in pixels, which puts the icon 15 px from the top and right edges.
            layoutParam.setMargins(0, 15, 15, 0);
            iv.setLayoutParams(layoutParam);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            fl_rootView.addView(iv);
            if (mListener != null) {
                mListener.interactAdDidShow(gameEntry, adInfo);
            }

            return;
        }

        if (loadInterAdWebView == null) {
            // Transition loading page from a configured URL; when the preloader cannot supply it,
            // the native layout is used.
            loadInterAdWebView = PreloadWebView.getInstance().getWebView(AdMasterManager.interactLoadUrl, this, true);
        }
        // Reported whichever loading view is chosen.
        MopubAdTracker.reportInteractAdEvent(adType, adUnitId, gameEntry, adResponse, "InteractTransitionLoadViewAppear");

        if (loadInterAdWebView != null) {
            addLoadView(loadInterAdWebView);
        } else {
            addNativeLoadView();
        }
    }


    /**
     * Shows the web loading page and preloads the ad URL. On success it fetches the ready ad view
     * and shows it; on failure it switches to the reload page.
     */
    private void addLoadView(WebView loadInterAdWebView) {
        MopubAdTracker.logInfo(TAG + " addLoadView");
        fl_rootView.removeAllViews();
        fl_rootView.addView(loadInterAdWebView, param);
        if (mListener != null) {
            mListener.interactAdStartLoading(gameEntry, adInfo);
        }
        MopubAdTracker.reportInteractAdEvent(adType, adUnitId, gameEntry, adResponse, "StartLoadInteractAd");

        loadWebViewCallBack = new PreloadWebView.LoadWebView() {
            @Override
            public void successful(String requestId) {
                MopubAdTracker.logInfo(TAG + " addLoadView interactVideoLoadURL onLoadSuccessful");
                // The preloaded ad page waits at the top of the preloader's cache.
                interactAdWebView = PreloadWebView.getInstance().getWebView(url, JDInteractWebView.this, true);
                // The request id is passed on as the success report's argument.
                interactAdWebViewLoadSuccess(requestId);
            }

            @Override
            public void failed(String url, String requestId) {
                MopubAdTracker.logInfo(TAG + " addLoadView interactVideoLoadURL onLoadFailed");
                // The reload page is shown before the failure callback and report.
                internalAddLoadView(loadInterAdWebView);
                if (mListener != null) {
                    mListener.interactAdDidFailToShow(gameEntry, adInfo);
                }
                MopubAdTracker.reportFailLoadInteractAd(adType, adUnitId, gameEntry, adResponse, url, requestId);
            }
        };

        // The callback is registered with the preloader before preload starts, and removed in
        // onDestroy through loadWebViewCallBack.
        PreloadWebView.getInstance().setLoadWebViewList(loadWebViewCallBack);
        PreloadWebView.getInstance().preload(url, loadWebViewCallBack, this);
    }

    /**
     * Shows the web reload page and registers close and reload handlers with the preloader; if
     * that page cannot be obtained, the native reload layout is shown instead.
     */
    final void internalAddLoadView(WebView loadInterAdWebView) {
        if (reloadInterAdWebView == null) {
            reloadInterAdWebView = PreloadWebView.getInstance().getWebView(AdMasterManager.interactReloadUrl, this, true);
        }
        if (reloadInterAdWebView != null) {
            fl_rootView.removeAllViews();
            fl_rootView.addView(reloadInterAdWebView, param);
            MopubAdTracker.reportInteractAdEvent(adType, adUnitId, gameEntry, adResponse, "InteractTransitionReloadViewAppear");
            PreloadWebView.getInstance().setCallBack(new JSCallBackListener() {
                @Override
                public void onClose() {
                    finish();
                }

                @Override
                public void onReload() {
                    // Reload first tries the cached ad view. If present, it is shown with a close
                    // button; otherwise the web loading path starts again. A blank URL only logs.
                    if (!StringUtil.isBlank(url)) {
                        MopubAdTracker.logInfo(TAG + " onReload interaction still not return data.");
                        interactAdWebView = PreloadWebView.getInstance().getWebView(url, JDInteractWebView.this, true);
                        if (interactAdWebView != null) {
                            fl_rootView.removeAllViews();
                            fl_rootView.addView(interactAdWebView, param);
                            ImageView iv = new ImageView(JDInteractWebView.this);
                            iv.setImageResource(R.drawable.vec_close);
                            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParam.gravity = Gravity.TOP | Gravity.RIGHT;
                            layoutParam.setMargins(0, 15, 15, 0);
                            iv.setLayoutParams(layoutParam);
                            iv.setOnClickListener(new CloseClickListener(JDInteractWebView.this));
                            fl_rootView.addView(iv);
                            if (mListener != null) {
                                mListener.interactAdDidShow(gameEntry, adInfo);
                            }
                        } else {
                            // Uses the field, not this method's parameter of the same name.
                            addLoadView(JDInteractWebView.this.loadInterAdWebView);
                        }
                    } else {
                        MopubAdTracker.logError(TAG + " onReload addLoadView url is null");
                    }
                }
            });

        } else {
            MopubAdTracker.logInfo(TAG + " addLoadView interactReloadURL 预加载失败");
            // 添加原生的重新加载页面。
            addNativeReloadView();
        }
    }

    /**
     * Native fallback for loading: it shows the inflated layout and builds a fresh WebView for the
     * ad URL, and NativeLoadWebViewListener decides between showing it and showing the native
     * reload layout.
     */
    private void addNativeLoadView() {
        MopubAdTracker.logInfo(TAG + " addNativeLoadView()");
        fl_rootView.removeAllViews();
        fl_rootView.addView(loadInteractView, param);

        if (mListener != null) {
            mListener.interactAdStartLoading(gameEntry, adInfo);
        }
        //上报 loadInteract url 请求
        MopubAdTracker.reportInteractAdEvent(adType, adUnitId, gameEntry, adResponse, "StartLoadInteractAd");

        loadWebViewCallBack = new NativeLoadWebViewListener(this);

        PreloadWebView.getInstance().setLoadWebViewList(loadWebViewCallBack);

        // SoloWebView is an inner class, so it needs the preloader instance as its outer object.
        PreloadWebView.SoloWebView webView = PreloadWebView.getInstance().new SoloWebView();
        // Kept in interactAdWebView so that success can attach it and onDestroy can free it; it is
        // not shown yet.
        interactAdWebView = webView.createWebView(url, loadWebViewCallBack, this);
    }

    /**
     * Shows interactAdWebView full screen with a close icon, so callers must assign it first, as
     * the shown ones do. The argument receives the request id from each caller, while this.url is
     * the ad address, and both go into the navigation report.
     */
    final void interactAdWebViewLoadSuccess(String url) {
        fl_rootView.removeAllViews();
        fl_rootView.addView(interactAdWebView, param);

        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.vec_close);
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParam.setMargins(0, 15, 15, 0);

        iv.setLayoutParams(layoutParam);

        iv.setOnClickListener(new CloseClickListener(this));

        fl_rootView.addView(iv);

        if (mListener != null) {
            mListener.interactAdDidShow(gameEntry, adInfo);
        }
        MopubAdTracker.reportSuccLoadInteractAd(adType, adUnitId, gameEntry, adResponse, url);
        MopubAdTracker.reportStartPlayAd(adType, adUnitId, gameEntry, adResponse);
        MopubAdTracker.reportInteractNavigation(adType, adUnitId, gameEntry, adResponse, this.url, PreloadWebView.NavType.ORIGIN.toString(), url);
    }

    /**
     * Shows the inflated native reload layout, which is reused across calls, with handlers for its
     * close icon and reload button.
     */
    final void addNativeReloadView() {
        MopubAdTracker.logInfo(TAG + " addNativeReloadView()");
        fl_rootView.removeAllViews();
        // Added without param, so the view keeps its own layout params or gets the frame's
        // defaults.
        fl_rootView.addView(reloadInteractView);
        MopubAdTracker.reportInteractAdEvent(adType, adUnitId, gameEntry, adResponse, "InteractTransitionReloadViewAppear");
        ImageView iv1 = (ImageView) reloadInteractView.findViewById(R.id.iv_close);
        Button btn = reloadInteractView.findViewById(R.id.btn_reload);
        iv1.setOnClickListener(new ReloadCloseClickListener(this));

        btn.setOnClickListener(new ReloadButtonClickListener(this));
    }

    /**
     * Notifies close first, detaches everything, then destroys each WebView and nulls it.
     */
    @Override
    protected void onDestroy() {
        if (mListener != null) {
            mListener.interactAdDidClose(gameEntry, adInfo);
        }
        fl_rootView.removeAllViews();
        if (reloadInterAdWebView != null) {
            reloadInterAdWebView.destroy();
            reloadInterAdWebView = null;
        }
        if (loadInterAdWebView != null) {
            loadInterAdWebView.destroy();
            loadInterAdWebView = null;
        }
        if (interactAdWebView != null) {
            interactAdWebView.destroy();
            interactAdWebView = null;
        }
        // Unregistering the loading callback means preload results no longer reach this activity.
        if (loadWebViewCallBack != null) {
            PreloadWebView.getInstance().removeLoadWebViewListener(loadWebViewCallBack);
        }
        AdMasterManager.reloadInteractPage();
        // Clears the singleton hooks set in onCreate and on the reload path.
        PreloadWebView.getInstance().setCallBack(null);
        PreloadWebView.getInstance().setCallToJDInteractWebView(null);
        // ClosePlayAd is reported only for responses that carry a video URL.
        if (!StringUtil.isBlank(adResponse.getVideoUrl())) {
            MopubAdTracker.reportInteractAdEvent(adType, adUnitId, gameEntry, adResponse, "ClosePlayAd");
        }
        super.onDestroy();
    }

    /**
     * Back walks the ad page history while it has any and is consumed; every other case returns
     * false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (interactAdWebView != null) {
                if (interactAdWebView.canGoBack()) {
                    interactAdWebView.goBack();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Pauses the ad WebView along with the activity, and onResume below resumes it.
        if (interactAdWebView != null)
            interactAdWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (interactAdWebView != null)
            interactAdWebView.onResume();
        super.onResume();
    }

    /**
     * Appends each map pair as key=<encoded value> to the existing query, which is kept as sent; a
     * null map returns the parsed URI unchanged. Example: h/p?a=1 with {puid=7} gives h/p?a=1&puid=7.
     */
    private URI appendUri(String uri, Map<String, String> map) throws URISyntaxException {
        URI oldUri = new URI(uri);
        String newQuery = oldUri.getRawQuery();
        if (map == null) {
            return oldUri;
        }

        // Values are percent-encoded and keys are not.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = Uri.encode(entry.getValue());
            if (newQuery == null) {
                newQuery = key + "=" + value;
            } else {
                newQuery += "&" + key + "=" + value;
            }
        }

        String fragment = oldUri.getRawFragment();
        // The URI is rebuilt from the text before the first ? or #, then the new query, then the
        // raw fragment, so an old fragment survives after the query.
        URI newUri = new URI(uri.split("[?#]", 2)[0] + "?" + newQuery + (fragment == null ? "" : "#" + fragment));
        return newUri;
    }


    /**
     * Replaces the value of every key=... match, up to the next &, with the encoded replacement; a
     * null or empty url or key returns url unchanged. Example: key puid with value 7 turns
     * a?puid=1&b=2 into a?puid=7&b=2.
     */
    private String changeParamForKey(final String url, final String key, final String replaceValue) {
        if (StringUtil.isNullOrEmpty(url) || StringUtil.isNullOrEmpty(key)) {
            return url;

        } else {
            String value = replaceValue;
            // Encoding leaves no $ or backslash in the value, so replaceAll treats the replacement
            // literally.
            value = Uri.encode(value);
            String regex = "(" + key + "=[^&]*)";
            String replacement = key + "=" + value;
            String newUrl = url.replaceAll(regex, replacement);
            return newUrl;
        }
    }
}
