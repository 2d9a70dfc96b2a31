/*
 * Map of the payment info's item id, game order id, price, currency, character name and id, and
 * server name and id. It is filled once at construction and passed as the parameters of the
 * start-payment event log.
 */
package com.obmero.sdk.purchase.func;

import com.obmero.sdk.purchase.DomiSDKPaymentInfo;

import java.util.HashMap;

class PaymentInfoParams2 extends HashMap<String, String> {
    final DomiSDKPaymentInfo paymentInfo;
    final PurchaseManager2 manager;

    PaymentInfoParams2(PurchaseManager2 manager, DomiSDKPaymentInfo paymentInfo) {
        super();
        this.manager = manager;
        this.paymentInfo = paymentInfo;
        put("itemID", paymentInfo.getItemID());
        put("cpOrderId", paymentInfo.getCpOrderID());
        put("price", paymentInfo.getPrice());
        put("currency", paymentInfo.getCurrency());
        put("characterName", paymentInfo.getCharacterName());
        put("characterID", paymentInfo.getCharacterID());
        put("serverName", paymentInfo.getServerName());
        put("serverID", paymentInfo.getServerID());

    }
}
