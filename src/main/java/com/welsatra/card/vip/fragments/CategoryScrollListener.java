/*
 * Forwards the category list's scroll state to the listener held in CategoryTabFragment's static
 * onAnimationListener field. The start of a drag calls onPrimaryAction, and a return to idle calls
 * onSecondaryAction.
 */
package com.welsatra.card.vip.fragments;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class CategoryScrollListener extends RecyclerView.OnScrollListener {

    final CategoryTabFragment categoryFragment;

    CategoryScrollListener(CategoryTabFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The settling state and any other state fall through to default and do nothing; the
        // static field is read fresh on each change and may be null, hence each check.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if (CategoryTabFragment.onAnimationListener != null) {
                    CategoryTabFragment.onAnimationListener.onSecondaryAction();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (CategoryTabFragment.onAnimationListener != null) {
                    CategoryTabFragment.onAnimationListener.onPrimaryAction();
                }
                break;
            default:
                break;
        }
    }
}
