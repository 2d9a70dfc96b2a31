/*
 * Looks up the try-search text view in the fragment's current view hierarchy on each call.
 */
package com.welsatra.card.vip.fragments

import android.widget.TextView
import com.welsatra.card.vip.R

class TrySearchViewProvider(private val fragment: ShoppingRightFragment) : () -> TextView? {
    override fun invoke(): TextView? {
        // Null while the fragment has no view, before creation or after destruction.
        return fragment.view?.findViewById(R.id.tv_try_search)
    }
}
