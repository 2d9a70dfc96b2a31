package com.welsatra.card.vip.search.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welsatra.card.vip.search.repository.SearchHistoryStore

/**
 * The search page's state: the keyword last searched from history, and the history it is saved to.
 */
class SearchViewModel : ViewModel() {

    val historyLiveData = MutableLiveData<String>()

    fun setSearchHistory(content: String) {
        SearchHistoryStore.saveHistory(content)
    }
}
