/*
 * Empty package-private class with no members or behavior.
 */
package com.welsatra.card.vip.widget;

class WidgetStub {
}
