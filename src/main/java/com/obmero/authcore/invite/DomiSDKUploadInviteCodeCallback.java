/*
 * Callback contract for uploading an accepted invite code: onSuccess receives a user puid string
 * and onFail receives the SDK error.
 */
package com.obmero.authcore.invite;

import com.base.IPublic;
import com.obmero.core.info.DomiSDKError;

/**
 * 类 名：DomiSDKUploadInviteCodeCallback
 */

public interface DomiSDKUploadInviteCodeCallback extends IPublic {

    void onSuccess(String userPuid);

    void onFail(DomiSDKError error);

}
