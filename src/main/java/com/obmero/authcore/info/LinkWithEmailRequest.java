package com.obmero.authcore.info;

import com.base.IPublic;

/**
 * Links an email account to the current game account: the email, its password and the code sent
 * to it.
 */
public class LinkWithEmailRequest extends LinkRequest implements IPublic {
    private String email;
    private String password;
    private String code;

    public LinkWithEmailRequest(String email, String password, String code) {
        super();
        this.email = email;
        this.password = password;
        this.code = code;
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
}
