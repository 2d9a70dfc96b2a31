/*
 * Forwards every DeveloperKitService call to a provider that DeveloperManager returns for the key
 * a subclass gives. When no provider is registered, the getters return the caller's default and
 * init and callApi do nothing.
 */
package com.ralradex.base.developer.api;

import android.app.Application;

import java.util.Map;

public abstract class DeveloperKitDelegate implements DeveloperKitService{
    
    protected DeveloperKitService delegate;
    
    public DeveloperKitDelegate() {
        // getProviderKey runs here, before subclass field initializers, so its result can only
        // rest on constants; a provider registered after construction is never picked up.
        this.delegate = DeveloperManager.getProvider(getProviderKey());
    }
    
    public abstract String getProviderKey();

    @Override
    public void init(Application application) {
        if(delegate == null) return;
        delegate.init(application);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        if(delegate == null) return defaultValue;
        return delegate.getBoolean(key, defaultValue);
    }

    @Override
    public Long getLong(String key, long defaultValue) {
        if(delegate == null) return defaultValue;
        return delegate.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        if(delegate == null) return defaultValue;
        return delegate.getString(key, defaultValue);
    }

    @Override
    public void callApi(String api, Map<String, Object> request, DeveloperCallback callback) {
        // With no provider the callback is never invoked.
        if(delegate == null) return;
        delegate.callApi(api, request, callback);
        
    }
}
