/*
 * Singleton PaymentChannel for Google purchases. launchPay and launchReturnSubs open
 * GooglePayActivity, while queryPayResult runs a GooglePayChannel directly on the caller's
 * activity without opening one. That channel is kept in payFlow so that ActivityDestroyListener
 * can tear it down once it reports ready.
 */
package com.obmero.sdk.purchase.google;

import android.app.Activity;
import android.content.Context;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

public class GooglePayModule extends PaymentChannel {
    /**
     * Error codes passed to the channel's error callback; SkuQueryHandler reports inventory
     * failures with 107.
     */
    public static final int CODE_SUBS_CONSUME = 108;
    GooglePayChannel payFlow;                    // 支付流程内部对象
    public static final int CODE_IN_APP_CONSUME = 107;

    // 私有构造，单例
    private GooglePayModule() {}

    // 查询支付结果
    @Override
    public void queryPayResult(Context context, ResultListener resultListener) {
        // The arguments follow the normal-mode constructor used in GooglePayActivity: no payInfo,
        // in-app true, and isFromInit true.
        payFlow = new GooglePayChannel(
                null,
                true,
                new ActivityDestroyListener(this, context),
                true,
                resultListener
        );
        payFlow.onActivityCreate((Activity) context, null);
    }

    // 发起支付
    @Override
    public void launchPay(Context context, DomiPayInfo payInfo, boolean isAutoConsume, ResultListener resultListener) {
        // isAutoConsume goes into the activity's isInApp extra, and isFromInit is false on this
        // path.
        GooglePayActivity.launch(context, payInfo, isAutoConsume, false, resultListener);
    }

    // 获取单例实例
    public static GooglePayModule getInstance() {
        return Holder.instance;
    }

    // 单例持有
    public static class Holder {
        /**
         * Created through class initialization on the first access to Holder, which getInstance
         * triggers.
         */
        static GooglePayModule instance = new GooglePayModule();
    }

    // 以 returnSubs 模式启动支付页
    public void launchReturnSubs(Context context, PayCallback payCallback) {
        GooglePayActivity.launchReturnSubs(context, payCallback);
    }

    // 支付结果回调接口
    public interface PayCallback {
        void onSuccess();                       // 成功
        void onFail(DomiSDKError errorMessage); // 失败
    }
}
