package com.welsatra.card.vip.manager

import android.view.View

object ViewListUtils {

    // Hides the given views while audit mode is on
    fun <T : View> goneIfEnabled(vararg index: T) {
        // Does nothing outside audit mode.
        if (OnlineParamsManager.getInstance().isAuditMode) {
            for (item in index) {
                item.visibility = View.GONE
            }
        }
    }

    // Removes the given items from the list while audit mode is on
    fun <T> removeItemsIfEnabled(
        collection: MutableList<T>,
        vararg index: T
    ) {
        if (OnlineParamsManager.getInstance().isAuditMode) {
            for (item in index) {
                // Removes only the first equal element for each argument.
                collection.remove(item)
            }
        }
    }



}
