/*
 * Supplies the lazy delegate for SearchHistoryFragment's view model, fetching it on first access
 * from a ViewModelProvider scoped to that fragment.
 */
package com.welsatra.card.vip.search.views

import androidx.lifecycle.ViewModelProvider
import com.welsatra.card.vip.search.viewModel.SearchHistoryViewModel

internal class SearchViewModelInitializer(private val fragment: SearchHistoryFragment) :
    () -> SearchHistoryViewModel {
    override fun invoke(): SearchHistoryViewModel {
        return ViewModelProvider(fragment)[SearchHistoryViewModel::class.java]
    }
}
