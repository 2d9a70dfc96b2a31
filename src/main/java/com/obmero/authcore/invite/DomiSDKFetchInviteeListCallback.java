/*
 * Callback contract for fetching invitees: onSuccess receives the list of invitee puid strings and
 * onFail receives the SDK error.
 */
package com.obmero.authcore.invite;

import com.base.IPublic;
import com.obmero.core.info.DomiSDKError;

import java.util.List;

/**
 * 类 名：DomiSDKFetchInviteeListCallback
 */

public interface DomiSDKFetchInviteeListCallback extends IPublic {

    void onSuccess(List<String> puidList);

    void onFail(DomiSDKError error);

}
