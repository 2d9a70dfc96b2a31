package com.obmero.authcore.info;

import com.base.IPublic;

/**
 * Links a phone number to the current game account with the SMS code sent to it.
 */
public class LinkWithMobileRequest extends LinkRequest implements IPublic {
    private String phoneNumber;
    private String code;

    public LinkWithMobileRequest(String phoneNumber, String code) {
        super();
        this.phoneNumber = phoneNumber;
        this.code = code;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCode() {
        return code;
    }
}
