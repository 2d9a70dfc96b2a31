/*
 * Handles the SKU details reply for a normal purchase: it stores the details on the channel and,
 * if the ordered item is among them, starts the payment params fetch; otherwise it reports result
 * 107 and fires ready. A failed query reports the same result with the library's code.
 */
package com.obmero.sdk.purchase.google;

import com.android.billingclient.api.SkuDetails;
import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;

import java.util.List;

class SkuDetailsQueryListener implements GoogleBillingClient.SkuDetailsCallback{
    final GooglePayChannel payChannel;
    SkuDetailsQueryListener(GooglePayChannel paymentMeta) {
        super();
        payChannel = paymentMeta;
    }

    @Override
    public void onSkuDetailsQueried(BillResult billResult, List<SkuDetails> skusDetailList) {

        LogUtil.d("Query inventory finished.");

        if (payChannel.billing == null) {
            LogUtil.e("uiAction--13");

            payChannel.callback.onReady();
            return;
        }

        if (billResult.isFailure()){
            LogUtil.e("Query inventory fail---errorCode:" + billResult.getCode() + " msg:" + billResult.getMessage());
            if (payChannel.errorCallback != null) {
                payChannel.errorCallback.onError(107,
                        DomiSDKError.newBuilder(10034).setReason("getGoogleInventoryInfoError").setDomain("SDKErrorDomainSDKServer") .setMessage(billResult.getMessage()).setPlatformCode(billResult.getCode()).build());
            }
            LogUtil.e("uiAction--14");

            payChannel.callback.onReady();
            return;
        }

        LogUtil.d("Query inventory was successful.");

        // Details are appended, not replaced, because launchPurchaseFlow and the purchase update
        // listener later search this list by item id.
        payChannel.skuDetailsList.addAll(skusDetailList);


        // 是否存在想购买的商品
        boolean findSku = false;
        // The loop does not stop at the first hit, so each matching detail calls
        // onPaymentParamsFetch and duplicate matches would start more than one fetch.
        for (SkuDetails skuDetail : skusDetailList) {

            LogUtil.d("GoogleNativePayment onQuerySkuDetailsFinished skuDetail getSku is "+skuDetail.getSku());
            // 商品未下架，可继续购买
            if (skuDetail.getSku().equals(payChannel.payInfo.getItemId())) {
                findSku = true;
                payChannel.onPaymentParamsFetch();
            }
        }

        if (!findSku){ //后台可购买商品列表不存在该商品或该商品已下架，无法购买
            LogUtil.e("The itemId(" + payChannel.payInfo.getItemId() + ") does not exist in Google Console.");

            if (payChannel.errorCallback != null) {
                // Both failure paths use error 10034 with result 107; no platform code is set here
                // because the query itself succeeded.
                payChannel.errorCallback.onError(107,
                        DomiSDKError.newBuilder(10034).setReason("getGoogleInventoryInfoError").setDomain("SDKErrorDomainSDKServer").setMessage("The itemId does not exist in Google Console.").build());
            }
            LogUtil.e("uiAction--15");
            //Google未配置该商品ID时，按钮恢复可点击
            payChannel.callback.onReady();

        }
    }

}
