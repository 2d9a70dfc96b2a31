/*
 * Finishes a Google sign-out. A successful Play services task runs the logout callback's
 * onSucceed; otherwise onFail gets a 10017 error. The task's own exception is not passed on, and a
 * null callback means nothing is reported.
 */
package com.obmero.sdk.googlelogin;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SignOutCompleteListener implements OnCompleteListener<Void> {
    final GoogleLoginManager manager;
    final AccountProvider.LogoutCallback callback;

    SignOutCompleteListener(GoogleLoginManager manager, AccountProvider.LogoutCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        boolean success = task.isSuccessful();

        if (callback != null) {
            if (success) {
                callback.onSucceed();
            } else {
                callback.onFail(DomiSDKError.newBuilder(10017)
                        .a("GooglePlayGamesLogoutFail")
                        .c("SDKErrorDomainSDKClient")
                        .a());
            }
        }
    }
}
