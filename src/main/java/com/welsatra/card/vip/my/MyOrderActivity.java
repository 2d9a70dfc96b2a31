/*
 * Shows the user's rebate orders, split first by shopping platform, a three-column RecyclerView of
 * platform labels, and then by order status, four ViewPager tabs. CURRENT_TYPE holds the chosen
 * platform as 0, 1 or 2. It is set from the launch intent, an app link or a label tap, and
 * changeType then swaps that platform's four cached status fragments into the list the pager
 * adapter reads. changeType needs myOrderTypeAdapter, which initUI creates, so initUI has to run
 * before initData. The click handler opens a FAQ popup, closes the screen or opens a
 * customer-service web page.
 */
package com.welsatra.card.vip.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.adapter.MyOrderTypeAdapter;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.bean.FAQBean;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.fragments.MyOrderFragment;
import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.manager.OnlineParamsManager;
import com.welsatra.card.vip.constants.PlatformType;
import com.welsatra.card.vip.order.Tier;
import com.welsatra.card.vip.util.AppCache;
import com.welsatra.card.vip.widget.popup.BottomPopup;
import com.google.android.material.tabs.TabLayout;
import com.ralradex.analytics.events.CommonEvents;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {


    @BindView(R.id.recyclerview_shoporder)
    RecyclerView recyclerView;
    String token;
    private AppCache mAcache;
    private MyOrderTypeAdapter myOrderTypeAdapter;
    private static final int TYPE_TAOBAO = 0;
    private static final int TYPE_JD = 1;
    private static final int TYPE_PDD = 2;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.im_kefu)
    ImageView imKefu;

    private OrderPagerAdapter mAdapter;
    /**
     * The pages the pager shows. changeType clears and refills this list in place and this class
     * never reassigns it, so the adapter reads the current platform's fragments.
     */
    private ArrayList<Fragment> mAdapterFragments = new ArrayList<>();
    /**
     * Selected platform index: 0 for TB, 1 for JD, 2 for PDD, the same mapping that
     * toMyOrderActivity and onHandleAppLink use. OrderTypeSelectListener also reads and writes it.
     */
    public int CURRENT_TYPE = 0;
    /**
     * Static, so it is shared by every instance and outlives the activity. onDestroy sets it and
     * order_sn back to their defaults.
     */
    public static int CURRENT_ORDER_TYPE = 1;
    public static String order_sn = "";
    /**
     * Tab titles, indexed like each platform's fragment list: ALL, PENDING, CREDITED, INVALID.
     */
    public final String[] TAB_LIST = {"全部", "待入账", "已入账", "已失效"};
    private FragmentManager fm;
    /**
     * Per-platform fragment lists. changeType builds each one on first use and then reuses it, so
     * switching back to a platform shows the same fragment instances.
     */
    private List<Fragment> mTaobaoFragments;
    private List<Fragment> mJdFragments;
    private List<Fragment> mPddFragments;


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        mAcache = AppCache.getInstance(this);
        token = mAcache.getString("token");
        fm = getSupportFragmentManager();
        CURRENT_TYPE = 0;
        // Platform comes from the extra set by toMyOrderActivity and defaults to 0 when the extra
        // is absent.
        CURRENT_TYPE = getIntent().getIntExtra("type", 0);

        // The pager starts with an empty list. changeType fills that list and notifies the
        // adapter, which is why the adapter is created and attached first.
        mAdapter = new OrderPagerAdapter(fm);
        vpMain.setAdapter(mAdapter);
        hideViewByAudit();

        // Relies on myOrderTypeAdapter from initRecyclerViewListener, which runs in initUI.
        // Without it, the setCheckedPosition call throws a NullPointerException.
        changeType();

        // Labels are appended in the order 0, 1, 2 so that each position matches the CURRENT_TYPE
        // value it selects.
        orderTypeList.add("淘宝");
        orderTypeList.add("京东");
        orderTypeList.add("拼多多");
    }

    @Override
    protected void initUI() {
        // A white status bar with the light flag, so the system icons draw dark on it.
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_my_oder);
        ButterKnife.bind(this);
        // A limit of 4 keeps all four status pages alive instead of recreating them on swipe.
        vpMain.setOffscreenPageLimit(4);
        // Tab labels come from OrderPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(vpMain);
        initRecyclerViewListener();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics outlive this activity, so they are reset here. Otherwise the next
        // MyOrderActivity would start with the values left by this one.
        CURRENT_TYPE = 0;
        CURRENT_ORDER_TYPE = 1;
        order_sn = "";
    }

    @OnClick({R.id.tv_order_instruction, com.mmecc.domi.R.id.iv_back, R.id.im_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_instruction:
                CommonEvents.RebateOrderEvents.trackRebateOrderIconClick();

                BottomPopup.builder(this)
                        .setContentLayout(this, R.layout.popup_order_faq)
                        .setShowListener(new OrderFaqPopupListener(this))
                        .build().showAtBottom();
                break;
            case com.mmecc.domi.R.id.iv_back:
                finish();
                break;
            case R.id.im_kefu:
                // The user's puid is appended as u_custom_info. The leading & assumes that kefuUrl
                // already carries a query string.
                BaseWebViewActivity.toBaseWebViewActivity(this, AppConfig.WebUrls.kefuUrl + "&u_custom_info=" + AppUtils.getPuid(this));
                break;
            default:
                break;
        }
    }


    /**
     * Returns false only when the intent has no URI. A URI without a tab parameter counts as
     * handled but changes nothing. A tab matching none of the three platform names leaves
     * CURRENT_TYPE as it was, yet changeType still rebuilds the pages for it. Example: a tab equal
     * to PlatformType.JD.getName() sets 1 and shows the JD fragments.
     */
    @Override
    public boolean onHandleAppLink(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        final String tab = uri.getQueryParameter("tab");
        if (tab == null) {
            return true;
        }
        if (tab.equals(PlatformType.TB.getName())) {
            CURRENT_TYPE = 0;
        } else if (tab.equals(PlatformType.JD.getName())) {
            CURRENT_TYPE = 1;
        } else if (tab.equals(PlatformType.PDD.getName())) {
            CURRENT_TYPE = 2;
        }
        changeType();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including returns from other screens.
        CommonEvents.RebateOrderEvents.trackRebateOrderPageView();
    }

    /**
     * Marks the platform label, then lazily builds that platform's four status fragments in
     * TAB_LIST order. It copies them into mAdapterFragments and notifies the pager. A CURRENT_TYPE
     * outside 0 to 2 matches no case, so the page list and analytics stay untouched, though
     * setCheckedPosition still receives the value.
     */
    final void changeType() {

        myOrderTypeAdapter.setCheckedPosition(CURRENT_TYPE);
        switch (CURRENT_TYPE) {
            case 2:
                if (mPddFragments == null) {
                    mPddFragments = new ArrayList<>(4);
                    mPddFragments.add(new MyOrderFragment().setData(MyOrderFragment.PlatformType.PDD, Tier.OrderStatus.ALL));
                    mPddFragments.add(new MyOrderFragment().setData(MyOrderFragment.PlatformType.PDD, Tier.OrderStatus.PENDING));
                    mPddFragments.add(new MyOrderFragment().setData(MyOrderFragment.PlatformType.PDD, Tier.OrderStatus.CREDITED));
                    mPddFragments.add(new MyOrderFragment().setData(MyOrderFragment.PlatformType.PDD, Tier.OrderStatus.INVALID));
                }
                mAdapterFragments.clear();
                mAdapterFragments.addAll(mPddFragments);
                // Each switch is reported as a button click, including the first selection from
                // initData and selections from app links.
                CommonEvents.RebateOrderEvents.trackRebateOrderButtonClick("拼多多");
                break;
            case 1:
                if (mJdFragments == null) {
                    mJdFragments = new ArrayList<>(4);
                    mJdFragments.add(new MyOrderFragment().setData(MyOrderFragment.PlatformType.JD, Tier.OrderStatus.ALL));
                    mJdFragments.add(new MyOrderFragment().setData(MyOrderFragment.PlatformType.JD, Tier.OrderStatus.PENDING));
                    mJdFragments.add(new MyOrderFragment().setData(MyOrderFragment.PlatformType.JD, Tier.OrderStatus.CREDITED));
                    mJdFragments.add(new MyOrderFragment().setData(MyOrderFragment.PlatformType.JD, Tier.OrderStatus.INVALID));
                }
                mAdapterFragments.clear();
                mAdapterFragments.addAll(mJdFragments);
                CommonEvents.RebateOrderEvents.trackRebateOrderButtonClick("京东");
                break;
            case 0:
                if (mTaobaoFragments == null) {
                    mTaobaoFragments = new ArrayList<>(4);
                    mTaobaoFragments.add(new MyOrderFragment().setData(MyOrderFragment.PlatformType.TB, Tier.OrderStatus.ALL));
                    mTaobaoFragments.add(new MyOrderFragment().setData(MyOrderFragment.PlatformType.TB, Tier.OrderStatus.PENDING));
                    mTaobaoFragments.add(new MyOrderFragment().setData(MyOrderFragment.PlatformType.TB, Tier.OrderStatus.CREDITED));
                    mTaobaoFragments.add(new MyOrderFragment().setData(MyOrderFragment.PlatformType.TB, Tier.OrderStatus.INVALID));
                }
                mAdapterFragments.clear();
                mAdapterFragments.addAll(mTaobaoFragments);
                CommonEvents.RebateOrderEvents.trackRebateOrderButtonClick("淘宝");
                break;
        }

        // Guards calls made before initData has created the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Serves the shared mAdapterFragments list, and forces the pager to drop and recreate its
     * pages whenever that list is swapped.
     */
    class OrderPagerAdapter extends FragmentStatePagerAdapter {
        // number of pages that still have to be recreated after a data change
        private int pendingNotifyCount;

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (mAdapterFragments == null) {
                return 0;
            }
            return mAdapterFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mAdapterFragments.get(position);
        }

        /**
         * FragmentStatePagerAdapter reports POSITION_UNCHANGED by default, so after a platform
         * switch the pager would keep showing the old fragments. notifyDataSetChanged primes
         * pendingNotifyCount with the page count, and the next that many calls return
         * POSITION_NONE. Example: with four pages the count is set to 4, the pager asks about each
         * of its four live pages and destroys all of them, then calls getItem for the new
         * platform's fragments. Later calls fall back to the default.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (pendingNotifyCount > 0) {
                pendingNotifyCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position must be below 4, the length of TAB_LIST. Each platform supplies exactly
            // four pages, so this holds.
            return TAB_LIST[position];
        }

        @Override
        public void notifyDataSetChanged() {
            pendingNotifyCount = getCount();
            super.notifyDataSetChanged();
        }
    }


    private List<String> orderTypeList = new ArrayList<>();
    /**
     * Three grid columns, one per platform label.
     */
    private int TYPE_ORDER = 3;

    private void initRecyclerViewListener() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, TYPE_ORDER));
        myOrderTypeAdapter = new MyOrderTypeAdapter(this, orderTypeList);

        myOrderTypeAdapter.setOnItemClickListener(new OrderTypeSelectListener(this));
        recyclerView.setAdapter(myOrderTypeAdapter);
    }


    @Override
    @NonNull
    protected String getBackgroundName() {
        return "MyOrderPage";
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space in the layout.
     */
    private void hideViewByAudit() {
        if (OnlineParamsManager.getInstance().isAuditMode()) {
            imKefu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @param type platform name, opened as
     *             TYPE_TAOBAO = 0
     *             TYPE_JD = 1
     *             TYPE_PDD = 2
     */
    public static void toMyOrderActivity(Context context, String type) {
        // Any other name, including null, falls back to 0. The equals calls run on the constant
        // names, so a null type does not throw.
        int typeId = 0;
        if (PlatformType.JD.getName().equals(type)) {
            typeId = 1;
        } else if (PlatformType.PDD.getName().equals(type)) {
            typeId = 2;
        }

        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("type", typeId);
        context.startActivity(intent);
    }

    /**
     * Builds five FAQ entries in a fixed order for the popup, creating a new list on every call.
     * The fourth answer is read from string resources, so the context must be able to supply them.
     */
    final List<FAQBean> getFAQList(Context context) {
        List<FAQBean> res = new ArrayList<>();
        FAQBean faqBean = new FAQBean();
        faqBean.setQuestion("1、订单状态是什么意思？ ");
        faqBean.setAnswer("订单状态包括：\n" +
                "已付款：订单已付款，物流中。 \n" +
                "已结算：订单确认收货后结算金额。 \n" +
                "已失效：订单最终出现退货退款，返利不发放。 ");

        FAQBean faqBean2 = new FAQBean();
        faqBean2.setQuestion("2、购买后部分退款，还会有返利吗？");
        faqBean2.setAnswer("不会，只有未退款的部分有返利。");

        FAQBean faqBean3 = new FAQBean();
        faqBean3.setQuestion("3、返利什么时候结算，什么时候能提现？");
        faqBean3.setAnswer("当订单确认收货15天后，返利自动到账。返利金额满足规定门槛即可提现。具体请参考提现页面。 ");

        FAQBean faqBean4 = new FAQBean();
        faqBean4.setQuestion("4、不可返利红包/卡券");
        faqBean4.setAnswer(context.getResources().getString(R.string.str_order_rule));

        FAQBean faqBean5 = new FAQBean();
        faqBean5.setQuestion("5、可返利红包/卡券");
        faqBean5.setAnswer("使用包含且不仅限于店铺/商品优惠券、类目购物券、旅行券等各种优惠券，店铺红包，购物津贴，淘金币，运费，税费（含包税商品）等以上几种卡券红包抵扣金额不能返利，该类型订单的返利，根据宝贝的实际最终支付金额计算哦！");


        res.add(faqBean);
        res.add(faqBean2);
        res.add(faqBean3);
        res.add(faqBean4);
        res.add(faqBean5);

        return res;
    }
}
