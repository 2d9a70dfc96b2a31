package com.welsatra.card.vip.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Plays a loaded GIF repeatCount times (a value of 0 or less loops forever) and tells the listener
 * once the last loop has ended.
 */
class GifRequestListener implements RequestListener<GifDrawable> {

    final int repeatCount;
    final ImageView view;
    final GifLoader.OnGifLoadedListener onGifLoadedListener;

    GifRequestListener(int repeatCount, ImageView view, GifLoader.OnGifLoadedListener onGifLoadedListener) {
        this.repeatCount = repeatCount;
        this.view = view;
        this.onGifLoadedListener = onGifLoadedListener;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        if (repeatCount > 0) {
            resource.setLoopCount(repeatCount);
            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    view.post(new DelayedCallbackRunner(GifRequestListener.this));
                }
            });
        }
        return false;
    }
}
