package com.welsatra.card.vip.net.bean;

/**
 * The Taobao account to bind to the user.
 */
public class BindTaobaoReqBean {
    private String tb_uid;
    private String tb_nick;

    public void setTb_uid(String tb_uid) {
        this.tb_uid = tb_uid;
    }

    public void setTb_nick(String tb_nick) {
        this.tb_nick = tb_nick;
    }
}
