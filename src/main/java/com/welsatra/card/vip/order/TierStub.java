/*
 * An empty package-private class with no fields or methods.
 */
package com.welsatra.card.vip.order;

class TierStub {
}
