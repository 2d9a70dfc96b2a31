/*
 * Base class for payment channels: a subclass starts a payment with launchPay and checks an
 * outcome with queryPayResult, and it reports progress through ResultListener. The constants 100
 * to 109 are the event codes passed to that listener, covering init, parameter fetch, launch,
 * validation, cancel, consume, H5 and acknowledge steps.
 */
package com.obmero.sdk.purchase.func;

import android.content.Context;

import com.obmero.core.info.DomiSDKError;

public abstract class PaymentChannel {

    /**
     * 第三方 API 初始化失败
     */
    public static final int TYPE_OF_THIRD_PARTY_API_INIT_FAIL = 100;

    /**
     * 获取支付参数失败
     */
    public static final int TYPE_OF_GET_PAYMENT_PARAMS_FAIL = 101;

    /**
     * 拉起支付失败或者没有拉起支付就超时
     */
    public static final int TYPE_OF_PAY_LAUNCH_FAIL_OR_OVERTIME = 102;

    /**
     * 订单校验失败
     */
    public static final int TYPE_OF_VALIDATE_RECEIPT_FAIL = 103;
    /**
     * 验证成功
     */
    public static final int TYPE_OF_VALIDATE_RECEIPT_SUC = 104;
    /**
     * 用户主动取消
     */
    public static final int TYPE_OF_USER_CANCEL = 105;

    /**
     * 第三方 sdk 消耗商品
     */
    public static final int TYPE_OF_CONSUMING_PURCHASED = 106;

    /**
     * H5 收银台关闭
     */
    public static final int TYPE_OF_H5_FINISH = 107;

    /**
     * H5 加载收银台失败
     */
    public static final int TYPE_OF_H5_LOAD_FAIL = 108;

    /**
     * 第三方SDK订单确认
     */
    public static final int TYPE_OF_ACKNOWLEDGE_PURCHASED = 109;

    /**
     * onResult receives one of the codes above on its own, while onError pairs a code with the
     * DomiSDKError that caused it.
     */
    public interface ResultListener {

        void onResult(int type);

        void onError(int type, DomiSDKError domiError);
    }

    public abstract void queryPayResult(Context context, ResultListener listener);

    public abstract void launchPay(Context context, DomiPayInfo payInfo, boolean withResult, ResultListener listener);
}
