/*
 * Turns the end of a sign-out, whether it succeeded or failed, into a login failure with code
 * 10016 for the wrapped login callback. The sign-out's own error is dropped, and nothing is
 * reported when the callback is null.
 */
package com.obmero.sdk.googlelogin;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;

class LastAccountExpiredCallback implements AccountProvider.LogoutCallback {
	final GoogleLoginManager manager;
	final AccountProvider.LoginCallback callback;

	LastAccountExpiredCallback(GoogleLoginManager manager, AccountProvider.LoginCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSucceed() {
		if (callback != null) {
			callback.onFail(DomiSDKError.newBuilder(10016)
					.a("lastGoogleAcccountExpired")
					.c("SDKErrorDomainSDKClient")
					.a());
		}
	}

	@Override
	public void onFail(DomiSDKError error) {
		if (callback != null) {
			callback.onFail(DomiSDKError.newBuilder(10016)
					.a("lastGoogleAcccountExpired")
					.c("SDKErrorDomainSDKClient")
					.a());
		}
	}
}
