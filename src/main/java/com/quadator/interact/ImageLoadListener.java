/*
 * Volley success callback for an image ad: it wraps the bitmap in a new ImageView stored on
 * interact, makes it clickable, tells the optional listener, then records the picture URL and
 * reports a successful load.
 */
package com.quadator.interact;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.base.log.config.ApplicationContextHolder;
import com.android.volley.Response;
import com.galvono.MopubAdTracker;

import java.util.List;

class ImageLoadListener implements Response.Listener<Bitmap> {
    final ImodImageInteract interact;
    final List urls;

    ImageLoadListener(ImodImageInteract interact, List urls) {
        this.interact = interact;
        this.urls = urls;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        // The view is built on the application context rather than an activity.
        this.interact.imageView = new ImageView(ApplicationContextHolder.get());
        this.interact.imageView.setImageBitmap(bitmap);
        this.interact.imageView.setOnClickListener(new ImageInteractClickListener(this));

        if(this.interact.imageListener != null) {
            this.interact.imageListener.imageInteractDidLoad(this.interact.imageView, this.interact.size, this.interact.adResponse.getGameEntry(), this.interact.adInfo);
        }

        // The first entry of urls is taken as the picture URL.
        this.interact.adResponse.setPictureUrl((String)this.urls.get(0));
        MopubAdTracker.reportSuccLoadAd(this.interact.adResponse.getAdType(), this.interact.adResponse.getAdUnitId(), this.interact.adResponse);
    }
}
