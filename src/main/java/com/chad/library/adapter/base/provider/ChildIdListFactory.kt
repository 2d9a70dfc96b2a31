/*
 * Supplies a new empty list each time it is invoked.
 */
package com.chad.library.adapter.base.provider

internal object ChildIdListFactory : () -> ArrayList<Int> {
    override fun invoke(): ArrayList<Int> = arrayListOf()
}
