package com.obmero.sdk.purchase;

import com.base.IPublic;

import java.util.List;

/**
 * Receives the subscriptions that polling found new or changed.
 */
public interface DomiSDKSubscriptionItemUpdatedCallback extends IPublic {

    void subscriptionItemUpdated(List<DomiSDKSubscriptionItem> items);
}
