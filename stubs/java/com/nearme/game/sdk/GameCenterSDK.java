/* Stand-in for the OPPO game SDK (com.nearme.game.sdk), which no registry serves: only the members the project calls. The OPPO game center is not available through it. */
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;

public class GameCenterSDK {

    /** Result code the stand-in reports: the game center service is not installed. */
    public static final int CODE_NOT_AVAILABLE = 1012;

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void doLogin(Context context, ApiCallback callback) {
        callback.onFailure("OPPO game center is not available", CODE_NOT_AVAILABLE);
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        callback.onFailure("OPPO game center is not available", CODE_NOT_AVAILABLE);
    }

    /** No OPPO wallet can pay here: the order ends unpaid. */
    public void doPay(Context context, PayInfo payInfo, ApiCallback callback) {
        callback.onFailure("OPPO pay is not available", CODE_NOT_AVAILABLE);
    }

    /** With no game center to show its exit dialog, leaving is confirmed at once. */
    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }

    /** The role report needs the game center: it fails as not available. */
    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        callback.onFailure("OPPO game center is not available", CODE_NOT_AVAILABLE);
    }
}
