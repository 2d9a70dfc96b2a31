/*
 * Item type contract that adds an ad entry id and an ad entry name.
 */
package com.welsatra.card.vip.bean

interface AdItemType : IItemType {
        fun getAdEntryId(): String
        fun getAdEntryName(): String
}
