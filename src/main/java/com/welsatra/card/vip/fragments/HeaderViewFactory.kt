/*
 * Inflates the shopping header layout with a null parent and without attaching it, so the caller
 * must add it to a container.
 */
package com.welsatra.card.vip.fragments

import android.view.View
import com.welsatra.card.vip.R
import kotlinx.coroutines.Job

private class HeaderViewFactory(
    private val fragment: ShoppingRightFragment
) : Function0<View> {
    override fun invoke(): View {
        Job()
        return fragment.layoutInflater.inflate(R.layout.item_shopping_right_header, null, false)
    }
}
