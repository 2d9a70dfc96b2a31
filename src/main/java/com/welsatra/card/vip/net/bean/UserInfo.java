package com.welsatra.card.vip.net.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The signed-in user as the API returns it.
 */
public class UserInfo {
    private long uid;
    private String loginToken;
    private String sessionToken;
    private String username;
    private String email;
    private String phone;
    private String avatar;
    private String sex;
    private String groupId;
    private String tbUid;
    private String tbNick;
    private long dataVer;
    private boolean vipUser;
    private String jpushAlias;
    private List<String> jpushTag;
    private String action;
    private ChannelInfo channelInfo;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTbUid() {
        return tbUid;
    }

    public void setTbUid(String tbUid) {
        this.tbUid = tbUid;
    }

    public String getTbNick() {
        return tbNick;
    }

    public void setTbNick(String tbNick) {
        this.tbNick = tbNick;
    }

    public long getDataVer() {
        return dataVer;
    }

    public void setDataVer(long dataVer) {
        this.dataVer = dataVer;
    }

    public boolean isVipUser() {
        return vipUser;
    }

    public void setVipUser(boolean vipUser) {
        this.vipUser = vipUser;
    }

    public String getJpushAlias() {
        return jpushAlias;
    }

    public void setJpushAlias(String jpushAlias) {
        this.jpushAlias = jpushAlias;
    }

    public List<String> getJpushTag() {
        return jpushTag;
    }

    public void setJpushTag(List<String> jpushTag) {
        this.jpushTag = jpushTag;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * The editable part of the profile, as sent to the update endpoint; sex is "1", "2" or "3".
     */
    public static class MyInformationBean {
        private String username;
        private String phone;
        private String sex;
        private String avatar;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
