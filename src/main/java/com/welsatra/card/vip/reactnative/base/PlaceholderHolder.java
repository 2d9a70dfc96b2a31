/*
 * Empty package-private class with no fields or methods.
 */
package com.welsatra.card.vip.reactnative.base;

class PlaceholderHolder {
}
