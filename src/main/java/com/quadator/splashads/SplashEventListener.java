/*
 * Turns adapter callbacks into tracking events, updates to JDSplashManager's static state and
 * calls to its optional adListener. onSplashLoaded stores the view and fulfils a pending show.
 * onSplashDismissed clears the showing flag and the view and closes SplashActivity, which allows
 * the next show. onSplashFailed only reports the failure.
 */
package com.quadator.splashads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.base.log.JMData;
import com.quadator.common.DefaultAdapterClasses;
import com.quadator.mobileads.ImodErrorCode;
import com.galvono.JDThirdPartyAdInfo;

import java.util.Map;

final class SplashEventListener implements CustomEventSplash.CustomEventSplashListener {
    /**
     * context and layout are kept only so they can be passed to maybeShowAd when a pending show is
     * fulfilled.
     */
    final Context context;
    final FrameLayout layout;

    SplashEventListener(Context context, FrameLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    public void onSplashClicked(JDThirdPartyAdInfo jdThirdPartyAdInfo) {
        Log.e("LManager", "onSplashClicked");
        JMData.onEvent(DefaultAdapterClasses.RHub("myhubClickAd"), JDSplashManager.buildEventParams(JDSplashManager.config, jdThirdPartyAdInfo));
        if (JDSplashManager.adListener != null) {
            JDSplashManager.adListener.onSplashClicked();
        }
    }

    public void onSplashDismissed(JDThirdPartyAdInfo jdThirdPartyAdInfo) {
        Log.d("LManager", "onSplashDismissed");
        // Once these are cleared, hasSplash returns false until another load succeeds, and
        // maybeShowAd can launch again.
        JDSplashManager.isShowing = false;
        JDSplashManager.splashView = null;
        SplashActivity.finishSplash();
        if (JDSplashManager.adListener != null) {
            JDSplashManager.adListener.onSplashDismissed();
        }
    }

    public void onSplashFailed(int code, String msg) {
        Log.e("LManager", "onSplashFailed--code: " + code + "--msg: " + msg);
        Map<String, Object> failParams = JDSplashManager.buildEventParams(JDSplashManager.config, null);
        // The tracked reason is NO_FILL for every failure; code and msg go only to adListener.
        failParams.put("reason", ImodErrorCode.NO_FILL);
        JMData.onEvent(DefaultAdapterClasses.RHub("myhubFailLoadAd"), failParams);
        if (JDSplashManager.adListener != null) {
            JDSplashManager.adListener.onSplashFailed(code, msg);
        }
    }

    public void onSplashLoaded(View view, JDThirdPartyAdInfo jdThirdPartyAdInfo) {
        // The view is stored before the pending check so that maybeShowAd finds it and launches
        // SplashActivity.
        JDSplashManager.splashView = view;
        Log.d("LManager", "onSplashLoaded");
        if (JDSplashManager.pendingShow) {
            JDSplashManager.pendingShow = false;
            JDSplashManager.maybeShowAd(context, layout);
        }

        JMData.onEvent(DefaultAdapterClasses.RHub("myhubSuccLoadAd"), JDSplashManager.buildEventParams(JDSplashManager.config, jdThirdPartyAdInfo));
        if (JDSplashManager.adListener != null) {
            JDSplashManager.adListener.onSplashLoaded();
        }
    }

    public void onSplashShow(JDThirdPartyAdInfo jdThirdPartyAdInfo) {
        Log.e("LManager", "onSplashShow");
        JMData.onEvent(DefaultAdapterClasses.RHub("myhubShow"), JDSplashManager.buildEventParams(JDSplashManager.config, jdThirdPartyAdInfo));
        if (JDSplashManager.adListener != null) {
            Log.d("LManager", "adListener is not null");
            JDSplashManager.adListener.onSplashShow();
        }
    }

}
