/*
 * Bridges static calls made from Unity into the Domi SDK core, login, payment, push, event and ad
 * layers, and sends results back to Unity. A call starts an SDK operation; its asynchronous result
 * reaches a DomiSDKCallback or a listener object, is turned into a JSON string by the converters
 * here, and goes through callBackToUnity to the "DomiManager" GameObject, with one Unity method
 * name per outcome. The static mActivity and mContext must be set before any call that reads them,
 * and isDebug only controls logging of outgoing messages. Ad methods pass straight to DOMISDK.
 */
package com.obmero;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.base.IPublic;
import com.base.util.LogUtil;
import com.obmero.authcore.DomiSDKAccessToken;
import com.obmero.authcore.DomiSDKAccountType;
import com.obmero.authcore.DomiSDKLinkedAccount;
import com.obmero.authcore.DomiSDKLoginManager;
import com.obmero.authcore.DomiSDKThirdPartyAccount;
import com.obmero.authcore.info.DomiSDKInitResult;
import com.obmero.authcore.info.DomiSDKLoginResult;
import com.obmero.authcore.info.DomiSDKRoleInfo;
import com.obmero.core.DomiSDKCallback;
import com.obmero.core.DomiSDKCore;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.info.DomiSDKConfiguration;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.purchase.DomiSDKPaymentInfo;
import com.obmero.sdk.purchase.DomiSDKPaymentItemDetails;
import com.obmero.sdk.purchase.DomiSDKPaymentManager;
import com.obmero.sdk.purchase.DomiSDKPurchasedItem;
import com.obmero.sdk.purchase.DomiSDKSubscriptionItem;
import com.obmero.sdk.push.DomiSDKLocalMsg;
import com.obmero.sdk.push.DomiSDKPushManager;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DomiUnityPlugin implements IPublic {
    /**
     * Receiver of every message sent from this class; the Unity script on this GameObject must
     * define each method name used below, including the success and failure pairs.
     */
    public static final String UNITY_CLASS = "DomiManager";
    /**
     * Shared by all calls: exitGame and linkGoogle use mActivity, while init, login, role, push
     * and rating calls use mContext.
     */
    public static Activity mActivity;
    public static Context mContext;
    /**
     * Written by showDebugLog and read only in callBackToUnity.
     */
    private static boolean isDebug;

    /**
     * Builds an object with accountID, sessionToken, an optional DomiSdkLinkedAccount array and
     * lastLoginTimestamp. A null token makes the first getter throw NullPointerException, which
     * the catch turns into an empty string.
     */
    public static String AccessTokenToJsonStr(DomiSDKAccessToken token) {
        try {
            JSONObject json = new JSONObject();
            json.put("accountID", token.getAccountID());
            json.put("sessionToken", token.getSessionToken());
            DomiSDKLinkedAccount linkedAccount = token.getLinkedAccount();
            // Codes are appended in fixed order Device 1, Google 3, Unknow 0, whatever order the
            // SDK lists them; e.g. device plus Google gives [1,3].
            if (linkedAccount != null) {
                DomiSDKThirdPartyAccount deviceAccount = linkedAccount.getAccountWithType(DomiSDKAccountType.Device);
                DomiSDKThirdPartyAccount googleAccount = linkedAccount.getAccountWithType(DomiSDKAccountType.Google);
                DomiSDKThirdPartyAccount unkownAccount = linkedAccount.getAccountWithType(DomiSDKAccountType.Unknow);
                JSONArray array = new JSONArray();
                if (deviceAccount != null) {
                    array.put(1);
                }
                if (googleAccount != null) {
                    array.put(3);
                }
                if (unkownAccount != null) {
                    array.put(0);
                }
                // With no matching account the key is left out entirely rather than sent as an
                // empty array.
                if (array.length() != 0) {
                    json.put("DomiSdkLinkedAccount", array);
                }
            }
            json.put("lastLoginTimestamp", token.getLastLoginTimestamp());
            // the session token is kept out of the log
            LogUtil.e("currentToken accountID:" + token.getAccountID());
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so Unity receives "" instead of JSON.
        return "";
    }

    /**
     * Returns synchronously to the Unity caller, unlike login, which reports through
     * sdkLoginSuccess.
     */
    public static String currentAccessToken() {
        return AccessTokenToJsonStr(DomiSDKAccessToken.currentAccessToken());
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Success goes to fetchPaymentItemDetailsSuccess and failure to fetchPaymentItemDetailsFailed;
     * the null first argument is passed to the SDK as given.
     */
    public static void fetchPaymentItemDetails() {
        DomiSDKPaymentManager.getInstance().fetchPaymentItemDetails(null, new DomiSDKCallback<List<DomiSDKPaymentItemDetails>>() {
            @Override
            public void success(List<DomiSDKPaymentItemDetails> domiSDKPaymentItemDetails) {
                callBackToUnity(UNITY_CLASS, "fetchPaymentItemDetailsSuccess", paymentItemDetailsListToJsonStr(domiSDKPaymentItemDetails));
            }

            @Override
            public void failure(DomiSDKError domiSDKError) {
                callBackToUnity(UNITY_CLASS, "fetchPaymentItemDetailsFailed", DomiSDKErrorToJson(domiSDKError));
            }
        });
    }

    /**
     * No inline callback: outcomes are reported by UnityRestoreListener.
     */
    public static void restoreSubscription() {
        DomiSDKPaymentManager.getInstance().restoreSubscription(new UnityRestoreListener());
    }

    /**
     * Uses the same item format as the unconsumed query, so Unity can parse both results alike;
     * failure goes to fetchAllPurchasedItemFailedDelegate.
     */
    public static void fetchAllPurchasedItems() {
        DomiSDKPaymentManager.getInstance().fetchAllPurchasedItems(null, new DomiSDKCallback<List<DomiSDKPurchasedItem>>() {
            @Override
            public void success(List<DomiSDKPurchasedItem> purchasedItems) {
                callBackToUnity(UNITY_CLASS, "fetchAllPurchasedItems", unconsumedPurchasedItemsToJsonStr(purchasedItems));
            }

            @Override
            public void failure(DomiSDKError domiSDKError) {
                callBackToUnity(UNITY_CLASS, "fetchAllPurchasedItemFailedDelegate", DomiSDKErrorToJson(domiSDKError));
            }
        });
    }

    /**
     * Success and failure method names here differ from fetchAllPurchasedItems only by the word
     * Unconsumed, so renaming one on the Unity side needs the matching change here.
     */
    public static void fetchUnconsumedPurchasedItems() {
        DomiSDKPaymentManager.getInstance().fetchUnconsumedPurchasedItems(null, new DomiSDKCallback<List<DomiSDKPurchasedItem>>() {
            @Override
            public void success(List<DomiSDKPurchasedItem> purchasedItems) {
                callBackToUnity(UNITY_CLASS, "fetchUnconsumedPurchasedItems", unconsumedPurchasedItemsToJsonStr(purchasedItems));
            }

            @Override
            public void failure(DomiSDKError domiSDKError) {
                callBackToUnity(UNITY_CLASS, "fetchUnconsumedPurchasedItemFailedDelegate", DomiSDKErrorToJson(domiSDKError));
            }
        });
    }

    /**
     * Takes the sdkOrderID field from the purchased item JSON; nothing is sent back to Unity from
     * this method.
     */
    public static void consumePurchase(String sdkOrderID) {
        DomiSDKPaymentManager.getInstance().consumePurchase(sdkOrderID);
    }

    /**
     * Subscription items use their own format, with validTimeMS, invalidTimeMS and state.
     */
    public static void fetchAllPurchasedSubscriptionItems() {
        DomiSDKPaymentManager.getInstance().fetchAllPurchasedSubscriptionItems(null, new DomiSDKCallback<List<DomiSDKSubscriptionItem>>() {
            @Override
            public void success(List<DomiSDKSubscriptionItem> domiSDKSubscriptionItems) {
                callBackToUnity(UNITY_CLASS, "fetchAllPurchasedSubscriptionItems", subscriptionPurchasedItemsToJsonStr(domiSDKSubscriptionItems));
            }

            @Override
            public void failure(DomiSDKError domiSDKError) {
                callBackToUnity(UNITY_CLASS, "fetchAllPurchasedSubscriptionItemsFailedDelegate", DomiSDKErrorToJson(domiSDKError));
            }
        });
    }

    /**
     * Registration only: updates arrive later through UnitySubscriptionItemListener, not from this
     * call.
     */
    public static void setSubscriptionIntemUpdatedlistener() {
        DomiSDKPaymentManager.getInstance().setSubscriptionItemUpdatedListener(null, new UnitySubscriptionItemListener());
    }

    /**
     * Registration only, like the subscription listener; each update is handled by
     * UnityUnconsumedItemListener.
     */
    public static void setUnconsumedItemUpdatedListener() {
        DomiSDKPaymentManager.getInstance().setUnconsumedItemUpdatedListener(null, new UnityUnconsumedItemListener());
    }

    public static Activity getActivityContext() {
        return mActivity;
    }

    /**
     * Each item is stored in the array as a JSON string, not an object, so Unity must parse twice,
     * e.g. ["{\"itemID\":\"a\",...}"]. An empty list gives "[]"; a null list throws in the loop
     * and the catch returns "".
     */
    private static String paymentItemDetailsListToJsonStr(List<DomiSDKPaymentItemDetails> paymentItemDetails) {
        try {
            JSONArray json = new JSONArray();
            for (DomiSDKPaymentItemDetails item : paymentItemDetails) {
                JSONObject itemJson = new JSONObject();
                itemJson.put("itemID", item.getItemID());
                itemJson.put("displayName", item.getDisplayName());
                itemJson.put("price", item.getPrice());
                itemJson.put("currency", item.getCurrency());
                itemJson.put("formattedPrice", item.getFormattedPrice());
                itemJson.put("type", item.getType());
                // Putting itemJson.toString() rather than itemJson is what makes each element a
                // quoted string.
                json.put(itemJson.toString());
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same nested-string layout; the purchase and consume dates go out under keys ending in MS.
     */
    private static String unconsumedPurchasedItemsToJsonStr(List<DomiSDKPurchasedItem> purchasedItems) {
        try {
            JSONArray array = new JSONArray();
            for (DomiSDKPurchasedItem item : purchasedItems) {
                JSONObject json = new JSONObject();
                json.put("itemID", item.getItemID());
                json.put("sdkOrderID", item.getSdkOrderID());
                json.put("purchaseTimeMS", item.getPurchaseDate());
                json.put("consumeTimeMS", item.getConsumeDate());
                json.put("consumeState", item.getConsumeState());
                array.put(json.toString());
            }
            LogUtil.e("unconsumedPurchasedItems：" + array.toString());
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same layout for subscriptions, with the valid and invalid times under keys ending in MS.
     */
    private static String subscriptionPurchasedItemsToJsonStr(List<DomiSDKSubscriptionItem> purchasedItems) {
        try {
            JSONArray array = new JSONArray();
            for (DomiSDKSubscriptionItem item : purchasedItems) {
                JSONObject json = new JSONObject();
                json.put("itemID", item.getItemID());
                json.put("sdkOrderID", item.getSdkOrderID());
                json.put("validTimeMS", item.getValidTime());
                json.put("invalidTimeMS", item.getInvalidTime());
                json.put("state", item.getState());
                array.put(json.toString());
            }
            LogUtil.e("subscriptionPurchasedItems：" + array.toString());
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Package-private twin of unconsumedPurchasedItemsToJsonStr, differing only in its log label;
     * it is visible to other classes in com.obmero.
     */
    static String purchasedItemListToJsonStr(List<DomiSDKPurchasedItem> purchasedItems) {
        try {
            JSONArray array = new JSONArray();
            for (DomiSDKPurchasedItem item : purchasedItems) {
                JSONObject json = new JSONObject();
                json.put("itemID", item.getItemID());
                json.put("sdkOrderID", item.getSdkOrderID());
                json.put("purchaseTimeMS", item.getPurchaseDate());
                json.put("consumeTimeMS", item.getConsumeDate());
                json.put("consumeState", item.getConsumeState());
                array.put(json.toString());
            }
            LogUtil.e("unconsumedItemUpdated：" + array.toString());
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Package-private twin of subscriptionPurchasedItemsToJsonStr, differing only in its log
     * label.
     */
    static String subscriptionItemListToJsonStr(List<DomiSDKSubscriptionItem> purchasedItems) {
        try {
            JSONArray array = new JSONArray();
            for (DomiSDKSubscriptionItem item : purchasedItems) {
                JSONObject json = new JSONObject();
                json.put("itemID", item.getItemID());
                json.put("sdkOrderID", item.getSdkOrderID());
                json.put("validTimeMS", item.getValidTime());
                json.put("invalidTimeMS", item.getInvalidTime());
                json.put("state", item.getState());
                array.put(json.toString());
            }
            LogUtil.e("subscriptionItemUpdated：" + array.toString());
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The result is built outside the try, so a failing put still returns whatever was written so
     * far; a null error throws at the first getter and yields "{}".
     */
    public static String DomiSDKErrorToJson(DomiSDKError error) {
        JSONObject err = new JSONObject();
        try {
            err.put("errorDomain", error.getErrorDomain());
            err.put("domainCode", error.getDomainCode());
            err.put("domainMessage", error.getDomainMessage());
            err.put("clientCode", error.getClientCode());
            err.put("clientMessage", error.getClientMessage());
            // When an exception is attached, the field holds the whole error's toString(), not
            // only the exception's.
            if (error.getException() != null) {
                err.put("exception", error.toString());
            } else {
                err.put("exception", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return err.toString();
    }

    /**
     * Both parts are stored as JSON strings inside the outer object, so Unity must parse the
     * DomiSDKError and paymentInfo values again.
     */
    static String DomiSDKErrorWithExtraDataTOJson(DomiSDKPaymentInfo info, DomiSDKError error) {
        JSONObject err = new JSONObject();
        try {
            err.put("DomiSDKError", DomiSDKErrorToJson(error));
            err.put("paymentInfo", paymentInfoToJsonStr(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return err.toString();
    }

    /**
     * gameObject is the GameObject name, methodName its method name, message the single string
     * argument UnitySendMessage allows.
     */
    static void callBackToUnity(String gameObject, String methodName, String message) {
        // Only the debug log depends on isDebug; the message is sent either way.
        if (isDebug) {
            Log.i("LManager", "for unity:" + methodName + " " + message);
        }
        // The message is handled only if a GameObject and a method with exactly these names exist
        // on the Unity side.
        UnityPlayer.UnitySendMessage(gameObject, methodName, message);
    }

    /**
     * The SDK reports the outcome through UnityPaymentListener, not to this caller.
     */
    public static void startPayment(String itemID, String cpOrderID, String characterName, String characterID, String serverName, String serverID) {
        // The constructor takes serverID before serverName, the reverse of this method's parameter
        // order; 0L and null fill its third and fourth arguments.
        DomiSDKPaymentInfo info = new DomiSDKPaymentInfo(itemID, cpOrderID, 0L, null, characterName, characterID, serverID, serverName);
        DomiSDKPaymentManager.getInstance().startPayment(info, new UnityPaymentListener());
    }

    /**
     * Returns "" if info is null or any put fails.
     */
    static String paymentInfoToJsonStr(DomiSDKPaymentInfo info) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("itemID", info.getItemID());
            obj.put("cpOrderID", info.getCpOrderID());
            obj.put("sdkOrderID", info.getSdkOrderID());
            obj.put("price", info.getPrice());
            obj.put("currency", info.getCurrency());
            obj.put("characterName", info.getCharacterName());
            obj.put("characterID", info.getCharacterID());
            obj.put("serverName", info.getServerName());
            obj.put("serverID", info.getServerID());
            return obj.toString();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Needs mContext set, since it is passed into the role info.
     */
    public static void onRoleLoaded(String roleId, String roleName, String level, String gameServer, String promotionCode, String chapter, int star, int rank) {
        DomiSDKRoleInfo info = new DomiSDKRoleInfo(mContext, roleId, roleName, level, gameServer, promotionCode);
        info.setChapter(chapter);
        // star and rank are autoboxed to Integer; e.g. star 3 and rank 12 give {combatValue=3,
        // pointValue=12}.
        Map<String, Number> ext = new HashMap<>();
        ext.put("combatValue", star);
        ext.put("pointValue", rank);
        info.setExt(ext);
        DomiSDKCore.getInstance().onRoleLoaded(info);
    }

    /**
     * Only a success closes the activity; on failure nothing happens and the game keeps running.
     * mActivity must be set when success runs.
     */
    public static void exitGame() {
        DomiSDKCore.getInstance().exitGame(mContext, new DomiSDKCallback<String>() {
            @Override
            public void success(String result) {
                mActivity.finish();
            }

            @Override
            public void failure(DomiSDKError domiSDKError) {
            }
        });
    }

    /**
     * Delegates with isMO false, so the SDK is always initialised on this path; the log line runs
     * after the delegate returns.
     */
    public static void init(String gameContentVersion) {
        init(gameContentVersion, false);
        Log.i("LManager", "UnityPlugin-init-gameContentVersion:" + gameContentVersion);
    }

    /**
     * Outcome reaches Unity as sdkInitSuccess with the text success, or as sdkInitFailed with the
     * error JSON.
     */
    public static void init(String gameContentVersion, boolean isMO) {
        final Context context = mContext;
        // Runs before every check, so the ads model version is reset even when isMO causes an
        // early return.
        DOMISDK.resetAdsModelVer();
        Log.i("LManager", "UnityPlugin-init-gameContentVersion:" + gameContentVersion + "--isMO:" + isMO);
        // A null or empty version becomes "0" before it goes into DomiSDKConfiguration.
        if (gameContentVersion == null || gameContentVersion.length() == 0) {
            gameContentVersion = "0";
        }
        // With isMO true, SDKInit is skipped and Unity gets neither sdkInitSuccess nor
        // sdkInitFailed.
        if (isMO) {
            return;
        }
        DomiSDKCore.getInstance().SDKInit(context, new DomiSDKConfiguration(gameContentVersion), new DomiSDKCallback<DomiSDKInitResult>() {
            @Override
            public void success(DomiSDKInitResult domiSDKResult) {
                Log.i("LManager", "DomiUnityPlugin-init-success");
                callBackToUnity(UNITY_CLASS, "sdkInitSuccess", "success");

            }

            @Override
            public void failure(DomiSDKError domiSDKError) {
                Log.i("LManager", "DomiUnityPlugin-init-failure");
                callBackToUnity(UNITY_CLASS, "sdkInitFailed", DomiSDKErrorToJson(domiSDKError));
            }
        });

    }

    public static void showDebugLog(boolean debug) {
        isDebug = debug;
    }


    /**
     * Starts the SDK's automatic login with the Unknow account type; the token JSON goes to
     * sdkLoginSuccess and errors to sdkLoginFailed.
     */
    public static void login() {
        Log.i("LManager", "Plugin-login");
        // Throws ClassCastException if mContext is not an Activity.
        Activity context = (Activity) mContext;
        DomiSDKLoginManager.getInstance().autoLoginAndLink(context, DomiSDKAccountType.Unknow, new DomiSDKCallback<DomiSDKLoginResult>() {
            @Override
            public void success(DomiSDKLoginResult domiSDKLoginResult) {
                // Guards getAccessToken and the send; a token that cannot be serialised still
                // arrives as "".
                try {
                    callBackToUnity(UNITY_CLASS, "sdkLoginSuccess", AccessTokenToJsonStr(domiSDKLoginResult.getAccessToken()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(DomiSDKError domiSDKError) {
                callBackToUnity(UNITY_CLASS, "sdkLoginFailed", DomiSDKErrorToJson(domiSDKError));
            }
        });
    }

    /**
     * These helpers return the SDK's result straight to Unity and send no message.
     */
    public static String getAppDistributor() {
        return DomiSDKCore.getAppDistributor(mContext);
    }

    public static boolean openRatingView() {
        return DomiSDKCore.getInstance().openRatingView(mContext);
    }

    public static boolean openJoinChatGroup() {
        return DomiSDKCore.getInstance().openJoinChatGroup(mContext);
    }

    /**
     * The five strings go unchanged into one DomiSDKLocalMsg; the return value is the push
     * manager's.
     */
    public static boolean addLocalNotification(String id, String title, String subtitle, String message, String jsonData) {
        DomiSDKLocalMsg domiSDKLocalMsg = new DomiSDKLocalMsg(id, title, subtitle, message, jsonData);
        return DomiSDKPushManager.getInstance().addLocalNotification(mContext, domiSDKLocalMsg);
    }

    /**
     * The ad methods below pass their arguments straight to DOMISDK and add nothing of their own.
     */
    public static void showBanner(int position) {
        DOMISDK.showBanner(position);
    }

    public static void showInterstitialAd(String placement) {
        DOMISDK.showInterstitialAd(placement);
    }

    public static void showNativeAdFixed(String btnPlacement, int nativePosition, float offset) {
        // The cast truncates toward zero, e.g. 12.9f becomes 12 and -3.7f becomes -3.
        DOMISDK.showNativeAdFixed(btnPlacement, nativePosition, (int) offset);
    }

    public static void dismissBanner() {
        DOMISDK.dismissBanner();
    }

    public static void showVideoAd(String placement) {
        DOMISDK.showVideoAd(placement);
    }

    public static boolean hasRewardedVideo(String placement) {
        return DOMISDK.hasRewardedVideo(placement);
    }

    public static boolean hasInterstitial(String placement) {
        return DOMISDK.hasInterstitial(placement);
    }

    public static boolean hasNativeAd(String placement) {
        return DOMISDK.hasNativeAd(placement);
    }

    /**
     * Only registers a listener; Unity gets aFInstallConversionData each time the SDK calls it,
     * not from this call.
     */
    public static void getAFInstallConversionData() {
        DomiSDKCore.setListener(new DomiSDKCore.AFConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                callBackToUnity(UNITY_CLASS, "aFInstallConversionData", mapParamsToJson(conversionData));
            }
        });
    }

    /**
     * Same pattern: each params update from DOMISDK is sent to inGameOnlineParams as a flat JSON
     * object.
     */
    public static void getInGameOnlineParams() {
        DOMISDK.getInGameOnlineParams(new DOMISDK.InGameOnlineParamsListener() {
            @Override
            public void onlineParamsUpdate(Map<String, String> params) {
                callBackToUnity(UNITY_CLASS, "inGameOnlineParams", mapParamsToJson(params));
            }
        });
    }

    /**
     * Builds a flat object of string values; a null map throws at entrySet, is logged, and "{}" is
     * returned.
     */
    private static String mapParamsToJson(Map<String, String> params) {
        JSONObject json = new JSONObject();
        try {
            // If a put fails, the loop stops and the entries written before it are still returned.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            Log.e("LManager", "DomiUnityPlugin---mapParamsToJson---parse error:" + e.getMessage());
        }
        return json.toString();
    }

    /**
     * The log methods down to logPlayerInfo forward unchanged to DomiSDKEvents and send nothing
     * back to Unity.
     */
    public static void logCustomEvent(String eventName, Map<String, String> eventValues) {
        DomiSDKEvents.logCustomEvent(eventName, eventValues);
    }

    public static void logUnlockLevel(String levelId) {
        DomiSDKEvents.logUnlockLevel(levelId);
    }

    public static void logStartLevel(String levelId) {
        DomiSDKEvents.logStartLevel(levelId);
    }

    public static void logFinishLevel(String levelID) {
        DomiSDKEvents.logFinishLevel(levelID);
    }

    public static void logSkipLevel(String levelId) {
        DomiSDKEvents.logSkipLevel(levelId);
    }

    public static void logSkinUsed(String skinId) {
        DomiSDKEvents.logSkinUsed(skinId);
    }

    public static void logAdEntrancePresent(String eventID) {
        DomiSDKEvents.logAdEntrancePresent(eventID);
    }

    public static void logPlayerInfo(String roleID, String roleName, int roleGrade, String serverId,
                                     String serverName) {
        DomiSDKEvents.logPlayerInfo(roleID, roleName, roleGrade, serverId, serverName);
    }

    /**
     * Uses mActivity through getActivityContext, unlike login, which casts mContext; results go to
     * sdkLinkGameCenterSuccess and sdkLinkGameCenterSuccessFailed.
     */
    public static void linkGoogle() {
        try {
            Log.i("LManager", "linkGoogle");
            // Login and linking favour the Google Play account here, instead of the Unknow type
            // that login passes.
            DomiSDKLoginManager.getInstance().autoLoginAndLinkWithGooglePlayPriority(getActivityContext(), new DomiSDKCallback<DomiSDKLoginResult>() {
                @Override
                public void success(DomiSDKLoginResult domiSDKLoginResult) {
                    Log.i("LManager", "linkGoogle-success-callback");
                    DomiSDKAccessToken token = domiSDKLoginResult.getAccessToken();
                    String result = AccessTokenToJsonStr(token);
                    // the result holds the session token, so only its presence is logged
                    Log.i("LManager", "linkGoogle-success-callback--result received:" + (result.length() != 0));
                    callBackToUnity(UNITY_CLASS, "sdkLinkGameCenterSuccess", result);
                    Log.i("LManager", "linkGoogle-success-callback--finish");
                }

                @Override
                public void failure(DomiSDKError domiSDKError) {
                    Log.i("LManager", "linkGoogle-failure-callback");
                    callBackToUnity(UNITY_CLASS, "sdkLinkGameCenterSuccessFailed", DomiSDKErrorToJson(domiSDKError));
                }
            });
        } catch (Exception e) {
            // Catches what escapes the call, logged as linkGoogle-e1, so Unity gets no message in
            // that case.
            Log.i("LManager", "linkGoogle-e1");
            e.printStackTrace();
        }

    }

    /**
     * Both smart ad methods log their entry and then pass straight to DOMISDK.
     */
    public static void showSmartAd(String smartAdPlacementId) {
        Log.i("LManager", "Plugin-showSmartAd");
        DOMISDK.showSmartAd(smartAdPlacementId);
    }

    public static boolean hasSmartAd(String smartAdPlacementId) {
        Log.i("LManager", "Plugin-hasSmartAd");
        return DOMISDK.hasSmartAd(smartAdPlacementId);
    }
}
