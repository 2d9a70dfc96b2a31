package com.welsatra.card.vip.net.bean;

/**
 * A page of the user's rebate orders: the platform (orderType), the rebate status and the page number.
 */
public class OrderReqBean {
    private String orderType;
    private String bcbuyStatus;
    private String pageNo;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBcbuyStatus() {
        return bcbuyStatus;
    }

    public void setBcbuyStatus(String bcbuyStatus) {
        this.bcbuyStatus = bcbuyStatus;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
