/*
 * Defines the contract a splash-ad network adapter meets: it is created by class name, gets a
 * container through show, loads with the config map, and reports loaded, failed, shown, clicked
 * and dismissed events to the listener it was given.
 */
package com.quadator.splashads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.galvono.JDThirdPartyAdInfo;

import java.util.Map;

public abstract class CustomEventSplash {
    public CustomEventSplash() {
    }

    protected abstract void loadSplash(
            @NonNull Context context,
            @NonNull Map<String, String> localExtras,
            @NonNull CustomEventSplashListener customEventSplashListener
    );

    protected abstract void show(@NonNull final FrameLayout LayoutSplashContainer);

    public interface CustomEventSplashListener {
        /**
         * The view passed here is the one JDSplashManager later places inside SplashActivity.
         */
        void onSplashLoaded(View view, JDThirdPartyAdInfo jdThirdPartyAdInfo);

        void onSplashFailed(int code, String msg);

        void onSplashShow(JDThirdPartyAdInfo jdThirdPartyAdInfo);

        void onSplashClicked(JDThirdPartyAdInfo jdThirdPartyAdInfo);

        void onSplashDismissed(JDThirdPartyAdInfo jdThirdPartyAdInfo);
    }
}
