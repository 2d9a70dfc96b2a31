/*
 * Attribution request callback that only logs: success logs the returned data at debug level, and
 * failure logs the error's string form at error level.
 */
package com.obmero.sdk.base;

import com.base.util.LogUtil;
import com.obmero.attribute.DomiAttributeError;
import com.obmero.attribute.RequestCallBack;

final class AttributionCallback implements RequestCallBack {
    @Override
    public void attributeDataSuccess(String data) {
     LogUtil.d("attribute attributeDataSuccess:"+data);
    }

    @Override
    public void attributeDataFailure(DomiAttributeError error) {
        LogUtil.e("attribute attributeDataFailure:"+error.toString());
    }
}
