/* Stand-in for Twitter Kit (twitter-core), which no registry serves: only the members the SDK calls. Twitter sign-in is not available through it. */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;

public class TwitterApiClient {

    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    /** The Twitter REST API cannot be reached through this stand-in. */
    public AccountService getAccountService() {
        throw new IllegalStateException("Twitter API is not available");
    }
}
