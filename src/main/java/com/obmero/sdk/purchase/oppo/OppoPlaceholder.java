/*
 * Declares an empty, package-private class with no fields or methods.
 */
package com.obmero.sdk.purchase.oppo;

class OppoPlaceholder {
}
