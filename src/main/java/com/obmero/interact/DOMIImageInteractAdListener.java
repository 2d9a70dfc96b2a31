package com.obmero.interact;

import android.util.Size;
import android.widget.ImageView;

import com.base.IPublic;
import com.obmero.DomiAdInfo;

/**
 * Image interact ad events; a loaded ad hands over its image view.
 */
public interface DOMIImageInteractAdListener extends IPublic {

    void imageInteractDidLoad(ImageView imageView, Size size, String gameEntry, DomiAdInfo adInfo);

    void imageInteractDidLoadFailedForEntry(String gameEntry, Size size, int errorCode, String errorMessage);

    void imageInteractDidTap(ImageView imageView, Size size, String gameEntry, DomiAdInfo adInfo);
}
