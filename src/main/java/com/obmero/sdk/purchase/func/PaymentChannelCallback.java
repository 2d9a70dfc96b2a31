/*
 * Receives the result of the payment-method step of one purchase and turns the chosen method into
 * a channel launch. A failed method-list query or a selection error goes to the game's
 * paymentFailed with the original payment info, and is skipped when that callback is null. On a
 * selection it builds a DomiPayInfo, maps the method type string to a channel singleton and a
 * channel name, asks the manager to launch that channel, and then logs an add_to_cart analytics
 * event through the manager's context. The four constructor values are held for that single
 * payment attempt.
 */
package com.obmero.sdk.purchase.func;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.base.AppsFlyerHelper;
import com.obmero.sdk.purchase.DomiSDKPaymentCallback;
import com.obmero.sdk.purchase.DomiSDKPaymentInfo;
import com.obmero.sdk.purchase.DomiSDKPaymentItemDetails;
import com.obmero.sdk.purchase.DomiSDKPaymentMethods;
import com.obmero.sdk.purchase.ali.AliPayManager;
import com.obmero.sdk.purchase.chn_h5.ChnH5PayLauncher;
import com.obmero.sdk.purchase.google.GooglePayModule;
import com.obmero.sdk.purchase.oppo.OppoPayManager;
import com.obmero.sdk.purchase.vivo.VivoPayManager;
import com.obmero.sdk.purchase.wechat.WeChatPayManager;

import java.util.HashMap;
import java.util.Map;

class PaymentChannelCallback implements PurchaseManager.PaymentCallback {
    /**
     * The callback may be null; both failure paths in this class check it before reporting.
     */
    final PurchaseManager2 manager;
    final DomiSDKPaymentCallback callback;
    final DomiSDKPaymentInfo paymentInfo;
    final DomiSDKPaymentItemDetails itemDetails;

    PaymentChannelCallback(PurchaseManager2 manager, DomiSDKPaymentCallback callback, DomiSDKPaymentInfo paymentInfo, DomiSDKPaymentItemDetails itemDetails) {
        this.manager = manager;
        this.callback = callback;
        this.paymentInfo = paymentInfo;
        this.itemDetails = itemDetails;
    }

    /**
     * 查询支付列表成功和失败的回调通知
     */
    @Override
    public void onResult(boolean success, DomiSDKError error) {
        // A successful list query only logs, because the purchase moves on when a method is
        // selected.
        if (success) {
            LogUtil.d("Get payment list success");
        } else {
            if (callback != null) {
                callback.paymentFailed(paymentInfo, error);
            }
        }
    }

    /**
     * 选择支付方式后，返回选择的rs信息，创建支付信息，选择不同支付方法
     */
    @Override
    public void onMethodSelected(String sdkOrderId, DomiSDKPaymentMethods domiSDKPaymentMethod) {
        LogUtil.d("Payment types：" + domiSDKPaymentMethod.getType());
        // 如果请求支付渠道列表成功的信息中返回了商品id，使用response信息中的商品id
        String displayItemID = domiSDKPaymentMethod.getStoreItemId();
        // The item id is the method's store item id when that is non-blank, otherwise the game's
        // item id. For example, a blank store id and itemID gem_100 send gem_100. The method's
        // price is turned into its string form, and the region comes from the game's payment info.
        DomiPayInfo payInfo = new DomiPayInfo(StringUtil.isBlank(displayItemID) ? paymentInfo.getItemID() : displayItemID,
                sdkOrderId,//渠道订单号
                domiSDKPaymentMethod.getPayload(),
                domiSDKPaymentMethod.getPrice() + "",
                domiSDKPaymentMethod.getCurrency(),
                paymentInfo.getRegion());
        PaymentChannel paymentChannel = null;
        String paymentChannelName = null;
        // Type strings are matched exactly, and both web types share one launcher. Any other type
        // leaves the channel and the name null.
        switch (domiSDKPaymentMethod.getType()) {
            case "GOOGLE_PLAY_STORE":
                // google
                LogUtil.d("Check google pay");
                paymentChannel = GooglePayModule.getInstance();
                paymentChannelName = "GooglePay";
                break;
            case "ALI_PAY":
                // ali
                LogUtil.d("Check ali pay");
                paymentChannel = AliPayManager.getInstance();
                paymentChannelName = "AliPay";
                break;
            case "WECHAT_PAY":
                // wechat app
                LogUtil.d("Check wechat pay");
                paymentChannel = WeChatPayManager.getInstance();
                paymentChannelName = "WeChatPay";
                break;
            case "WEB_WECHAT_PAY":
            case "WEB_ALI_PAY":
                // wechat 和 ali H5
                LogUtil.d("Check chn h5 pay");
                paymentChannel = ChnH5PayLauncher.getInstance();
                paymentChannelName = "ChnH5Pay";
                break;
            case "OPPO_PAY":
                // oppo
                LogUtil.d("Check oppo pay");
                paymentChannel = OppoPayManager.getInstance();
                paymentChannelName = "OppoPay";
                break;
            case "VIVO_PAY":
                // vivo
                LogUtil.d("Check vivo pay");
                paymentChannel = VivoPayManager.getInstance();
                paymentChannelName = "VivoPay";
                break;
            default:
                break;
        }

        // 选择对应的支付方式
        manager.startPaymentChannel(paymentChannel, paymentChannelName, payInfo, itemDetails.getType().equals("1"), paymentInfo, callback, sdkOrderId);

        // Item type "1" is both the consumable flag passed to the launch and the "consume" content
        // type here; every other type is logged as "subs". Quantity is fixed at 1, and the sdk
        // order id is the order id.
        Map<String, Object> afValues = new HashMap<>();
        afValues.put("af_content_type", itemDetails.getType().equals("1") ? "consume" : "subs");
        afValues.put("af_content_id", itemDetails.getItemID());
        afValues.put("af_content", itemDetails.getDisplayName());
        afValues.put("af_currency", itemDetails.getCurrency());
        afValues.put("af_quantity", 1);
        afValues.put("af_price", itemDetails.getPrice());
        afValues.put("af_order_id", sdkOrderId);
        AppsFlyerHelper.logAppsFlyerEvent(manager.context, "add_to_cart", afValues);
    }

    /**
     * 选择支付方式时，失败的回调通知
     */
    @Override
    public void onError(DomiSDKError error) {
        // A selection error is reported with the original payment info; with no callback it is
        // dropped.
        if (callback != null) {
            callback.paymentFailed(paymentInfo, error);
        }
    }
}
