/*
 * Once device fingerprint info is ready, stores its idfa as the "idfa" network header, skipping
 * null info, a null idfa or the literal string "NULL".
 */
package com.obmero;

import com.base.device.FingerInfo;
import com.base.network.HeaderManager;

final class IdfaHeaderListener implements FingerInfo.CompleteListener{

    @Override
    public void onFinish(FingerInfo info) {
        if(info!=null&&info.getIdfa()!=null&&!info.getIdfa().equals("NULL")){
            HeaderManager.getInstance().putHeader("idfa",info.getIdfa());
        }
    }
}
