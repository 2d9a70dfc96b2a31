package com.welsatra.card.vip.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.login.wechat.WeChatLoginManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The activity WeChat opens with its answer to an authorization request: the code (or the cancel
 * or the failure) goes on to the SDK's WeChat login.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, SdkInfo.getString(SdkInfo.InfoKey.KEY_WECHAT_APPID, this), false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WeChatLoginManager.getInstance().onWeChatLoginAuthSuccess(((SendAuth.Resp) resp).code);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                WeChatLoginManager.getInstance().onWeChatLoginAuthCancel();
            } else {
                WeChatLoginManager.getInstance().onWeChatLoginAuthFailure(resp.errStr == null ? "errCode " + resp.errCode : resp.errStr);
            }
        }
        finish();
    }
}
