/*
 * Bridges the network ad loader back to its owning ImodNative: a request error goes to
 * onAdLoadError and a successful response to handleResponse, with no other work done here.
 */
package com.quadator.nativeads;

import androidx.annotation.NonNull;

import com.quadator.network.AdLoader;
import com.quadator.network.AdResponse;
import com.android.volley.VolleyError;

class AdLoaderCallback implements AdLoader.Listener {
    final ImodNative imodNative;

    AdLoaderCallback(ImodNative imodNative) {
        this.imodNative = imodNative;
    }

    @Override
    public void onErrorResponse(@NonNull VolleyError volleyError) {
        imodNative.onAdLoadError(volleyError);
    }

    @Override
    public void onSuccess(@NonNull AdResponse response) {
        imodNative.handleResponse(response);
    }
}
