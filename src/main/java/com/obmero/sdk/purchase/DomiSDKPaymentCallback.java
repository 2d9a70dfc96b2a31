package com.obmero.sdk.purchase;

import com.base.IPublic;
import com.obmero.core.info.DomiSDKError;

/**
 * Outcome of startPayment. Processing means the channel finished its part; the item itself arrives
 * through the unconsumed-item listener once the server has it.
 */
public interface DomiSDKPaymentCallback extends IPublic {

    void paymentFailed(DomiSDKPaymentInfo paymentInfo, DomiSDKError error);

    void paymentProcessing(DomiSDKPaymentInfo paymentInfo);
}
