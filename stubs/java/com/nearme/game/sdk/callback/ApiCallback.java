/* Stand-in for the OPPO game SDK (com.nearme.game.sdk), which no registry serves: only the members the project calls. The OPPO game center is not available through it. */
package com.nearme.game.sdk.callback;

/**
 * The SDK's result callback. Implementers override one of the names for each outcome (onSuccess
 * or a(String); onFailure, onError or a(String, int)), so each name hands on to the next.
 */
public interface ApiCallback {

    default void onSuccess(String resultMsg) {
        a(resultMsg);
    }

    default void onFailure(String resultMsg, int resultCode) {
        onError(resultMsg, resultCode);
    }

    default void onError(String resultMsg, int resultCode) {
        a(resultMsg, resultCode);
    }

    default void a(String resultMsg) {
    }

    default void a(String resultMsg, int resultCode) {
    }
}
