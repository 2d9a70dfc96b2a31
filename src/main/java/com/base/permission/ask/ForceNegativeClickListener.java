/*
 * Refuse button of the forced dialog, which DialogAskHandler adds only when isNotObbType holds. It
 * ends the request without asking the system, and the handler argument is not stored.
 */
package com.base.permission.ask;

import android.content.DialogInterface;

import com.base.permission.inteface.IPermRequestCallBack;
import com.base.permission.inteface.IPermRequestCallBackExt;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ForceNegativeClickListener implements DialogInterface.OnClickListener {
        final IPermRequestCallBack callback;

        ForceNegativeClickListener(DialogAskHandler dialogHandler, IPermRequestCallBack callback) {
            this.callback = callback;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(DialogInterface dialog, int which) {
            // Extended callbacks get onCancel, plain ones onFinishPermissionAsk; the click is
            // reported to Sensors Data tracking afterwards.
            if (callback instanceof IPermRequestCallBackExt) {
                ((IPermRequestCallBackExt) callback).onCancel();
            } else {
                callback.onFinishPermissionAsk();
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }
    }
