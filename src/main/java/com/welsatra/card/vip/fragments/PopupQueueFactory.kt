/*
 * Supplies a new, empty PopupQueue each time it is invoked.
 */
package com.welsatra.card.vip.fragments

import com.welsatra.card.vip.manager.PopupQueue

private class PopupQueueFactory : Function0<PopupQueue> {
    override fun invoke(): PopupQueue {
        return PopupQueue()
    }
}
