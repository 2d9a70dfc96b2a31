/* Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, whose ads come from AppLovin's servers, out of reach here): only the members the project calls. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

/**
 * A full-screen ad of one unit. A load fills once the SDK is started; a shown ad plays for
 * PLAY_MILLIS: it is displayed, then its end card is clicked and it is hidden.
 */
abstract class FullscreenAd {

    static final long PLAY_MILLIS = 3000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Context context;
    MaxAdListener listener;
    private MaxAd ad;

    FullscreenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void loadAd() {
        final MaxError error = AppLovinSdk.loadError(AppLovinSdk.getInstance(context), adUnitId);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onAdLoadFailed(adUnitId, error);
                } else {
                    ad = new MaxAd(adUnitId);
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        final MaxAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(shown);
            }
        });
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(shown);
                played(shown);
                listener.onAdHidden(shown);
            }
        }, PLAY_MILLIS);
    }

    /** What the ad earns once played to its end: nothing but for a rewarded ad. */
    void played(MaxAd shown) {
    }

    public void destroy() {
        ad = null;
    }
}
