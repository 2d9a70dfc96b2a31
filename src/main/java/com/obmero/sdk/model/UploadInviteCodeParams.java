package com.obmero.sdk.model;

import android.content.Context;

import com.obmero.sdk.task.TaskStartInfo;

/**
 * Start info of the invite-code upload: the code the player received from an inviter.
 */
public class UploadInviteCodeParams extends TaskStartInfo {

    private final String inviteCode;

    public UploadInviteCodeParams(Context context, String inviteCode) {
        super(context);
        this.inviteCode = inviteCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
