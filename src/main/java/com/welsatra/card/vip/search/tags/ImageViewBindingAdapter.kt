/*
 * Data-binding adapter for an image attribute on ImageView that hides the view in audit mode and
 * otherwise loads the URL with Glide.
 */
package com.welsatra.card.vip.search.tags

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.welsatra.card.vip.manager.OnlineParamsManager
import com.bumptech.glide.Glide

class ImageViewBindingAdapter {
    companion object {
        @JvmStatic
        @BindingAdapter("image")
        fun setImage(
            imageView: ImageView,
            url: String?
        ) {
            if (OnlineParamsManager.getInstance().isAuditMode) {
                imageView.visibility = View.GONE
            } else if (!url.isNullOrEmpty()) {
                Glide.with(imageView.context).load(url).into(imageView)
            }
        }
    }
}
