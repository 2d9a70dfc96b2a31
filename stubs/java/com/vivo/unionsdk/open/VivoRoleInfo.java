/* Stand-in for the vivo union SDK (com.vivo.unionsdk.open), which no registry serves: only the members the project calls. The vivo account service is not available through it. */
package com.vivo.unionsdk.open;

/** The role a game reports to vivo. */
public class VivoRoleInfo {
    public final String roleId;
    public final String roleLevel;
    public final String roleName;
    public final String realmId;
    public final String realmName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String realmId, String realmName) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.realmId = realmId;
        this.realmName = realmName;
    }
}
