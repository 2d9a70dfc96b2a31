package com.welsatra.card.vip.net.bean;

/**
 * A goods search by the text the user copied (a Taobao password or a goods link).
 */
public class TklSearchReqBean {
    private String tkl;

    public String getTkl() {
        return tkl;
    }

    public void setTkl(String tkl) {
        this.tkl = tkl;
    }
}
