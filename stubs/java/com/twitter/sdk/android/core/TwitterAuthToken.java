/* Stand-in for Twitter Kit (twitter-core), which no registry serves: only the members the SDK calls. Twitter sign-in is not available through it. */
package com.twitter.sdk.android.core;

public class TwitterAuthToken {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
