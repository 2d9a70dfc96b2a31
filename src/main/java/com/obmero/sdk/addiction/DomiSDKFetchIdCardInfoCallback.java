package com.obmero.sdk.addiction;

import com.base.IPublic;
import com.obmero.core.info.DomiSDKError;

/**
 * 查询身份证信息回调接口
 */
@Deprecated
public interface DomiSDKFetchIdCardInfoCallback extends IPublic {
    /**
     * 查询身份证信息成功
     *
     * @param info 身份证信息。
     */
    void onSuccess(DomiSDKIdCardInfo info);

    /**
     * 查询身份证信息失败
     *
     * @param error 同错误码信息。
     */
    void onFail(DomiSDKError error);
}
