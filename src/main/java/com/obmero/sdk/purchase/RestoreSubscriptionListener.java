package com.obmero.sdk.purchase;

import com.base.IPublic;
import com.obmero.core.info.DomiSDKError;

public interface RestoreSubscriptionListener extends IPublic {

    void restoreFailed(DomiSDKError error);

    void restoreSuccess();
}
