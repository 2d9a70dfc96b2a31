package com.mopub;

import android.app.Activity;

/**
 * The Cocos plug-in: the Cocos host sets its activity; while it is set, SDK init routes the ad
 * callbacks to the Cocos listener.
 */
public class MopubCocosPlugin {
    public static Activity mActivity;
}
