/*
 * Posted to the search field so the soft keyboard opens for it after the focus request that came
 * before it.
 */
package com.welsatra.card.vip.search.views;

import com.welsatra.card.vip.utils.KeyboardUtils;

class FocusKeyboardTask implements Runnable {
    final SearchActivity activity;
    FocusKeyboardTask(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        KeyboardUtils.showSoftInput(activity, activity.dataBind.topBar.tvTitle);
    }
}
