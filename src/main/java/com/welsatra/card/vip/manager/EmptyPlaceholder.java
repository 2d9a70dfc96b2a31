/*
 * Declares a package-private class with no fields or methods.
 */
package com.welsatra.card.vip.manager;

class EmptyPlaceholder {
}
