package com.welsatra.card.vip.bean;

import java.util.List;

/**
 * A page of the user's rebate orders (the CPS orders of one platform).
 */
public class CpsOrderRespon {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /** One order of the page. */
    public static class RecordsBean {
        private String orderId;
        private String goodsImg;
        private String bcbuyStatus;
        private String payPrice;
        private String predictBalance;
        private String settleBalance;
        private String payTime;
        private String settleTime;
        private String orderDesc;

        public String getOrderId() {
            return orderId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getBcbuyStatus() {
            return bcbuyStatus;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getPredictBalance() {
            return predictBalance;
        }

        public String getSettleBalance() {
            return settleBalance;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public String getOrderDesc() {
            return orderDesc;
        }
    }
}
