/*
 * Static registry mapping keys to DeveloperKitService providers. At class load it tries to create
 * a provider class by name under KitKeys.kitName, logging instead when that fails.
 */
package com.ralradex.base.developer.api;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DeveloperManager {
	
	private static Map<String, DeveloperKitService> providers = new HashMap<String, DeveloperKitService>();
	
	static {
		try {
			Class<?> cls = Class.forName("com.ralradex.developer.kit.DeveloperKitProvider");
			if(cls != null) {
				((Map) providers).put(ConfigKeys.KitKeys.kitName, cls.newInstance());
			}
		} catch (Throwable e) {
			Log.i("DeveloperManager", "not in developer mode");
		}
	}
	
	public static void registerProviderClass(String key, Class<? extends DeveloperKitService> clz) {
		try {
			registerProvider(key, clz.newInstance());
		} catch (Throwable e) {
			Log.i("DeveloperManager", e.getMessage(), e);
		}
	}
	
	public static void registerProvider(String key, DeveloperKitService provider) {
    	// Null keys or providers are ignored; an existing key is replaced.
    	if(key != null && provider != null) {
    		providers.put(key, provider);
    	}
    }
    
    public static DeveloperKitService getProvider(String key) {
    	// Returns null for an unregistered key.
    	return providers.get(key);
    }
}
