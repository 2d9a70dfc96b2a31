/*
 * Empty interface that declares no methods, used only as a type.
 */
package com.quadator.mobileads;

public interface Interstitial {
}
