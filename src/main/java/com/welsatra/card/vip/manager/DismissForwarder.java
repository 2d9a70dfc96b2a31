/*
 * Acts as PopupQueue's dismiss listener: each dismissal clears the current popup first, then shows
 * the next.
 */
package com.welsatra.card.vip.manager;

class DismissForwarder implements PopupQueue.DismissListener {
    final PopupQueue host;

    DismissForwarder(PopupQueue host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.dismissCurrent();
        host.showNext();
    }
}
