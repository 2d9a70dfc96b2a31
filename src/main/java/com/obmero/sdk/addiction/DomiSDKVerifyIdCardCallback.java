/*
 * Deprecated callback reporting whether an ID-card verification task succeeded or failed.
 */
package com.obmero.sdk.addiction;

import com.base.IPublic;
import com.obmero.core.info.DomiSDKError;

@Deprecated
public interface DomiSDKVerifyIdCardCallback extends IPublic {

    void onSuccess();

    void onFail(DomiSDKError error);
}
