/*
 * OAID callback that only logs the success flag and the returned OAID under the DeviceUtils tag.
 */
package com.welsatra.card.vip.utils;

import com.welsatra.card.vip.manager.AppUtils;
import com.ralradex.base.common.runtime.LogUtils;

final class OaidLogCallback implements AppUtils.OaidCallback {
    @Override
    public void onFinish(boolean success, String oaid) {
        LogUtils.log("DeviceUtils", "oaid is :" + oaid + ", success is :" + success);
    }
}
