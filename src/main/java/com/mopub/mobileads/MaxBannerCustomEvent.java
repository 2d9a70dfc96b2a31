/*
 * Loads a 320x50 AppLovin MAX banner for the mediation framework and passes its events on to the
 * framework's banner listener. loadBanner checks the context, the listener, the shared SDK from
 * MaxAdapterConfiguration and the placement id. It then creates a MaxAdView with this object as
 * its listener and starts loading. The MAX callbacks below use the stored listener and adUnitId,
 * and toImodErrorCode translates MAX error codes. onInvalidate destroys the view.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinSdk;
import com.quadator.mobileads.AdViewController;
import com.quadator.mobileads.CustomEventBanner;
import com.quadator.mobileads.ImodErrorCode;
import com.galvono.JDThirdPartyAdInfo;

import java.util.Map;

public class MaxBannerCustomEvent
        extends CustomEventBanner
        implements MaxAdViewAdListener
{
    
    private final String CLASSNAME = "MaxBannerCustomEvent ";
    
    private final String TAG = "LManager";
    
    private static final String AD_PLACEMENTID = "placement_id";
    
    /**
     * Maps AppLovin error codes to framework codes. For example, NO_FILL becomes NETWORK_NO_FILL,
     * NO_NETWORK becomes NO_CONNECTION and FETCH_AD_TIMEOUT becomes NETWORK_TIMEOUT. Any other
     * code, including UNSPECIFIED_ERROR, becomes UNSPECIFIED.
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
    
    // Ad Fields
    private MaxAdView adView;
    
    /**
     * Null until loadBanner passes the context check. Every callback tests it before use.
     */
    private CustomEventBannerListener customEventBannerListener;
    
    /**
     * Placement id from the server extras, attached to the JDThirdPartyAdInfo sent on load and
     * click.
     */
    private String adUnitId;
    
    @Override
    protected void loadBanner(@NonNull final Context context,
                              @NonNull final CustomEventBannerListener customEventBannerListener,
                              @NonNull final Map<String, Object> localExtras,
                              @NonNull final Map<String, String> serverExtras)
    {
        // Needs an Activity context and a listener. If the context check fails, a present listener
        // is told of the failure.
        if (customEventBannerListener == null || !(context instanceof Activity))
        {
            Log.e(TAG, CLASSNAME + "Unable to request Max banner. Invalid context provided");
            // The listener may be null on this path, so it is tested before the failure is
            // reported.
            if (customEventBannerListener != null)
            {
                customEventBannerListener.onBannerFailed(ImodErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
            return;
        }
        
        // Stored once the context and listener checks pass, so the MAX callbacks can reach it.
        this.customEventBannerListener = customEventBannerListener;
        
        // Reads the static instance set by MaxAdapterConfiguration.initializeNetwork. It is null
        // if that has not run or found no sdk key.
        AppLovinSdk sdk = MaxAdapterConfiguration.getSdk();
        if (sdk == null)
        {
            Log.e(TAG, CLASSNAME
                        + "Max instance is null likely because no Max SDK key is available. Failing ad request.");
            if (customEventBannerListener != null)
            {
                customEventBannerListener.onBannerFailed(ImodErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
            return;
        }
        // Only a missing entry is rejected; an empty string passes the null check and reaches
        // MaxAdView.
        adUnitId = serverExtras.get(AD_PLACEMENTID);
        
        if (adUnitId == null)
        {
            customEventBannerListener.onBannerFailed(ImodErrorCode.MISSING_AD_UNIT_ID);
            return;
        }
        
        // Binds the view to the shared SDK instance rather than only to the context.
        adView = new MaxAdView(adUnitId, sdk, context);
        adView.setListener(this);
        // FrameLayout.LayoutParams are in pixels, so the view is 320x50 px whatever the screen
        // density.
        adView.setLayoutParams(new FrameLayout.LayoutParams(320, 50));
        adView.loadAd();
        
        // Runs after loadAd has been started, on the same view.
        AdViewController.setShouldHonorServerDimensions(adView);
    }
    
    @Override
    protected void onInvalidate()
    {
        // adView stays null when loadBanner returned early, so there is nothing to destroy then.
        if (adView != null)
        {
            adView.destroy();
        }
    }
    
    @Override
    public void onAdLoaded(final MaxAd maxAd)
    {
        Log.d(TAG, CLASSNAME + "Max Banner onAdLoaded adNetwork:" + maxAd
                    .getNetworkName() + " adPlacementId:" + maxAd.getNetworkPlacement());
        if (customEventBannerListener != null)
        {
            // The info combines MAX's network name and network placement with this event's own
            // adUnitId.
            JDThirdPartyAdInfo info = new JDThirdPartyAdInfo(maxAd.getNetworkName(), maxAd.getNetworkPlacement(),
                                                             adUnitId);
            customEventBannerListener.onBannerLoaded(adView,info);
        }
    }
    
    /**
     * The adUnitId parameter hides the field; the failure report uses only the error code.
     */
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError maxError)
    {
        Log.e(TAG, CLASSNAME + "onAdLoadFailed errorCode:" + maxError.getCode() + " errorMsg:" + maxError.getMessage());
        if (customEventBannerListener != null)
        {
            customEventBannerListener.onBannerFailed(toImodErrorCode(maxError.getCode()));
        }
    }
    
    /**
     * MAX's display callback is reported to the framework as a banner impression.
     */
    @Override
    public void onAdDisplayed(final MaxAd maxAd)
    {
        Log.d(TAG, CLASSNAME + "onAdDisplayed adNetwork:" + maxAd.getNetworkName() + " adPlacementId:" + maxAd
                    .getNetworkPlacement());
        if (customEventBannerListener != null)
        {
            customEventBannerListener.onBannerImpression();
        }
    }
    
    /**
     * Hiding is only logged; the framework listener is not told.
     */
    @Override
    public void onAdHidden(final MaxAd maxAd)
    {
        Log.d(TAG, CLASSNAME + "onAdHidden adNetwork:" + maxAd.getNetworkName() + " adPlacementId:" + maxAd
                .getNetworkPlacement());
    }
    
    /**
     * Display failures use the same onBannerFailed path and code mapping as load failures.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError)
    {
        Log.e(TAG, CLASSNAME + "onAdDisplayFailed errorCode:" + maxError.getCode() + " errorMsg:" + maxError
                .getMessage());
        if (customEventBannerListener != null)
        {
            customEventBannerListener.onBannerFailed(toImodErrorCode(maxError.getCode()));
        }
    }
    
    @Override
    public void onAdClicked(final MaxAd maxAd)
    {
        Log.d(TAG, CLASSNAME + "onAdClicked adNetwork:" + maxAd.getNetworkName() + " adPlacementId:" + maxAd
                .getNetworkPlacement());
        if (customEventBannerListener != null)
        {
            customEventBannerListener
                    .onBannerClicked(new JDThirdPartyAdInfo(maxAd.getNetworkName(), maxAd.getNetworkPlacement(),
                                                            adUnitId));
        }
    }
    
    @Override
    public void onAdExpanded(final MaxAd maxAd)
    {
        Log.d(TAG, CLASSNAME + "Max Banner onAdExpanded adNetwork:" + maxAd.getNetworkName()
                    + " adPlacementId:" + maxAd.getNetworkPlacement());
        if (customEventBannerListener != null)
        {
            customEventBannerListener.onBannerExpanded();
        }
    }
    
    @Override
    public void onAdCollapsed(final MaxAd maxAd)
    {
        Log.d(TAG, CLASSNAME + "Max Banner onAdCollapsed adNetwork:" + maxAd
                    .getNetworkName() + " adPlacementId:" + maxAd.getNetworkPlacement());
        if (customEventBannerListener != null)
        {
            customEventBannerListener.onBannerCollapsed();
        }
    }
}
