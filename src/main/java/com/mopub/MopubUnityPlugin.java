package com.mopub;

import com.obmero.DomiUnityPlugin;

/**
 * The Unity plug-in under the name the Unity host activity sets; its activity and context are
 * DomiUnityPlugin's.
 */
public class MopubUnityPlugin extends DomiUnityPlugin {
}
