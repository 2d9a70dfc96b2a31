package com.obmero.interact;

import com.base.IPublic;
import com.obmero.DomiAdInfo;

/**
 * Video interact ad events.
 */
public interface DOMIVideoInteractListener extends IPublic {

    void videoInteractAdDidStartPlayingVideo(String gameEntry, DomiAdInfo adInfo);

    void videoInteractAdDidEndPlayingVideo(String gameEntry, DomiAdInfo adInfo);

    void videoInteractDidTap(String gameEntry, DomiAdInfo adInfo);

    void videoInteractDidPlayError(String gameEntry, DomiAdInfo adInfo);
}
