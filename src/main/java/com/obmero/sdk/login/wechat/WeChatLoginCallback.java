package com.obmero.sdk.login.wechat;

import com.base.IPublic;

/**
 * 微信登录结果回调接口
 */
public interface WeChatLoginCallback extends IPublic{

    /**
     * 获取code成功
     */
    void onWeChatLoginAuthSuccess(String code);

    /**
     * 获取code失败
     */
    void onWeChatLoginAuthFailure(String errMsg);

    /**
     * 获取code被取消
     */
    void onWeChatLoginAuthCancel();
}
