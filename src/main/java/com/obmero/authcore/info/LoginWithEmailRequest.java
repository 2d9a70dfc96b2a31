package com.obmero.authcore.info;

import com.base.IPublic;

/**
 * Email login: the email with its password, or with the code sent to it (a code creates the
 * account when it does not exist yet).
 */
public class LoginWithEmailRequest extends DomiSDKLoginRequest implements IPublic {
    private String email;
    private String password;
    private String code;

    public LoginWithEmailRequest(String email, String password) {
        super();
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
