/*
 * Contract for rerunning a search with given content and two flags.
 */
package com.welsatra.card.vip.search.listener

interface SearchRefreshListener {
    /**
     * 执行搜索事件
     * @param searchContent 搜索内容
     */
    fun refresh(searchContent : String?, isFlush : Boolean, isHot : Boolean)
}
