/*
 * Contract for a developer kit provider: setup with the Application, typed key lookups with
 * defaults, and named API calls reporting through DeveloperCallback.
 */
package com.ralradex.base.developer.api;

import android.app.Application;

import java.util.Map;

public interface DeveloperKitService {
	
	public void init(Application application);
	public boolean getBoolean(String key, boolean defaultValue);
	public Long getLong(String key, long defaultValue);
	public String getString(String key, String defaultValue);
	public void callApi(String api, Map<String, Object> request, DeveloperCallback callback);
	
}
