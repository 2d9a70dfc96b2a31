/*
 * Declares a package-private class with no fields or methods.
 */
package com.obmero.abtest.config;

class FallbackStub {

}
