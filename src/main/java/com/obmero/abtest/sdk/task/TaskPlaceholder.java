/*
 * Empty package-private class with no fields or methods.
 */
package com.obmero.abtest.sdk.task;

class TaskPlaceholder {
}
