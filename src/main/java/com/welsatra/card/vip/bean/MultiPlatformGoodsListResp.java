package com.welsatra.card.vip.bean;

import java.util.List;

/**
 * A page of goods; context is the paging token the next page is asked with.
 */
public class MultiPlatformGoodsListResp {
    private List<MultiPlatformGoods> list;
    private String context;

    public List<MultiPlatformGoods> getList() {
        return list;
    }

    public String getContext() {
        return context;
    }
}
