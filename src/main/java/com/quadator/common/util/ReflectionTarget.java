package com.quadator.common.util;

/**
 * Marker for code that is reached through reflection.
 */
public @interface ReflectionTarget {
}
