/*
 * Turns a Play services sign-in task into a login callback. A successful task's account is wrapped
 * in GoogleLoginInfo and passed to onSucceed. A failed one gives onFail with a 10017 error that
 * carries the task's exception. A null callback gets nothing, though the exception is still
 * printed.
 */
package com.obmero.sdk.googlelogin;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SilentSignInCompleteListener implements OnCompleteListener<GoogleSignInAccount> {
    final GoogleLoginManager manager;
    final AccountProvider.LoginCallback callback;

    SilentSignInCompleteListener(GoogleLoginManager manager, AccountProvider.LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<GoogleSignInAccount> task) {
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful is true, because on a failed task it
            // throws instead of returning.
            GoogleSignInAccount account = task.getResult();

            if (callback != null) {
                callback.onSucceed(new GoogleLoginInfo(account));
            }
        } else {
            // The exception is null for a cancelled task; nothing is printed then, and the error
            // is built with null in its place.
            Exception e = task.getException();

            if (e != null) {
                e.printStackTrace();
            }

            if (callback != null) {
                callback.onFail(DomiSDKError.newBuilder(10017)
                        .a("silentSignInGoogleFail")
                        .a(e)
                        .c("SDKErrorDomainSDKClient")
                        .a());
            }
        }
    }
}
