/*
 * Carries the outcome of a real-name query or submission to the caller: a status, a birthday, a
 * wait time in seconds and a server message, all read through getters. One constructor serves
 * outcomes without a birthday and fills in the placeholder "0000-00-00"; the other serves outcomes
 * that carry a birthday and sets waitSec to 0.
 */
package com.obmero.sdk.realname;

import com.base.IPublic;

public class DomiSDKRealNameInfo implements IPublic {
    private DomiSDKRealNameStatus status;
    private String birthday;
    private int waitSec; // 等待时间, 单位为s
    private String msg;

    public DomiSDKRealNameInfo(DomiSDKRealNameStatus status, int waitSec, String msg) {
        this.status = status;
        this.birthday = "0000-00-00";
        this.waitSec = waitSec;
        this.msg = msg;
    }


    /**
     * 已实名认证信息
     */
    public DomiSDKRealNameInfo(DomiSDKRealNameStatus status, String birthday) {
        // msg is never assigned here, so it stays null and toString prints msg='null' for Verified
        // and IDExist results.
        this.status = status;
        this.birthday = birthday;
        this.waitSec = 0;
    }

    @Override
    public String toString() {
        return "DomiSDKRealNameInfo{" +
                "status=" + status +
                ", birthday='" + birthday + '\'' +
                ", waitSec=" + waitSec +
                ", msg='" + msg + '\'' +
                '}';
    }
    public String getBirthday() {
        return birthday;
    }
    public String getMsg() {
        return msg;
    }
    public DomiSDKRealNameStatus getStatus() {
        return status;
    }
    public int getWaitSec() {
        return waitSec;
    }

    /**
     * The handlers pick a value by comparing the server state code with the manager's constants;
     * UnDefined covers any code that matches none of them.
     */
    public enum DomiSDKRealNameStatus implements IPublic {
        Verified, // 已实名认证
        NotAuthentication, // 未实名认证
        IDIllegal, // 身份证号非法
        IDExist, // 用户已绑定身份证
        VerifyFailed, // 实名认证失败
        SysBusy, // 系统繁忙
        Verifying, // 实名认证中
        VerifyFailedOverTimes, // 实名认证失败次数过多
        UnDefined, // 未知错误
    }
}
