package com.welsatra.card.vip.search.inter

import com.welsatra.card.vip.search.listener.SearchRefreshListener

/**
 * A page of the search screen: the screen refreshes it through [SearchRefreshListener].
 */
interface InterBaseFragment : SearchRefreshListener
