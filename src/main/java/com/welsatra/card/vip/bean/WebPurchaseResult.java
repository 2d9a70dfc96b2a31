package com.welsatra.card.vip.bean;

/**
 * A purchase a web page reports for tracking (startPurchase / finishPurchase); purchaseState "0"
 * is a success, amount is in whole units.
 */
public class WebPurchaseResult {
    private String good_type;
    private String good_name;
    private String skuid;
    private int good_num;
    private String pay_way;
    private String currency_code;
    private String purchaseState;
    private String amount;

    public String getGood_type() {
        return good_type;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getSkuid() {
        return skuid;
    }

    public int getGood_num() {
        return good_num;
    }

    public String getPay_way() {
        return pay_way;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getPurchaseState() {
        return purchaseState;
    }

    public String getAmount() {
        return amount;
    }
}
