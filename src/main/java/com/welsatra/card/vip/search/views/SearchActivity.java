/*
 * Search screen that swaps two fragments in one container. One history fragment is created once
 * and reused, and a results fragment is rebuilt on every search. Keyboard actions, history taps
 * and app links all reach results through changePageToResult, and lifting a finger on the search
 * field returns to history. The listener and observer classes reach into dataBind and viewModel
 * directly, so initUI must have set both before any of them fire.
 */
package com.welsatra.card.vip.search.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.databinding.ActivitySearchBinding;
import com.welsatra.card.vip.search.observer.LifeCycleObserver;
import com.welsatra.card.vip.search.viewModel.SearchViewModel;
import com.welsatra.card.vip.search.listener.SearchRefreshListener;
import com.welsatra.card.vip.search.SearchActions;
import com.welsatra.card.vip.utils.SystemBarUtils;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.base.common.runtime.StringUtils2;

import java.net.URLDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {
    private static final String TAG = "SearchActivity";
    /**
     * The fragment now shown, compared by reference to skip needless transactions. It is null
     * before the first switch.
     */
    private Fragment mCurrentFragment;
    ActivitySearchBinding dataBind;
    SearchViewModel viewModel;

    private Fragment mHistoryFragment;  //历史数据页
    private Fragment mResultFragment;  //结果页

    /**
     * Requires onInitFragment to have run; otherwise mHistoryFragment is null. The refresh at the
     * end runs even when history was already showing.
     */
    void changePageToHistory() {
        if (mCurrentFragment != mHistoryFragment) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (mCurrentFragment != null) {
                fragmentTransaction.hide(mCurrentFragment);
            }
            // Adding a fragment that is already added throws, so it is added only on the first
            // switch and only shown after that.
            if (!mHistoryFragment.isAdded()) {
                fragmentTransaction.add(R.id.result_container, mHistoryFragment);

            }
            fragmentTransaction.show(mHistoryFragment);
            mCurrentFragment = mHistoryFragment;
            // commitAllowingStateLoss lets the switch run even after state was saved, accepting
            // that it may be lost if the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
        // The history fragment must implement SearchRefreshListener, or this cast throws
        // ClassCastException.
        SearchRefreshListener m = (SearchRefreshListener) mHistoryFragment;
        m.refresh("", false, false);
    }
    /**
     * EventBus payload. InputHintEventBus puts its hint on the search field on the main thread.
     */
    public static class InputHintEvent {
        public String hint;
        public InputHintEvent(String hint) {
            this.hint = hint;
        }
    }

    private void observer() {
        getLifecycle().addObserver(new LifeCycleObserver(this));
        // Bound to this activity's lifecycle, so history changes are delivered only while it is
        // started and stop when it is destroyed.
        viewModel.getHistoryLiveData().observe(this, new HistoryObserver(this));
    }

    private void onInitFragment() {
        mHistoryFragment = new SearchHistoryFragment().setClickHistoryListener(new HistoryClickListener(this));
    }

    private void showSoftInput() {
        dataBind.topBar.tvTitle.requestFocus();
        // Focus is requested at once, but the keyboard call is posted, so it runs after the field
        // handles the work already queued for it.
        dataBind.topBar.tvTitle.post(new FocusKeyboardTask(this));
    }

    /**
     * Bundles content, type and callInput=true as extras. initData reads content to decide whether
     * to open results straight away.
     */
    public static void toSearchActivity(Context context, String content, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("type", type);
        bundle.putBoolean("callInput",true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InputHintEventBus(InputHintEvent event) {
        dataBind.topBar.tvTitle.setHint(event.hint);
    }


    /**
     * keyWord must be non-null because its length is read. Setting the selection to its length
     * puts the cursor at the end: "shoes" gives position 5.
     */
    public void changePageToResult(String keyWord, boolean isHistorySearch, boolean isHotSearch) {
        dataBind.topBar.tvTitle.setText(keyWord);
        dataBind.topBar.tvTitle.setSelection(keyWord.length());
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyWord);
        bundle.putBoolean("isHistorySearch", isHistorySearch);
        bundle.putBoolean("isHotSearch", isHotSearch);
        Fragment oldResultFragment = mResultFragment;
        // A new fragment is made per search so its arguments carry this keyword. The previous
        // result fragment is removed in the same transaction, which leaves at most one in the
        // container.
        mResultFragment = new SearchResultFragment();
        mResultFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            fragmentTransaction.hide(mCurrentFragment);
        }
        if (oldResultFragment != null) {
            fragmentTransaction.remove(oldResultFragment);
        }
        if (!mResultFragment.isAdded()) {
            fragmentTransaction.add(R.id.result_container, mResultFragment);
        }
        fragmentTransaction.show(mResultFragment);
        mCurrentFragment = mResultFragment;
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        onInitFragment();
        showSoftInput();
        // A non-empty content extra opens results directly with both flags false.
        String content = getIntent().getStringExtra("content");
        if (!StringUtils2.isEmpty(content)) {
            changePageToResult(content, false, false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        dataBind.topBar.tvTitle.setOnEditorActionListener(new EditorActionListener(this));
        dataBind.topBar.tvTitle.setOnTouchListener(new SearchTouchListener(this));
    }

    @Override
    protected void initUI() {
        SystemBarUtils.setSystemBarColor(this, Color.parseColor("#ffffff"));
        // ViewModelProvider returns the same SearchViewModel across configuration changes. It is
        // obtained before the binding because SearchActions and observer() both need it.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        dataBind = DataBindingUtil.setContentView(this, R.layout.activity_search);
        dataBind.setSearch(new SearchActions(this, dataBind, viewModel));
        observer();
        CommonEvents.trackPageView("搜索页");
    }

    /**
     * app链接直达某个可直接该页面
     *
     * @param intent 根据intent的data（Uri）来判断当前是哪种链接，便于在该页面做相应的响应
     */
    @Override
    public boolean onHandleAppLink(Intent intent) {
        super.onHandleAppLink(intent);
        Uri uri = intent.getData();

        if (uri == null) return false;
        try {
            String content = uri.getQueryParameter("content");
            // getQueryParameter already decodes once, and URLDecoder decodes again. For example,
            // "a+b" becomes "a b", and a '%' not followed by two hex digits throws, which the
            // catch below handles.
            String keyWord = StringUtils2.isEmpty(content) ? "" : URLDecoder.decode(content, "utf-8");
            String fromHotWord = uri.getQueryParameter("fromHotWord");
            if (!StringUtils2.isEmpty(keyWord)) {
                // Any non-empty fromHotWord value marks the search as a hot-word search; its
                // content is not examined.
                changePageToResult(keyWord, false, !StringUtils2.isEmpty(fromHotWord));
            } else {
                // A link without a keyword falls back to the history page.
                changePageToHistory();
            }

        } catch (Exception e) {
            // Decoding errors are only printed, and the method still returns true, so the link
            // counts as handled even when no page switch happened.
            e.printStackTrace();
        }

        return true;
    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "SearchPage";
    }

}
