/*
 * Raw map with a single "roleId" entry; the GameConfig it receives is only kept as a field.
 */
package com.obmero.sdk.config;

import java.util.HashMap;

class RoleIdMap extends HashMap {

    final GameConfig gameConfig;
    final String roleId;

    RoleIdMap(GameConfig gameConfig, String roleId) {
        super();
        this.gameConfig = gameConfig;
        this.roleId = roleId;
        this.put("roleId", roleId);
    }
}
