package com.welsatra.card.vip.net.bean;

/**
 * One Taobao goods item by its item id, with the activity it is sold in.
 */
public class TBDetailReqBean {
    private String item_id;
    private String activityId;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
