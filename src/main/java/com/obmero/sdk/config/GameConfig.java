/*
 * Process-wide singleton that holds game-supplied settings and the current role id. applyConfig
 * copies a content version and custom parameters from a loosely typed map. buildBaseInfo and
 * toJson pair that version with the package name and FingerInfo's getSelfvc value. setRoleId keeps
 * the role id in memory, persists it to preferences, sets it as the JMData global "cp_account_id"
 * and logs an SDK event. loadRoleId reads the persisted copy back.
 */
package com.obmero.sdk.config;

import android.content.Context;

import com.base.device.FingerInfo;
import com.base.log.JMData;
import com.base.util.StringUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameConfig {

    public static GameConfig getInstance() {
        return GameConfigHolder.instance;
    }

    final String prefName = "pref_game_config";
    final String roleIdKey = "role_id";
    String gameVersion = "";
    String roleId = "";
    Map<String, String> customParams = new HashMap<>();

    private GameConfig() {
    }

    static class GameConfigHolder {
        static GameConfig instance = new GameConfig();
    }

    /**
     * A null map is ignored, and an absent key or a value of the wrong type leaves the previous
     * value untouched.
     */
    public void applyConfig(Map<String, Object> config) {
        if (config == null) {
            return;
        }
        Object version = config.get("gameContentVersion");
        Object custom = config.get("custom");
        if (version != null && version instanceof String) {
            gameVersion = (String) version;
        }
        if (custom != null && custom instanceof Map) {
            // Keeps the caller's map itself rather than a copy, and the cast does not check that
            // entries are strings.
            customParams = (Map<String, String>) custom;
        }
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    private void saveRoleId(Context context, String roleId) {
        // Blank ids are not persisted, though setRoleId still keeps them in memory and reports
        // them.
        if (StringUtil.isBlank(roleId)) {
            return;
        }
        PreferencesUtil.putString(context, prefName, roleIdKey, roleId);
    }
    public Map<String, Object> buildBaseInfo(Context ctx){
        Map<String, Object> info = new HashMap<>();
        String package_name = "";
        String package_version = "";
        // With a null context both package fields stay empty strings.
        if (ctx!=null) {
            package_name = ctx.getPackageName();
            package_version = FingerInfo.getFinger(ctx).getSelfvc();
        }
        info.put("game_version", GameConfig.getInstance().getGameVersion());
        info.put("package_name", package_name);
        info.put("package_version", package_version);
        return info;
    }
    public JSONObject toJson(Context ctx) {
        return new JSONObject(buildBaseInfo(ctx));
    }

    public void setRoleId(Context ctx, String roleId) {
        this.roleId = roleId;
        saveRoleId(ctx, roleId);
        JMData.setGlobalParam("cp_account_id", roleId);
        DomiSDKEvents.logSDKInfo("SDK_setRoleId", new RoleIdMap(this, roleId), new DomiSDKModuleInfo("sdk", "gameconfig"));
    }

    public String getRoleId() {
        return roleId;
    }

    public String loadRoleId(Context ctx) {
        return PreferencesUtil.getString(ctx, prefName, roleIdKey, "");
    }

}
