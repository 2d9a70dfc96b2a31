package com.obmero.sdk.realname;

import com.base.IPublic;
import com.obmero.core.info.DomiSDKError;

/**
 * Receives the result of fetchPaidAmount. If the callback is null, neither method is called.
 */
public interface DomiSDKFetchPaidAmountCallback extends IPublic {
    /**
     * 查询限额信息
     * @param  amountInfo 限额查询信息
     */
    void onSuccess(DomiSDKRealnamePaidAmountInfo amountInfo);

    /**
     * 查询请求失败
     * @param  domiSDKError 错误原因
     */
    void onFail(DomiSDKError domiSDKError);
}
