/*
 * Loads and shows an AppLovin MAX full-screen interstitial and passes its lifecycle events to the
 * framework's interstitial listener. loadInterstitial checks the context and the placement id,
 * then builds a MaxInterstitialAd bound to the Activity, with this object as its listener, and
 * starts loading. showInterstitial shows the ad only if MAX reports it ready. It does not read the
 * SDK instance held by MaxAdapterConfiguration. Each callback sends MAX's network name, network
 * placement and the zone id to the listener.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinErrorCodes;
import com.quadator.mobileads.CustomEventInterstitial;
import com.quadator.mobileads.ImodErrorCode;
import com.galvono.JDThirdPartyAdInfo;

import java.util.Map;

public class MaxInterstitialCustomEvent
        extends CustomEventInterstitial
        implements MaxAdListener
{
    
    private final String CLASSNAME = "MaxInterstitialCustomEvent ";
    
    private final String TAG = "LManager";
    
    /**
     * Same mapping as the banner event. For example, NO_NETWORK becomes NO_CONNECTION, and any
     * code not listed becomes UNSPECIFIED.
     */
    private static ImodErrorCode toImodErrorCode(final int errorCode)
    {
        if (errorCode == AppLovinErrorCodes.NO_FILL)
        {
            return ImodErrorCode.NETWORK_NO_FILL;
        }
        else if (errorCode == AppLovinErrorCodes.UNSPECIFIED_ERROR)
        {
            return ImodErrorCode.UNSPECIFIED;
        }
        else if (errorCode == AppLovinErrorCodes.NO_NETWORK)
        {
            return ImodErrorCode.NO_CONNECTION;
        }
        else if (errorCode == AppLovinErrorCodes.FETCH_AD_TIMEOUT)
        {
            return ImodErrorCode.NETWORK_TIMEOUT;
        }
        else
        {
            return ImodErrorCode.UNSPECIFIED;
        }
    }
    
    /**
     * Read from the same "placement_id" server extra that the banner uses.
     */
    private static final String ZONE_ID_SERVER_EXTRAS_KEY = "placement_id";
    
    private MaxInterstitialAd interstitialAd;
    
    private String zoneId;
    
    /**
     * Assigned at the start of loadInterstitial, before any check, so it may hold null.
     */
    private CustomEventInterstitialListener listener;
    
    @Override
    protected void loadInterstitial(@NonNull final Context context,
                                    @NonNull final CustomEventInterstitialListener customEventInterstitialListener,
                                    @NonNull final Map<String, Object> localExtras,
                                    @NonNull final Map<String, String> serverExtras)
    {
        this.listener = customEventInterstitialListener;
        // The log text mentions only the listener, but a non-Activity context also ends up here.
        if (!(context instanceof Activity)
                    || customEventInterstitialListener == null)
        {
            Log.e(TAG, CLASSNAME + "loadInterstitial listener is null");
            if (customEventInterstitialListener != null)
            {
                customEventInterstitialListener.onInterstitialFailed(ImodErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
            return;
        }
        
        Log.d(TAG, CLASSNAME + "serverExtras:" + serverExtras);
        zoneId = serverExtras.get(ZONE_ID_SERVER_EXTRAS_KEY);
        if (zoneId == null)
        {
            customEventInterstitialListener.onInterstitialFailed(ImodErrorCode.MISSING_AD_UNIT_ID);
            return;
        }
        
        // The cast holds because the instanceof check above returned early for any non-Activity
        // context.
        interstitialAd = new MaxInterstitialAd(zoneId, (Activity) context);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }
    
    @Override
    protected void showInterstitial()
    {
        Log.d(TAG, CLASSNAME + "showInterstitial");
        // Needs loadInterstitial to have created interstitialAd. If the ad is not ready yet,
        // nothing is shown and no failure is reported.
        if (interstitialAd.isReady())
        {
            interstitialAd.showAd();
        }
    }
    
    @Override
    protected void onInvalidate()
    {
        // Null when loadInterstitial returned before creating the ad.
        if (interstitialAd != null)
        {
            interstitialAd.destroy();
        }
        
    }
    
    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        Log.d(TAG, CLASSNAME + "onAdLoaded adNetwork:" + ad.getNetworkName() + " adPlacementId:" + ad
                .getNetworkPlacement());
        if (listener != null)
        {
            listener.onInterstitialLoaded(new JDThirdPartyAdInfo(ad.getNetworkName(), ad.getNetworkPlacement(), zoneId));
        }
    }
    
    /**
     * Display is reported as shown, with the same info that was sent on load.
     */
    @Override
    public void onAdDisplayed(final MaxAd ad)
    {
        Log.d(TAG, CLASSNAME + "onAdDisplayed adNetwork:" + ad.getNetworkName() + " adPlacementId:" + ad
                .getNetworkPlacement());
        if (listener != null)
        {
            listener.onInterstitialShown(new JDThirdPartyAdInfo(ad.getNetworkName(), ad.getNetworkPlacement(), zoneId));
        }
    }
    
    /**
     * Hiding the full-screen ad is reported as a dismissal.
     */
    @Override
    public void onAdHidden(final MaxAd ad)
    {
        Log.d(TAG, CLASSNAME + "onAdHidden adNetwork:" + ad.getNetworkName() + " adPlacementId:" + ad
                .getNetworkPlacement());
        if (listener != null)
        {
            listener.onInterstitialDismissed(new JDThirdPartyAdInfo(ad.getNetworkName(), ad.getNetworkPlacement(),
                                                                    zoneId));
        }
    }
    
    @Override
    public void onAdClicked(final MaxAd ad)
    {
        Log.d(TAG, CLASSNAME + "onAdClicked adNetwork:" + ad.getNetworkName() + " adPlacementId:" + ad
                .getNetworkPlacement());
        if (listener != null)
        {
            listener.onInterstitialClicked(new JDThirdPartyAdInfo(ad.getNetworkName(), ad.getNetworkPlacement(), zoneId));
        }
    }
    
    /**
     * Load failures are logged at debug level and mapped through toImodErrorCode.
     */
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        Log.d(TAG, CLASSNAME + "onAdLoadFailed errorCode:" + error.getCode() + " errorMsg:" + error.getMessage());
        if (listener != null)
        {
            listener.onInterstitialFailed(toImodErrorCode(error.getCode()));
        }
    }
    
    /**
     * Display failures reach the same onInterstitialFailed as load failures.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        Log.d(TAG, CLASSNAME + "onAdDisplayFailed errorCode:" + error.getCode() + " errorMsg:" + error.getMessage());
        if (listener != null)
        {
            listener.onInterstitialFailed(toImodErrorCode(error.getCode()));
        }
    }
}
