/*
 * Receives a success flag and a result map from callApi.
 */
package com.ralradex.base.developer.api;

import java.util.Map;

public interface DeveloperCallback {
	
	public void onResult(boolean success, Map<String ,Object> result);
}
