package com.welsatra.card.vip.net.bean;

/**
 * Asks for the outcome of a seckill try; queryCount counts the asks so far.
 */
public class QuerySeckillReqBean {
    private String activityId;
    private String secKillNo;
    private String queryCount;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getSecKillNo() {
        return secKillNo;
    }

    public void setSecKillNo(String secKillNo) {
        this.secKillNo = secKillNo;
    }

    public String getQueryCount() {
        return queryCount;
    }

    public void setQueryCount(String queryCount) {
        this.queryCount = queryCount;
    }
}
