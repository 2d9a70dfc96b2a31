/* Stand-in for Twitter Kit (twitter-core), which no registry serves: only the members the SDK calls. Twitter sign-in is not available through it. */
package com.twitter.sdk.android.core.models;

public class User {
    public String idStr;
    public String name;
    public String email;
    public String description;
    public String profileImageUrl;
}
