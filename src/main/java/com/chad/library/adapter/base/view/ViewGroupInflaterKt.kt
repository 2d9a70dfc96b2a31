/*
 * Inflates a layout with this group as parent but without attaching it, so the adapter can add the
 * view itself.
 */
package com.chad.library.adapter.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

internal fun ViewGroup.inflate(@LayoutRes layoutResId:Int): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false /* attachToRoot */)
}
