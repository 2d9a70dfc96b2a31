/* Stand-in for the OPPO game SDK (com.nearme.game.sdk), which no registry serves: only the members the project calls. The OPPO game center is not available through it. */
package com.nearme.game.sdk.common.model.biz;

import java.util.Map;

/** The role a game reports to the game center. */
public class ReportUserGameInfoParam {
    public final String roleId;
    public final String roleName;
    public final int roleLevel;
    public final String realmId;
    public final String realmName;
    public final String chapter;
    public final Map ext;

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String realmId,
                                   String realmName, String chapter, Map ext) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.realmId = realmId;
        this.realmName = realmName;
        this.chapter = chapter;
        this.ext = ext;
    }
}
