package com.unity3d.player;

/**
 * Stand-in for the Unity engine's player lifecycle interface (the Unity player is not served):
 * the host activity hears when the player unloads or quits.
 */
public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
