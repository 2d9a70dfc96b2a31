/*
 * Feeds a RecyclerView with goods rows from a caller-owned list, optionally mixed with ad rows
 * from an AdItemDelegate and optionally wrapped by a MyHeaderAndFooterWrapper. Each adapter
 * position gets a view type from the adapter-wide mode (VERTICAL) or from the goods item's own
 * layout code. onCreateViewHolder inflates the layout matching that type. onBindViewHolder turns
 * the adapter position into a list index by subtracting the ads the delegate counts before it,
 * then onNewBindViewHolder fills the shared fields and hands off to one binder per layout. When
 * the list is empty and an empty view is set, one empty-view row replaces everything else.
 */
package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.activity.MultiPlatformGoodsDetailActivity;
import com.welsatra.card.vip.ads.AdItemDelegate;
import com.welsatra.card.vip.ads.NativeAdController;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.utils.ActivityUtils;
import com.welsatra.card.vip.utils.PriceFormatter;
import com.welsatra.card.vip.utils.ResourceUtils;
import com.welsatra.card.vip.utils.RoundedCornerTransformation;
import com.welsatra.card.vip.utils.TextViewUtils;
import com.welsatra.card.vip.util.LogUtils;
import com.welsatra.card.vip.widget.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.obmero.ad.R;
import com.ralradex.base.common.runtime.StringUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Set only by setOuterAdapter, and only when that adapter is a MyHeaderAndFooterWrapper. While
     * it is set, the notify*Custom methods go through it and shift positions by its header count.
     */
    MyHeaderAndFooterWrapper mOuterAdapter = null;
    /**
     * Passed as is to the detail activity on click, together with viewUrl. Both stay null until
     * setPage and setViewUrl are called.
     */
    private String page;
    private String viewUrl;
    /**
     * Holds the constructor's list by reference. Changes the caller makes to it appear at the next
     * count or bind, so they must be followed by one of the notify*Custom calls.
     */
    List<MultiPlatformGoods> mList;
    /**
     * Created on the first addOnItemClickListener call. While it is null, onClick skips the
     * listener step.
     */
    private List<OnItemClickListener> mOnItemClickListeners;
    /**
     * When null, adapter positions and list indexes are the same; when set, it decides counts, ad
     * slots, ad holders and ad binding.
     */
    private AdItemDelegate mAdStrategy;
    /**
     * Only VERTICAL changes behaviour: it forces every goods row to the vertical layout and
     * binder, whatever the item's own layout code.
     */
    private GoodsLayout mType;
    private View mEmptyView;

    /**
     * The layout numbers serve both as RecyclerView view types and as the codes compared with each
     * item's getLayout(). FIFTY is created with the linear layout and bound by the linear binder.
     * FOOTER and EMPTY_VIEW have values different from every other code here.
     */
    public static enum GoodsLayout {
        LINEAR(1),
        GRID(3),
        Zero(2),
        ZeroInAggregatePage(5),
        FIFTY(6),
        VERTICAL(10086),
        FOOTER(189873),
        EMPTY_VIEW(18723479);

        public final int layout;

        private GoodsLayout(int layout) {
            this.layout = layout;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MultiPlatformGoods goodsItem);
    }

    public interface ViewStateListener {
        void onShow();
        void onHide();
    }

    /**
     * VERTICAL as type overrides per-item layouts; any other value leaves the choice to each
     * item's layout code.
     */
    public GoodsListAdapter(@NonNull List<MultiPlatformGoods> goodsItemList, GoodsLayout type) {
        mList = goodsItemList;
        mType = type;
    }

    /**
     * True only with no goods and an empty view set. In that state the count is 1 and the type is
     * EMPTY_VIEW. Creation then wraps mEmptyView and binding does nothing. With an empty list and
     * no empty view, the count falls through to zero plus getAdOffset(0).
     */
    private boolean isEmptyViewPosition() {
        if (mList.size() == 0 && mEmptyView != null) {
            return true;
        }
        return false;
    }

    /**
     * Grid binder: struck-through discount price, final price without the money pattern, coupon
     * tag shown only for a nonzero amount, and a commission label that is always visible.
     */
    private void onBindGrid(BaseViewHolder holder, MultiPlatformGoods itemGoods) {
        holder.setText(R.id.tv_title, itemGoods.getGoodsName());
        TextView tvPlatformPrice = (TextView) holder.getView(com.mmecc.domi.R.id.tv_origin_platform_price);
        tvPlatformPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPlatformPrice.setText(holder.itemView.getContext().getString(com.welsatra.card.vip.R.string.format_money, PriceFormatter.format(itemGoods.getDiscountPrice())));
        TextView tvCoupon = (TextView) holder.getView(com.mmecc.domi.R.id.tv_coupon);
        // This is exact equality with 0.0, so any nonzero coupon amount, however small, shows the
        // tag.
        if (itemGoods.getCouponAmount() == 0D) {
            holder.setText(com.mmecc.domi.R.id.tv_final_price, PriceFormatter.format(itemGoods.getBcbuyPrice()));
            tvCoupon.setVisibility(View.GONE);
        } else {
            holder.setText(com.mmecc.domi.R.id.tv_final_price, PriceFormatter.format(itemGoods.getBcbuyPrice()));
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(holder.itemView.getContext().getString(com.welsatra.card.vip.R.string.format_money, PriceFormatter.format(itemGoods.getCouponAmount())));
        }
        double memberPrice = itemGoods.getCommission();
        holder.getView(com.mmecc.domi.R.id.tv_member_commission).setVisibility(View.VISIBLE);
        holder.setText(com.mmecc.domi.R.id.tv_member_commission, holder.itemView.getContext().getString(com.welsatra.card.vip.R.string.str_make_momey_symbol, PriceFormatter.format(memberPrice)));
    }

    /**
     * Linear binder, also used for FIFTY and unknown codes. It shows the platform icon and adds
     * the platform tip after the struck-through price. The final price is wrapped in the money
     * pattern, and the coupon and highest-commission strings are used.
     */
    private void onBindLinear(BaseViewHolder holder, MultiPlatformGoods itemGoods) {
        holder.setText(R.id.tv_title, itemGoods.getGoodsName());
        Context context = holder.itemView.getContext();
        TextView tvPlatformPrice = (TextView) holder.getView(com.mmecc.domi.R.id.tv_origin_platform_price);
        ImageView shopIcon = (ImageView) holder.getView(com.mmecc.domi.R.id.shop_image);

        tvPlatformPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        shopIcon.setImageResource(itemGoods.getPlatformIcon());
        // format_money is elsewhere filled with one argument, so after " %s" is appended the
        // pattern takes two. The formatted discount price fills the money placeholder, and the
        // platform tip text fills the one appended after the space.
        tvPlatformPrice.setText(String.format(context.getString(com.welsatra.card.vip.R.string.format_money) + " %s", PriceFormatter.format(itemGoods.getDiscountPrice()),context.getString(itemGoods.getPlatformTips())));
        TextView tvCoupon = (TextView) holder.getView(com.mmecc.domi.R.id.tv_coupon);
        if (itemGoods.getCouponAmount() == 0D) {
            holder.setText(com.mmecc.domi.R.id.tv_final_price, context.getString(com.welsatra.card.vip.R.string.format_money, PriceFormatter.format(itemGoods.getBcbuyPrice())));
            tvCoupon.setVisibility(View.GONE);
        } else {
            holder.setText(com.mmecc.domi.R.id.tv_final_price, context.getString(com.welsatra.card.vip.R.string.format_money, PriceFormatter.format(itemGoods.getBcbuyPrice())));
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(context.getString(com.welsatra.card.vip.R.string.str_quan_symbol, PriceFormatter.format(itemGoods.getCouponAmount())));
        }
        double memberPrice = itemGoods.getCommission();
        holder.getView(com.mmecc.domi.R.id.tv_member_commission).setVisibility(View.VISIBLE);
        holder.setText(com.mmecc.domi.R.id.tv_member_commission, context.getResources().getString(com.welsatra.card.vip.R.string.format_vip_highest_commission, PriceFormatter.format(memberPrice)));
    }

    /**
     * Vertical binder, used for every row when the adapter mode is VERTICAL. Rows whose own code
     * is Zero still get the zero-buy tag and bold rebate text. All other rows get a bold
     * commission amount.
     */
    private void onBindVertical(BaseViewHolder holder, MultiPlatformGoods goods) {
        holder.setText(R.id.tv_title, goods.getGoodsName());
        Context context = holder.itemView.getContext();
        TextView tvOriginPrice = (TextView) holder.getView(com.mmecc.domi.R.id.tv_origin_platform_price);
        TextView tvFinalPrice = (TextView) holder.getView(com.mmecc.domi.R.id.tv_final_price);
        ImageView shopIcon = (ImageView) holder.getView(com.welsatra.card.vip.R.id.im_shop_icon);
        TextView tv_coupon = (TextView) holder.getView(com.mmecc.domi.R.id.tv_coupon);
        TextView mTvZerobuyTag = (TextView) holder.getView(com.welsatra.card.vip.R.id.tv_zerobuy_tag);
        // Visibility is set both ways on every bind because one recycled vertical row can hold
        // items with different layout codes.
        mTvZerobuyTag.setVisibility(goods.getLayout() == GoodsLayout.Zero.layout ? View.VISIBLE : View.GONE);
        if (goods.getCouponAmount() == 0D) {
            tv_coupon.setVisibility(View.GONE);
        } else {
            tv_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText(context.getString(com.welsatra.card.vip.R.string.str_quan_symbol, PriceFormatter.format(goods.getCouponAmount())));
        }
        tvFinalPrice.setText(TextViewUtils.createSizedText(context.getString(com.welsatra.card.vip.R.string.format_money, PriceFormatter.format(goods.getBcbuyPrice())), 0, 1, 14));
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginPrice.setText(String.format(context.getString(com.welsatra.card.vip.R.string.format_money) + " %s", PriceFormatter.format(goods.getDiscountPrice()), context.getString(goods.getPlatformTips())));

        shopIcon.setImageResource(goods.getPlatformIcon());
        //绑定数据
        TextView shopName = (TextView) holder.getView(com.welsatra.card.vip.R.id.tv_rebate);
        if (goods.getLayout() == GoodsLayout.Zero.layout) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);//加粗
            String rebate = context.getString(com.welsatra.card.vip.R.string.str_rebateprice);
            SpannableString sps = new SpannableString(rebate);
            // The rebate string must contain "100%". The span starts where indexOf finds it and
            // ends 4 characters later, that text's length. Without it, the start is -1 and setSpan
            // throws IndexOutOfBoundsException.
            int beging = rebate.indexOf("100%");
            int end = beging + 4;
            sps.setSpan(styleSpan, beging, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shopName.setText(sps);
        } else {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);//加粗
            String annoy = context.getString(com.welsatra.card.vip.R.string.format_money, PriceFormatter.format(goods.getCommission()));
            // The amount text is appended after the label, and indexOf takes its first occurrence.
            // For example, a 6-character label and a 4-character amount give a bold span from 6 to
            // 10, unless the amount text already appears inside the label.
            String price = context.getString(com.welsatra.card.vip.R.string.str_vip_most_return) + annoy;
            SpannableString sps = new SpannableString(price);
            int beging = price.indexOf(annoy);
            int end = beging + annoy.length();
            sps.setSpan(styleSpan, beging, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shopName.setText(sps);
        }
    }

    /**
     * Zero-code binder when the mode is not VERTICAL. It handles prices, coupon and icon like the
     * vertical binder, but has no zero-buy tag or rebate text.
     */
    private void onBindZero(BaseViewHolder holder, MultiPlatformGoods itemGoods) {
        holder.setText(R.id.tv_title, itemGoods.getGoodsName());
        Context context = holder.itemView.getContext();
        TextView tvOriginPrice = (TextView) holder.getView(com.mmecc.domi.R.id.tv_origin_platform_price);
        TextView tvFinalPrice = (TextView) holder.getView(com.mmecc.domi.R.id.tv_final_price);
        ImageView shopIcon = (ImageView) holder.getView(com.welsatra.card.vip.R.id.im_shop_icon);
        TextView tv_coupon = (TextView) holder.getView(com.mmecc.domi.R.id.tv_coupon);
        if (itemGoods.getCouponAmount() == 0D) {
            tv_coupon.setVisibility(View.GONE);
        } else {
            tv_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText(context.getString(com.welsatra.card.vip.R.string.str_quan_symbol, PriceFormatter.format(itemGoods.getCouponAmount())));
        }
        tvFinalPrice.setText(TextViewUtils.createSizedText(context.getString(com.welsatra.card.vip.R.string.format_money, PriceFormatter.format(itemGoods.getBcbuyPrice())), 0, 1, 14));
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginPrice.setText(String.format(context.getString(com.welsatra.card.vip.R.string.format_money) + " %s", PriceFormatter.format(itemGoods.getDiscountPrice()), context.getString(itemGoods.getPlatformTips())));

        shopIcon.setImageResource(itemGoods.getPlatformIcon());
    }

    private void onBindZeroInAggregatePage(BaseViewHolder holder, MultiPlatformGoods itemGoods) {
        Context context = holder.itemView.getContext();
        // The leading space is the single character, range 0 to 1, that the image span replaces
        // with the zero-buy icon before the name.
        SpannableString spannedString = new SpannableString(" " + itemGoods.getGoodsName());
        Drawable drawable = context.getResources().getDrawable(com.welsatra.card.vip.R.mipmap.free_icon_0yuangou);
        // An ImageSpan draws its drawable within its bounds, so without intrinsic bounds the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable);
        spannedString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_title, spannedString);
        TextView tvOriginPrice = (TextView) holder.getView(com.mmecc.domi.R.id.tv_origin_platform_price);
        TextView tv_coupon = (TextView) holder.getView(com.mmecc.domi.R.id.tv_coupon);
        TextView shopName = (TextView) holder.getView(com.welsatra.card.vip.R.id.tv_rebate);
        if (itemGoods.getCouponAmount() == 0D) {
            tv_coupon.setVisibility(View.GONE);
        } else {
            tv_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText(context.getString(com.welsatra.card.vip.R.string.str_quan_symbol, PriceFormatter.format(itemGoods.getCouponAmount())));
        }
        // In this layout the discount price goes through str_origin_price, and the rebate field
        // shows str_first_order_return filled from the normal price rather than the commission.
        tvOriginPrice.setText(context.getString(com.welsatra.card.vip.R.string.str_origin_price,PriceFormatter.format(itemGoods.getDiscountPrice())));
        shopName.setText(context.getString(com.welsatra.card.vip.R.string.str_first_order_return,PriceFormatter.format(itemGoods.getNormalPrice())));
    }

    /**
     * Takes a list index, not an adapter position. Every non-null listener is called first, even
     * when itemGoods is null. After that, a non-empty client URL goes to AppLinkManager; otherwise
     * the detail activity opens.
     */
    final void onClick(Context context, MultiPlatformGoods itemGoods, int position) {
        if (mOnItemClickListeners != null) {
            for (GoodsListAdapter.OnItemClickListener mOnItemClickListener : mOnItemClickListeners) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(itemGoods);
                }
            }
        }
        if (itemGoods != null) {
            if (!StringUtils2.isEmpty(itemGoods.getClientUrl())) {
                LogUtils.logDebug("clickGoodsWithClientUrl : " + itemGoods.getClientUrl());
                AppLinkManager.getInstance().jump(context, itemGoods.getClientUrl());
            } else {
                FragmentActivity activity = ActivityUtils.getFragmentActivity(context);
                // If the context does not resolve to a FragmentActivity, nothing happens after the
                // listeners.
                if (activity != null) {
                    // The GoodsListRemoveCallback is built with this adapter and the same list
                    // index.
                    MultiPlatformGoodsDetailActivity.toMultiPlatformGoodsDetailActivity(activity, itemGoods.getGoodsId(), itemGoods.getContext(), page, viewUrl, new GoodsListRemoveCallback(this, position));
                }
            }
        }

    }

    /**
     * Listeners are kept in order of addition. A listener added twice is called twice, and a null
     * one is stored but skipped by onClick.
     */
    public void addOnItemClickListener(GoodsListAdapter.OnItemClickListener onItemClickListener) {
        if (mOnItemClickListeners == null) {
            mOnItemClickListeners = new ArrayList<>();
        }
        mOnItemClickListeners.add(onItemClickListener);
    }

    @Override
    public int getItemCount() {
        // The empty-view state takes priority over ads. Otherwise getAdOffset receives the goods
        // count, and its result is added; for example, 10 goods with an offset of 2 give 12 rows.
        if (isEmptyViewPosition()) {
            return 1;
        }
        int length = mList.size();
        if (mAdStrategy != null) {
            length += mAdStrategy.getAdOffset(length);
        }
        return length;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks must stay in this order: empty view, then ad slots, then goods. For a goods
        // row, the ads before it are subtracted; for example, position 5 with one ad before it
        // reads mList[4].
        if (isEmptyViewPosition()) {
            return GoodsLayout.EMPTY_VIEW.layout;
        }
        if (mAdStrategy != null && mAdStrategy.isAdPosition(position)) {
            return mAdStrategy.getItemViewType(position);
        }
        int itemPosition;
        if (mAdStrategy != null) {
            itemPosition = position - mAdStrategy.countAdsBefore(position);
        } else {
            itemPosition = position;
        }
        // VERTICAL returns before the item's own code is read, so the index above only matters for
        // per-item types.
        if (mType == GoodsLayout.VERTICAL) {
            return mType.layout;
        }
        return getNewItemViewType(itemPosition);
    }

    /**
     * Expects a list index. An index outside mList throws IndexOutOfBoundsException.
     */
    public int getNewItemViewType(int position) {
        return mList.get(position).getLayout();
    }

    public RecyclerView.Adapter getmOuterAdapter() {
        return mOuterAdapter;
    }

    /**
     * When a wrapper is set, these methods notify it instead of this adapter. Its positions
     * include headers, so list index 3 behind 2 headers is reported as 5.
     */
    public void notifyDataSetChangeCustom() {
        if (null != mOuterAdapter) {
            mOuterAdapter.notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    public void notifyItemInsertCustom(int position) {
        if (null != mOuterAdapter) {
            mOuterAdapter.notifyItemInserted(position + mOuterAdapter.getHeadersCount());
        } else {
            notifyItemInserted(position);
        }
    }

    public void notifyItemRangeInsertCustom(int positionStart, int itemCount) {
        if (null != mOuterAdapter) {
            mOuterAdapter.notifyItemRangeInserted(positionStart + mOuterAdapter.getHeadersCount(), itemCount);
        } else {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public void notifyItemRemoveCustom(int position) {
        if (null != mOuterAdapter) {
            mOuterAdapter.notifyItemRemoved(position + mOuterAdapter.getHeadersCount());
        } else {
            notifyItemRemoved(position);
        }
    }

    /**
     * Attach and detach are passed to whichever delegate is set at that moment. A delegate set
     * after attaching does not receive the earlier attach.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull @org.jetbrains.annotations.NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mAdStrategy != null) {
            mAdStrategy.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mAdStrategy != null) {
            mAdStrategy.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * Binds the goods at a list index. An out-of-range index returns before any view is touched.
     * Fields shared by every layout are filled here before the layout-specific binder runs.
     */
    public void onNewBindViewHolder(BaseViewHolder holder, int position) {
        Context mContext = holder.itemView.getContext();
        if (position < 0 || position >= mList.size()) {
            return;
        }
        final MultiPlatformGoods itemGoods = mList.get(position);
        // A new click listener is set on each bind, holding this adapter, this list index and the
        // context.
        holder.itemView.setOnClickListener(new GoodsListClickListener(this, position, mContext));
        ImageView itemImageView = (ImageView) holder.getView(com.welsatra.card.vip.R.id.iv_pic);
        String coverUrl = itemGoods.getThumbnail();
        if (coverUrl != null) {
            if (!coverUrl.contains("http")) {
                coverUrl = "https:" + coverUrl;
            }
            Glide.with(mContext)
                    .load(coverUrl)
                    .placeholder(com.welsatra.card.vip.R.drawable.no_banner)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .transform(new RoundedCornerTransformation(mContext, 5))
                    .dontAnimate()
                    .into(itemImageView);
        } else {
            // Clearing cancels any pending Glide load into this recycled view. A late image from
            // an earlier item therefore cannot overwrite the placeholder.
            Glide.with(mContext).clear(itemImageView);
            itemImageView.setImageResource(com.welsatra.card.vip.R.drawable.no_banner);
        }

        holder.setText(com.welsatra.card.vip.R.id.tv_sale_num, mContext.getString(com.welsatra.card.vip.R.string.str_text_has_sell_goodslistadapter, itemGoods.getSalesCount()));
        holder.setText(com.welsatra.card.vip.R.id.text_shopName, itemGoods.getShopTitle());
        // The binder is chosen in the same order as the view type: VERTICAL mode first, then the
        // item's code. FIFTY and unknown codes fall through to the linear binder, matching the
        // linear layout they are inflated with.
        if (GoodsLayout.VERTICAL == mType) {
            onBindVertical(holder, itemGoods);
        } else if (GoodsLayout.Zero.layout == itemGoods.getLayout()) {
            onBindZero(holder, itemGoods);
        } else if (GoodsLayout.GRID.layout == itemGoods.getLayout()) {
            onBindGrid(holder, itemGoods);
        } else if (GoodsLayout.LINEAR.layout == itemGoods.getLayout()) {
            LogUtils.logErrorWithTag("=============", "position " + position);
            onBindLinear(holder, itemGoods);
        } else if (GoodsLayout.ZeroInAggregatePage.layout == itemGoods.getLayout()) {
            onBindZeroInAggregatePage(holder, itemGoods);
        } else {
            onBindLinear(holder, itemGoods);
        }
    }

    /**
     * Applies from the next count or notify. The same View instance is wrapped whenever a holder
     * is created in the empty state.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    /**
     * Replaces the ad delegate directly; null turns ads off. It does not notify, so the caller
     * must refresh the list.
     */
    public void setNativeAdEnable(AdItemDelegate adapter) {
        mAdStrategy = adapter;
    }

    /**
     * Any adapter that is not a MyHeaderAndFooterWrapper is ignored and leaves the previous
     * wrapper in place.
     */
    public void setOuterAdapter(RecyclerView.Adapter outerAdapter) {
        if (outerAdapter instanceof MyHeaderAndFooterWrapper) {
            this.mOuterAdapter = (MyHeaderAndFooterWrapper) outerAdapter;
        }

    }

    public void setPage(String value) {
        this.page = value;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    /**
     * The delegate binds first, and true from bindAdItem means the row was an ad. Otherwise the
     * ads before the position are subtracted to get the list index, the same way getItemViewType
     * does.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (isEmptyViewPosition()) {
            return;
        }
        if (mAdStrategy != null) {
            if (mAdStrategy.bindAdItem(this, holder, position)) {
                return;
            }
        }
        int itemPosition;
        if (mAdStrategy != null) {
            itemPosition = position - mAdStrategy.countAdsBefore(position);
        } else {
            itemPosition = position;
        }
        onNewBindViewHolder(holder, itemPosition);
    }

    /**
     * In the empty state the view type is ignored and mEmptyView is wrapped. Otherwise a non-null
     * holder from the ad delegate wins. The remaining view types inflate their own layouts, with
     * FIFTY and unknown types sharing the linear layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (isEmptyViewPosition()) {
            return new BaseViewHolder(mEmptyView);
        }
        if (mAdStrategy != null) {
            holder = mAdStrategy.onCreateViewHolder(parent, viewType);
            if (holder != null) {
                return holder;
            }
        }
        if (viewType == GoodsLayout.VERTICAL.layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.welsatra.card.vip.R.layout.item_goods_vertical, parent, false);
            holder = new BaseViewHolder(view);
            return holder;
        } else if (viewType  == GoodsLayout.LINEAR.layout || viewType== GoodsLayout.FIFTY.layout){
            View view = LayoutInflater.from(parent.getContext()).inflate(com.welsatra.card.vip.R.layout.item_goods_linear, parent, false);
            holder = new BaseViewHolder(view);
        } else if (viewType == GoodsLayout.Zero.layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.welsatra.card.vip.R.layout.item_goods_zerobuy, parent, false);
            holder = new BaseViewHolder(view);
        } else if (viewType == GoodsLayout.GRID.layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.welsatra.card.vip.R.layout.item_goods_grid, parent, false);
            holder = new BaseViewHolder(view);
        } else if (viewType == GoodsLayout.ZeroInAggregatePage.layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.welsatra.card.vip.R.layout.item_goods_zerobuy_aggregate_page, parent, false);
            holder = new BaseViewHolder(view);
        } else if (viewType == GoodsLayout.FOOTER.layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.welsatra.card.vip.R.layout.item_heiniu_jinxuan, parent, false);
            holder = new BaseViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.welsatra.card.vip.R.layout.item_goods_linear, parent, false);
            holder = new BaseViewHolder(view);
        }
        return holder;
    }

    public void setNativeAdEnable(boolean show, AppConfig.LayoutStyle style, String entrance){
        // Replaces any earlier delegate with a NativeAdController built from entrance and style,
        // or with none when show is false.
        mAdStrategy=show ? new NativeAdController(entrance,style) : null;
    }
}
