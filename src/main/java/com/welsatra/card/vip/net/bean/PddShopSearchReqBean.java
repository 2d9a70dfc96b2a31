package com.welsatra.card.vip.net.bean;

/**
 * A Pinduoduo goods search: keyword, sort type, coupon-only and the page.
 */
public class PddShopSearchReqBean {
    private String keyword;
    private int sort_type;
    private boolean with_coupon;
    private int page;
    private int page_size;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getSort_type() {
        return sort_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public boolean getWith_coupon() {
        return with_coupon;
    }

    public void setWith_coupon(boolean with_coupon) {
        this.with_coupon = with_coupon;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
