/*
 * Loads AppLovin MAX native ads for the framework in one of two forms, chosen per request by the
 * "isTemplate" server extra. loadNativeAd checks the context and the placement id. It then builds
 * either a TemplateNativeAd, whose loader loads without a supplied view, or a StandardNativeAd,
 * which binds the view_native_ad layout and passes it to the loader. Each wrapper owns its
 * MaxNativeAdLoader and stores the loaded MaxAd and view. Each reports loads, failures and clicks
 * to the framework listener; only the standard form also reports impressions, driven by revenue
 * events. destroy on either wrapper releases the loaded ad and then the loader.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.quadator.ads.R;
import com.quadator.nativeads.BaseNativeAd;
import com.quadator.nativeads.CustomEventNative;
import com.quadator.nativeads.NativeErrorCode;
import com.galvono.JDThirdPartyAdInfo;

import java.util.Map;

public class MaxNativeCustomEvent
        extends CustomEventNative
{
    
    private final String CLASSNAME = "MaxNativeCustomEvent ";
    
    private final String TAG = "LManager";
    
    private String adUnitId;
    
    /**
     * Overwritten on each load. A missing value, or anything other than "true" in any letter case,
     * parses as false.
     */
    private boolean isTemplate = false;
    
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 16 dp at density
     * 2.75 gives 44.0 + 0.5 = 44.5, which becomes 44.
     */
    public static int dp2px(Context context, float dp)
    {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
    
    /**
     * Width in pixels from the current display metrics, not in dp.
     */
    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    
    /**
     * An inner class, so it uses the outer TAG and CLASSNAME in its logs.
     */
    class TemplateNativeAd
            extends BaseNativeAd
    {
        
        String adUnitId;
        
        CustomEventNativeListener listener;
        
        MaxAd nativeAd;
        
        Context context;
        
        MaxNativeAdLoader adLoader;
        
        public TemplateNativeAd(Context context, String adUnitId,
                                CustomEventNativeListener customEventNativeListener)
        {
            this.context = context;
            this.adUnitId = adUnitId;
            this.listener = customEventNativeListener;
        }
        
        /**
         * The listener is set before loadAd, so the callbacks are in place before the load starts.
         */
        public void createNativeAd()
        {
            adLoader = new MaxNativeAdLoader(adUnitId, context);
            adLoader.setNativeAdListener(new MaxNativeAdListener()
            {
                @Override
                public void onNativeAdLoaded(@Nullable final MaxNativeAdView nativeAdView, final MaxAd nativeAd)
                {
                    // Runs the base listener's handling first, then stores the ad and the possibly
                    // null view on this wrapper.
                    super.onNativeAdLoaded(nativeAdView, nativeAd);
                    Log.d(TAG, CLASSNAME + "createNativeAd isTemplate nativeAd adNetwork:" + nativeAd
                                .getNetworkName() + " adPlacementId:" + nativeAd.getNetworkPlacement());
                    TemplateNativeAd.this.nativeAd = nativeAd;
                    TemplateNativeAd.this.setNativeAdView(nativeAdView);
                    if (listener != null)
                    {
                        JDThirdPartyAdInfo info = new JDThirdPartyAdInfo(nativeAd.getNetworkName(),
                                                                         nativeAd.getNetworkPlacement(), adUnitId);
                        TemplateNativeAd.this.listener.onNativeAdLoaded(TemplateNativeAd.this, info);
                    }
                }
                
                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
                {
                    Log.e(TAG, CLASSNAME + "createNativeAd isTemplate onNativeAdLoadFailed errorCode:" + error
                            .getCode() + " errorMsg:" + error.getMessage());
                    // The loader is released on failure, and every MAX error is reported as
                    // EMPTY_AD_RESPONSE, whatever its code.
                    adLoader.destroy();
                    if (listener != null)
                    {
                        listener.onNativeAdFailed(NativeErrorCode.EMPTY_AD_RESPONSE);
                    }
                }
                
                @Override
                public void onNativeAdClicked(final MaxAd ad)
                {
                    Log.d(TAG, CLASSNAME + "createNativeAd isTemplate nativeAd onNativeAdClicked adNetwork:" + ad
                                .getNetworkName() + " adPlacementId:" + ad.getNetworkPlacement());
                    
                    // Unlike the load callbacks, this one does not check listener for null.
                    listener.onNativeClick(TemplateNativeAd.this);
                }
            });
            
            adLoader.loadAd();
            
        }
        
        /**
         * prepare and clear do nothing; clicks arrive through the loader's listener instead.
         */
        @Override
        public void prepare(@NonNull View view)
        {
        
        }
        
        @Override
        public void clear(@NonNull View view)
        {
        
        }
        
        @Override
        public void destroy()
        {
            // Only a successfully loaded ad is released. Before onNativeAdLoaded runs, nativeAd is
            // null and only the loader is destroyed.
            if (nativeAd != null)
            {
                adLoader.destroy(nativeAd);
            }
            adLoader.destroy();
        }
    }
    
    @Override
    protected void loadNativeAd(@NonNull final Context context,
                                @NonNull final CustomEventNativeListener customEventNativeListener,
                                @NonNull final Map<String, Object> localExtras,
                                @NonNull final Map<String, String> serverExtras)
    {
        // Only the context is checked here; the log text names the interstitial event but applies
        // to native loads.
        if (!(context instanceof Activity))
        {
            Log.e(TAG, "MaxInterstitialCustomEvent loadInterstitial listener is null");
            if (customEventNativeListener != null)
            {
                customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            }
            return;
        }
        
        Log.d(TAG, "loadNativeAd Requesting max Interstitial with serverExtras: " + serverExtras + ", localExtras: "
                    + localExtras);
        
        adUnitId = serverExtras.get("placement_id");
        // Boolean.parseBoolean returns true only for "true" ignoring case, so a null extra selects
        // the standard form.
        isTemplate = Boolean.parseBoolean(serverExtras.get("isTemplate"));
        
        // A missing placement id is reported as EMPTY_AD_RESPONSE. The listener is used without a
        // null check on this path.
        if (adUnitId == null)
        {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.EMPTY_AD_RESPONSE);
            return;
        }
        
        if (isTemplate)
        {
            Log.d(TAG, CLASSNAME + "isTemplate ad");
            // The wrapper is not kept in a field. The loader's listener references it, and it is
            // passed to the framework on load.
            TemplateNativeAd templateNativeAd = new TemplateNativeAd(context, adUnitId,
                                                                     customEventNativeListener);
            templateNativeAd.createNativeAd();
        }
        else
        {
            Log.d(TAG, CLASSNAME + "not isTemplate ad");
            StandardNativeAd standardNativeAd = new StandardNativeAd(context,
                                                                     customEventNativeListener, adUnitId);
            standardNativeAd.createNativeAdLoader();
        }
    }
    
    /**
     * Unlike the template form, this form supplies its own layout to the loader and reports
     * impressions from revenue events.
     */
    class StandardNativeAd
            extends BaseNativeAd
    {
        
        String adUnitId;
        
        CustomEventNativeListener listener;
        
        MaxAd nativeAd;
        
        MaxNativeAdLoader adLoader;
        
        /**
         * The context given at construction is used both for the loader and for the
         * MaxNativeAdView it inflates.
         */
        private Context context;
        
        public StandardNativeAd(Context context, CustomEventNativeListener customEventNativeListener,
                                String adUnitId)
        {
            this.context = context;
            this.listener = customEventNativeListener;
            this.adUnitId = adUnitId;
        }
        
        public void createNativeAdLoader()
        {
            // A new loader is made per wrapper, so destroying one wrapper does not affect another
            // request.
            adLoader = new MaxNativeAdLoader(adUnitId, context);
            adLoader.setNativeAdListener(new MaxNativeAdListener()
            {
                @Override
                public void onNativeAdLoaded(@Nullable final MaxNativeAdView nativeAdView, final MaxAd nativeAd)
                {
                    Log.d(TAG, CLASSNAME + "onNativeAdLoaded adNetwork:" + nativeAd
                            .getNetworkName() + " adPlacementId:" + nativeAd.getNetworkPlacement());
                    StandardNativeAd.this.nativeAd = nativeAd;
                    StandardNativeAd.this.setNativeAdView(nativeAdView);
                    if (listener != null)
                    {
                        JDThirdPartyAdInfo info = new JDThirdPartyAdInfo(nativeAd.getNetworkName(),
                                                                         nativeAd.getNetworkPlacement(), adUnitId);
                        StandardNativeAd.this.listener.onNativeAdLoaded(StandardNativeAd.this, info);
                    }
                }
                
                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
                {
                    Log.e(TAG, CLASSNAME + "onNativeAdLoadFailed errorCode:" + error
                            .getCode() + " errorMsg:" + error.getMessage());
                    // The loader is destroyed before the failure is reported, and every MAX error
                    // is reported as EMPTY_AD_RESPONSE.
                    adLoader.destroy();
                    if (listener != null)
                    {
                        listener.onNativeAdFailed(NativeErrorCode.EMPTY_AD_RESPONSE);
                    }
                }
                
                @Override
                public void onNativeAdClicked(final MaxAd ad)
                {
                    Log.d(TAG, CLASSNAME + "onNativeAdClicked adNetwork:" + ad
                            .getNetworkName() + " adPlacementId:" + ad.getNetworkPlacement());
                    listener.onNativeClick(StandardNativeAd.this);
                }
            });
            // Each paid-revenue callback is reported to the framework as an impression, without a
            // null check on listener.
            adLoader.setRevenueListener(new MaxAdRevenueListener()
            {
                @Override
                public void onAdRevenuePaid(final MaxAd ad)
                {
                    Log.d(TAG, CLASSNAME + "onAdRevenuePaid adRevenue=" + ad.getRevenue());
                    listener.onNativeImpression(StandardNativeAd.this);
                }
            });
            
            // The view is built before loading, so MAX fills the bound layout rather than creating
            // its own.
            adLoader.loadAd(createNativeAdView());
            
        }
        
        public MaxNativeAdView createNativeAdView()
        {
            Log.d(TAG, CLASSNAME + "MaxCustomNativeAd createNativeAdView");
            
            // Maps title to ad_title, body to ad_desc, advertiser to ad_name, icon to ad_logo,
            // media to ad_image and the call-to-action button to ad_dislike. Those ids must exist
            // in view_native_ad.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.view_native_ad)
                    .setTitleTextViewId(R.id.ad_title)
                    .setBodyTextViewId(R.id.ad_desc)
                    .setAdvertiserTextViewId(R.id.ad_name)
                    .setIconImageViewId(R.id.ad_logo)
                    .setMediaContentViewGroupId(R.id.ad_image)
                    .setCallToActionButtonId(R.id.ad_dislike)
                    .build();
            
            // Each call inflates a new view; createNativeAdLoader calls it once per load.
            return new MaxNativeAdView(binder, context);
        }
        
        /**
         * prepare and clear do nothing; the view is bound through the binder instead.
         */
        @Override
        public void prepare(@NonNull View view)
        {
        
        }
        
        @Override
        public void clear(@NonNull View view)
        {
        
        }
        
        @Override
        public void destroy()
        {
            // The ad is released only once loaded; before that, nativeAd is null. The loader is
            // always released.
            if (nativeAd != null)
            {
                adLoader.destroy(nativeAd);
            }
            adLoader.destroy();
        }
    }
}
