/*
 * Contract for screens that accept an app-link intent and report whether it was handled.
 */
package com.welsatra.card.vip.applink;

import android.content.Intent;

public interface AppLinkHandler {

  boolean onHandleAppLink(Intent intent);
}
