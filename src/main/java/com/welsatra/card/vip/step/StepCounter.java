/*
 * Process-wide holder of the device step-counter reading, created on first getInstance.
 * registerSensor attaches at most one StepSensorListener, which writes each reading into steps. A
 * value of 0 means no reading yet, so uploadOrDefer either uploads now or sets pendingUpload for
 * the listener to upload on the next reading.
 */
package com.welsatra.card.vip.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.welsatra.card.vip.manager.OnlineTimer;
import com.welsatra.card.vip.net.bean.PostStepRequest;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.api.service.UserApi;
import com.ralradex.analytics.Analytics;
import com.ralradex.analytics.EventParams;
import com.ralradex.base.common.runtime.LogUtils;

public class StepCounter {
    /**
     * Last raw value from the step-counter sensor, as written by StepSensorListener.
     */
    int steps;
    // set when an upload is requested before the first sensor reading
    boolean pendingUpload = false;
    /**
     * The API service is created once, when the singleton is built.
     */
    private UserApi stepService = ApiClient.getInstance().createService(UserApi.class);

    final void uploadSteps() {
        stepService.postStep(new PostStepRequest(steps)).enqueue(new StepUploadCallback(this));
    }

    private StepCounter() {

    }

    public int getSteps() {
        LogUtils.log("TAG_SDK","步数:" + steps + "=============");
        // A zero count is logged as a failed fetch, together with the current online time.
        if (steps == 0) {
            Analytics.customEvent("step_fetch_fail", new EventParams().put("onLineTime", OnlineTimer.getInstance().getOnlineTime()));
        }
        return steps;
    }

    public void uploadOrDefer() {
        if (steps != 0) {
            uploadSteps();
        } else {
            pendingUpload = true;
        }
    }

    public static StepCounter getInstance() {
        return InstanceHolder.instance;
    }

    private boolean registered;

    public void registerSensor(final Context context) {
        // Repeated calls after a successful registration do nothing. When there is no step sensor,
        // registered stays false, so later calls look it up again.
        if (registered) {
            return;
        }

        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        final Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            return;
        }

        sm.registerListener(new StepSensorListener(this), sensor, SensorManager.SENSOR_DELAY_NORMAL);
        registered = true;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * makes that creation thread-safe.
     */
    static class InstanceHolder {
        static final StepCounter instance = new StepCounter();
    }
}
