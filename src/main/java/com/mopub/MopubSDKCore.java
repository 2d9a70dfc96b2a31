package com.mopub;

import com.obmero.core.DomiSDKCore;

/**
 * The SDK core under the name the Unity host activity calls: the one DomiSDKCore.
 */
public final class MopubSDKCore {
    private MopubSDKCore() {
    }

    public static DomiSDKCore getInstance() {
        return DomiSDKCore.getInstance();
    }
}
