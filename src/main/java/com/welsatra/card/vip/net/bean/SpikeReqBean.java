package com.welsatra.card.vip.net.bean;

/**
 * A seckill try of a user in an activity.
 */
public class SpikeReqBean {
    private String activityId;
    private String userId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
