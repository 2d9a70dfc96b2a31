/*
 * Holds the query for a JD goods search as string fields plus a sku id array, filled through
 * setters and read back through getters. SearchPresenter.searchJd sets the keyword, page index,
 * page size, coupon flag, sort and sort name before the request is sent. The remaining fields stay
 * null unless some other caller sets them. toString lists every field, quoted, for logging.
 */
package com.welsatra.card.vip.net.bean.jd;

import java.util.Arrays;

public class JdShopSearchReqBean {

    /**
     * Free-text search term; searchJd passes the user's keyword unchanged.
     */
    private String keyword;
    private String cid1;
    private String cid2;
    private String cid3; // 三级类目ID

    /**
     * Page index and size are sent as strings. searchJd fills them with String.valueOf of its
     * 1-based page counter and a fixed 10, so a refresh sends "1" and "10".
     */
    private String pageIndex;
    private String pageSize;
    /**
     * Boxed Long array, so single entries may be null; Arrays.toString in toString prints such
     * entries as null.
     */
    private Long[] skuIds;
    /**
     * Price bounds are kept as raw strings; nothing here parses them or checks that pricefrom is
     * not above priceto.
     */
    private String pricefrom;
    private String priceto;
    private String commissionShareStart; //佣金比例区间开始
    private String commissionShareEnd; // 佣金比例区间结束
    private String owner;
    private String sortName;

    /**
     * searchJd copies its sort and sortName arguments into this field and the sortName field
     * without checking either value.
     */
    private String sort; // 排序方式
    private String isCoupon; // 是否是优惠券商品，1：有优惠券，0：无优惠券
    private String isPG; // 是否拼购商品
    private String pingouPriceStart; // 拼购价格区间开始
    private String pingouPriceEnd; // 拼购价格区间结束

    private String isHot; // 是否爆款
    private String brandCode; // 品牌code

    private String shopId;

    private int platform = 2;

    public String getBrandCode() {
        return brandCode;
    }

    public String getCid1() {
        return cid1;
    }

    public String getCid2() {
        return cid2;
    }

    public String getCid3() {
        return cid3;
    }

    public String getCommissionShareEnd() {
        return commissionShareEnd;
    }

    public String getCommissionShareStart() {
        return commissionShareStart;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getIsPG() {
        return isPG;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getOwner() {
        return owner;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPingouPriceEnd() {
        return pingouPriceEnd;
    }

    public String getPingouPriceStart() {
        return pingouPriceStart;
    }

    public String getPricefrom() {
        return pricefrom;
    }

    public String getPriceto() {
        return priceto;
    }

    public String getShopId() {
        return shopId;
    }

    public Long[] getSkuIds() {
        return skuIds;
    }

    public String getSort() {
        return sort;
    }

    public String getSortName() {
        return sortName;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setCid1(String cid1) {
        this.cid1 = cid1;
    }

    public void setCid2(String cid2) {
        this.cid2 = cid2;
    }

    public void setCid3(String cid3) {
        this.cid3 = cid3;
    }

    public void setCommissionShareEnd(String commissionShareEnd) {
        this.commissionShareEnd = commissionShareEnd;
    }

    public void setCommissionShareStart(String commissionShareStart) {
        this.commissionShareStart = commissionShareStart;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setIsPG(String isPG) {
        this.isPG = isPG;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPingouPriceEnd(String pingouPriceEnd) {
        this.pingouPriceEnd = pingouPriceEnd;
    }

    public void setPingouPriceStart(String pingouPriceStart) {
        this.pingouPriceStart = pingouPriceStart;
    }

    public void setPricefrom(String pricefrom) {
        this.pricefrom = pricefrom;
    }

    public void setPriceto(String priceto) {
        this.priceto = priceto;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Keeps the caller's array reference, so later writes to that array show up in this bean and
     * in its toString output.
     */
    public void setSkuIds(Long[] skuIds) {
        this.skuIds = skuIds;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    @Override
    public String toString() {
        // Wraps every value in single quotes, including skuIds, whose elements are rendered by
        // Arrays.toString. A null array prints as 'null' rather than throwing.
        return "JdShopSearchReqBean{" +
                "keyword='" + keyword + '\'' +
                ", cid1='" + cid1 + '\'' +
                ", cid2='" + cid2 + '\'' +
                ", cid3='" + cid3 + '\'' +
                ", pageIndex='" + pageIndex + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", skuIds='" + (Arrays.toString(skuIds)) + '\'' +
                ", pricefrom='" + pricefrom + '\'' +
                ", priceto='" + priceto + '\'' +
                ", commissionShareStart='" + commissionShareStart + '\'' +
                ", commissionShareEnd='" + commissionShareEnd + '\'' +
                ", owner='" + owner + '\'' +
                ", sortName='" + sortName + '\'' +
                ", sort='" + sort + '\'' +
                ", isCoupon='" + isCoupon + '\'' +
                ", isPG='" + isPG + '\'' +
                ", pingouPriceStart='" + pingouPriceStart + '\'' +
                ", pingouPriceEnd='" + pingouPriceEnd + '\'' +
                ", isHot='" + isHot + '\'' +
                ", brandCode='" + brandCode + '\'' +
                ", shopId='" + shopId + '\'' +
                '}';
    }
}
