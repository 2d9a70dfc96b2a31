/*
 * Ignores notices of ads inserted or removed at any position; both methods do nothing.
 */
package com.quadator.nativeads;

final class NoopAdLoadedListener implements ImodNativeAdLoadedListener {

    @Override
    public void onAdLoaded(final int position) {
        // no-op
    }

    @Override
    public void onAdRemoved(final int position) {
        // no-op
    }
}
