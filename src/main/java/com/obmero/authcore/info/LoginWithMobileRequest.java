/*
 * Mobile login request that adds a phone number, a code and two flags to the inherited activation
 * code and create-account flag. All four are fixed by the constructor and read through getters,
 * with no setters.
 */
package com.obmero.authcore.info;

import com.base.IPublic;

public class LoginWithMobileRequest extends DomiSDKLoginRequest implements IPublic {

    private String phoneNumber;
    private String code;
    private boolean selCode;
    private boolean isOneClickLogin;

    /** 构造函数
     * @param phoneNumber
     * @param code
     * @param selCode 获取验证码
     * @param isOneClickLogin 一键登录
     */
    public LoginWithMobileRequest(String phoneNumber, String code, boolean selCode, boolean isOneClickLogin) {
        // super() leaves the inherited activation code null and the create-account flag false
        // until their setters are called.
        super();
        this.phoneNumber = phoneNumber;
        this.code = code;
        this.selCode = selCode;
        this.isOneClickLogin = isOneClickLogin;
    }

    /**
     * 电话号码
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Code
     */
    public String getCode() {
        return code;
    }

    /**
     * 是否是Code
     */
    public boolean getSelCode() {
        // The getter is named getSelCode rather than isSelCode, so callers must use that name.
        return selCode;
    }
    
    public boolean getIsOneClickLogin() {
        return isOneClickLogin;
    }

}
