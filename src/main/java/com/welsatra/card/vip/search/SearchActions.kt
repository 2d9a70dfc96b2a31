/*
 * Handles the search screen's back and search clicks. Back closes the activity. Search takes the
 * top bar's text, stores it in history through the view model and switches the activity to
 * results.
 */
package com.welsatra.card.vip.search

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.welsatra.card.vip.R
import com.welsatra.card.vip.databinding.ActivitySearchBinding
import com.welsatra.card.vip.search.viewModel.SearchViewModel
import com.welsatra.card.vip.search.views.SearchActivity
import com.ralradex.analytics.events.CommonEvents

class SearchActions(
    private val activity: Activity,
    private val dataBind: ActivitySearchBinding,
    private val viewModel: SearchViewModel,
) {
    fun onFinish(view: View) {
        activity.finish()
        CommonEvents.SearchEvents.trackSearchButtonClick("返回")
    }

    fun onSearchClick(view: View) {
        // Whitespace-only text counts as a query. Only an empty field is rejected, which shows a
        // toast and writes no history.
        if (dataBind.topBar.tvTitle.text.toString().isNotEmpty()) {
            val content = dataBind.topBar.tvTitle.text.toString()
            viewModel.setSearchHistory(content)
            (activity as SearchActivity).changePageToResult(content, false, false)
            CommonEvents.SearchEvents.trackSearchButtonClick("主按钮-search")
        } else {
            Toast.makeText(activity, R.string.text_search_content, Toast.LENGTH_LONG).show()
        }
    }
}
