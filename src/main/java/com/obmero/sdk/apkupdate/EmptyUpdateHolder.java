/*
 * Declares an empty package-private class with no members.
 */
package com.obmero.sdk.apkupdate;

class EmptyUpdateHolder {
}
