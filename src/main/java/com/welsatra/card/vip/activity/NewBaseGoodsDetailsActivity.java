/*
 * Opens the details page of one goods item from "tb", "jd" or "pdd". There are two ways in: the
 * static starters put item_id, type, activityId, page and view into extras, or an app link carries
 * platform, id and activityId as query parameters. Both lead to getDetail, which stores the ids
 * and asks the presenter for the platform's data. The presenter answers through onGetTbDetails or
 * onGetPddShopDetails, which add a fragment into R.id.framelayout. A failed Taobao load shows
 * errorView, whose retry button repeats getDetail with the stored ids.
 */
package com.welsatra.card.vip.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.bean.TaobaoDetailsBean;
import com.welsatra.card.vip.util.LogUtils;
import com.welsatra.card.vip.util.ToastUtils;
import com.welsatra.card.vip.fragments.FiftyMoneyShopDetailsFragment;
import com.welsatra.card.vip.fragments.PddDetailsFragment;
import com.welsatra.card.vip.fragments.TaobaoDetailsFragment;
import com.welsatra.card.vip.fragments.TaobaoDiscountDetailsFragment;
import com.welsatra.card.vip.fragments.TaobaoSpikeDetailsFragment;
import com.welsatra.card.vip.fragments.TaobaoZeroDetailsFragment;
import com.welsatra.card.vip.net.bean.PddDetailRespBean;
import com.welsatra.card.vip.presenter.GoodsDetailsPresenter;
import com.welsatra.card.vip.reactnative.dialog.DialogBridge;
import com.ralradex.base.common.fragment.DelegateFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;


public class NewBaseGoodsDetailsActivity extends BaseActivity<GoodsDetailsPresenter> {
    /**
     * These three fields hold the last accepted request so that the retry button can repeat it.
     */
    private String activityId;
    private View errorView;
    private String itemId;
    private String type;

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_new_base_goods_details);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Without an intent or extras no request is made; only the error view and retry button
            // are set up.
            if (extras != null) {
                String extraItemId = extras.getString("item_id");
                String extraType = extras.getString("type");
                String extraActivityId = extras.getString("activityId");
                this.itemId = extraItemId;
                this.type = extraType;
                this.activityId = extraActivityId;
                getDetail(extraType, extraItemId, extraActivityId);
            }
        }
        this.errorView = findViewById(R.id.error_view);
        findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                NewBaseGoodsDetailsActivity.this.getDetail(NewBaseGoodsDetailsActivity.this.type, NewBaseGoodsDetailsActivity.this.itemId, NewBaseGoodsDetailsActivity.this.activityId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Plain start: no result handler, and no activityId, page or view, so setPageMsgToFragment
     * will copy nulls.
     */
    public static void toNewBaseGoodsDetailsActivity(Context context, String itemId, String type) {
        Intent intent = new Intent(context, NewBaseGoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void toNewBaseGoodsDetailsActivityForResult(FragmentActivity context, String type, String itemId, GoodsListAdapter.ViewStateListener listener, String activityId) {
        toNewBaseGoodsDetailsActivityForResult(context, type, itemId, listener, activityId, null, null);
    }

    /**
     * activityId is only put when non-null, while page and view are always put. The result reaches
     * the caller's listener through DelegateFragment and ShopResultHandler.
     */
    public static void toNewBaseGoodsDetailsActivityForResult(FragmentActivity context, String type, String itemId, GoodsListAdapter.ViewStateListener resultHandler, String activityId, String page, String view) {
        Intent intent = new Intent(context, NewBaseGoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("type", type);
        if (activityId != null) {
            bundle.putString("activityId", activityId);
        }
        bundle.putString("page", page);
        bundle.putString("view", view);
        intent.putExtras(bundle);
        DelegateFragment.startActivityForResult(context, intent, new ShopResultHandler(resultHandler));
    }

    private void getDetail(String type, String itemId, String activityId) {
        // A null type or itemId leaves the stored ids untouched and sends no request.
        if (type != null && itemId != null) {
            this.itemId = itemId;
            this.type = type;
            this.activityId = activityId;
            // 0: 淘宝, 1: 京东, 2: 拼多多
            int platform = -1;
            // Each hash test is confirmed with equals, so only exactly "tb", "jd" or "pdd" picks a
            // platform. Any other string stays -1 and loads nothing. For example, "jd" sets 1,
            // which leads to loadJdSkuIds(itemId).
            int hashCode = type.hashCode();
            if (hashCode != 3386) {
                if (hashCode != 3694) {
                    if (hashCode == 110832 && type.equals("pdd")) {
                        platform = 2;
                    }
                } else if (type.equals("tb")) {
                    platform = 0;
                }
            } else if (type.equals("jd")) {
                platform = 1;
            }
            if (platform != 0) {
                if (platform != 1) {
                    if (platform == 2) {
                        // A "pdd" itemId that is not a decimal long is logged and not loaded.
                        try {
                            getPresenter().loadPddDetail(Long.parseLong(itemId));
                        } catch (NumberFormatException e) {
                            LogUtils.logErrorWithTag(NewBaseGoodsDetailsActivity.class.getSimpleName(), "invalid pdd goods id");
                        }
                    }
                } else {
                    getPresenter().loadJdSkuIds(itemId);
                }
            } else {
                // Only the Taobao request carries activityId.
                getPresenter().loadTbDetail(itemId, activityId);
            }
        }
    }

    @Override
    @NonNull
    protected String getBackgroundName() {
        return "NewBaseGoodsDetailsPage";
    }

    @Override
    public GoodsDetailsPresenter onCreatePresenter() {
        return new GoodsDetailsPresenter(this);
    }

    public void onGetTbDetails(boolean success, TaobaoDetailsBean goodsData, String msg) {
        if (!success || goodsData == null) {
            // A null msg falls back to the generic network-error text, and errorView is shown (0
            // is View.VISIBLE).
            ToastUtils.showLongToast(this, msg == null ? "网络异常" : msg);
            this.errorView.setVisibility(0);
            return;
        }
        this.errorView.setVisibility(8);
        Intent intent = new Intent();
        intent.putExtra("isInvValidShop", false);
        // Marks the item as valid for the caller with RESULT_OK and isInvValidShop=false before
        // choosing a fragment.
        setResult(-1, intent);
        // Layout "1", "2", "4", "3" and "6" each pick a fragment; any other layout adds none.
        // Layout "1" is not given page/view, and only the spike fragment ("3") is given
        // activityId.
        if (goodsData.getLayout().equals("1")) {
            TaobaoDetailsFragment taobaoDetailsFragment = new TaobaoDetailsFragment();
            taobaoDetailsFragment.setItemId(this.itemId);
            taobaoDetailsFragment.setGoodsData(goodsData);
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, taobaoDetailsFragment).commit();
        } else if (goodsData.getLayout().equals("2")) {
            TaobaoZeroDetailsFragment taobaoZeroDetailsFragment = new TaobaoZeroDetailsFragment();
            taobaoZeroDetailsFragment.setItemId(this.itemId);
            taobaoZeroDetailsFragment.setGoodsData(goodsData);
            setPageMsgToFragment(taobaoZeroDetailsFragment);
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, taobaoZeroDetailsFragment).commit();
        } else if (goodsData.getLayout().equals("4")) {
            TaobaoDiscountDetailsFragment taobaoDiscountDetailsFragment = new TaobaoDiscountDetailsFragment();
            taobaoDiscountDetailsFragment.setItemId(this.itemId);
            taobaoDiscountDetailsFragment.setGoodsData(goodsData);
            setPageMsgToFragment(taobaoDiscountDetailsFragment);
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, taobaoDiscountDetailsFragment).commit();
        } else if (goodsData.getLayout().equals("3")) {
            TaobaoSpikeDetailsFragment taobaoSpikeDetailsFragment = new TaobaoSpikeDetailsFragment();
            taobaoSpikeDetailsFragment.setItemId(this.itemId);
            taobaoSpikeDetailsFragment.setGoodsData(goodsData);
            setPageMsgToFragment(taobaoSpikeDetailsFragment);
            taobaoSpikeDetailsFragment.setActivityId(this.activityId);
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, taobaoSpikeDetailsFragment).commit();
        } else if (goodsData.getLayout().equals("6")) {
            FiftyMoneyShopDetailsFragment fiftyMoneyShopDetailsFragment = new FiftyMoneyShopDetailsFragment();
            fiftyMoneyShopDetailsFragment.setItemId(this.itemId);
            fiftyMoneyShopDetailsFragment.setGoodsData(goodsData);
            setPageMsgToFragment(fiftyMoneyShopDetailsFragment);
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, fiftyMoneyShopDetailsFragment).commit();
        }
    }

    public void onGetPddShopDetails(boolean success, PddDetailRespBean goodsData) {
        // A failed PDD load is only logged; unlike the Taobao path, it neither shows errorView nor
        // sets a result.
        if (!success) {
            LogUtils.logErrorWithTag(NewBaseGoodsDetailsActivity.class.getSimpleName(), "getDetails failed");
            return;
        }
        PddDetailsFragment pddDetailsFragment = new PddDetailsFragment();
        pddDetailsFragment.setItemId(this.itemId);
        pddDetailsFragment.setGoodsData(goodsData);
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout, pddDetailsFragment).commit();
    }

    @Override
    public boolean onHandleAppLink(Intent intent) {
        Uri data = intent.getData();
        // A link with no URI closes the page. A link missing platform or id returns false but
        // keeps the page open.
        if (data == null) {
            LogUtils.logErrorWithTag(NewBaseGoodsDetailsActivity.class.getSimpleName(), "uri is null");
            finish();
            return false;
        }
        String platform = data.getQueryParameter("platform");
        String goodsId = data.getQueryParameter("id");
        String linkActivityId = data.getQueryParameter("activityId");
        if (platform == null || goodsId == null) {
            return false;
        }
        // Link values replace the stored ids, so a later retry repeats this request.
        getDetail(platform, goodsId, linkActivityId);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells DialogBridge on every resume that this page, under its background name, is
        // showing.
        DialogBridge.getInstance().notifyNativeShow(this, getBackgroundName());
    }

    /**
     * Creates the arguments bundle if the fragment has none, then copies page and view from the
     * launching intent. These are null when the page was started without them.
     */
    public void setPageMsgToFragment(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        arguments.putString("page", getIntent().getStringExtra("page"));
        arguments.putString("view", getIntent().getStringExtra("view"));
    }

    public void showGoodsInvalidDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_invalid, null, false);
        Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background (ColorDrawable(0)), so only the inflated layout's own
        // drawing shows. Touching outside does not close the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        view.findViewById(R.id.btn_ok).setOnClickListener(new InvalidGoodsDialogClickListener(this, dialog));
        dialog.show();
    }
}
