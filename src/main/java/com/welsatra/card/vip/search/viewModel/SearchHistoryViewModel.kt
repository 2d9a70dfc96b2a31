package com.welsatra.card.vip.search.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.search.model.SearchHistoryBean
import com.welsatra.card.vip.search.model.SearchRespBean
import com.welsatra.card.vip.search.repository.SearchHistoryStore

/**
 * The history page's state: the saved keywords and the hot words and banner of the search layout.
 */
class SearchHistoryViewModel : ViewModel() {

    val goodsSearchLiveData: LiveData<Result<RespBean<SearchRespBean>>>? = SearchHistoryStore.getSearchResults()

    fun setSearchHistory(content: String) {
        SearchHistoryStore.saveHistory(content)
    }

    /** The newest keywords first, at most limit of them. */
    fun getSearchHistory(limit: Int): MutableList<SearchHistoryBean> {
        return ArrayList(SearchHistoryStore.loadHistory(limit))
    }

    fun removeSearchHistory() {
        SearchHistoryStore.clearHistory()
    }
}
