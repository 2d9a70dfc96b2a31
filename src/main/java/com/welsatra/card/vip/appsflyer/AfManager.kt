/*
 * Holds one in-memory tag string in a companion object; it is empty until setTag replaces it.
 */
package com.welsatra.card.vip.appsflyer

/**
 * AppsFlyer 管理器
 */
class AfManager {

    companion object {
        /** 标记，由外部赋值 */
        private var tag: String = ""

        /** 供外部访问当前标记 */
        fun getTag(): String = tag

        /** 更新标记 */
        fun setTag(newTag: String) {
            tag = newTag
        }

        /** 标记为空判定 */
        fun isTagEmpty(): Boolean = tag.isNullOrEmpty()
    }
}
