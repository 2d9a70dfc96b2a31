package com.welsatra.card.vip.bean;

/**
 * One prize the user won on the lucky turntable, and when.
 */
public class TurnTableReward {
    private String name;
    private String img;
    private String time;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getTime() {
        return time;
    }
}
