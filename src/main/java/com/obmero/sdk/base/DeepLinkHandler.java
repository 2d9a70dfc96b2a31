/*
 * Turns each resolved deep link result from the AppsFlyer library into a flat map of link fields
 * plus the result status. It then reports that map as the "AFOnDeepLinkResolved" SDK event under
 * the sdk/sdkinit module info.
 */
package com.obmero.sdk.base;

import androidx.annotation.NonNull;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;

import java.util.HashMap;
import java.util.Map;

final class DeepLinkHandler implements DeepLinkListener {


    @Override
    public void onDeepLinking(@NonNull DeepLinkResult result) {
        Map<String,Object> deeplinkMap = new HashMap<>();
        DeepLink deepLinkObj = result.getDeepLink();

        // When the result carries no link object, the event still goes out with only the "status"
        // entry.
        if (deepLinkObj != null) {
            // Each value comes straight from the link object and may be null, which HashMap
            // accepts.
            deeplinkMap.put("deeplinkValue",deepLinkObj.getDeepLinkValue());
            deeplinkMap.put("matchType",deepLinkObj.getMatchType());
            deeplinkMap.put("clickHTTPReferrer",deepLinkObj.getClickHttpReferrer());
            deeplinkMap.put("mediaSource",deepLinkObj.getMediaSource());
            deeplinkMap.put("campaign",deepLinkObj.getCampaign());
            deeplinkMap.put("campaignId",deepLinkObj.getCampaignId());
            deeplinkMap.put("afSub1",deepLinkObj.getAfSub1());
            deeplinkMap.put("afSub2",deepLinkObj.getAfSub2());
            deeplinkMap.put("afSub3",deepLinkObj.getAfSub3());
            deeplinkMap.put("afSub4",deepLinkObj.getAfSub4());
            deeplinkMap.put("afSub5",deepLinkObj.getAfSub5());
            deeplinkMap.put("isDeferred",deepLinkObj.isDeferred());
        }
        // Status is added outside the null check so every event carries it.
        deeplinkMap.put("status",result.getStatus());
        LogUtil.i("Appsfyler AFOnDeepLinkResolved："+result.getStatus());
        DomiSDKEvents.logSDKInfo("AFOnDeepLinkResolved",deeplinkMap, new DomiSDKModuleInfo("sdk","sdkinit"));
        // None of the status cases does anything further, so the logged event is the only effect
        // of this callback.
        switch (result.getStatus()){
            case FOUND:
                break;
            case NOT_FOUND:
                break;
            case ERROR:
                break;
        }
    }
}
