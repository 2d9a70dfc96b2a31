/*
 * Receives the payment parameter fetch result for one ChnH5PayHandler. On success it loads the pay
 * page and logs an event. On failure it reports error 101, logs it and closes the activity.
 */
package com.obmero.sdk.purchase.chn_h5;

import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.PaymentParamsFetcher;
import com.obmero.sdk.purchase.DomiSDKPaymentParams;

import java.util.Map;

@SuppressWarnings("unused")
class PaymentParamsCallback
        implements PaymentParamsFetcher.ParamsFetchListener {

    final ChnH5PayHandler owner;

    PaymentParamsCallback(ChnH5PayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DomiSDKPaymentParams params) {

        LogUtil.d("微信支付宝H5——拉取支付参数成功，发起支付");
        // mweb_url is used when present; otherwise the form markup is used, which PayPageLoader
        // renders as HTML when the referer is null.
        String payUrl = params.getMweb_url() == null ? params.getForm() : params.getMweb_url();

        owner.loadPayPage(payUrl, params.getReferer_domain());

        Map<String, String> aDict = new SdkOrderMap(this);
        DomiSDKModuleInfo aInfo = new DomiSDKModuleInfo("sdk", "purchase");
        DomiSDKEvents.logSDKInfo("SDK_fetchPaymentParamsSuc", aDict, aInfo);
    }

    @Override
    public void onFail(DomiSDKError aError) {

        owner.callback.onError(101, aError);

        Map<String, String> aDict = new SdkOrderErrorMap(this);
        DomiSDKModuleInfo aInfo = new DomiSDKModuleInfo("sdk", "purchase");
        DomiSDKEvents.logSDKError("SDK_fetchPaymentParamsError", aDict, aError, aInfo);

        // Closing comes last, so the error is reported and logged before the activity finishes.
        owner.listener.onReady();
    }
}
