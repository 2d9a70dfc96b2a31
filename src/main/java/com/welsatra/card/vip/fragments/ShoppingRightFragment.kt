/*
 * Shows a shopping page whose scrolling list carries a search header, an icon grid, two banner
 * grids, an embedded web fragment and a paged goods feed. onCreateView creates a main-thread
 * coroutine scope on a SupervisorJob and registers for EventBus, and onViewCreated wires the
 * refresh layout, click listeners and main list. onFirstShow calls fetchData, which loads the
 * index and hands it to initViewData. That fills the header, queues popups through DialogBridge,
 * and loads the web fragment and the first goods page at the same time. Refresh and load-more
 * share the mutable goodsListReqBean and goodsListContext, and onDestroyView cancels the scope's
 * job and unregisters.
 */
package com.welsatra.card.vip.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsatra.card.vip.BcBuyApplication
import com.welsatra.card.vip.R
import com.welsatra.card.vip.activity.BaseWebViewActivity
import com.welsatra.card.vip.adapter.GoodsListAdapter
import com.welsatra.card.vip.adapter.HomeIconAdapter
import com.welsatra.card.vip.adapter.ImageAdapter
import com.welsatra.card.vip.adapter.MyHeaderAndFooterWrapper
import com.welsatra.card.vip.base.BaseFragment
import com.welsatra.card.vip.bean.BannerBean
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.bean.SetBean
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.coroutine.awaitFragment
import com.welsatra.card.vip.coroutine.launchSafe as launchWithHandler
import com.welsatra.card.vip.event.WebSizeChangeEvent
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.manager.OnlineParamsManager
import com.welsatra.card.vip.manager.SettingsManager
import com.welsatra.card.vip.manager.ThirdAppLinkManager
import com.welsatra.card.vip.manager.PopupQueue as UniqueDialogManager
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.net.api.MarketApi
import com.welsatra.card.vip.net.bean.GoodsListReqBean
import com.welsatra.card.vip.net.bean.PopupBean
import com.welsatra.card.vip.net.bean.ShoppingRightIndexBean
import com.welsatra.card.vip.net.call.awaitResp
import com.welsatra.card.vip.reactnative.dialog.DialogBridge
import com.welsatra.card.vip.reactnative.migrate.StartNativeDialogFlowAction
import com.welsatra.card.vip.react.views.BannerCountView
import com.welsatra.card.vip.react.views.CoinCountView as RNCountView
import com.welsatra.card.vip.search.views.SearchActivity
import com.welsatra.card.vip.webbridge.JsStorageManager
import com.welsatra.card.vip.widget.decoration.GridSpaceDecoration
import com.welsatra.card.vip.widget.dialog.PddNoThresholdDialog
import com.welsatra.card.vip.widget.dialog.PhoneSeckillDialog
import com.facebook.react.bridge.DynamicFromMap
import com.ralradex.analytics.EventParams
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.analytics.events.PageEvents
import com.ralradex.base.common.runtime.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class ShoppingRightFragment : BaseFragment(), View.OnClickListener {
    private var flag = false
    //RN显示倒计时
    private var rview: ViewGroup? = null
    /**
     * Second container for the countdown; showCountDown shows or hides it together with rview.
     */
    private var rBanner: ViewGroup? = null

    /**
     * Set from showCountDown on each onShow; only when true does the scroll listener start and
     * pause mReactView.
     */
    private var isShowCountDown = false
    private var mReactView: RNCountView? = null

    /**
     * Popup queue; initPopup adds every entry with a priority and then calls tryShowNext once.
     */
    val dialogMnager: UniqueDialogManager by lazy { UniqueDialogManager() }
    /**
     * 接收网络请求数据
     */
    private val api = ApiClient.getInstance().createService(MarketApi::class.java)

    /**
     * 商品列表
     */
    val goodsList = ArrayList<MultiPlatformGoods>()

    /**
     * A lazy field lives as long as the fragment, not its view, so the same header instance is
     * reused when the view is created again.
     */
    private val header by lazy { layoutInflater.inflate(R.layout.header_shopping_right, null, false) }
    /**
     * Looked up again on every access; view!! throws if this is read while the fragment has no
     * view.
     */
    private val outSearch: View get() = view!!.findViewById<View>(R.id.tv_try_search)
    /**
     * Built in onCreateView together with mainScope; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainJob: Job
    lateinit var mainScope: CoroutineScope
    /**
     * Created from the first non-empty entry list; later updates refill this same instance so the
     * adapter built over it sees the new items.
     */
    lateinit var mIconList: MutableList<SetBean.Item>
    private var halfPromotionList: MutableList<BannerBean>? = null
    private var quarteredPromotionList: MutableList<BannerBean>? = null
    lateinit var  mIconAdapter : HomeIconAdapter
    private var halfPromotionAdapter: ImageAdapter? = null
    private val PAGE_TITLE  = "购物特权页"

    /**
     * Reused by every showCountDown call; each pending config overwrites the same keys.
     */
    private val bundle = Bundle()


    /**
     * Paging cursor from the last successful goods response, sent as the request context by
     * loadMoreGoodsList.
     */
    private var goodsListContext = ""

    private val goodsListAdapter by lazy(GoodsListAdapterFactory(this))
    /**
     * True means the next time the goods rows scroll into view one exposure event is reported; the
     * scroll listener and logGoodsShow flip it.
     */
    private var showLogGoodsShow = true

    private var quarteredPromotionAdapter: ImageAdapter? = null

    /**
     * Shared request state: initGoodsList sets tabId and resets pageNo to 1, and each successful
     * page adds 1 to pageNo.
     */
    private val goodsListReqBean: GoodsListReqBean by lazy(GoodsListReqFactory())

    private var mView: View? = null
    /**
     * Non-null once initWebView has added the fragment; this blocks a second load and lets
     * onSizeChange forward heights.
     */
    private var webViewFragment : BaseWebViewFragment? = null

    private lateinit var dialogAction: StartNativeDialogFlowAction

    // 无网络时候显示的控件
    private val errorView: View get() = NetworkErrorViewProvider(this).invoke()

    override fun getBackgroundName(): String = "ShoppingRightPage"

    /**
     * Ends the refresh indicator before the result is checked, so the spinner stops on failure
     * too. A null body or any throwable shows the error view and leaves the header content as it
     * was. On success it returns only after initViewData has awaited the web and goods loads.
     */
    suspend fun fetchData() {

        val respResult = api.shoppingRightIndex.awaitResp()

        val shoppingRightIndexBean = respResult.data
        val throwable = respResult.t

        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()

        if (shoppingRightIndexBean == null || throwable != null) {

            showErrorView()
            return
        }
        hideErrorView()

        initViewData(shoppingRightIndexBean)
    }

    /**
     * Called from onFirstShow; the work runs in mainScope, so cancelling mainJob in onDestroyView
     * stops it.
     */
    fun fetchDataFirst() {
        mainScope.launchWithHandler {
            fetchData()
        }.bindCallback { showErrorView() }
    }

    private fun hideErrorView() {
        errorView.visibility = View.GONE

    }

    /**
     * Starts tabId over at page 1 but first keeps the old tabId and pageNo. If the request fails
     * or returns an empty list, both are put back, so load-more goes on with the previous tab.
     * Example: tab "a" at page 3 tries tab "b" and gets nothing; the bean goes back to "a"/3. The
     * emptied context is not restored, which does no harm because loadMoreGoodsList sets it from
     * goodsListContext first.
     */
    suspend fun initGoodsList(tabId: String?) {

        // Nothing is changed here, so if no tab was ever stored, load-more keeps ending at once.
        if (tabId.isNullOrEmpty()) {
            return
        }
        val prevTabId = goodsListReqBean.tabId
        val prevPageNo = goodsListReqBean.pageNo
        goodsListReqBean.context = ""
        goodsListReqBean.tabId = tabId
        goodsListReqBean.pageNo = 1

        val respResult = api.getMultiPlatformGoodsList(goodsListReqBean).awaitResp()
        val multiPlatformGoodsListResp = respResult.data
        val throwable = respResult.t

        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()

        if (throwable != null || multiPlatformGoodsListResp == null || multiPlatformGoodsListResp.list.isNullOrEmpty()) {
            goodsListReqBean.tabId = prevTabId
            goodsListReqBean.pageNo = prevPageNo
            return
        }
        goodsListContext = multiPlatformGoodsListResp.context
        // pageNo always names the next page to ask for: after the first page of a tab it is 2.
        goodsListReqBean.pageNo += 1

        // A new tab replaces the feed instead of adding to it.
        goodsList.clear()
        goodsList.addAll(multiPlatformGoodsListResp.list)
        goodsListAdapter.notifyDataSetChangeCustom()
        // The corner view appears only after a first page that is not empty.
        header.findViewById<View>(R.id.good_list_corner).visibility = View.VISIBLE
    }

    /**
     * 更新九宫格图标
     */
    private fun initGridIcon(list: List<SetBean.Item>?) {
        // An empty or missing list keeps the icons already shown.
        if (list.isNullOrEmpty()) {
            return
        }
        if (this::mIconList.isInitialized) {
            mIconList.clear()
            mIconList.addAll(list)
        } else {
            mIconList = ArrayList(list)
        }
        if (this::mIconAdapter.isInitialized) {
            mIconAdapter.notifyDataSetChanged()
        } else {
            // First time only: builds a 4-column grid inside the header; later calls only notify
            // the existing adapter.
            val rvIcon = header.findViewById<RecyclerView>(R.id.rv_icon)
            rvIcon.layoutManager = GridLayoutManager(context, 4)
            mIconAdapter = HomeIconAdapter(context, R.layout.item_shopping_right_grid_icon, mIconList)
            rvIcon.addItemDecoration(
                    GridSpaceDecoration(
                            0,
                            requireContext().resources.getDimensionPixelSize(R.dimen.dp_5),
                            0,
                            0,
                            requireContext().resources.getDimensionPixelSize(R.dimen.dp_14),
                            requireContext().resources.getDimensionPixelSize(R.dimen.dp_21)
                    )
            )
            rvIcon.adapter = mIconAdapter
            mIconAdapter.setOnItemClickListener(GoodsItemClickListener4(this))
        }
    }

    /**
     * 更新中屏横向推荐
     */
    private fun initHalfPromotion(list: List<BannerBean>?) {
        // Same pattern as initGridIcon: an empty list keeps the old banners, and the list instance
        // is refilled so the adapter keeps working on it.
        if (list.isNullOrEmpty()) {
            return
        }
        if (halfPromotionList == null) {
            halfPromotionList = ArrayList(list)
        } else {
            halfPromotionList?.clear()
            halfPromotionList?.addAll(list)
        }
        if (halfPromotionAdapter != null) {
            halfPromotionAdapter?.notifyDataSetChanged()
            return
        }
        val rvHalfPromotion = header.findViewById<RecyclerView>(R.id.rv_promotion_half)
        // The click reads halfPromotionList when the click happens, so refreshed banners open
        // their new targets. banner_id is 1-based: position 0 is reported as "1".
        halfPromotionAdapter = ImageAdapter(context, halfPromotionList!!).apply {
            setOnClickListener { t: BannerBean, i: Int ->
                linkJump(halfPromotionList!!, i)
                PageEvents.trackPage(
                    "shop_page_2_banner", "client://shop_privilege_view/",
                    EventParams("banner_id", (i + 1).toString())
                )
                CommonEvents.ShopPrivilegeEvents.trackShopPrivilegeBannerClick(
                    t.context,
                    UserManager.getInstance().token
                )
            }
        }
        // Two columns with vertical scrolling turned off, so the grid lays out every item inside
        // the header and the outer list does the scrolling.
        rvHalfPromotion.layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean = false
        }
        rvHalfPromotion.addItemDecoration(
            GridSpaceDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.dp_5), 0
            )
        )
        rvHalfPromotion.adapter = halfPromotionAdapter
        LogUtils.log("IFragment", "initHalfPromotion4 ${list.size}")
    }

    /**
     * 初始化点击监听器
     */
    private fun initListener() {

        // In audit mode the course entry is hidden, but its click listener is still attached.
        val auditMode = OnlineParamsManager.getInstance().isAuditMode
        if (auditMode) {
            view!!.findViewById<TextView>(R.id.tv_money_saving_course).visibility = View.GONE
        }
        view!!.findViewById<TextView>(R.id.tv_money_saving_course).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_try_search).setOnClickListener(this)
    }

    /**
     * 初始化主列表
     */

    private fun initMainRv() {
        (header.parent as? ViewGroup)?.removeView(header)
        // The header was detached from any earlier parent above because it outlives the view; it
        // gets full-width, wrap-content params before it is added again.
        header.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The wrapper puts header views before the goods rows. The search header is added first
        // and the main header second, so goods start at position headersCount.
        val mainAdapter = MyHeaderAndFooterWrapper(goodsListAdapter)
        goodsListAdapter.setOuterAdapter(mainAdapter)
        goodsListAdapter.addOnItemClickListener { t -> CommonEvents.ShopPrivilegeEvents.trackShopPrivilegeGoodsClick(t?.getContext(), UserManager.getInstance().token) }
        goodsListAdapter.setNativeAdEnable(
            true,
            AppConfig.LayoutStyle.STYLE_EXCITATION_MAIN_FLOW,
            "show_shoppage_recommend_gooodslist"
        )
        val searchHeader = layoutInflater.inflate(R.layout.item_header_shopping_right_top_search, null, false)
        searchHeader.findViewById<View>(R.id.tv_search).setOnClickListener(this)

        mainAdapter.addHeaderView(searchHeader)

        mainAdapter.addHeaderView(header)
        view!!.findViewById<RecyclerView>(R.id.rv_main).layoutManager = object : LinearLayoutManager(context) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }
        view!!.findViewById<RecyclerView>(R.id.rv_main).adapter = mainAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_main).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 倒计时视图随列表滚动状态切换
                if (isShowCountDown) {
                    // newState 0 is RecyclerView.SCROLL_STATE_IDLE: the countdown is paused when
                    // the list is idle and started while it is dragged or settling.
                    if (newState == 0) {
                        mReactView?.pause()
                    } else {
                        mReactView?.start()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // 商品列表首次滚入可见区域时上报一次曝光，滚回头部后重置
                    if (dy > 0
                        && showLogGoodsShow
                        && layoutManager.findLastVisibleItemPosition() >= mainAdapter.headersCount
                    ) {
                        logGoodsShow()
                        showLogGoodsShow = false
                    } else if (dy < 0
                        && !showLogGoodsShow
                        && layoutManager.findLastVisibleItemPosition() < mainAdapter.headersCount
                    ) {
                        showLogGoodsShow = true
                    }
                    // Position 0 is the search header inside the list; while it is on screen, the
                    // outer search bar stays invisible so only one is shown.
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        outSearch.visibility = View.INVISIBLE
                    } else {
                        outSearch.visibility = View.VISIBLE
                    }
                }
            }
        })
    }


    /**
     * 按顺序把弹窗加入队列，然后尝试展示
     */
    fun initPopup(popList: Array<PopupBean>?) {

        // A null array queues nothing, and tryShowNext is not called either.
        popList?.let {
            popList.forEachIndexed { index, popupBean ->
                val href = popupBean.href
                // Entries without href are skipped, even when they have a clientUrl.
                if (href.isNullOrEmpty()) {
                    return@forEachIndexed
                }
                // Unknown popupId values are ignored, but their index still counts toward the
                // priority of the others.
                when (popupBean.popupId) {
                    "privilege_pdd" -> {
                        val clientUrl = popupBean.clientUrl
                        // clientUrl, when present, takes precedence over href for this dialog.
                        if (!clientUrl.isNullOrEmpty()) {
                            addDialog(it,PddNoThresholdDialog(requireContext(), clientUrl, PAGE_TITLE),index)
                        } else {
                            val item = PddNoThresholdDialog(requireContext(), href, PAGE_TITLE)

                            addDialog(it,item, index)
                        }
                    }
                    "privilege_activity" -> {

                        val item = PhoneSeckillDialog(requireContext(), href)

                        addDialog(it,item, index)

                    }

                }
            }
            dialogMnager.tryShowNext()
        }

    }

    /**
     * 越靠前的弹窗优先级越高
     */
    private fun addDialog(popList: Array<PopupBean>,item: UniqueDialogManager.Showable,index: Int){
        // priority = size - index: with 3 popups the entries get 3, 2 and 1.
        dialogMnager.showWithPriority(item, true, popList.size - index)
    }
    /**
     * 更新四分推荐
     */
    private fun initQuarteredPromotion(list: List<BannerBean>?) {
        // Mirrors initHalfPromotion, with a 4-column grid and its own banner_id event name.
        if (list.isNullOrEmpty()) {
            return
        }
        if (quarteredPromotionList == null) {
            quarteredPromotionList = ArrayList(list)
        } else {
            quarteredPromotionList?.clear()
            quarteredPromotionList?.addAll(list)
        }
        if (quarteredPromotionAdapter != null) {
            quarteredPromotionAdapter?.notifyDataSetChanged()
            return
        }
        val rvQuarteredPromotion = header.findViewById<RecyclerView>(R.id.rv_promotion_quartered)
        quarteredPromotionAdapter = quarteredPromotionList?.let {
            ImageAdapter(context, it).apply {
                // Reads quarteredPromotionList when the click happens, so refreshed data is used;
                // banner_id is position + 1.
                setOnClickListener { t: BannerBean, i: Int ->
                    linkJump(quarteredPromotionList!!, i)
                    PageEvents.trackPage(
                        "shop_page_4_banner", "client://shop_privilege_view/",
                        EventParams("banner_id", (i + 1).toString())
                    )
                    CommonEvents.ShopPrivilegeEvents.trackShopPrivilegeBannerClick(
                        t.context,
                        UserManager.getInstance().token
                    )
                }
            }
        }
        rvQuarteredPromotion.layoutManager =
                object : GridLayoutManager(context, 4) {
                    override fun canScrollVertically(): Boolean = false
                }
        val spaceSize = requireContext().resources.getDimensionPixelSize(R.dimen.dp_5)
        rvQuarteredPromotion.addItemDecoration(GridSpaceDecoration(spaceSize, 0))
        rvQuarteredPromotion.adapter = quarteredPromotionAdapter
    }

    /**
     * 设置下拉刷新和上拉加载
     */
    private fun initRefreshLayout() {

        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.run {


            // 下拉刷新。
            setEnableRefresh(true)
            // 上拉加载。
            setEnableLoadMore(true)
            // 内容不满一页时不能开启上拉加载功能。
            setEnableLoadMoreWhenContentNotFull(false)
            // Load-more only ends its indicator until initGoodsList has stored a tab id, because
            // tabId is only set there. Refresh always fetches the page again.
            setOnLoadMoreListener {
                val tabId = goodsListReqBean.tabId
                if (tabId.isNullOrEmpty()) {
                    finishLoadMore()
                    return@setOnLoadMoreListener
                }
                // Runs in mainScope so that onDestroyView's cancel stops a pending page.
                mainScope.launchWithHandler {
                    loadMoreGoodsList()
                }.bindCallback { finishLoadMore() }
            }
            setOnRefreshListener {
                val tabId = goodsListReqBean.tabId
                if (tabId.isNullOrEmpty()) {
                    mainScope.launchWithHandler {
                        fetchData()
                    }.bindCallback { finishRefresh() }
                    return@setOnRefreshListener
                }
                mainScope.launchWithHandler {
                    fetchData()
                }.bindCallback { finishRefresh() }
            }
        }

    }

    /**
     * Order: header sections first, then the popup flow, then the web fragment and goods list
     * loaded at the same time. Each async is a child of the SupervisorJob, so a failure in one
     * does not cancel the other. await rethrows that failure here, where it is only logged.
     * Because the first await can throw, a failure in the web load skips the await on the goods
     * load.
     */
    private suspend fun initViewData(indexBean: ShoppingRightIndexBean) {

            initGridIcon(indexBean.entryList)
            initHalfPromotion(indexBean.centerTopBannerList)
            initQuarteredPromotion(indexBean.centerBottomBannerList)
            // Built again on every fetch, so it captures the trigger_dialog list of the latest
            // response.
            dialogAction = StartNativeDialogFlowAction {
                initPopup(indexBean.trigger_dialog)
            }

        // 审核模式下不展示弹窗
        if(! OnlineParamsManager.getInstance().isAuditMode){
            DialogBridge.getInstance().registerAndShow(getContext(), backgroundName, dialogAction)
        }

            // Both run on Dispatchers.Main; they only interleave where they suspend.
            val webViewSuspendResult = mainScope.async {
                initWebView(indexBean.eagleUrl)
            }
            val goodsListSuspendResult = mainScope.async {
                initGoodsList(indexBean.tabId)
            }
            try {
                webViewSuspendResult.await()
                goodsListSuspendResult.await()
            } catch (t: Throwable) {
                LogUtils.log("IFragment", t.message, t)
            }


    }

    /**
     * 加载网页部分
     */
    suspend fun initWebView(url: String?) {

        // In audit mode the web part is never added, so webViewFragment stays null and
        // onSizeChange does nothing.
        if (OnlineParamsManager.getInstance().isAuditMode) {
            return
        }
        // Only the first non-empty URL is loaded; later refreshes with another eagleUrl keep the
        // existing fragment.
        if (url.isNullOrEmpty() ||
            webViewFragment != null) {      // 已经加载过
            return
        }


            webViewFragment = BaseWebViewFragment().setRnBackgroundName(backgroundName)

        webViewFragment?.setUrl(url)

        val beginTransaction = childFragmentManager.beginTransaction()
        // The container id comes from a different R class than the rest of the layout.
        beginTransaction.replace(com.mmecc.domi.R.id.web_view_container, webViewFragment!!).commit()

        awaitFragment(webViewFragment!!)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Paired with the unregister in onDestroyView; onSizeChange gets events on the main
        // thread.
        EventBus.getDefault().register(this)
        setAndSaveStatusBar(BcBuyApplication.getInstance2().getResources().getColor(R.color.black_111))
        // A new job for each view creation, because the previous one was cancelled in
        // onDestroyView and a cancelled job cannot start new coroutines.
        mainJob = SupervisorJob()
        mainScope = CoroutineScope(mainJob + Dispatchers.Main)
        flag = true
        mView = inflater.inflate(R.layout.fragment_shopping_right, container, false)
        rview = mView?.findViewById(R.id.react_rtView_container)
        rBanner = mView?.findViewById(R.id.frame_titleBanner)

        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels fetches, paging and the parallel loads still running for the old view.
        mainJob.cancel()
        EventBus.getDefault().unregister(this)
    }

    override fun onFirstShow() {
        super.onFirstShow()
        fetchDataFirst()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs each time the page is shown: reports the view and works out again whether the countdown
     * overlay is visible.
     */
    override fun onShow() {
        super.onShow()
        PageEvents.showPage("shop_page", "client://shop_privilege_view/", "user_action")
        CommonEvents.ShopPrivilegeEvents.trackShopPrivilegeView()
        if (!flag) {
            scrollToPosition()
        }
        isShowCountDown = showCountDown()
    }

    private fun scrollToPosition() {
        val position = 0
        Log.e("ShoppingRightFragment", "position is :$position")
    }

    private fun scrollToPositionDeferred() {
        val rv = view?.findViewById<RecyclerView>(R.id.rv_main)
        val webViewTop = view!!.findViewById<FrameLayout>(R.id.web_view_container).top
        val height = webViewTop + view!!.findViewById<ConstraintLayout>(R.id.constrain_title).height
        val webViewHeight = view!!.findViewById<FrameLayout>(R.id.web_view_container).height / 2
        rv!!.smoothScrollBy(0, height + webViewHeight)
        LogUtils.debug("ShoppingRightFragment", "web_view_container.top is :" + view!!.findViewById<FrameLayout>(R.id.web_view_container).top)
        LogUtils.debug("ShoppingRightFragment", "constrain_title.height is :" + view!!.findViewById<ConstraintLayout>(R.id.constrain_title).height)
        LogUtils.debug("ShoppingRightFragment", "web_view_container.height is :" + view!!.findViewById<FrameLayout>(R.id.web_view_container).height)
    }

    /**
     * 按需展示倒计时浮层
     * @return 是否展示
     */
    private fun showCountDown(): Boolean {
        // If the stored flag is true, both containers are hidden and the key is removed, so this
        // hide happens once. The countdown is then reported as not shown.
        if (JsStorageManager.containsKey2("shopping_privilege_count_view")) {
            val shopping_privilege_count_view = JsStorageManager.getValue("shopping_privilege_count_view") as DynamicFromMap
            if (shopping_privilege_count_view.asBoolean()) {
                rview?.visibility = View.GONE
                rBanner?.visibility = View.GONE
                JsStorageManager.removeValue("shopping_privilege_count_view")
                return false
            }
        }

        // When disabled, the containers' visibility is left as it is.
        if (!SettingsManager.getInstance().isEnabled) {
            return false
        }
        // New countdown views are built only when consumePending returns true. Each true result
        // adds another pair of views to the containers, and the newest RNCountView becomes
        // mReactView. Without a pending config the method still makes both containers visible and
        // returns true.
        if (SettingsManager.getInstance().consumePending()) {
            val localConfig = SettingsManager.getInstance().config
            bundle.putString("condition_id", localConfig.conditionId)
            bundle.putString("reward_type", localConfig.rewardType)
            bundle.putString("reward", localConfig.reward)
            bundle.putInt("browser_count", localConfig.browserCount)
            bundle.putString("pageTitle", "南瓜商城页面")
            bundle.putString("entrance", "shopPage_task_back")
            val mCountView= RNCountView(activity,pageId,bundle)
            setReactView(mCountView)
            rview?.addView(mCountView.rootView)
            rBanner?.addView(BannerCountView(activity,pageId,bundle).rootView)
        }
        rBanner?.visibility = View.VISIBLE
        rview?.visibility = View.VISIBLE
        return true
    }

    fun setReactView(mReactView: RNCountView) {
        this.mReactView = mReactView
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSizeChange(event: WebSizeChangeEvent) {
        if (webViewFragment == null) {
            return
        }
        webViewFragment?.setWebViewHeight(event.height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so view is set and the findViewById calls in these methods can
        // succeed.
        initRefreshLayout()
        initListener()
        initMainRv()
    }

    /**
     * type_value, when present, is JSON with optional title and back; a missing or null key
     * becomes "". A bad position or bad JSON is caught and printed, and nothing opens.
     */
    private fun urlJump(mBannerList: List<BannerBean>, position: Int) {
        try {
            val bannerBean = mBannerList[position]
            if (bannerBean.type_value.isNullOrEmpty()) {
                BaseWebViewActivity.toBaseWebViewActivity(context, bannerBean.href)
            } else {
                val typeValueJson = JSONObject(bannerBean.type_value)
                val title = if (typeValueJson.isNull("title")) "" else typeValueJson.getString("title")
                val back = if (typeValueJson.isNull("back")) "" else typeValueJson.getString("back")
                BaseWebViewActivity.toBaseWebViewActivity(bannerBean.href, title, back, context)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 打开拼多多APP或小程序
     */
    private fun openPddAppOrMiniProgress(url: String) {
        ThirdAppLinkManager.instance.jumpToPdd(requireContext(), url, "")

    }

    /**
     * 打开淘宝APP
     */
    private fun openTaobaoApp(url: String) {
        ThirdAppLinkManager.instance.jumpToTb(activity, url)
    }

    /**
     * 打开京东APP或小程序
     */
    private fun openJdAppOrMiniProgress(url: String) {

        ThirdAppLinkManager.instance.jumpToJd(requireContext(), url, "")

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both search entries open SearchActivity; the ids come from two different R classes.
            R.id.tv_search, com.mmecc.domi.R.id.tv_try_search -> {
                PageEvents.ShopPrivilegeEvents.showShopPage()
                CommonEvents.ShopPrivilegeEvents.trackShopPrivilegeSearchClick()
                startActivity(Intent(context, SearchActivity::class.java))
            }
            // Opens the guide video page in BaseWebViewActivity.
            com.mmecc.domi.R.id.tv_money_saving_course -> {
                CommonEvents.ShopPrivilegeEvents.trackShopPrivilegeIconClick()
                BaseWebViewActivity.toBaseWebViewActivity(context, AppConfig.WebUrls.guideVideoUrl)
            }
            else -> {
            }
        }
    }

    /**
     * 显示网络错误提示
     */
    fun showErrorView() {
        errorView.visibility = View.VISIBLE
    }

    /**
     * 处理 banner 点击跳转
     */
    private fun linkJump(mBannerList: List<BannerBean>, position: Int) {
        // clientUrl wins over everything; after that an empty href stops the jump. Codes "1" to
        // "4" pick a web page or one of three external apps. Any other type opens href directly
        // only when type_value is exactly "". A null type_value goes to urlJump, which also opens
        // href with no title.
        val bean = mBannerList[position]
        if (!bean.clientUrl.isNullOrEmpty()) {
            AppLinkManager.getInstance().jump(getContext(), bean.clientUrl)
            return
        }
        if (bean.href.isNullOrEmpty()) {
            return
        }
        when (bean.type) {
            "1" -> urlJump(mBannerList, position)
            "2" -> openTaobaoApp(bean.href)
            "3" -> openJdAppOrMiniProgress(bean.href)
            "4" -> openPddAppOrMiniProgress(bean.href)
            else -> {
                if ("" == bean.type_value) {
                    BaseWebViewActivity.toBaseWebViewActivity(context, bean.href)
                } else {
                    urlJump(mBannerList, position)
                }
            }
        }
    }

    /**
     * Sends the saved cursor with the current tabId and pageNo. It ends the load-more indicator
     * before checking the result. On failure or an empty list pageNo stays the same, so the next
     * pull asks for the same page again.
     */
    suspend fun loadMoreGoodsList() {

            PageEvents.ShopPrivilegeEvents.closeShopPage()
            goodsListReqBean.context = goodsListContext

            val respResult = api.getMultiPlatformGoodsList(goodsListReqBean).awaitResp()
            val multiPlatformGoodsListResp = respResult.data
            val throwable = respResult.t

            val refreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)

            refreshLayout.finishLoadMore()

            if (throwable != null || multiPlatformGoodsListResp == null || multiPlatformGoodsListResp.list.isNullOrEmpty()) {
                return
            }
            // The inner adapter's count before appending marks where the new range starts: with 20
            // items and 10 new ones, the insert covers 20 to 29.
            val goodsCurItemCnt = goodsListAdapter.getItemCount()
            goodsListContext = multiPlatformGoodsListResp.context
            goodsListReqBean.pageNo += 1

            goodsList.addAll(multiPlatformGoodsListResp.list)
            goodsListAdapter.notifyItemRangeInsertCustom(goodsCurItemCnt, multiPlatformGoodsListResp.list.size)

    }

    /**
     * 上报推荐商品列表曝光
     */
    private fun logGoodsShow() {
        // Calls after the first report do nothing until a scroll back up sets the flag again.
        if (!showLogGoodsShow) {
            return
        }
        PageEvents.showPage("recommend_gooodslist", "client://shop_privilege_view/", "view_show")
        showLogGoodsShow = false
    }

    /**
     * clientUrl 不为空时直接跳转，否则按 type 解析 params：
     * app_link 为 page/detail，web_link 为 url/back/title，third_link 为 platform/url
     */
    fun switchIconType(item: SetBean.Item) {
        // clientUrl wins; otherwise a null type stops here and an unknown type does nothing.
        if (!item.clientUrl.isNullOrEmpty()) {
            AppLinkManager.getInstance().jump(context, item.clientUrl)
            return
        }
        val type = item.type
        if (type == null) {
            return
        }
        when (type) {
            "app_link" -> {
                try {
                    // getString throws JSONException when page or detail is missing; it is caught
                    // and printed, and nothing opens.
                    val params = JSONObject(item.params)
                    val page = params.getString("page")
                    val detail = params.getString("detail")
                    if (page != null) {
                        AppLinkManager.getInstance().jumpWithTab(getContext(), page, detail)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            "web_link" -> {
                try {
                    val paramsWeb = JSONObject(item.params)
                    val url = paramsWeb.getString("url")
                    // url is required, while back and title become "" when they are absent or
                    // null.
                    val back = if (paramsWeb.isNull("back")) "" else paramsWeb.getString("back")
                    val title = if (paramsWeb.isNull("title")) "" else paramsWeb.getString("title")
                    if (url != null) {
                        BaseWebViewActivity.toBaseWebViewActivity(url, title, back, context)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            "third_link" -> {
                try {
                    val paramsThird = JSONObject(item.params)
                    val url = paramsThird.getString("url")
                    val platform = paramsThird.getString("platform")
                    // Only the platform codes tb, jd and pdd open anything; other values are
                    // ignored.
                    when (platform) {
                        "tb" -> openTaobaoApp(url)
                        "jd" -> openJdAppOrMiniProgress(url)
                        "pdd" -> openPddAppOrMiniProgress(url)
                        else -> {
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            else -> {
            }
        }
    }


}
