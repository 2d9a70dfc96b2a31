/*
 * Turns a channel's numeric result and error codes for one order into calls on
 * DomiSDKPaymentCallback, polling changes on PurchaseManager2, and analytics events. Each callback
 * call goes through a small Runnable posted with ThreadUtil.runOnMainThread. That call is skipped
 * when callback is null, but polling and logging still happen. The same number can mean different
 * things in the two methods: 107 is an H5 page launch in onResult but a Google product query
 * failure in onError. Unknown codes are ignored.
 */
package com.obmero.sdk.purchase.func;

import com.base.util.LogUtil;
import com.base.util.ThreadUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.purchase.DomiSDKPaymentCallback;
import com.obmero.sdk.purchase.DomiSDKPaymentInfo;

@SuppressWarnings("unused")
class PaymentCallbackHandler
        implements PaymentChannel.ResultListener {

    final PurchaseManager2 manager;
    final DomiSDKPaymentCallback callback;
    final DomiSDKPaymentInfo info;
    final String channel;
    final String orderId;

    PaymentCallbackHandler(PurchaseManager2 manager,
                           DomiSDKPaymentCallback callback,
                           DomiSDKPaymentInfo info,
                           String channel,
                           String orderId) {
        this.manager = manager;
        this.callback = callback;
        this.info = info;
        this.channel = channel;
        this.orderId = orderId;
    }

    @Override
    public void onResult(int code) {
        // For example, code 104 on channel "AliPay" posts a processing notice and restarts
        // polling, while on any other channel it only restarts polling.
        switch (code) {
            case 104:
                if (channel.equals("AliPay") || channel.equals("WeChatPay")) {
                    if (callback != null) {
                        ThreadUtil.runOnMainThread(new AliWeChatProcessingNotifier(this));
                    }
                }

                LogUtil.d("CP调用支付接口，并且SDK成功调用服务器验证票据接口后将重置间隔时间为1s，且重新加长");
                manager.restartPolling();
                break;
            // Here the processing notice goes out for every channel, but polling restarts only for
            // OppoPay.
            case 106:
                if (callback != null) {
                    ThreadUtil.runOnMainThread(new OppoProcessingNotifier(this));
                }

                if (channel.equals("OppoPay")) {
                    manager.restartPolling();
                }

                break;
            case 107:
                if (callback != null) {
                    ThreadUtil.runOnMainThread(new H5ProcessingNotifier(this));
                }
                LogUtil.d("H5支付调起页面成功，启动频繁轮询机制");
                // A launched H5 page switches polling to fast mode instead of restarting it.
                manager.enableFastPolling();

                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int code, DomiSDKError error) {
        switch (code) {
            //API初始化失败
            case 100:
                // Code 100 fails the payment and logs an error event named after the channel, for
                // example AliPayApiInitFail.
                if (callback != null) {
                    ThreadUtil.runOnMainThread(new ApiInitFailNotifier(this, error));
                }

                DomiSDKEvents.logSDKError(
                        channel + "ApiInitFail",
                        new ApiInitFailParams(this),
                        error,
                        new DomiSDKModuleInfo("sdk", "purchase")
                );

                break;
            // These codes fail the payment without logging an event here. In ChnH5PayHandler and
            // its helpers, 101 marks a failed parameter fetch and 108 marks a wallet launch or
            // page load failure.
            case 101:
            case 105:
            case 108:
                if (callback != null) {
                    ThreadUtil.runOnMainThread(new PaymentFailedNotifier(this, error));
                }

                break;
            //启动第三方支付失败或超时
            case 102:
                // A failed or timed-out third-party launch is reported as processing rather than
                // failed, and it is logged as an info event, not an error.
                if (callback != null) {
                    ThreadUtil.runOnMainThread(new LaunchProcessingNotifier(this));
                }

                DomiSDKEvents.logSDKInfo(
                        channel + "LaunchFailOrOvertime",
                        new LaunchFailParams(this),
                        new DomiSDKModuleInfo("sdk", "purchase")
                );

                break;
            // Code 103 also reports processing, with no event logged.
            case 103:
                if (callback != null) {
                    ThreadUtil.runOnMainThread(new OvertimeProcessingNotifier(this));
                }

                break;
            // Google查询商品失败
            case 107:
                // The event name here is fixed rather than prefixed with the channel.
                if (callback != null) {
                    ThreadUtil.runOnMainThread(new GoogleQueryFailNotifier(this, error));
                }

                DomiSDKEvents.logSDKError(
                        "GoogleQueryProductFail",
                        new GoogleQueryFailParams(this),
                        error,
                        new DomiSDKModuleInfo("sdk", "purchase")
                );

                break;
            default:
                break;
        }
    }
}
