package com.welsatra.card.vip.bean;

import java.util.List;

/**
 * The Taobao orders of a user.
 */
public class OrderGuestNewBean {
    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }

    /** One Taobao order. */
    public static class OrderBean {
        private String trade_id;
        private String goods_img;
        private String alipay_total_price;
        private String commission;
        private String tk_status;
        private String create_time;
        private String earning_time;

        public String getTrade_id() {
            return trade_id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getAlipay_total_price() {
            return alipay_total_price;
        }

        public String getCommission() {
            return commission;
        }

        public String getTk_status() {
            return tk_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEarning_time() {
            return earning_time;
        }
    }
}
