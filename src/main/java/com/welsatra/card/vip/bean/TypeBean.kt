/*
 * Holder tying an integer type and a context string to one goods item, with all three set only by
 * the constructor.
 */
package com.welsatra.card.vip.bean

class TypeBean {
    val data: MultiPlatformGoods

    val type: Int

    val context: String

    constructor(type: Int, data: MultiPlatformGoods, context: String) {
        this.type = type
        this.data = data
        this.context = context
    }
}
