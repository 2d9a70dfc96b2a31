package com.welsatra.card.vip.bean;

import java.util.List;

/**
 * A page of goods, each wrapped with its row type and scene context; context is the paging token.
 */
public class MultiPlatformGoodsListRespV2 {
    private List<TypeBean> list;
    private String context;

    public List<TypeBean> getList() {
        return list;
    }

    public String getContext() {
        return context;
    }
}
