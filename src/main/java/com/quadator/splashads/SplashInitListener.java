/*
 * Links network initialization to the splash flow: when initialization finishes, maybeShowAd runs
 * with the stored context and layout.
 */
package com.quadator.splashads;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.quadator.common.AdapterConfiguration;
import com.quadator.common.OnNetworkInitializationFinishedListener;
import com.quadator.mobileads.ImodErrorCode;

final class SplashInitListener implements OnNetworkInitializationFinishedListener {
    final Context context;
    final FrameLayout layout;


    SplashInitListener(Context context, FrameLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onNetworkInitializationFinished(@NonNull Class<? extends AdapterConfiguration> adapterClass, @NonNull ImodErrorCode errorCode) {
        // adapterClass and errorCode are not read, so an initialization that ends with an error
        // still tries to show or load.
        JDSplashManager.maybeShowAd(this.context, this.layout);
    }
}
