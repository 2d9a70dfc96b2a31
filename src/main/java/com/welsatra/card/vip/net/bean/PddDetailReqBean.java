package com.welsatra.card.vip.net.bean;

/**
 * One Pinduoduo goods item by its id.
 */
public class PddDetailReqBean {
    private long goods_id;

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }
}
