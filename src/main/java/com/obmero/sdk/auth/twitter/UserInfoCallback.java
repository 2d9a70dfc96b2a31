/*
 * Receives the verify-credentials reply requested by TwitterLoginManager.fetchUserInfo and only
 * logs the profile fields at debug level. Failures are printed, and nothing is passed on.
 */
package com.obmero.sdk.auth.twitter;

import com.base.util.LogUtil;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;

final class UserInfoCallback extends Callback<User> {
    public void failure(TwitterException e) {
        e.printStackTrace();
    }

    public void success(Result<User> result) {
        User user = result.data;
        // Removes every "_normal" occurrence from the profile image URL before it is logged.
        String imageUrl = user.profileImageUrl.replace("_normal", "");
        String idStr = user.idStr;
        String name = user.name;
        String email = user.email;
        String description = user.description;
        LogUtil.d(String.format("twitter user info:%s,%s,%s,%s,%s", name, idStr, email, imageUrl, description));
    }

}
