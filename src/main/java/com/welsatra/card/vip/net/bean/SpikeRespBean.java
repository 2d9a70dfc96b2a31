package com.welsatra.card.vip.net.bean;

/**
 * A seckill try was queued under this number.
 */
public class SpikeRespBean {
    private String secKillNo;

    public String getSecKillNo() {
        return secKillNo;
    }

    public void setSecKillNo(String secKillNo) {
        this.secKillNo = secKillNo;
    }
}
