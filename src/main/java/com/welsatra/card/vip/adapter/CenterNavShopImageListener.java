/*
 * Glide request listener for image loads in CenterNavShopAdapter. It only logs, under the
 * CenterNavShopAdapter tag, whether a load failed or its resource became ready.
 */
package com.welsatra.card.vip.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralradex.base.common.runtime.LogUtils;

class CenterNavShopImageListener implements RequestListener<Drawable> {
    final CenterNavShopAdapter adapter;

    CenterNavShopImageListener(CenterNavShopAdapter navShopAdapter) {
        super();
        this.adapter = navShopAdapter;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        LogUtils.info("CenterNavShopAdapter", "onLoadFailed");
        // Returning false leaves Glide's normal failure handling in place, so the target still
        // receives any error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        LogUtils.info("CenterNavShopAdapter", "onResourceReady");
        // Returning false lets Glide deliver the drawable to the target itself.
        return false;
    }
}
