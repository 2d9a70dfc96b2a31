/*
 * Sets up the AppLovin SDK for mediation and keeps the one SDK instance in a static field, which
 * the banner custom event reads. initializeNetwork takes an sdk key from the cached initialization
 * parameters or from the given configuration and builds the SDK through createSdk. It then starts
 * AppLovin initialization, and completion reaches the caller's listener through the nested
 * SdkInitializationListener. getSdk and getBiddingToken return null until initializeNetwork has
 * run with a non-empty key.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.quadator.common.BaseAdapterConfiguration;
import com.quadator.common.OnNetworkInitializationFinishedListener;
import com.quadator.common.Preconditions;
import com.quadator.mobileads.ImodErrorCode;

import java.util.Map;

public class MaxAdapterConfiguration
        extends BaseAdapterConfiguration
{
    
    
    private static final String sdkKeyParameter = "sdk_key";
    /**
     * The same string is returned as both the adapter version and the network SDK version.
     */
    private static final String sdkVersion = "11.0.3.1";
    private static final String networkName = "max_sdk";
    /**
     * Static, so every instance shares it. Each initializeNetwork call replaces it, and it becomes
     * null when no key is found.
     */
    private static AppLovinSdk sdk;
    /**
     * Manifest metadata key that createSdk writes the chosen sdk key under before the SDK instance
     * is requested.
     */
    private static final String metaDataKey = "applovin.sdk.key";
    private final String tag = "LManager";
    
    
    String logPrefix = "MaxAdapterConfiguration ";
    
    public static AppLovinSdk getSdk()
    {
        return sdk;
    }
    
    @Override
    public String getBiddingToken(@NonNull final Context context)
    {
        Preconditions.checkNotNull(context);
        // Stays null until initializeNetwork has produced an instance, so a bid token is only
        // available after initialization.
        if (sdk != null)
        {
            return sdk.getAdService().getBidToken();
        }
        return null;
    }
    
    
    @Override
    public void initializeNetwork(@NonNull final Context context,
                                  @Nullable final Map<String, String> configuration,
                                  @NonNull final OnNetworkInitializationFinishedListener listener)
    {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(listener);
        // Marks the user as having given consent on every call, before any SDK instance is
        // created.
        AppLovinPrivacySettings.setHasUserConsent(true, context);
        // Overwrites the shared instance even when the result is null, so a call without a key
        // clears an earlier SDK.
        sdk = createSdk(configuration, context);
        if (sdk != null)
        {
            sdk.setMediationProvider("max");
            AppLovinSdk.initializeSdk(context, new SdkInitializationListener(this, listener));
        }
        else
        {
            // No usable key: the failure is reported right away and AppLovin initialization is
            // never started.
            listener.onNetworkInitializationFinished(MaxAdapterConfiguration.class,
                    ImodErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }
    
    @Nullable
    private AppLovinSdk createSdk(@Nullable Map<String, String> configuration, @NonNull final Context context)
    {
        
        /* Cached initialization parameters win when they carry an sdk key */
        final Map<String, String> initConfiguration = getCachedInitializationParameters(context);
        // Cached parameters win only when they hold the key. For example, configuration
        // {sdk_key=A} with cache {sdk_key=B} uses B, while a cache without sdk_key keeps the
        // configuration as given.
        if (initConfiguration.containsKey(sdkKeyParameter))
        {
            configuration = initConfiguration;
        }
        
        // A null configuration gives an empty key, which leads to a null return below.
        final String sdkKey = (configuration != null) ? configuration.get(sdkKeyParameter) : "";
        Log.d(tag,logPrefix + "sdk_key present:" + !TextUtils.isEmpty(sdkKey));
        // TextUtils.isEmpty treats both null and "" as empty, so a missing entry and a blank value
        // are handled the same way.
        if (!TextUtils.isEmpty(sdkKey))
        {
            try
            {
                ApplicationInfo ai = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // The key is written only when the package has a metadata bundle; without one this
                // step is skipped.
                Bundle bundle = ai.metaData;
                if (bundle != null)
                {
                    bundle.putString(metaDataKey, sdkKey);
                }
            } catch (final PackageManager.NameNotFoundException e)
            {
                // An unknown package is only printed; the SDK instance is still requested below.
                e.printStackTrace();
            }
            // Each call passes new AppLovinSdkSettings built from the given context.
            return AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(context), context);
        }
        else
        {
            return null;
        }
    }
    
    
    @Override
    public String getAdapterVersion()
    {
        return sdkVersion;
    }
    
    @Nullable
    @Override
    public String getImodNetworkName()
    {
        return networkName;
    }
    
    @Override
    public String getNetworkSdkVersion()
    {
        return sdkVersion;
    }
    
    private static class SdkInitializationListener
            implements AppLovinSdk.SdkInitializationListener
    {
        /**
         * Used only for its class, which is passed to the finished-listener.
         */
        private final MaxAdapterConfiguration owner;
        
        private final OnNetworkInitializationFinishedListener listener;
        
        SdkInitializationListener(final MaxAdapterConfiguration owner,
                                  final OnNetworkInitializationFinishedListener listener)
        {
            this.owner = owner;
            this.listener = listener;
        }
        
        /**
         * Called by AppLovin once initializeSdk completes.
         */
        @Override
        public void onSdkInitialized(final AppLovinSdkConfiguration config)
        {
            // Completion is always reported as ADAPTER_INITIALIZATION_SUCCESS. The AppLovin
            // configuration passed in is not inspected.
            listener.onNetworkInitializationFinished(owner.getClass(), ImodErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
        }
    }
}
