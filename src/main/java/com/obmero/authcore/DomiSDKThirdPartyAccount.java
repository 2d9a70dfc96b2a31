/*
 * Holds a platform account's type, id, nickname and avatar behind getters, and its package-private
 * fields are set through the nested Builder.
 */
package com.obmero.authcore;

import com.base.IPublic;

public class DomiSDKThirdPartyAccount implements IPublic {

    DomiSDKAccountType type;
    String id;
    String nickname;
    String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public DomiSDKAccountType getType() {
        return type;
    }

    /**
     * The Builder sets only type and id, so nickname and avatar stay null. build returns the same
     * instance every time, so a with call made after build changes an account already handed out.
     */
    public static class Builder {
        DomiSDKThirdPartyAccount account = new DomiSDKThirdPartyAccount();

        public Builder withType(DomiSDKAccountType type) {
            account.type = type;
            return this;
        }

        public Builder withId(String id) {
            account.id = id;
            return this;
        }

        public DomiSDKThirdPartyAccount build() {
            return account;
        }
    }
}
