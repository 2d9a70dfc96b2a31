package com.base;

/**
 * Marks the classes and listeners that make up the public API; keep them out of obfuscation.
 */
public interface IPublic {
}
