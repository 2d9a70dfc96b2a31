/*
 * Callback contract for creating an invite code: onSuccess receives the generated code string and
 * onFail receives the SDK error.
 */
package com.obmero.authcore.invite;

import com.base.IPublic;
import com.obmero.core.info.DomiSDKError;

/**
 * 类 名：DomiSDKCreateInviteCodeCallback
 */

public interface DomiSDKCreateInviteCodeCallback extends IPublic {

    void onSuccess(String inviteCode);

    void onFail(DomiSDKError error);

}
