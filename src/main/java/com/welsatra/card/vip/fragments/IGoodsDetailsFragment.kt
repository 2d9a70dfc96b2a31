/*
 * Abstract base for a goods-detail screen: it holds the current MultiPlatformGoods, restores it
 * from saved state, and in onViewCreated asks the subclass for a sticky header, renders the goods
 * and then loads a recommended list. Scroll changes from the header's scroll view drive
 * changeHeadView, which fades the back arrow, fades in the tab bar and checks the tab whose
 * divider was just crossed. Recommended goods come from three suspend methods that each build a
 * request, await the response and hand the list to onGetRecommendedList. Coroutines run on a
 * MainScope created in onCreate and cancelled in onDestroy. goods must be set through setDetail or
 * saved state before the view is created.
 */
package com.welsatra.card.vip.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsatra.card.vip.R
import com.welsatra.card.vip.adapter.GoodsListAdapter
import com.welsatra.card.vip.base.BaseFragment
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp
import com.welsatra.card.vip.coroutine.launchTask
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.net.api.MarketApi
import com.welsatra.card.vip.net.bean.PddShopSearchReqBean
import com.welsatra.card.vip.net.bean.TbRecommendedReq
import com.welsatra.card.vip.net.bean.jd.JdShopSearchReqBean
import com.welsatra.card.vip.net.call.CallAwaiter
import com.welsatra.card.vip.utils.CustomScrollView
import com.welsatra.card.vip.utils.ResourceUtils
import com.welsatra.card.vip.utils.SystemBarUtils
import com.welsatra.card.vip.utils.TextViewUtils
import com.bumptech.glide.Glide
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.analytics.events.PageEvents
import com.ralradex.base.common.runtime.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zhouwei.mzbanner.holder.MZViewHolder
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.util.LinkedList

/**
 * Subclasses supply the header views, the recommended list view and the goods rendering;
 * lifecycle, scrolling effects and recommendation loading are handled here.
 */
abstract class IGoodsDetailsFragment : BaseFragment() {

    /**
     * onBuy 时回调的监听者
     * [addOnBindListener]
     */
    protected var onBindListeners: MutableList<((bind: MultiPlatformGoods) -> Unit)?>? = null

    /**
     * 添加 onBuy 时回调的监听者
     */
    fun addOnBindListener(listener: ((bind: MultiPlatformGoods) -> Unit)?) {
        // A LinkedList keeps listeners in the order they were added; duplicates are kept, so a
        // listener added twice is called twice.
        if (null == onBindListeners) onBindListeners = LinkedList<((bind: MultiPlatformGoods) -> Unit)?>()

        onBindListeners?.add(listener)
    }


    /**
     * Called once in onViewCreated before any scroll callback; every header effect below reads the
     * binder it returns.
     */
    abstract fun bindStickHeader(): StickHeaderBinder

    /**
     * 调整上方标题栏边距为状态栏高度
     */
    fun adjustStatusBar(view: View) {
        // Moves the title bar content below the status bar, which onResume makes transparent.
        view.setPadding(0, SystemBarUtils.getStatusBarHeight(view.context), 0, 0)
        var lp = view.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
        }
    }

    /**
     * 监听 onViewCreated 执行
     */
    abstract fun initData(goods: MultiPlatformGoods)

    /**
     * lateinit, so any access before onCreate throws.
     */
    protected lateinit var mainscope: CoroutineScope

    /**
     * Read by initData, onShow and onSaveInstanceState, which throw if it was never set by
     * setDetail or restored from saved state.
     */
    lateinit var goods: MultiPlatformGoods

    open fun setDetail(goods: MultiPlatformGoods) {
        this.goods = goods
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the scope already exists while the base class runs its
        // creation code.
        mainscope = MainScope()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels recommendation and refresh work launched in this scope together with the
        // fragment.
        mainscope.cancel()
    }

    /**
     * Built when the fragment object is constructed and shared by all three recommendation
     * requests.
     */
    val api: MarketApi = ApiClient.getInstance().createService(
        MarketApi::class.java
    )

    /**
     * 加载推荐商品列表
     */
    open fun getRecommendedList(goods: MultiPlatformGoods) {
        mainscope.launchTask {
            RecommendedListCoroutine(goods, this@IGoodsDetailsFragment)()
        }
    }

    protected open fun initDetailImg(list: List<String>?, rvDetail: RecyclerView) {
        // A null list leaves the RecyclerView without an adapter.
        if (null == list) return
        val itemContentView = R.layout.item_img_detail
        val context = this@IGoodsDetailsFragment.context
        val adapter = object : CommonAdapter<String>(context, itemContentView, list) {
            override fun convert(holder: ViewHolder, data: String, position: Int) {

                // A value without "http" is treated as protocol-relative, so a value starting with
                // "//" gets "https:" prepended.
                val drawable = if (!data.contains("http")) "https:" + data else data
                Glide.with(holder.itemView.context)
                    .load(drawable)
                    .into(holder.getView(R.id.iv_pic) as ImageView)
            }

        }

        // Vertical scrolling is disabled so the list lays out at full height and the outer scroll
        // view does the scrolling.
        rvDetail.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rvDetail.adapter = adapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // goods is lateinit, so saving state before it was set throws.
        outState.putParcelable(GOODS_KEY, goods)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before initStickHeaderBinder, which returns early while the binder is
        // null.
        stickHeaderBinder = bindStickHeader()
        initStickHeaderBinder()
        // Applies the top-of-page state once: white arrow fully opaque, tab bar transparent, and
        // no tab change because no divider lies strictly between 0 and 1.
        changeHeadView(0, 1)

        // Saved state is used only when setDetail was not called; if the bundle has no goods
        // either, goods stays unset and initData throws.
        if (!this::goods.isInitialized && null != savedInstanceState) {
            savedInstanceState.getParcelable<MultiPlatformGoods>(GOODS_KEY)?.let { goods = it }
        }

        initData(goods)
        // Runs after initData, so the subclass's views are prepared before the recommended list
        // arrives.
        getRecommendedList(goods)
    }

    open fun onGetRecommendedList(
        recyclerView: RecyclerView,
        success: Boolean,
        list: List<MultiPlatformGoods>?
    ) {
        // On failure or a null list the previous adapter stays in place and only an error is
        // logged.
        if (success && list != null) {
            val context = this@IGoodsDetailsFragment.context
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }

            val adapterL = GoodsListAdapter(
                list,
                GoodsListAdapter.GoodsLayout.LINEAR
            )
            // Each click tracks the clicked item's context with the user id, then reports the
            // current goods' platform id with the fixed source "tb", whichever request produced
            // the list.
            adapterL.addOnItemClickListener { itemData ->
                CommonEvents.GoodsDetailEvents.trackGoodsClick(
                    itemData.context,
                    UserManager.getInstance().uid
                )
                PageEvents.GoodsDetailEvents.clickComeBack(goods.platformGoodsId, "tb")
            }

            recyclerView.adapter = adapterL
        } else LogUtils.e(
            javaClass.simpleName,
            "getRecommendedList failed"
        )
    }

    /**
     * 轮播图条目，autoPlay 为 true 时第一项显示视频
     */
    class BannerViewHolder(private val autoPlay: Boolean) : MZViewHolder<String> {

        private lateinit var mImageView: ImageView

        private lateinit var standard: JCVideoPlayerStandard
        private lateinit var play: ImageView

        /**
         * Each holder caches its three views here; onBind relies on createView having run first.
         */
        override fun createView(context: Context): View {
            //返回页面布局文件
            val inflate = LayoutInflater.from(context).inflate(R.layout.banner_item, null)
            mImageView = inflate.findViewById(R.id.banner_image)
            standard = inflate.findViewById(R.id.videoView)
            play = inflate.findViewById(R.id.play)

            return inflate
        }

        override fun onBind(context: Context, position: Int, data: String) {
            // With autoPlay true only position 0 becomes the video cover; every other position,
            // and every position when autoPlay is false, is a plain image.
            if (autoPlay && position == 0) {
                loadVideoCover(context, data)
            } else {
                loadNormalImage(context, data)
            }
        }

        private fun loadNormalImage(context: Context, data: String) {
            mImageView.visibility = View.VISIBLE
            standard.visibility = View.GONE
            val drawable = "https:" + data
            // Any value containing "http" is loaded unchanged; otherwise the "https:"-prefixed
            // form is loaded.
            if (data.contains("http") || data.contains("https")) {
                Glide.with(context).load(data).into(mImageView)
            } else {
                Glide.with(context).load(drawable).into(mImageView)
            }

        }

        /**
         * The same string serves as both the cover image source and the video source; the cover
         * and play button stay visible over the player until clicked.
         */
        private fun loadVideoCover(context: Context, data: String) {
            standard.visibility = View.VISIBLE
            mImageView.visibility = View.VISIBLE
            play.visibility = View.VISIBLE

            Glide.with(context).load(data).into(mImageView)
            standard.setUp(data, 0, "")

            play.setOnClickListener { v -> onPlayClick(v) }
        }

        @SensorsDataInstrumented
        private fun onPlayClick(v: View) {
            // Hiding the cover and play button exposes the player, whose own start button is then
            // clicked to begin playback.
            play.visibility = View.GONE
            mImageView.visibility = View.GONE
            standard.startButton.performClick()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


    }

    /**
     * Takes the new and previous vertical offsets; the three updates are independent and each does
     * nothing without a header binder.
     */
    private fun changeHeadView(currentY: Int, lastY: Int) {
        changeBackIcon(currentY)
        changeHeadViewBG(currentY)
        changeTab(currentY, lastY)
    }

    private fun changeBackIcon(currentY: Int) {
        val it: StickHeaderBinder = stickHeaderBinder?: return
        // Below 127 the white arrow fades out, from alpha 255 at offset 0 to 255-126*2=3 at 126;
        // from 127 the black arrow fades in, e.g. 128 gives 128*2-255=1 and 200 gives 145, capped
        // at 255.
        if (currentY < 127) {
            if (null == mDrawableBackArrowWhite)
                // Each arrow drawable is loaded once and cached in the fields below.
                mDrawableBackArrowWhite = ResourceUtils.getDrawable(R.mipmap.icon_back2)
            it.back.background = mDrawableBackArrowWhite
            // mutate gives this view its own drawable state, so changing alpha does not affect
            // other users of the same resource.
            val mDrawableBackArrowWhite = it.back.background.mutate()
            val alpha = currentY * 2
            mDrawableBackArrowWhite.alpha = if (alpha > 0xff) 0 else (0xff - alpha)
        } else {
            if (null == mDrawableBackArrowBlack)
                mDrawableBackArrowBlack = ResourceUtils.getDrawable(R.mipmap.ic_back_arrow_black)
            it.back.background = mDrawableBackArrowBlack
            val mDrawableBackArrowBlack = it.back.background.mutate()
            val alpha = currentY * 2 - 255
            mDrawableBackArrowBlack.alpha = if (alpha > 255) 255 else alpha
        }
    }

    private var mDrawableBackArrowBlack: Drawable? = null
    private var mDrawableBackArrowWhite: Drawable? = null

    private fun changeHeadViewBG(currentY: Int) {
        val it: StickHeaderBinder = stickHeaderBinder ?: return
        // The offset clamped to 0..255 is used directly as alpha, e.g. 100 gives alpha 100 and 400
        // gives 255, so the bar is fully opaque after 255 pixels.
        val alpha = currentY.coerceAtMost(255).coerceAtLeast(0)
        it.rg.background.mutate().alpha = alpha
        it.rgContainer.background.mutate().alpha = alpha
        it.firstTab?.background?.mutate()?.alpha = alpha
        it.secondTab?.background?.mutate()?.alpha = alpha
        it.thirdTab?.background?.mutate()?.alpha = alpha
        // Tab text goes from transparent to opaque black with the same alpha.
        val tabTextColor = Color.argb(alpha, 0x00, 0x00, 0x00)
        it.firstTab?.setTextColor(tabTextColor)
        it.secondTab?.setTextColor(tabTextColor)
        it.thirdTab?.setTextColor(tabTextColor)
    }


    /**
     * A tab is checked only when one scroll step crosses a divider's top: scrolling down past
     * divider1 checks the second tab and past divider2 the third, scrolling up checks the first or
     * second. Steps crossing neither leave the selection alone; if one step crosses both, only the
     * divider1 branch runs.
     */
    private fun changeTab(currentY: Int, lastY: Int) {
        val it: StickHeaderBinder = stickHeaderBinder?:return
        val d1y = it.divider1.top
        val d2y = it.divider2.top

        if (currentY > lastY) {
            when {
                isBetween(d1y, currentY, lastY) -> it.secondTab?.isChecked =
                    true
                isBetween(d2y, currentY, lastY) -> it.thirdTab?.isChecked = true
            }
        } else {
            when {
                isBetween(d1y, currentY, lastY) -> it.firstTab?.isChecked = true
                isBetween(d2y, currentY, lastY) -> it.secondTab?.isChecked = true
            }
        }
    }

    // y 是否严格位于 currentY 与 lastY 之间（含较大端）
    private fun isBetween(y: Int, currentY: Int, lastY: Int): Boolean {
        // The order of currentY and lastY does not matter: y=500 with currentY=520 and lastY=480
        // is true, and so is the swapped pair.
        return if (lastY + 1 <= y && y < currentY) {
            true
        } else {
            currentY + 1 <= y && y < lastY
        }
    }

    /**
     * Null until onViewCreated assigns it; every header update does nothing while it is null.
     */
    private var stickHeaderBinder: StickHeaderBinder? = null
    private fun initStickHeaderBinder() {
       val it: StickHeaderBinder = stickHeaderBinder ?: return
        // Every scroll change re-runs the header updates with the new and old vertical offsets;
        // horizontal offsets are ignored.
        it.scrollView.setOnScrollChangedListener { x, y, oldX, oldY ->
            changeHeadView(y, oldY)
        }
    }

    /**
     * Groups the header views: the scroll view that supplies offsets, the tab group and its
     * container, two dividers whose tops mark tab boundaries, and the back button.
     */
    class StickHeaderBinder(
        val scrollView: CustomScrollView,
        val rg: RadioGroup,
        val rgContainer: ViewGroup,
        val divider1: View,
        val divider2: View,
        val back: ImageView
    ) {
        val radioGroup: RadioGroup get() = rg

        /**
         * Each tab is looked up once, by position in rg; a missing child or a child that is not a
         * RadioButton yields null, which callers handle with safe calls.
         */
        val firstTab: RadioButton? by lazy { rg.getChildAt(0) as? RadioButton }
        val secondTab: RadioButton? by lazy { rg.getChildAt(1) as? RadioButton }
        val thirdTab: RadioButton? by lazy { rg.getChildAt(2) as? RadioButton }
    }

    /**
     * The list view that the recommendation methods fill.
     */
    abstract fun bindRecommendedList(): RecyclerView

    protected open fun onRefresh(block: ((Boolean) -> Unit)?) {
        // Any completion cause, including cancellation, is passed to RefreshErrorHandler together
        // with block; a normal finish gives null, which let skips.
        mainscope.launchTask {
            RefreshGoodsCoroutine(this@IGoodsDetailsFragment, block)()
        }.invokeOnCompletion { it?.let(RefreshErrorHandler(block)) }
    }

    protected open fun onBuy() {
        val goods = this.goods
        // Without an attached activity the buy flow stops before any listener runs.
        val activity = this.activity ?: return

        // Listeners run in insertion order before the coupon is opened.
        onBindListeners?.forEach { listener -> listener?.invoke(goods) }

        openGoodsCoupon(activity, goods)
    }

    override fun onShow() {
        super.onShow()
        // Uses the goods' context for the show event when present, otherwise sends a plain view
        // event.
        if (!TextViewUtils.isNullOrEmpty(goods.context))
            CommonEvents.GoodsDetailEvents.trackGoodsDetailShow(goods.context)
        else
            CommonEvents.GoodsDetailEvents.trackGoodsDetailView()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the transparent status bar with light styling is restored
        // whenever this screen returns to the front.
        val activity = requireActivity()
        SystemBarUtils.setTransparentStatusBar(activity)
        SystemBarUtils.setLightStatusBar(activity, true)
    }

    /**
     * Requests the first page of 10 goods for goods.goodsId; on failure or null data nothing is
     * shown or logged.
     */
    suspend fun getTbRecommendedList() {
        val req = TbRecommendedReq()
        req.goodsId = goods.goodsId
        req.pageNo = 1
        req.pageSize = 10

        val list = api.getTbRecommendedGoodsList(req)
        val recommendedList = CallAwaiter.awaitResp(list)

        if (recommendedList.isSuccess() && recommendedList.data != null) {
            val recommend = bindRecommendedList()
            val recommendL = recommendedList.data as MultiPlatformGoodsListResp

            onGetRecommendedList(
                recommend, true, recommendL.list
            )
        }
    }

    suspend fun getJdRecommendedList() {
        // Names over 18 characters are cut to 12 for the keyword, e.g. a 20-character name keeps
        // its first 12, while an 18-character name is sent whole.
        val name = goods.goodsName.let {
            if (it.length > 18) it.substring(0, 12) else it
        }
        val req = JdShopSearchReqBean().apply {
            keyword = name
            pageIndex = "1"
            pageSize = "10"
        }

        val located = api.searchMultiPlatformJdGoods(req)
        val recommended = CallAwaiter.awaitResp(located)

        if (recommended.hasData()) {
            val recommend = bindRecommendedList()
            val recommendL = recommended.data as MultiPlatformGoodsListResp
            // The current goods is removed from its own search results by platformGoodsId; a null
            // list stays null, so onGetRecommendedList only logs.
            val list = recommendL.list?.filter {
                it.platformGoodsId != goods.platformGoodsId
            }

            onGetRecommendedList(
                recommend, true, list
            )
        }
    }

    suspend fun getPddRecommendedList() {
        val name = goods.goodsName.let {
            if (it.length > 18) it.substring(0, 12) else it
        }
        val req = PddShopSearchReqBean().apply {
            keyword = name
            page = 1
            // 11 items are requested and the current goods is then filtered out, leaving 10 when
            // it was among them and 11 otherwise.
            page_size = 11
        }

        val located = api.searchMultiPlatformPddGoods(req)
        val recommended = CallAwaiter.awaitResp(located)

        if (recommended.hasData()) {
            val recommend = bindRecommendedList()
            val recommendL = recommended.data as MultiPlatformGoodsListResp
            val list = recommendL.list?.filter {
                it.platformGoodsId != goods.platformGoodsId
            }

            onGetRecommendedList(
                recommend, true, list
            )
        }
    }

    companion object {
        /**
         * Bundle key under which goods is saved and restored.
         */
        private const val GOODS_KEY = "goods"
    }

}
