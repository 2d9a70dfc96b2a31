/*
 * Turns the GameCenterSDK payment outcome into a result for the caller. Failure reports error 102
 * and success reports result 106, and each path then calls the handler's ready callback to finish
 * the activity.
 */
package com.obmero.sdk.purchase.oppo;

import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;

class OppoPayResultCallback implements ApiCallback {

    final OppoPayHandler handler;

    OppoPayResultCallback(OppoPayHandler OppoPayHandler) {
        this.handler = OppoPayHandler;
    }

    // 充值失败
    @Override
    public void onFailure(String s, int resultMsgId) {
        Log.e("LManager","OPPO购买失败："+s+"  "+resultMsgId);
        if (handler.listener != null) {
            handler.listener.onError(102, null);
        }
        handler.callback.onReady();
    }

    // 充值成功
    @Override
    public void onSuccess(String s) {
        Log.e("LManager","oppo购买成功："+s);
        handler.listener.onResult(106);
        handler.callback.onReady();
    }
}
