/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obmero.sdk.purchase.chn_h5;

class EmptyHolder {
}
