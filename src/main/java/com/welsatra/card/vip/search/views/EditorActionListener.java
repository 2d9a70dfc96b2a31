/*
 * Handles the keyboard's action key in the search box. A non-empty keyword is pushed into the
 * history LiveData, opens a new results page and is logged. An empty one shows a toast and stays
 * on the current page.
 */
package com.welsatra.card.vip.search.views;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.utils.KeyboardUtils;
import com.welsatra.card.vip.utils.TextViewUtils;
import com.ralradex.analytics.events.CommonEvents;

class EditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;
    EditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event (a plain soft-keyboard action) passes through. When a key event comes with
        // the action, only ACTION_DOWN searches, and the matching up event is swallowed, so one
        // press runs one search.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        String keyword = TextViewUtils.getViewText(activity.dataBind.topBar.tvTitle);
        if (!TextUtils.isEmpty(keyword)) {
            // Focus is cleared and the keyboard hidden before switching pages, so the keyboard
            // does not stay over the results.
            activity.dataBind.topBar.tvTitle.clearFocus();
            KeyboardUtils.hideSoftInput(activity);
            activity.viewModel.getHistoryLiveData().setValue(keyword);  //观察者模式改变lifeData中的值，然后改变历史数据列表的值
            // Both flags are false: a typed search is neither a history tap nor a hot word.
            activity.changePageToResult(keyword, false, false);
            CommonEvents.SearchEvents.trackSearchButtonClick("主按钮-search");
        } else {
            Toast.makeText(activity, R.string.text_search_content, Toast.LENGTH_LONG).show();
        }
        // Returning true consumes the action, so no Enter key event follows to run it again.
        return true;
    }
}
