/*
 * Singleton whose init runs initAsync, then decides whether to call reportCallback, gated by the
 * is_oceanengine_callback audit flag with a default of true. If online params are not loaded yet,
 * init starts loading them and leaves the decision to OceanEngineInitCallback. If they are loaded,
 * it reads the flag at once. reportCallback is package-private so that continuation can call it.
 */
package com.welsatra.card.vip.manager;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

public class OceanEngineManager {

    private static class Holder {
        private static final OceanEngineManager INSTANCE = new OceanEngineManager();
    }

    private OceanEngineManager() {
    }

    public static OceanEngineManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Application application) {
        initAsync(application);
        // Each init call thus reaches reportCallback through one path at most, either now or when
        // the continuation succeeds.
        if (!OnlineParamsManager.getInstance().isInit()) {
            OnlineParamsManager.getInstance().initOnlineParams(application, true, new OceanEngineInitCallback(this, application));
        } else if (OnlineParamsManager.getInstance().getAuditParam("is_oceanengine_callback", boolean.class, true)) {
            reportCallback(application);
        }
    }

    private void initAsync(Application app) {
    }

    final void reportCallback(Application app) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void trackEvent(String event, Object jsonData) {
    }

    public void trackAdEvent(String adType, String eventType, String userType, int action, String position, String adId, boolean success, int fullScreen) {
    }

    public void trackAdEventDetailed(String adId, String eventType, String adScene, int requestId, boolean success, String adType, String errorCode, boolean userEvent, int fullScreen) {
    }


    public void trackEventWithParams(String eventName, Map<String, Object> params) {
    }

    public void trackBooleanEvent(String eventName, boolean success) {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
