/*
 * Callbacks for one splash ad: load success or failure with a code and message, then show, click
 * and dismissal.
 */
package com.obmero;

import com.base.IPublic;

public interface DOMISplashAdListener extends IPublic {

    void onSplashLoaded();

    void onSplashFailed(int code, String message);

    void onSplashShow();

    void onSplashDismissed();

    void onSplashClicked();

}
