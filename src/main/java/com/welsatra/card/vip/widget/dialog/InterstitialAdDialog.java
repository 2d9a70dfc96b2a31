package com.welsatra.card.vip.widget.dialog;

import android.app.Activity;
import android.view.Window;

import androidx.annotation.Nullable;

import com.obmero.ad.callback.SplashAdListener;
import com.obmero.ad.manager.InterstitialAdManager;

/**
 * The RN "InterstitialAdDialog": an empty, transparent dialog that stands for the interstitial
 * ad. Showing it shows the ad; it dismisses itself when the ad closes or none can be shown, so
 * its dismiss listener tells RN the dialog is over.
 */
public class InterstitialAdDialog extends TrackedDialog implements SplashAdListener {

    static final String ENTRANCE = "InterstitialAdDialog";

    public InterstitialAdDialog(Activity activity) {
        super(activity);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0f);
        }
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        InterstitialAdManager.INSTANCE.showAd(ENTRANCE, this);
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onFailed(@Nullable String message) {
        dismiss();
    }
}
