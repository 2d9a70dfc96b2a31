/*
 * Wraps an app's long-click listener for a list that mixes ads into content, passing only content
 * rows through, each with its position among the content alone.
 */
package com.quadator.nativeads;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

class AdItemLongClickListener implements AdapterView.OnItemLongClickListener {
    @NonNull final ImodAdAdapter adapter;
    @NonNull final AdapterView.OnItemLongClickListener listener;

    AdItemLongClickListener(@NonNull ImodAdAdapter adapter,
                            @NonNull AdapterView.OnItemLongClickListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Ad rows return true, which consumes the long press so the wrapped listener never sees
        // it.
        if (adapter.isAd(position)) {
            return true;
        } else {
            // The ad-adjusted row index is translated by the placer before forwarding; the id is
            // passed unchanged.
            return listener.onItemLongClick(parent,
                    view,
                    adapter.streamAdPlacer.getOriginalPosition(position),
                    id);
        }
    }
}
