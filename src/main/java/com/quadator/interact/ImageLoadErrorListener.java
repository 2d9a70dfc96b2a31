/*
 * Volley error callback for an image ad: it tells the optional listener the status and message,
 * then reports a failed load and an adapter error with them.
 */
package com.quadator.interact;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvono.MopubAdTracker;

class ImageLoadErrorListener implements Response.ErrorListener {
    final ImodImageInteract interact;

    ImageLoadErrorListener(ImodImageInteract interact) {
        this.interact = interact;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no network response, status is -1 and the message is fixed text; otherwise the
        // response body bytes become the message, decoded in the platform default charset.
        int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : -1;
        String message = error.networkResponse != null ? new String(error.networkResponse.data) : "netWork error";
        if(this.interact.imageListener != null) {
            this.interact.imageListener.imageInteractDidLoadFailedForEntry(this.interact.adResponse.getGameEntry(), this.interact.size, statusCode, message);
        }

        MopubAdTracker.reportFailLoadAd(this.interact.adResponse, message);
        MopubAdTracker.reportAdapterError(this.interact.adResponse, message, statusCode);
    }
}
