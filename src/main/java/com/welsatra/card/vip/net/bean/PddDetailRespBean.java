/*
 * Response holder that pairs one goods detail record with a list of link entries. Each entry
 * carries a schema URL, a short URL and a WxAppInfoBean. Fields are package-private and use the
 * same snake_case names that the getters and setters repeat.
 */
package com.welsatra.card.vip.net.bean;

import com.welsatra.card.vip.bean.WxAppInfoBean;

import java.util.List;

public class PddDetailRespBean {
    PddGoodsDetailBean goods_details;
    /**
     * Null until set; nothing here supplies an empty list.
     */
    List<UrlListBean> url_list;

    public PddGoodsDetailBean getGoods_details() {
        return goods_details;
    }

    public List<UrlListBean> getUrl_list() {
        return url_list;
    }

    public void setGoods_details(PddGoodsDetailBean goods_details) {
        this.goods_details = goods_details;
    }

    public void setUrl_list(List<UrlListBean> url_list) {
        this.url_list = url_list;
    }

    /**
     * A static nested class, so entries can be created without an enclosing response.
     */
    public static class UrlListBean {

        String schema_url;
        String short_url;
        WxAppInfoBean we_app_info;

        public String getSchema_url() {
            return schema_url;
        }

        public String getShort_url() {
            return short_url;
        }

        public WxAppInfoBean getWe_app_info() {
            return we_app_info;
        }

        public void setSchema_url(String schema_url) {
            this.schema_url = schema_url;
        }

        public void setShort_url(String short_url) {
            this.short_url = short_url;
        }

        public void setWe_app_info(WxAppInfoBean we_app_info) {
            this.we_app_info = we_app_info;
        }
    }
}
