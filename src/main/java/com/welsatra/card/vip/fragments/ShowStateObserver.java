/*
 * Declares one method that receives a boolean saying whether the show state is observeable.
 */
package com.welsatra.card.vip.fragments;

public interface ShowStateObserver {
    void setShowStateObserveable(boolean isObserveable);
}
