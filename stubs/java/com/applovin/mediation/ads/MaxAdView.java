/* Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, whose ads come from AppLovin's servers, out of reach here): only the members the project calls. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

/**
 * A banner of one ad unit. A load fills once its SDK is started and shows the ad unit's line;
 * the banner is displayed when it reaches the screen, and a tap clicks it.
 */
public class MaxAdView extends FrameLayout {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final AppLovinSdk sdk;
    private MaxAdViewAdListener listener;
    private MaxAd ad;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.sdk = sdk;
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (ad != null && listener != null) {
                    listener.onAdDisplayed(ad);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ad != null && listener != null) {
                    listener.onAdClicked(ad);
                }
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxError error = AppLovinSdk.loadError(sdk, adUnitId);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onAdLoadFailed(adUnitId, error);
                    return;
                }
                ad = new MaxAd(adUnitId);
                TextView line = new TextView(getContext());
                line.setText("Ad: " + adUnitId);
                removeAllViews();
                addView(line);
                listener.onAdLoaded(ad);
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
