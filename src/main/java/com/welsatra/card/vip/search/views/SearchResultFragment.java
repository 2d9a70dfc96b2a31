/*
 * Fragment that shows search results by hosting a SearchGoodListView. The view is built from this
 * fragment's arguments, the keyword and flags set by SearchActivity. refresh and lazyload have no
 * effect, so a new search needs a new fragment with new arguments, which is how SearchActivity
 * does it.
 */
package com.welsatra.card.vip.search.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.base.BaseLazyFragment;
import com.welsatra.card.vip.react.views.SearchGoodListView;
import com.welsatra.card.vip.search.listener.SearchRefreshListener;

public class SearchResultFragment extends BaseLazyFragment implements SearchRefreshListener {

    private SearchGoodListView rnSearchCommonGoodList;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new list view is built each time the view is created, paired with the unmount in
        // onDestroyView.
        rnSearchCommonGoodList = new SearchGoodListView(getActivity(), getPageId(), getArguments());
        return rnSearchCommonGoodList.getRootView();
    }


    @Override
    public void refresh(String keyWord, boolean isHistorySearch, boolean isHotSearch) {

    }

    @Override
    protected void lazyload() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unmounting after super means every view created in onCreateView is released when its
        // view is destroyed. This assumes onCreateView ran first, or the field is null.
        rnSearchCommonGoodList.unmount();
    }


    @NonNull
    @Override
    protected String getBackgroundName() {
        return "SearchResultPage";
    }
}
