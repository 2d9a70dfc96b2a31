/*
 * Reports the player's role to the game SDK chosen by the KEY_DISTRIBUTOR value in SdkInfo. The
 * first branch builds a ReportUserGameInfoParam for GameCenterSDK and finishes through
 * RoleInfoCallback. The second calls VivoUnionSDK.reportRoleInfo and completes at once. Any other
 * distributor fails with error 4, as a null context does.
 */
package com.obmero.sdk.command;

import com.base.util.LogUtil;
import com.obmero.authcore.info.DomiSDKRoleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.model.RoleInfoResponse;
import com.obmero.sdk.config.SdkInfo;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class ReportRoleInfoCommand extends BasePlatformCommand<DomiSDKRoleInfo, RoleInfoResponse> {

    @Override
    protected void execute(DomiSDKRoleInfo o, TaskCompletion callback) {

        LogUtil.e("testLog CmdReportRoleInfo start");

        if (o.getContext() == null) {
            DomiSDKError error = DomiSDKError.newBuilder(4)
                    .description("contextError")
                    .domain("SDKErrorDomainSDKClient")
                    .build();
            callback.fail(error);
            return;
        }

        // Reading the distributor value needs the context, so the null check comes first.
        String dis = SdkInfo.getString(SdkInfo.InfoKey.KEY_DISTRIBUTOR, o.getContext());

        if ("OPPO".equals(dis)) {

            // A role level that is not an int, such as "12a", is logged and reported as 0.
            int roleLevel = 0;
            try {
                roleLevel = Integer.parseInt(o.getRoleLevel());
            } catch (NumberFormatException e) {
                LogUtil.e("角色等级 类型转换出错");
            }

            ReportUserGameInfoParam data = new ReportUserGameInfoParam(
                    o.getRoleId(), o.getRoleName(), roleLevel, o.getRealmId(),
                    o.getRealmName(), o.getChapter(), o.getExt());
            GameCenterSDK.getInstance().doReportUserGameInfoData(data, new RoleInfoCallback(this, callback));

        } else if ("VIVO".equals(dis)) {
            VivoRoleInfo vivoRoleInfo = new VivoRoleInfo(o.getRoleId(), o.getRoleLevel(), o.getRoleName(), o.getRealmId(), o.getRealmName());
            VivoUnionSDK.reportRoleInfo(vivoRoleInfo);
            // No result from reportRoleInfo is awaited; the task completes right after the call
            // with a fixed message.
            callback.complete(new RoleInfoResponse("vivo role info load finish"));
        } else {
            // Distributor values are compared case-sensitively, so a null or any other value lands
            // here.
            DomiSDKError error = DomiSDKError.newBuilder(4)
                    .description("distributorError")
                    .domain("SDKErrorDomainSDKClient")
                    .build();
            callback.fail(error);
        }

    }

    @Override
    public String getName() {
        return "CmdReportRoleInfo";
    }

    @Override
    protected boolean handleError(DomiSDKRoleInfo o, DomiSDKError error) {
        return false;
    }
}
