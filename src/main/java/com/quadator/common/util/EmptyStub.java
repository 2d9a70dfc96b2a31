package com.quadator.common.util;

/**
 * Has no fields or methods and carries no state.
 */
class EmptyStub {
}
