/*
 * Activity that shows either a loading view or a list of payment methods for one order, and lets
 * the user pick one of them. startWithPayInfo stores the caller's callback in a static field and
 * passes the order id, item name, price and methods in the intent. onCreate builds one row per
 * method and wires the confirm and back buttons. A row tap updates selectedMethod, confirm sends
 * it to the callback, and the back key or the back button reports a cancel. A static weak
 * reference lets other code close the live instance through closeInstance.
 */
package com.obmero.sdk.purchase.func;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.R;
import com.obmero.sdk.base.ImmersiveActivity;
import com.obmero.sdk.purchase.DomiSDKPaymentItemDetails;
import com.obmero.sdk.purchase.DomiSDKPaymentMethods;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PaymentListActivity extends ImmersiveActivity {

    /**
     * Intent extra keys. KEY_IS_LOADING picks the layout in getLayoutId and decides in onCreate
     * whether rows and buttons are built.
     */
    private static final String KEY_IS_LOADING = "isLoading";
    private static final String KEY_PAY_INFO = "payInfo";
    private static final String KEY_SDK_ORDER_ID = "sdkOrderId";

    private static final String KEY_FORMATTED_PRICE = "formattedPrice";
    private static final String KEY_SDK_ORDER_DETAILS = "sdkOrderDetails";


    /**
     * Opens the loading-only screen, which sets no callback, order data or buttons. No
     * FLAG_ACTIVITY_NEW_TASK is set, and Android requires that flag when the context is not an
     * Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PaymentListActivity.class);
        intent.putExtra(KEY_IS_LOADING, true);
        context.startActivity(intent);
    }

    /**
     * The callback is stored before launching, so it is in place when the screen's listeners fire.
     * NEW_TASK lets a non-Activity context start the screen. itemDetails must not be null, because
     * its display name and formatted price are read here.
     */
    public static void startWithPayInfo(Context context,
            DomiSDKPaymentItemDetails itemDetails, String sdkOrderId,
            ArrayList<DomiSDKPaymentMethods> payInfo, PurchaseManager.PaymentCallback callback) {
        paymentCallback = callback;
        Intent intent = new Intent(context, PaymentListActivity.class);
        intent.putExtra(KEY_IS_LOADING, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_SDK_ORDER_ID, sdkOrderId);
        intent.putExtra(KEY_SDK_ORDER_DETAILS, itemDetails.getDisplayName());
        intent.putParcelableArrayListExtra(KEY_PAY_INFO, payInfo);
        intent.putExtra(KEY_FORMATTED_PRICE, itemDetails.getFormattedPrice());
        context.startActivity(intent);
    }

    private LinearLayout itemContainer;
    /**
     * The method the confirm button sends. onCreate sets it for a WeChat row and
     * MethodItemClickListener sets it on a tap; otherwise it stays null.
     */
    DomiSDKPaymentMethods selectedMethod;

    /**
     * Shared by every instance and by the click listeners; each call to startWithPayInfo replaces
     * it.
     */
    static PurchaseManager.PaymentCallback paymentCallback;

    /**
     * Held weakly so a destroyed screen can still be collected. Each onCreate overwrites it, so it
     * points at the latest instance.
     */
    private static WeakReference<PaymentListActivity> activityRef;

    /**
     * Finishes the latest instance if it is still reachable; does nothing if no instance was
     * created or it has been collected.
     */
    public static void closeInstance() {
        PaymentListActivity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        // A missing extra reads as false, which selects the payment-info layout.
        boolean isLoading = getIntent().getBooleanExtra(KEY_IS_LOADING, false);
        if (isLoading) {
            return R.layout.domi_activity_loading_view;
        } else {
            return R.layout.domi_activity_payment_info;
        }
    }

    /**
     * Resets every row's dot to the unselected drawable. itemContainer is only assigned in the
     * method-list mode, and each child is expected to hold an iv_red_dot view, as the rows built
     * in onCreate do.
     */
    final void clearSelections() {
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View child = itemContainer.getChildAt(i);
            ImageView ivRedDot = child.findViewById(R.id.iv_red_dot);
            ivRedDot.setImageDrawable(
                    ResourcesCompat
                            .getDrawable(getResources(), R.drawable.domi_circle_unselected, null));
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel is reported after the superclass handles back. The null check covers the case
        // where no callback has been stored yet, such as a loading screen opened through start.
        super.onBackPressed();
        if (paymentCallback != null) {
            paymentCallback
                    .onError(DomiSDKError.newBuilder(10069).setMessage("User canceled payment").build());
        }
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the method-list mode reads the extras and builds views; the loading mode just shows
        // its layout.
        boolean isLoading = getIntent().getBooleanExtra(KEY_IS_LOADING, false);
        if (!isLoading) {
            itemContainer = findViewById(R.id.item_container);
            // Expected to be present, since the loop below iterates it directly.
            List<DomiSDKPaymentMethods> payInfo = getIntent().getParcelableArrayListExtra(KEY_PAY_INFO);
            String sdkOrderId = getIntent().getStringExtra(KEY_SDK_ORDER_ID);
            String sdkOrderDetails = getIntent().getStringExtra(KEY_SDK_ORDER_DETAILS);
            String formattedPrice = getIntent().getStringExtra(KEY_FORMATTED_PRICE);
            TextView tvPrice = findViewById(R.id.tv_order_price);
            TextView tvDetails = findViewById(R.id.tv_order_details);
            // Each row gets a logo and text by type. Any type other than the WeChat and Alipay
            // variants gets the Google Pay logo widened to 90dp and its channel's title.
            for (DomiSDKPaymentMethods item : payInfo) {
                View itemView = getLayoutInflater().inflate(R.layout.domi_payment_list_item, null, false);

                ImageView ivLogo = itemView.findViewById(R.id.iv_logo);
                TextView tvTitle = itemView.findViewById(R.id.tv_title);
                TextView tvDesc = itemView.findViewById(R.id.tv_des);
                ImageView ivRecommend = itemView.findViewById(R.id.iv_recommend);
                ImageView ivRedDot = itemView.findViewById(R.id.iv_red_dot);
                ivRedDot.setVisibility(View.VISIBLE);
                // These labels are only set inside the loop, so with an empty method list they
                // keep the layout's own text.
                tvPrice.setText("订单金额：" + formattedPrice);
                tvDetails.setText("订单详情：" + sdkOrderDetails);

                if (TextUtils.equals(item.getType(), "WECHAT_PAY") || TextUtils.equals(item.getType(), "WEB_WECHAT_PAY")) {
                    ivLogo.setImageDrawable(ResourcesCompat
                            .getDrawable(getResources(), R.drawable.domi_wechatpay_logo, null));
                    tvTitle.setText(getResources().getString(R.string.domi_wechat_pay_item_title));
                    tvDesc.setText(getResources()
                            .getString(R.string.domi_wechat_pay_item_description));
                    ivRecommend.setImageDrawable(ResourcesCompat
                            .getDrawable(getResources(), R.drawable.domi_bg_recommend, null));
                } else if (TextUtils.equals(item.getType(), "ALI_PAY") || TextUtils.equals(item.getType(), "WEB_ALI_PAY")) {
                    ivLogo.setImageDrawable(ResourcesCompat
                            .getDrawable(getResources(), R.drawable.domi_alipay_logo, null));
                    tvTitle.setText(getResources().getString(R.string.domi_ali_pay_title));
                    tvDesc.setText(getResources()
                            .getString(R.string.domi_ali_pay_item_description));
                } else {
                    ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
                    params.width = PurchaseManager.dpToPx(this, 90.0F);
                    ivLogo.setLayoutParams(params);
                    ivLogo.setImageDrawable(ResourcesCompat
                            .getDrawable(getResources(), R.drawable.domi_google_pay_logo, null));
                    // OPPO_PAY and VIVO_PAY get their own titles, and any other type, including an
                    // unknown one, gets the Google Pay title. The description and recommend badge
                    // keep the layout defaults.
                    tvTitle.setText(TextUtils.equals(item.getType(), "OPPO_PAY") ? R.string.domi_oppo_pay_title
                            : TextUtils.equals(item.getType(), "VIVO_PAY") ? R.string.domi_vivo_pay_title : R.string.domi_google_pay_title);
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // WeChat Pay is listed first and preselected
                if (TextUtils.equals(item.getType(), "WECHAT_PAY") || TextUtils.equals(item.getType(), "WEB_WECHAT_PAY")) {
                    // If the list holds both WECHAT_PAY and WEB_WECHAT_PAY, the later one ends up
                    // at index 0 and becomes selectedMethod, but both rows keep the selected dot
                    // until a tap clears them.
                    selectedMethod = item;
                    itemContainer.addView(itemView, 0, lp);
                    ivRedDot.setImageDrawable(ResourcesCompat
                            .getDrawable(getResources(), R.drawable.domi_red_dot_selected, null));
                } else {
                    // Non-WeChat rows are appended, so they keep the order they have in the list.
                    itemContainer.addView(itemView, lp);
                    ivRedDot.setImageDrawable(ResourcesCompat
                            .getDrawable(getResources(), R.drawable.domi_circle_unselected, null));
                }

                // Each listener holds its own method and dot, so a tap selects exactly that row.
                itemView.setOnClickListener(new MethodItemClickListener(this, item, ivRedDot));

            }

            ((Button) findViewById(R.id.btn_ensure_pay)).setOnClickListener(new EnsurePayClickListener(this, sdkOrderId));
            ((Button) findViewById(R.id.btn_pay_back)).setOnClickListener(new BackClickListener(this));
        }
        // Set in both modes, so closeInstance also finishes a loading screen.
        activityRef = new WeakReference<>(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getLayoutId and onCreate read the new extras; recreate then rebuilds the
        // screen, which lets a running loading instance turn into the method list.
        setIntent(intent);
        recreate();
    }
}
