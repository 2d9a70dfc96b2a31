/*
 * Declares the callbacks an implementer receives for an activity's create, resume, pause, destroy
 * and result events, plus a payment-params-fetched signal; ReadyCallback is a single no-argument
 * readiness notice.
 */
package com.obmero.sdk.purchase.func;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface ActivityLifecycleHook {

	interface ReadyCallback {

		void onReady();
	}

	void onActivityCreate(Activity activity, Bundle savedInstanceState);

	void onActivityResume(Activity activity);

	void onActivityPause(Activity activity);

	void onActivityDestroy(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onPaymentParamsFetch();

}
