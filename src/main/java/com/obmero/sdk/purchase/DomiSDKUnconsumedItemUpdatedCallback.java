package com.obmero.sdk.purchase;

import com.base.IPublic;

import java.util.List;

/**
 * Receives the unconsumed purchases that polling has newly found.
 */
public interface DomiSDKUnconsumedItemUpdatedCallback extends IPublic {

    void unconsumedItemUpdated(List<DomiSDKPurchasedItem> items);
}
