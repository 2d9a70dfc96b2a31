package com.obmero.interact;

import com.base.IPublic;
import com.obmero.DomiAdInfo;

/**
 * Web interact ad events.
 */
public interface DOMIInteractAdListener extends IPublic {

    void interactAdStartLoading(String gameEntry, DomiAdInfo adInfo);

    void interactAdDidAppear(String gameEntry, DomiAdInfo adInfo);

    void interactAdDidShow(String gameEntry, DomiAdInfo adInfo);

    void interactAdDidFailToShow(String gameEntry, DomiAdInfo adInfo);

    void interactAdDidClose(String gameEntry, DomiAdInfo adInfo);
}
