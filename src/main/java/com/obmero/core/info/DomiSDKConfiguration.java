package com.obmero.core.info;

import com.base.IPublic;

import java.util.HashMap;
import java.util.Map;

/**
 * What the game tells the SDK at init: its content version.
 */
public class DomiSDKConfiguration implements IPublic {
    private final String gameContentVersion;

    public DomiSDKConfiguration(String gameContentVersion) {
        this.gameContentVersion = gameContentVersion;
    }

    /** The map GameConfig.applyConfig reads. */
    public Map<String, Object> toMapContent() {
        Map<String, Object> map = new HashMap<>();
        map.put("gameContentVersion", gameContentVersion);
        return map;
    }
}
