/* Stand-in for the Aliyun phone-number auth SDK (gatewayauth), which no registry serves: only the members the SDK calls. No carrier gateway can be reached, so every token request fails with the SDK's own codes. */
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    private final boolean switchAccHidden;
    private final boolean statusBarHidden;

    AuthUIConfig(Builder builder) {
        this.switchAccHidden = builder.switchAccHidden;
        this.statusBarHidden = builder.statusBarHidden;
    }

    public static class Builder {
        private boolean switchAccHidden;
        private boolean statusBarHidden;

        public Builder setSwitchAccHidden(boolean hidden) {
            this.switchAccHidden = hidden;
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            this.statusBarHidden = hidden;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
