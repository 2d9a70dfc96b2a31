/*
 * Runs SDK initialization as a task. execute returns early if init is already flagged as done.
 * Otherwise it checks the context, applies game config, validates the SDK config file, sets up ad
 * callbacks, logging and ads, then starts the fingerprint and online-parameter step and, unless
 * disabled in config, payment init. The task is completed through an SdkInitFinishListener, and
 * buildNetworkParams builds the device payload for that step's request.
 */
package com.obmero.sdk.command;

import android.content.Context;

import com.base.device.FingerInfo;
import com.base.id.Puid;
import com.base.network.HeaderManager;
import com.base.util.LogUtil;
import com.base.util.WebUtil;
import com.obmero.DOMISDK;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.model.SdkInitRequest;
import com.obmero.sdk.model.SdkInitResult;
import com.obmero.sdk.config.DeviceInfo;
import com.obmero.sdk.config.GameConfig;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.purchase.DomiSDKPaymentManager;
import com.obmero.sdk.task.SdkTask;
import com.mopub.MopubCocosPlugin;
import com.mopub.MopubUnityPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk init cmd
 */
public class SdkInitCommand extends BaseCommand<SdkInitRequest, SdkInitResult> {
    /**
     * When true, execute delivers a finished result without redoing any step; this class only
     * reads the flag.
     */
    static boolean initialized = false;

    @Override
    protected void execute(SdkInitRequest request,
                           SdkTask<SdkInitRequest, SdkInitResult>.TaskCompletion callback) {
        LogUtil.i("testLog CmdSdkInit start");
        LogUtil.e("Domi SDK is debug mode:false");

        if (SdkInitCommand.initialized) {
            callback.deliver(new SdkInitResult("CmdSdkInitFinish"));
            return;
        }

        Context context = request.getContext();
        if (context == null) {
            callback.fail(DomiSDKError.newBuilder(10022).setMessage("Context is null")
                    .setDomain("SDKErrorDomainSDKClient").build());
            return;
        }

        // apply game config
        GameConfig.getInstance().applyConfig(request.getParams());
        HeaderManager.getInstance().putHeader("cp_content_version", GameConfig.getInstance().getGameVersion());

        // config file errors
        if (!SdkInfo.isConfigComplete(context)) {
            callback.fail(DomiSDKError.newBuilder(10022).setMessage("SdkConfigFileError")
                    .setDomain("SDKErrorDomainSDKClient").build());
            return;
        }

        String gameId = SdkInfo.getString(SdkInfo.InfoKey.KEY_GAMEID, context);
        // Ad callbacks are hooked only for the engine plugins whose activity field is set.
        if (MopubUnityPlugin.mActivity != null) {
            DOMISDK.setUnityAdsCallBack();
        }

        if (MopubCocosPlugin.mActivity != null) {
            DOMISDK.setCocosAdsCallBack();
        }

        assert gameId != null;
        // the event log, as DOMISDK.initSDK(context, gameId, packageName) starts it
        DOMISDK.initLog(context, gameId, context.getPackageName(), Puid.getPuid(context));
        //Initialize mopub
        DOMISDK.initAds(context, gameId, Puid.getPuid(context),GameConfig.getInstance().getCustomParams());

        //  getting online params
        initOnlineParams(context, new SdkInitFinishListener(this, context,callback)); //get fingerprint, and follow by getting online params

        //Native payment initialization
        if (!SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_DISABLE_PURCHASE, false, context)) {
            DomiSDKPaymentManager.getInstance().SDKPaymentInit(context);
        }
    }

    /**
     * get online parameters and finger info
     */
    private void initOnlineParams(Context context, InitCallback callback) {
        LogUtil.d("initOnlineParam");
        DomiSDKEvents.logSDKInfo("DomiSdkInitStart",new DomiSDKModuleInfo("sdk","sdkinit"));
        FingerInfo.getFinger(context).complete(context, new FingerInitListener(this, context, callback)); // get fingerprint info
    }

    /**
     * build network parameters of device info
     */
    JSONObject buildNetworkParams(Context context) {
        // A null context yields null, which FingerInitListener turns into error 10022.
        if (context == null) {return null;}

        JSONObject json = new JSONObject();
        // Each section has its own try, so a section that fails is skipped and the rest are still
        // added.
        try {
            json.put("device_info", DeviceInfo.getInstance().toJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("sdk_info", SdkInfo.buildMetaArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("package_info", GameConfig.getInstance().toJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("pub_info", SdkInfo.toJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The timestamp is in whole seconds; for example, 1700000123456 ms becomes 1700000123.
            json.put("timestamp", (System.currentTimeMillis() / 1000));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after every field, including the timestamp, is in place, and its return value is
        // ignored.
        WebUtil.encryptSHA256(json);
        return json;
    }

    @Override
    public String getCommandName() {
        return "CmdSdkInit";
    }

    @Override
    protected boolean checkError(SdkInitRequest request, DomiSDKError error) {
        return false;
    }

    /**
     * sdk init call back interface
     */
    interface InitCallback {
        void onSuccess();

        void onFail(DomiSDKError errData);
    }
}
