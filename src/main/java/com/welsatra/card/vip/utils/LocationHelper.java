/*
 * Gets a device location in stages. ensureLocationEnabled checks both location permissions and
 * GPS, asks for permission or prompts to open settings as needed, and reports through a
 * PermissionResultListener. requestLocation chains this to fetchLocation through
 * PermissionResultAdapter, which asks each enabled provider for a single update and starts a
 * timeout. In TimeoutLocationListener, a background thread sleeps, sets timedOut so later fixes
 * are dropped, and then posts to a handler that calls onTimeout2.
 */
package com.welsatra.card.vip.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.R;
import com.ralradex.base.common.fragment.DelegateFragment;

public class LocationHelper {


	public interface PermissionResultListener {
		void onGranted();

		void onDenied(LocationError locationError);
	}


	public enum LocationError {
		PERMISSION_DENY, GPS_NOT_OPEN
	}

	public interface LocationResultListener {
		void onLocation(Location location);

		void onError(LocationError locationError);

		void onTimeout();
	}

	@SuppressLint("CheckResult")
	public static void ensureLocationEnabled(final FragmentActivity activity,final PermissionResultListener listener) {
		// A null listener returns without asking for permission or showing anything.
		if (listener == null) return;
		//获取定位权限
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
		ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ){
			// Reached only when both fine and coarse permissions are held; GPS must still be on
			// before onGranted is called.
			if ( !isGpsEnabled(activity)) {
				showGpsDialog(activity, listener);
			} else {
				listener.onGranted();
			}
		} else {
			// If either permission is missing, both are requested together on the UI thread. The
			// callback repeats the GPS check once access is granted.
			activity.runOnUiThread(() -> DelegateFragment.requestPermission(activity,
					new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, granted -> {
						if (granted){
							if ( !isGpsEnabled(activity)) {
								showGpsDialog(activity, listener);
							} else {
								listener.onGranted();
							}
						}else{
							// The listener hears PERMISSION_DENY first, then a long toast is shown
							// through the application instance.
							listener.onDenied(LocationError.PERMISSION_DENY);
							Toast.makeText(BcBuyApplication.getInstanceOfApp(),R.string.str_no_open_gps,Toast.LENGTH_LONG).show();
						}
					}));
		}
	}


	/**
	 * 提示打开GPS
	 */
	private static void showGpsDialog(final FragmentActivity activity,final PermissionResultListener listener) {
		if (listener == null) return;
		new AlertDialog.Builder(activity)
				.setTitle(R.string.str_tips)
				.setMessage(R.string.str_goto_open_gps)
				.setNegativeButton(R.string.abroad_cancel, new GpsCancelClickListener(listener))
				.setPositiveButton(R.string.confirm, new GpsSettingsClickListener(activity,listener)).setCancelable(false).show();
	}


	/**
	 * 检测GPS是否打开
	 */
	public static boolean isGpsEnabled(Context context) {
		LocationManager lm = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		// Without a LocationManager, GPS is treated as off. Only the GPS provider counts, so
		// network-only location still reads as disabled.
		if (lm==null)return false;
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	@SuppressLint("MissingPermission")
	public  static void requestLocation(final FragmentActivity activity, final LocationResultListener listener, final long timeoutMs) {
		// On grant, PermissionResultAdapter starts fetchLocation with the same listener and
		// timeout; on denial it forwards the error.
		ensureLocationEnabled(activity,new PermissionResultAdapter(activity,listener,timeoutMs));
	}



	@SuppressLint("MissingPermission")
	static void fetchLocation(final FragmentActivity activity, final LocationResultListener listener, long timeoutMs) {
		AnalyticsLocationListener astener = new AnalyticsLocationListener(listener);
		LocationManager lm = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
		// With no location service there is no request, no timeout and no callback at all.
		if (lm==null)return;
		// One listener is registered with both providers, so whichever provider reports first
		// reaches it, and a second fix can follow.
		TimeoutLocationListener locationListener = new SingleLocationListener(lm,astener);
		if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			lm.requestSingleUpdate(LocationManager.GPS_PROVIDER,locationListener, null);
		}
		if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			lm.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,locationListener, null);
		}
		// Started after the requests; if neither provider is enabled, only the timeout can produce
		// a result.
		locationListener.startTimeout(timeoutMs);
	}

	static abstract class TimeoutLocationListener implements LocationListener {
		Handler timeoutHandler;
		private Thread timeoutThread;
		/**
		 * Written by the timeout thread and read on the location callback thread, hence volatile.
		 */
		volatile boolean timedOut = false;

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public final void onLocationChanged(Location location) {
			// Once the timeout has fired, late fixes from either provider are ignored.
			if (timedOut) return;
			onLocation(location);
		}

		abstract void onTimeout2();

		abstract void onLocation(Location location);

		void startTimeout(long timeoutMs) {
			// A negative timeout disables the timeout entirely, while 0 fires almost at once.
			if (timeoutMs < 0) {
				return;
			}
			// The handler binds to the looper of the thread that calls startTimeout, so onTimeout2
			// runs on that thread, and that thread needs a looper.
			timeoutHandler = new Handler(new TimeoutHandlerCallback(this));
			timeoutThread = new Thread(new TimeoutRunnable(this, timeoutMs));
			timeoutThread.start();
		}
	}

}
