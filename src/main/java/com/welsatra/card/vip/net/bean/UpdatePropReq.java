package com.welsatra.card.vip.net.bean;

/**
 * A property update of the user (a reward event with its gold, money or ad count), made against the user data version dataVer.
 */
public class UpdatePropReq {
    private String dataVer;
    private String event;
    private int gold;
    private int money;
    private int adNum;

    public String getDataVer() {
        return dataVer;
    }

    public void setDataVer(String dataVer) {
        this.dataVer = dataVer;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getAdNum() {
        return adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }
}
