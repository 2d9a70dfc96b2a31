/*
 * Runs the purchase module's work once a login finishes. It unregisters itself, maps the
 * distributor setting to one or two payment channels, and starts each channel's pay-result query.
 * It then loads item details if none are cached and re-consumes unconsumed orders whose preference
 * key still marks them pending. If a purchase request was waiting on login, it also schedules the
 * first poll. The channel callbacks it creates reach the purchase manager through this object's
 * manager field, so all login-time work targets the same PurchaseManager2.
 */
package com.obmero.sdk.purchase.func;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.DomiSDKCallback;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.purchase.DomiSDKPurchasedItem;
import com.obmero.sdk.purchase.ali.AliPayManager;
import com.obmero.sdk.purchase.google.GooglePayModule;
import com.obmero.sdk.purchase.oppo.OppoPayManager;
import com.obmero.sdk.purchase.vivo.VivoPayManager;
import com.obmero.sdk.purchase.wechat.WeChatPayManager;

import java.util.Iterator;
import java.util.List;

class LoginCallback implements LoginManager.LoginListener {
    final PurchaseManager2 manager;

    LoginCallback(PurchaseManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onLoginFinished() {
        // Unregistering first keeps this listener from running again on later logins.
        LoginManager.getInstance().removeListener(this);
        String distributor = SdkInfo.getStringOrDefault(SdkInfo.InfoKey.KEY_DISTRIBUTOR, this.manager.context, "");
        String prefix = "";
        // The prefix is the text before the first "__" and is taken only when that separator
        // starts after position 0. For "DUA__x" the prefix is "DUA", while "__x", or a value
        // without the separator, leaves the prefix empty.
        int index = distributor.indexOf("__");
        if(index > 0) {
            prefix = distributor.split("__")[0];
        }

        LogUtil.d("SDK login finished---distributor：" + distributor);
        // Distributor prefixes that map onto a store channel
        if(prefix.equals("DUAOS")) {
            distributor = "GOOGLE_PLAY";
        }

        if(prefix.equals("DUA")) {
            distributor = "CHN_ANDROID";
        }

        PaymentChannel channel = null;
        WeChatPayManager weChatPayManager = null;
        // Switching on hashCode and then confirming with equals maps each known name to a channel
        // index. Any other string, including one that only shares a hash, yields -1 and no
        // channel. The variable index is reused here, so the separator position is discarded.
        switch(distributor.hashCode()) {
            case 2432928: {
                // OPPO
                if(distributor.equals("OPPO")) {
                    index = 2;
                    break;
                }

                index = -1;
                break;
            }
            case 1566561433: {
                // CHN_ANDROID
                if(distributor.equals("CHN_ANDROID")) {
                    index = 1;
                    break;
                }

                index = -1;
                break;
            }
            case 1847682426: {
                // GOOGLE_PLAY
                if(distributor.equals("GOOGLE_PLAY")) {
                    index = 0;
                    break;
                }

                index = -1;
                break;
            }
            case 2634924: {
                // VIVO
                if(distributor.equals("VIVO")) {
                    index = 3;
                    break;
                }
                
                index = -1;
                break;
            }
            default: {
                index = -1;
                break;
            }
        }

        // Index 1 selects two channels, and each is queried below with its own callback. The other
        // indexes select one channel, and -1 selects none, so no query runs.
        switch(index) {
            case 0: {
                channel = GooglePayModule.getInstance();
                break;
            }
            case 1: {
                channel = AliPayManager.getInstance();
                weChatPayManager = WeChatPayManager.getInstance();
                break;
            }
            case 2: {
                channel = OppoPayManager.getInstance();
                break;
            }
            case 3: {
                channel = VivoPayManager.getInstance();
                break;
            }
            default: {
                break;
            }
        }

        if(channel != null) {
            channel.queryPayResult(this.manager.context, new GooglePayInitCallback(this));
        }

        if(weChatPayManager != null) {
            weChatPayManager.queryPayResult(this.manager.context, new PaymentInitCallback(this));
        }

        // Item details are fetched only while the cache is empty, with null ids and no callback to
        // report the result.
        if(this.manager.paymentItemDetails.size() == 0) {
            this.manager.fetchPaymentItemDetails((String[]) null, (DomiSDKCallback) null);
        }

        this.manager.getUnconsumedItems(this.manager.characterId, new DomiSDKCallback<List<DomiSDKPurchasedItem>>() {
            @Override
            public void success(List<DomiSDKPurchasedItem> items) {
                // An order's preference key is removed by ConsumeCallback when a consume succeeds.
                // So only orders whose earlier consume never succeeded are consumed again here.
                Iterator iterator = items.iterator();
                while(true) {
                    if(!iterator.hasNext()) {
                        return;
                    }

                    Object item = iterator.next();
                    // Only orders still marked as pending consumption
                    if(!PreferencesUtil.containsKey(LoginCallback.this.manager.context, ((DomiSDKPurchasedItem)item).getSdkOrderID())) {
                        continue;
                    }

                    LogUtil.i("sdk主动消耗未消耗成功的订单");
                    LoginCallback.this.manager.consumePurchasedItem(((DomiSDKPurchasedItem)item).getSdkOrderID());
                }
            }

            // A failed lookup is dropped silently, and no pending order is retried on this pass.
            @Override
            public void failure(DomiSDKError error) {
            }
        });
        // Polling starts only if a request was waiting on login. Clearing the flag keeps a later
        // login from scheduling a second poll. A blank characterId falls back to the account's
        // character id.
        if(this.manager.waitingForLogin) {
            if(StringUtil.isBlank(this.manager.characterId)) {
                this.manager.characterId = LoginManager.getInstance().getCurrentAccount().getCharacterId();
            }

            this.manager.waitingForLogin = false;
            this.manager.pollingHandler.sendEmptyMessageDelayed(0, this.manager.pollIntervalMillis);
        }
    }
}
