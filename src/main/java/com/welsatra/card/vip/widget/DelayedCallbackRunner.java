/*
 * Runnable that calls the owner's GIF-loaded callback when run, or does nothing if none is set.
 */
package com.welsatra.card.vip.widget;

class DelayedCallbackRunner implements Runnable {

    final GifRequestListener owner;

    DelayedCallbackRunner(GifRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.onGifLoadedListener != null) {
            this.owner.onGifLoadedListener.onGifLoaded();
        }
    }
}
