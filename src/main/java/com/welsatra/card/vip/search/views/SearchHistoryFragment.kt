/*
 * Shows the search page's recent-history tags, hot-keyword tags and a banner, all through one data
 * binding. onCreateView inflates the binding, loads stored history from the view model, starts
 * observing the search result LiveData and attaches a SearchNavigator. Each successful result may
 * forward a new input hint over EventBus, rebuilds the hot-keyword tags and fills the banner from
 * its first entry. Taps on history tags go to a listener that must be set through
 * setClickHistoryListener first. A "clean" string event clears the history.
 */
package com.welsatra.card.vip.search.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welsatra.card.vip.R
import com.welsatra.card.vip.base.BaseLazyFragment
import com.welsatra.card.vip.base.BasePresenter
import com.welsatra.card.vip.databinding.FragmentSearchHistoryBinding
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.search.inter.InterBaseFragment
import com.welsatra.card.vip.search.SearchNavigator
import com.welsatra.card.vip.search.model.SearchHistoryBean
import com.welsatra.card.vip.search.model.SearchRespBean
import com.welsatra.card.vip.search.observer.SearchHistoryCycleObserver
import com.welsatra.card.vip.search.tags.HistoryTagAdapter
import com.welsatra.card.vip.search.tags.HotKeyTagAdapter
import com.welsatra.card.vip.search.viewModel.SearchHistoryViewModel
import com.ralradex.analytics.events.CommonEvents
import com.zhy.view.flowlayout.TagAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 大搜索
 */
class SearchHistoryFragment : BaseLazyFragment<BasePresenter<SearchHistoryFragment>>(),
    InterBaseFragment {

    private val viewModel: SearchHistoryViewModel by lazy(SearchViewModelInitializer(this))
    /**
     * Passed to getSearchHistory on every history reload.
     */
    private val searchNumber = 10
    /**
     * The same instance is handed to HistoryTagAdapter, and messsageEventBus clears it in place
     * before notifying that adapter.
     */
    private var list: MutableList<SearchHistoryBean> = ArrayList()
    private lateinit var purposeAdapter: TagAdapter<SearchHistoryBean>
    private lateinit var hotListAdapter: TagAdapter<SearchRespBean.HotKeyBean>
    private lateinit var dataBind: FragmentSearchHistoryBinding

    /**
     * Must be assigned through setClickHistoryListener before a history tag is tapped, or reading
     * this lateinit throws.
     */
    private lateinit var mOnHistoryClickListener: (str: String) -> Void

    private fun getHistorySearch(dataList: MutableList<SearchHistoryBean>) {
        // A new adapter and click listener are built on every call, so each refresh replaces the
        // previous ones rather than updating them.
        purposeAdapter = HistoryTagAdapter(activity, dataBind, dataList)
        dataBind.fyCurrent.adapter = purposeAdapter
        dataBind.fyCurrent.setOnTagClickListener { _, position, _ ->
            mOnHistoryClickListener(dataList[position].content)
            true
        }

        purposeAdapter.notifyDataChanged()
    }

    private fun getHotSearch(dataList: List<SearchRespBean.HotKeyBean>) {
        hotListAdapter = HotKeyTagAdapter(activity, dataBind, dataList)
        dataBind.fyHot.adapter = hotListAdapter
        dataBind.fyHot.setOnTagClickListener { _, position, _ ->
            val hotKeyBean = dataList[position]
            // The tapped hot word is saved to history before the jump.
            viewModel.setSearchHistory(hotKeyBean.title)
            CommonEvents.SearchEvents.trackSearchPageMarketClick(hotKeyBean.context)
            // A null clientUrl stays null; otherwise the marker is appended, e.g. "...?id=5"
            // becomes "...?id=5&fromHotWord=1".
            val url = hotKeyBean.clientUrl?.plus("&fromHotWord=1")
            AppLinkManager.getInstance().jump(context, url)
            true
        }
    }

    override fun lazyload() {

    }

    /*
    查询搜索历史
     */
    private fun initHistoryView() {
        list = viewModel.getSearchHistory(searchNumber)
        getHistorySearch(list)
    }

    private fun observer() {
        // If goodsSearchLiveData is null, nothing is observed and no hot words or banner appear.
        viewModel.goodsSearchLiveData?.observe(viewLifecycleOwner, { result ->

            result.getOrNull()?.let {
                if (result.isSuccess) {
                    val data = it.data as SearchRespBean
                    // The hint is posted only when it is non-null and differs from the literal
                    // "Search DOMI".
                    if (data.inputHint != null && "Search DOMI" != data.inputHint) {
                        EventBus.getDefault().post(SearchActivity.InputHintEvent(data.inputHint))
                    }
                    getHotSearch(data.hotKeyList)
                    // An empty banner list leaves the banner bindings unset, but the hot words
                    // above are still shown.
                    if (data.bannerList.size == 0) return@observe
                    dataBind.networkImage = data.bannerList[0].img
                    dataBind.log = data.bannerList[0].context
                    dataBind.url = data.bannerList[0].clientUrl
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment on EventBus from creation until destroy, which messsageEventBus
        // depends on to receive events.
        lifecycle.addObserver(SearchHistoryCycleObserver(this))
    }

    /**
     * 删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messsageEventBus(event: String) {
        // Any other string event is ignored.
        if (event == "clean") {
            viewModel.removeSearchHistory()
            list.clear()
            purposeAdapter.notifyDataChanged()
            CommonEvents.SearchEvents.trackSearchButtonClick("删除")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBind =
            DataBindingUtil.inflate(inflater, R.layout.fragment_search_history, container, false)

        // The binding has to exist before these calls, because both of them write to it.
        initHistoryView()
        observer()
        dataBind.searchListener = SearchNavigator(this)

        return dataBind.root
    }

    /**
     * All arguments are ignored, and only the history tags are reloaded from the view model.
     */
    override fun refresh(content: String?, useHistory: Boolean, useHotWord: Boolean) {
        initHistoryView()
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setClickHistoryListener(listener: (str: String) -> Void): SearchHistoryFragment {
        mOnHistoryClickListener = listener
        return this
    }

    override fun getBackgroundName(): String {
        return "SearchHistoryPage"
    }

}
