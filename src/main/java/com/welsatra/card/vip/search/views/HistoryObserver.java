/*
 * Passes each new value of the history LiveData to the view model's setSearchHistory, one call per
 * setValue.
 */
package com.welsatra.card.vip.search.views;

import androidx.lifecycle.Observer;

class HistoryObserver implements Observer<String> {
    HistoryObserver(SearchActivity act) {
        this.activity = act;
    }

    final SearchActivity activity;

    @Override
    public void onChanged(String s) {
        activity.viewModel.setSearchHistory(s);
    }
}
