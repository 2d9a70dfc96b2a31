/*
 * Deprecated callback for getOnlineParamsAsync, which gives either test-list info on success or an
 * error on failure.
 */
package com.obmero.abtest;

@Deprecated
public interface DomiGetTestListCallback {

    void onSuccess(DomiTestListInfo testListInfo);

    void onFail(DomiABTestError error);

}
