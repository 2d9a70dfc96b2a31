package com.obmero.sdk.realname;

import com.base.IPublic;
import com.obmero.core.info.DomiSDKError;

/**
 * Shared by queryRealnameInfo and realnameAuthentication. Server-side rejections still arrive
 * through onSuccess, not onFail.
 */
public interface DomiSDKRealNameInfoCallback extends IPublic {
    /**
     * 查询/认证实名信息
     * @param  status 实名信息
     */
    void onSuccess(DomiSDKRealNameInfo status);

    /**
     * 查询/认证实名请求失败
     * @param  domiSDKError 错误原因
     */
    void onFail(DomiSDKError domiSDKError);
}
