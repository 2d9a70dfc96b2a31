/*
 * Empty package-private class; it declares no fields or methods of its own.
 */
package com.welsatra.card.vip.reactnative.base;

class PlaceholderH {
}
