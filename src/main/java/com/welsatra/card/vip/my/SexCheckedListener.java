/*
 * Handles a change in MyInformationActivity's sex radio group. It reads the checked state of the
 * man or woman checkbox that matches the new id, then reports the change to SensorsData.
 */
package com.welsatra.card.vip.my;

import android.widget.RadioGroup;

import com.welsatra.card.vip.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    SexCheckedListener(MyInformationActivity activity) {
        this.activity = activity;
    }

    private final MyInformationActivity activity;

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.cb_sex_man:
                activity.cb_sex_man.isChecked();
                break;
            case R.id.cb_sex_woman:
                activity.cb_sex_woman.isChecked();
                break;
        }
        // Runs for every checked id, including ids that neither case matches.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }
}
