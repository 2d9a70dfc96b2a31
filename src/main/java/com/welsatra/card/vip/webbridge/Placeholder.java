/*
 * Empty package-private class with no fields or methods.
 */
package com.welsatra.card.vip.webbridge;

class Placeholder {
}
