/*
 * Holds per-user achievement and display flags as ints, where 1 means set and any other value
 * means not set. The int getters and setters expose the raw values, the boolean is* methods reduce
 * a flag to a check for 1, and update marks one flag as done by its field name.
 */
package com.welsatra.card.vip.net.bean;

public class AchievementInfoRespBean {

    private int isBindPhone;

    /**
     * Some flags, such as isFiftyReward, isShowFiftyReward and isShowZeroBuy, are reachable only
     * through a boolean method and have no int getter or setter here.
     */
    private int isZeroBuy;
    private int isGetRedPacket;

    private int isFirstWxBind;
    private int isCommentApp;
    private int isFiftyReward;

    private int isShowZeroBuy;
    private int isShowXSubsidy;
    private int isXSubsidy;

    private int isFollowOfficialAccount;
    private int isShowFiftyReward;

    public int getIsBindPhone() {
        return isBindPhone;
    }

    public int getIsCommentApp() {
        return isCommentApp;
    }

    public int getIsFirstWxBind() {
        return isFirstWxBind;
    }

    public int getIsFollowOfficialAccount() {
        return isFollowOfficialAccount;
    }

    public int getIsGetRedPacket() {
        return isGetRedPacket;
    }

    public int getIsShowXSubsidy() {
        return isShowXSubsidy;
    }

    public int getIsXSubsidy() {
        return isXSubsidy;
    }

    public int getIsZeroBuy() {
        return isZeroBuy;
    }

    /**
     * Compares with 1 exactly, so 0, 2 or -1 all read as false.
     */
    public boolean isCommentApp() {
        return isCommentApp == 1;
    }

    public boolean isFiftyReward() {
        return isFiftyReward == 1;
    }

    public boolean isFirstWxBind() {
        return isFirstWxBind == 1;
    }

    public boolean isShowFiftyReward() {
        return isShowFiftyReward == 1;
    }

    public boolean isShowZeroBuy() {
        return isShowZeroBuy == 1;
    }

    public boolean isZeroBuy() {
        return isZeroBuy == 1;
    }

    public void setIsBindPhone(int isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public void setIsCommentApp(int isCommentApp) {
        this.isCommentApp = isCommentApp;
    }

    public void setIsFirstWxBind(int isFirstWxBind) {
        this.isFirstWxBind = isFirstWxBind;
    }

    public void setIsFollowOfficialAccount(int isFollowOfficialAccount) {
        this.isFollowOfficialAccount = isFollowOfficialAccount;
    }

    public void setIsGetRedPacket(int isGetRedPacket) {
        this.isGetRedPacket = isGetRedPacket;
    }

    public void setIsShowXSubsidy(int isShowXSubsidy) {
        this.isShowXSubsidy = isShowXSubsidy;
    }

    public void setIsXSubsidy(int isXSubsidy) {
        this.isXSubsidy = isXSubsidy;
    }

    public void setIsZeroBuy(int isZeroBuy) {
        this.isZeroBuy = isZeroBuy;
    }

    /**
     * Prints only isZeroBuy and isGetRedPacket and leaves out the other flags.
     */
    @Override
    public String toString() {
        return "AchievementInfoRespBean{"
            + "isZeroBuy='" + isZeroBuy + '\''
            + ", isGetRedPacket='" + isGetRedPacket + '\''
            + '}';

    }

    /**
     * Sets the flag named by key to 1 and returns true. Only the four key strings below are
     * accepted, matched case-sensitively, so "isBindPhone" or "iszerobuy" falls through and
     * returns false. A flag that is already 1 still returns true.
     */
    public boolean update(String key) {
        // A null key would make the string switch throw, so null is answered here with false.
        if (key == null) {
            return false;
        }
        try {
            switch (key) {
                case "isZeroBuy":
                    isZeroBuy = 1;
                    return true;
                case "isGetRedPacket":
                    isGetRedPacket = 1;
                    return true;
                case "isCommentApp":
                    isCommentApp = 1;
                    return true;
                case "isFirstWxBind":
                    isFirstWxBind = 1;
                    return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
