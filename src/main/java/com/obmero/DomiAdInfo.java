/*
 * Immutable value naming an ad by network type, network placement id and ad unit id; the
 * constructor sets all three and only getters and toString read them.
 */
package com.obmero;

import androidx.annotation.NonNull;

import com.base.IPublic;

/**
 * Ad model.
 */
public class DomiAdInfo implements IPublic {
    // network platform type
    private String networkType;

    // network platform ad place id
    private String placementId;

    // ad unit id
    private String adUnitId;

    public String getAdUnitId() {
        return adUnitId;
    }

    public DomiAdInfo(String networkType, String placementId, String adUnitId) {
        this.networkType = networkType;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getPlacementId() {
        return placementId;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives e.g. [networkType:a---placementId:b---adUnitId:c]; a null field prints as the word
        // null through string concatenation.
        return "[networkType:" + networkType + "---placementId:" + placementId + "---adUnitId:" + adUnitId + "]";
    }
}
