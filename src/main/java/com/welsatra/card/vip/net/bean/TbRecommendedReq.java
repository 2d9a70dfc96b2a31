package com.welsatra.card.vip.net.bean;

/**
 * Recommendations for a goods item: its platform id and the page.
 */
public class TbRecommendedReq {
    private String platformGoodsId;
    private String goodsId;
    private int pageNo;
    private int pageSize;

    public String getPlatformGoodsId() {
        return platformGoodsId;
    }

    public void setPlatformGoodsId(String platformGoodsId) {
        this.platformGoodsId = platformGoodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
