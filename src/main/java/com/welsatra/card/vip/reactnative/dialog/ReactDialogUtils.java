/*
 * Empty package-private class with no members.
 */
package com.welsatra.card.vip.reactnative.dialog;

class ReactDialogUtils {

}
