/*
 * When a finger lifts on the search field, switches to the history page and logs the tap. It
 * returns false so the field still handles the touch itself, taking focus and placing the cursor.
 */
package com.welsatra.card.vip.search.views;

import android.view.MotionEvent;
import android.view.View;

import com.ralradex.analytics.events.CommonEvents;

class SearchTouchListener implements View.OnTouchListener {
    final SearchActivity activity;
    SearchTouchListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.changePageToHistory();
            CommonEvents.trackButtonClick("搜索页","搜索区域");
        }
        return false;
    }
}
