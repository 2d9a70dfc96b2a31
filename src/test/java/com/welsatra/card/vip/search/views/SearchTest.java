package com.welsatra.card.vip.search.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.fragments.MultiPlaformSeachFragment;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.search.repository.SearchHistoryStore;
import com.facebook.react.ReactRootView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Searching goods, with the history of searched words and the hot words of the backend. */
@RunWith(AppTestRunner.class)
public class SearchTest {

    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.login("sam");
        SearchHistoryStore.INSTANCE.clearHistory();
        search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("client://search_view/?content="))).setup().get();
    }

    private TagFlowLayout tags(int id) {
        return search.findViewById(id);
    }

    private static String tagText(TagFlowLayout tags, int index) {
        return ((TextView) tags.getChildAt(index).findViewById(R.id.tv1)).getText().toString();
    }

    @Test
    public void aSearchedWordIsKeptInTheHistoryNewestFirst() throws Exception {
        for (String word : new String[]{"耳机", "零食"}) {
            search.dataBind.topBar.tvTitle.setText(word);
            search.dataBind.topBar.tvSearch.performClick();
            AppTestSupport.pass(100);
        }
        search.changePageToHistory();
        AppTestSupport.pass(100);
        TagFlowLayout history = tags(R.id.fy_current);
        assertEquals(2, history.getChildCount());
        assertEquals("零食", tagText(history, 0));
        assertEquals("耳机", tagText(history, 1));
    }

    @Test
    public void aSearchOpensTheResultListForTheWord() throws Exception {
        search.dataBind.topBar.tvTitle.setText("耳机");
        search.dataBind.topBar.tvSearch.performClick();
        AppTestSupport.pass(100);
        SearchResultFragment result = (SearchResultFragment) search.getSupportFragmentManager().findFragmentById(R.id.result_container);
        assertTrue(result.isVisible() && result.getView() instanceof ReactRootView);
        assertEquals("耳机", result.getArguments().getString("keyword"));

        // a search from the keyboard opens its list in place of the last one
        search.dataBind.topBar.tvTitle.setText("零食");
        search.dataBind.topBar.tvTitle.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.pass(100);
        List<Fragment> lists = new ArrayList<>();
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchResultFragment) {
                lists.add(fragment);
            }
        }
        assertEquals(1, lists.size());
        assertEquals("零食", lists.get(0).getArguments().getString("keyword"));
        assertEquals(2, SearchHistoryStore.INSTANCE.loadHistory(10).size());
    }

    @Test
    public void theHotWordsOfTheBackendShowAsTags() throws Exception {
        AppTestSupport.await(() -> tags(R.id.fy_hot).getChildCount() > 0);
        assertEquals("耳机", tagText(tags(R.id.fy_hot), 0));
    }

    @Test
    public void anEmptySearchAsksForAWordAndKeepsNoHistory() throws Exception {
        search.dataBind.topBar.tvTitle.setText("");
        search.dataBind.topBar.tvSearch.performClick();
        assertEquals(search.getString(R.string.text_search_content), ShadowToast.getTextOfLatestToast());
        assertTrue(SearchHistoryStore.INSTANCE.loadHistory(10).isEmpty());
    }

    @Test
    public void aWordThatNoGoodsMatchShowsNoResults() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("content", "火星土豆")).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MultiPlaformSeachFragment()).commitNow();
        AppTestSupport.await(() -> host.findViewById(R.id.tv_no_shop).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, host.findViewById(R.id.recyclerView).getVisibility());
    }
}
