package com.obmero.ad.manager

import com.obmero.ad.constants.AdConstants.AdMediaType

/**
 * 当前展示的互动广告：入口与媒体类型
 */
object CurrentAdInfo {

    private var entrance: String = ""
    private var mediaType: String = AdMediaType.NORMAL

    fun update(entrance: String, mediaType: String) {
        this.entrance = entrance
        this.mediaType = mediaType
    }

    fun currentEntrance(): String = entrance

    fun currentMediaType(): String = mediaType
}
