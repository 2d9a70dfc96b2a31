/*
 * Receives step-counter sensor events and copies each reading into StepCounter. It logs a success
 * event while the stored count is still 0, and it performs any upload deferred by uploadOrDefer.
 */
package com.welsatra.card.vip.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.welsatra.card.vip.manager.OnlineTimer;
import com.ralradex.analytics.Analytics;
import com.ralradex.analytics.EventParams;

class StepSensorListener implements SensorEventListener {
    StepSensorListener(StepCounter mgr) {
        this.counter = mgr;
    }

    final StepCounter counter;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is a float count, and the cast drops any fraction.
        int step = (int) event.values[0];
        if (counter.steps == 0) { // first
            Analytics.customEvent("step_fetch_succ", new EventParams().put("step", step)
                    .put("onLineTime", OnlineTimer.getInstance().getOnlineTime()));
        }
        counter.steps = step;
        // steps is assigned first so the deferred upload sends this reading. The flag is then
        // cleared so the upload happens once.
        if (counter.pendingUpload) {
            counter.uploadSteps();
            counter.pendingUpload = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
