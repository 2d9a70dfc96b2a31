/*
 * Handles the product-details answer that starts a Google purchase in GooglePayChannel. It ends
 * the flow through callback.onReady when billing is gone, when the query failed, or when the
 * requested item ID is not among the returned details. The last two cases report error 10034 with
 * CODE_IN_APP_CONSUME. When the item is found, any in-app purchase already holding that SKU is
 * validated first so it can be consumed before paying; if there is none, the flow moves on to
 * fetching payment parameters.
 */
package com.obmero.sdk.purchase.google;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;

import java.util.List;

// 支付流程内部类：处理 SkuDetails 查询回调
class SkuQueryHandler implements GoogleBillingClient.SkuDetailsCallback {
    final GooglePayChannel flow;

    SkuQueryHandler(GooglePayChannel flow) {
        this.flow = flow;
    }

    @Override
    public void onSkuDetailsQueried(BillResult billResult, List<SkuDetails> details) {
        // 1. 查询完成日志
        LogUtil.d("Query inventory finished.");
        // Without a billing client there is nothing to query, so the flow ends without an error
        // report.
        if (flow.billing == null) {
            LogUtil.e("uiAction--10");
            flow.callback.onReady();
            return;
        }
        // 2. 查询失败处理
        if (billResult.isFailure()) {
            LogUtil.e("Query inventory fail---errorCode:" + billResult.getCode()
                    + " msg:" + billResult.getMessage());
            if (flow.errorCallback != null) {
                flow.errorCallback.onError(
                        GooglePayModule.CODE_IN_APP_CONSUME,
                        DomiSDKError.newBuilder(10034)
                                .setReason("getGoogleInventoryInfoError")
                                .setDomain("SDKErrorDomainSDKServer")
                                .setMessage(billResult.getMessage())
                                .setUnderlyingCode(billResult.getCode())
                                .build()
                );
            }
            LogUtil.e("uiAction--11");
            flow.callback.onReady();
            return;
        }

        // 3. 查询成功，遍历结果
        LogUtil.d("Query inventory was successful.");
        // Details are appended rather than replacing earlier entries, so the flow's list grows
        // with each answered query.
        flow.skuDetailsList.addAll(details);
        boolean findFlag = false;

        for (SkuDetails skuDetail : details) {
            LogUtil.d("GoogleNativePayment onQuerySkuDetailsFinished skuDetail getSku is "
                    + skuDetail.getSku());

            // 4. 找到对应的 itemId
            if (skuDetail.getSku().equals(flow.payInfo.getItemId())) {
                findFlag = true;
                LogUtil.d("The item to be purchased is not consumed, and begins validate receipt.");

                boolean consumed = false;
                // 5. 查找未消耗的同一内购
                for (Purchase purchase : flow.inAppPurchases) {
                    LogUtil.d("GoogleNativePayment onQuerySkuDetailsFinished purchase.getQuantity is "
                            + purchase.getQuantity() + "purchase.getSkus is" + purchase.getSkus());
                    // Every matching purchase is validated with its second argument true and sets
                    // purchaseAfterConsume. Two stale purchases of the same SKU therefore lead to
                    // two validatePurchase calls and two events, and onPaymentParamsFetch is
                    // skipped.
                    if (purchase.getSkus().contains(skuDetail.getSku())) {
                        LogUtil.d("GoogleNativePayment onQuerySkuDetailsFinished 支付前存在未消耗的内购，进行验票消耗");
                        consumed = true;
                        flow.purchaseAfterConsume = true;
                        flow.validatePurchase(purchase, true);
                        DomiSDKEvents.logSDKInfo(
                                "SDK_PurchasedNoBeConsumed",
                                new PurchaseParamsMap(this),
                                new DomiSDKModuleInfo("sdk", "purchase")
                        );
                    }
                }
                // 6. 无未消耗购买则继续正常流程
                if (!consumed) {
                    LogUtil.d("InApp is not exist consume before pay,go to onPaymentParamsFetch");
                    flow.onPaymentParamsFetch();
                }
            }
        }
        // 7. itemId 在 Console 中不存在
        if (!findFlag) {
            LogUtil.e("The itemId(" + flow.payInfo.getItemId() + ") does not exist in Google Console.");
            if (flow.errorCallback != null) {
                flow.errorCallback.onError(
                        GooglePayModule.CODE_IN_APP_CONSUME,
                        DomiSDKError.newBuilder(10034)
                                .setReason("getGoogleInventoryInfoError")
                                .setDomain("SDKErrorDomainSDKServer")
                                .setMessage("The itemId does not exist in Google Console.")
                                .build()
                );
            }
            LogUtil.e("uiAction--12");
            flow.callback.onReady();
        }
    }
}
