/* Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, whose ads come from AppLovin's servers, out of reach here): only the members the project calls. */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

/**
 * Loads the native ads of one unit once the SDK is started, into the app's view or the SDK's
 * template. An ad's impression is paid when its view reaches the screen; a tap clicks it.
 */
public class MaxNativeAdLoader {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(final MaxNativeAdView view) {
        final MaxError error = AppLovinSdk.loadError(AppLovinSdk.getInstance(context), adUnitId);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onNativeAdLoadFailed(adUnitId, error);
                    return;
                }
                final MaxAd ad = new MaxAd(adUnitId);
                MaxNativeAdView adView = view != null ? view : new MaxNativeAdView(context);
                adView.render(ad);
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        listener.onNativeAdClicked(ad);
                    }
                });
                adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View attached) {
                        if (revenueListener != null) {
                            revenueListener.onAdRevenuePaid(ad);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View detached) {
                    }
                });
                listener.onNativeAdLoaded(adView, ad);
            }
        });
    }

    /** The stand-in's ads hold nothing to release. */
    public void destroy(MaxAd ad) {
    }

    /** Nor does the stand-in's loader, beyond its listeners, which go with it. */
    public void destroy() {
    }
}
