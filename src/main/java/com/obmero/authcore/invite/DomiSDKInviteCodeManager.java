/*
 * Entry point for the invite-code features. Each public method builds the start parameters for one
 * SDK task command and passes them to SdkTask.execute. It also passes a package-private handler
 * that routes the task result to the caller's callback. The methods return at once, and results
 * arrive only through those callbacks. One lazily created instance is reached through getInstance.
 */
package com.obmero.authcore.invite;

import com.base.IPublic;
import com.obmero.sdk.model.UploadInviteCodeParams;
import com.obmero.sdk.command.CmdFetchStringList;
import com.obmero.sdk.command.InviteCodeCommand;
import com.obmero.sdk.command.UploadInviteCodeCommand;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

/**
 * 类 名：DomiSDKInviteCodeManager
 */

public class DomiSDKInviteCodeManager implements IPublic {

    private static DomiSDKInviteCodeManager manager = null;

    private DomiSDKInviteCodeManager(){}

    public static DomiSDKInviteCodeManager getInstance(){
        // The instance is built on the first call, and every later call returns that same object.
        if (manager == null){
            manager = new DomiSDKInviteCodeManager();
        }
        return manager;
    }

    /**
     * 生成邀请码
     * @param callback 返回类
     */
    public void createInviteCode(DomiSDKCreateInviteCodeCallback callback){
        TaskStartInfo startInfo = new TaskStartInfo(null);
        SdkTask.execute(InviteCodeCommand.class, startInfo, new CreateInviteCodeHandler(this, callback));
    }

    /**
     * 获取邀请列表
     * @param callback 返回类
     */
    public void fetchInviteeList(DomiSDKFetchInviteeListCallback callback){
        TaskStartInfo startInfo = new TaskStartInfo(null);
        SdkTask.execute(CmdFetchStringList.class, startInfo, new FetchInviteeListHandler(this, callback));
    }

    /**
     * 上传玩家接受的邀请码
     * @param inviteCode 邀请码
     * @param callback 返回类
     */
    public void uploadInviteCode(String inviteCode, DomiSDKUploadInviteCodeCallback callback){

        // No context is supplied, only the invite code as the caller gave it.
        UploadInviteCodeParams params = new UploadInviteCodeParams(null, inviteCode);
        SdkTask.execute(UploadInviteCodeCommand.class, params, new UploadInviteCodeHandler(this, callback));
    }

}
