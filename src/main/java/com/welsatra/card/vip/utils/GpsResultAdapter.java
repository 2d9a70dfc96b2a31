/*
 * Runs when the location settings screen returns. It ignores the request and result codes and
 * rechecks GPS directly, so the listener's answer reflects the provider state and not how the user
 * left the screen.
 */
package com.welsatra.card.vip.utils;

import android.content.Intent;

import com.ralradex.base.common.fragment.DelegateFragment;

class GpsResultAdapter implements DelegateFragment.ActivityResultCallback {
	final GpsSettingsClickListener owner;

	GpsResultAdapter(GpsSettingsClickListener settings) {
		owner = settings;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!LocationHelper.isGpsEnabled(owner.activity)) {
			owner.listener.onDenied(LocationHelper.LocationError.GPS_NOT_OPEN);
		} else {
			owner.listener.onGranted();
		}
	}
}
