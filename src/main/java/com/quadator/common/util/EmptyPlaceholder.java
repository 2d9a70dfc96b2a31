package com.quadator.common.util;

/**
 * Declares no members and holds no state.
 */
class EmptyPlaceholder {
}
