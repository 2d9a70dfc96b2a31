/*
 * Loads a GIF into an ImageView with Glide, attaching a GifRequestListener that is given the
 * repeat count, the view and the loaded callback.
 */
package com.welsatra.card.vip.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GifLoader {
    public static void loadGif(Context context, Object gifId, ImageView view, int repeatCount, OnGifLoadedListener loadedListener) {
        Glide.with(context).asGif().load(gifId).listener(new GifRequestListener(repeatCount, view, loadedListener)).into(view);
    }

    public interface OnGifLoadedListener {
        void onGifLoaded();
    }

}
