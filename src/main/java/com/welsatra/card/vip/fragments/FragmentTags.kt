/*
 * Singleton object holding a private constant tag string for this fragment.
 */
package com.welsatra.card.vip.fragments

object FragmentTags {
    private const val TAG = "ShoppingRightFragment"
}
