/*
 * Banner image loader that loads each path into its ImageView with Glide, without animation, and
 * shows the no-banner drawable when loading fails.
 */
package com.welsatra.card.vip.fragments;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.welsatra.card.vip.R;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

class GlideImageLoader extends ImageLoader {
    final HomeFirstSubFragment homeFragment;

    GlideImageLoader(HomeFirstSubFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Skips the load when the context is null or its activity is already destroyed; the cast
        // expects the context to be an Activity.
        if (context != null && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(path).dontAnimate().error(
                    R.drawable.no_banner).into(imageView);
        }
    }
}
