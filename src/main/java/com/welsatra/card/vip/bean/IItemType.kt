package com.welsatra.card.vip.bean

/**
 * An entry of a mixed list, telling which kind of row shows it.
 */
interface IItemType {
    fun getItemType(): Int
}
