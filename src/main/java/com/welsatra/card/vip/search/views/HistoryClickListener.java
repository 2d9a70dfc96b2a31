/*
 * Runs when a keyword is tapped in the history list. It records the keyword, opens results with
 * isHistorySearch set, logs the tap, and returns null because Function1<String, Void> requires a
 * return value.
 */
package com.welsatra.card.vip.search.views;

import com.ralradex.analytics.events.CommonEvents;

import kotlin.jvm.functions.Function1;

class HistoryClickListener implements Function1<String, Void> {
    final SearchActivity activity;
    HistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public Void invoke(String keyWord) {
        activity.viewModel.getHistoryLiveData().setValue(keyWord);  //观察者模式改变lifeData中的值，然后改变历史数据列表的值
        activity.changePageToResult(keyWord, true, false);
        CommonEvents.SearchEvents.trackSearchButtonClick("currently searches");
        return null;
    }
}
