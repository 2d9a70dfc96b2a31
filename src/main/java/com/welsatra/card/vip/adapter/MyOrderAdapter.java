/*
 * Turns a list of order records into rows of the item_my_oder layout. onCreateViewHolder inflates
 * each row, and onBindViewHolder hands the record at that position to bindCpsOrder, then wires
 * tv_copy to an OrderCopyClickListener. Every bind method follows one pattern: a title, a rounded
 * Glide image with the no_banner placeholder, and pay and commission amounts that switch to a "--"
 * form when both are "0". Each also sets a status label and colour, chosen by matching the status
 * string against Tier codes, plus pay and settle times. Rows are recycled, so any view a branch
 * leaves untouched keeps what an earlier row put there.
 */
package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.bean.CpsOrderRespon;
import com.welsatra.card.vip.bean.JdOrderBean;
import com.welsatra.card.vip.bean.OrderGuestNewBean;
import com.welsatra.card.vip.bean.PddOrderBean;
import com.welsatra.card.vip.order.Tier;
import com.welsatra.card.vip.utils.RoundedCornerTransformation;
import com.welsatra.card.vip.widget.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyOrderAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Set from the parent in each onCreateViewHolder; the bind methods declare a local context
     * from the row view, which shadows this field.
     */
    Context context;
    /**
     * Scratch value for the image URL that bindCpsOrder builds; each bind that has an image
     * overwrites it.
     */
    private String imgUrl;
    private List<CpsOrderRespon.RecordsBean> mList;

    /**
     * The list is stored as given and read directly by getItemCount and onBindViewHolder, so it
     * must be non-null, and changes to it show only after the adapter is notified.
     */
    public MyOrderAdapter(@NonNull List<CpsOrderRespon.RecordsBean> mList) {
        this.mList = mList;
    }


    /**
     * Binds one CPS record: order id as title, image, settle time, status with commission,
     * description, pay amount and pay time. Later steps can overwrite text set by earlier ones, so
     * the order of these steps decides what the row finally shows.
     */
    private void bindCpsOrder(BaseViewHolder helper, CpsOrderRespon.RecordsBean orderBean) {
        Context context = helper.itemView.getContext();

        helper.setText(com.obmero.ad.R.id.tv_title, orderBean.getOrderId());


        if (orderBean.getGoodsImg() != null) {
            if (orderBean.getGoodsImg().startsWith("http")) {
                imgUrl = orderBean.getGoodsImg();
            } else {
                imgUrl = "https://" + orderBean.getGoodsImg();
            }
            // With no image, the row's earlier load is cleared and the placeholder shown.
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(R.drawable.no_banner)
                    .transform(new RoundedCornerTransformation(context, 10))
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_pic));
        } else {
            Glide.with(context).clear((ImageView) helper.getView(R.id.iv_pic));
            ((ImageView) helper.getView(R.id.iv_pic)).setImageResource(R.drawable.no_banner);
        }

        // Status is a string code, and each branch below calls equals on the Tier.leaf constant
        // side, so a null status reaches the final null branch without throwing.
        String status = orderBean.getBcbuyStatus();
        LogUtils.debug("MyOrderAdapter", "status:" + status + " ,订单编号:" + orderBean.getOrderId());

        // A null settle time hides the line; otherwise the raw string goes into
        // format_order_settled_time without any parsing.
        if (orderBean.getSettleTime() != null) {
            helper.setVisible(R.id.tv_settlement_time, true);
            helper.setText(R.id.tv_settlement_time, context.getResources().getString(R.string.format_order_settled_time, orderBean.getSettleTime()));
        } else {
            helper.setGone(R.id.tv_settlement_time, false);
        }
        if (Tier.leaf.INVALID.getCode().equals(status)) {
            helper.setText(R.id.tv_status, R.string.text_order_status_invalid);
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.col_999));
            helper.setVisible(R.id.tv_commission, false);
        } else if (Tier.leaf.UNCREDITED.getCode().equals(status)) {
            helper.setVisible(R.id.tv_commission, true);
            helper.setText(R.id.tv_status, R.string.text_order_status_uncredited);
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.gold_C3A438));
            helper.setText(R.id.tv_commission, context.getResources().getString(R.string.format_order_no_commission_amount, orderBean.getPredictBalance()));

        } else if (Tier.leaf.CREDITED.getCode().equals(status)) {
            helper.setVisible(R.id.tv_commission, true);
            helper.setText(R.id.tv_status, R.string.text_order_status_credited);
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.gold_C3A438));
            helper.setText(R.id.tv_commission, context.getResources().getString(R.string.format_order_settlement_commission_amount, orderBean.getSettleBalance()));

        } else if (status == null) {
            // Only a null status clears the label; a non-null code that matches none of the
            // Tier.leaf codes leaves tv_status, its colour and tv_commission as the recycled view
            // last had them.
            helper.setVisible(R.id.tv_commission, false);
            helper.setText(R.id.tv_status, "");
        }
        // Both branches set the visibility, so a recycled row does not carry the previous row's
        // description state.
        if (StringUtils2.isEmpty(orderBean.getOrderDesc())) {
            helper.getView(R.id.tv_desc).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_desc, orderBean.getOrderDesc());
        }

        // The pay amount is first written with the raw string and is replaced just below when both
        // the pay price and the predicted commission are exactly "0".
        helper.setText(R.id.tv_pay_amount, context.getResources().getString(R.string.format_order_no_pay_amount, orderBean.getPayPrice()));

        // This check runs after the status branches, so it also overwrites any commission text
        // they set: with payPrice "0" and predictBalance "0", both lines show "--". The match is
        // on exact text, so "0.00" keeps the raw values.
        if ("0".equals(orderBean.getPayPrice()) && "0".equals(orderBean.getPredictBalance())) {
            helper.setText(R.id.tv_pay_amount, context.getResources().getString(R.string.format_order_no_pay_amount, "--"));
            helper.setText(R.id.tv_commission, context.getResources().getString(R.string.format_order_no_commission_amount, "--"));
        }
        // Pay time is shown as the raw string, whereas bindJd and bindPdd parse epoch numbers
        // before formatting.
        helper.setText(R.id.tv_paid_time, context.getResources().getString(R.string.format_order_pay_time, orderBean.getPayTime()));
    }

    /**
     * Fills the same row layout from a JdOrderBean, using Tier.validated status codes.
     */
    private void bindJd(BaseViewHolder helper, JdOrderBean orderBean) {
        Context context = helper.itemView.getContext();

        helper.setText(com.obmero.ad.R.id.tv_title, orderBean.getOrder_sn());
        Glide.with(context)
                .load(orderBean.getGoods_img())
                .placeholder(R.drawable.no_banner)
                .transform(new RoundedCornerTransformation(context, 10))
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_pic));


        // Unless both values are exactly "0", each amount is parsed with Double.valueOf, so a null
        // or non-numeric pay price or commission throws at that point.
        if ("0".equals(orderBean.getPay_price()) && "0".equals(orderBean.getCommission())) {
            helper.setText(R.id.tv_pay_amount, context.getResources().getString(R.string.format_order_no_pay_amount, "--"));
            helper.setText(R.id.tv_commission, context.getResources().getString(R.string.format_order_no_commission_amount, "--"));
        } else {
            helper.setText(R.id.tv_pay_amount, context.getResources().getString(R.string.format_order_pay_amount, Double.valueOf(orderBean.getPay_price())));
            helper.setText(R.id.tv_commission, context.getResources().getString(R.string.format_order_commission_amount, Double.valueOf(orderBean.getCommission())));
        }

        // Settlement time is reset first, and only the settled branch makes it visible; that
        // branch sets no text for it.
        helper.setGone(R.id.tv_settlement_time, false);
        String status = orderBean.getOrder_status();
        // Branch order matters: when Tier.validated.isValid(status) returns true, the invalid text
        // and grey colour are applied and the SETTLED, PAID and COMPLETED checks are skipped.
        if (Tier.validated.isValid(status)) {
            helper.setText(R.id.tv_status, R.string.text_order_status_invalid);
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.col_999));
        } else if (Tier.validated.SETTLED.getCode().equals(status)) {
            helper.setText(R.id.tv_status, R.string.text_order_status_settled);
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.gold_C3A438));
            helper.setVisible(R.id.tv_settlement_time, true);
        } else if (Tier.validated.PAID.getCode().equals(status) || Tier.validated.COMPLETED.getCode().equals(status)) {
            // PAID and COMPLETED share the paid label and gold colour.
            helper.setText(R.id.tv_status, R.string.text_order_status_paid);
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.gold_C3A438));
        }
        // order_time is parsed as epoch milliseconds with no scaling; a null or non-numeric value
        // makes Long.parseLong throw NumberFormatException.
        helper.setText(R.id.tv_paid_time, context.getResources().getString(R.string.format_order_pay_time, formatTime(Long.parseLong(orderBean.getOrder_time()))));
    }


    /**
     * Fills the same layout from a PddOrderBean, whose amounts are stored as integers in
     * hundredths. Unless both amounts are "0", each is parsed and divided by 100, so an
     * order_amount of "1990" passes 19.9 to format_order_pay_amount.
     */
    private void bindPdd(BaseViewHolder helper, PddOrderBean orderBean) {
        Context context = helper.itemView.getContext();

        helper.setText(com.obmero.ad.R.id.tv_title, orderBean.getOrder_sn());
        Glide.with(context)
                .load(orderBean.getGoods_thumbnail_url())
                .placeholder(R.drawable.no_banner)
                .transform(new RoundedCornerTransformation(context, 10))
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_pic));

        if ("0".equals(orderBean.getOrder_amount()) && "0".equals(orderBean.getPromotion_amount())) {
            helper.setText(R.id.tv_pay_amount, context.getResources().getString(R.string.format_order_no_pay_amount, "--"));
            helper.setText(R.id.tv_commission, context.getResources().getString(R.string.format_order_no_commission_amount, "--"));
        } else {
            helper.setText(R.id.tv_pay_amount, context.getResources().getString(R.string.format_order_pay_amount, Double.valueOf(Double.parseDouble(orderBean.getOrder_amount()) / 100)));
            helper.setText(R.id.tv_commission, context.getResources().getString(R.string.format_order_commission_amount, Double.valueOf(Double.parseDouble(orderBean.getPromotion_amount()) / 100)));
        }
        String status = orderBean.getOrder_status();
        helper.setGone(R.id.tv_settlement_time, false);
        // Statuses are compared against Tier.root codes, and only SETTLED shows and fills the
        // settlement time.
        if (Tier.root.INVALID.getCode().equals(status)) {
            helper.setText(R.id.tv_status, R.string.text_order_status_invalid);
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.col_999));
        } else if (Tier.root.SETTLED.getCode().equals(status)) {
            helper.setText(R.id.tv_status, R.string.text_order_status_settled);
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.gold_C3A438));
            helper.setVisible(R.id.tv_settlement_time, true);
            // order_settle_time is passed to formatTime as milliseconds directly, while the pay
            // time below is first scaled from seconds.
            helper.setText(R.id.tv_settlement_time, context.getResources().getString(R.string.format_order_settled_time, formatTime(Long.parseLong(orderBean.getOrder_settle_time()))));
        } else if (Tier.root.PAID.getCode().equals(status)) {
            helper.setText(R.id.tv_status, R.string.text_order_status_paid);
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.gold_C3A438));
        }
        // order_pay_time is multiplied by 1000 before formatting, so 1600000000 becomes
        // 1600000000000 ms; the multiply is done on a long.
        helper.setText(R.id.tv_paid_time, context.getResources().getString(R.string.format_order_pay_time, formatTime(Long.parseLong(orderBean.getOrder_pay_time()) * 1000)));
    }


    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss using the device's default locale and time
     * zone; creating a new SimpleDateFormat on each call means no formatter state is shared
     * between rows.
     */
    private String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Fills the same layout from an OrderGuestNewBean.OrderBean using Tier.branch codes. Amounts
     * go through Double.valueOf as in bindJd, while the earning and create times are shown as raw
     * strings.
     */
    void bindTaobao(BaseViewHolder helper, OrderGuestNewBean.OrderBean orderBean) {
        Context context = helper.itemView.getContext();
        helper.setText(com.obmero.ad.R.id.tv_title, orderBean.getTrade_id());
        Glide.with(context)
                .load(orderBean.getGoods_img())
                .placeholder(R.drawable.no_banner)
                .transform(new RoundedCornerTransformation(context, 10))
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_pic));


        if ("0".equals(orderBean.getAlipay_total_price()) && "0".equals(orderBean.getCommission())) {
            helper.setText(R.id.tv_pay_amount, context.getResources().getString(R.string.format_order_no_pay_amount, "--"));
            helper.setText(R.id.tv_commission, context.getResources().getString(R.string.format_order_no_commission_amount, "--"));
        } else {
            helper.setText(R.id.tv_pay_amount, context.getResources().getString(R.string.format_order_pay_amount, Double.valueOf(orderBean.getAlipay_total_price())));
            helper.setText(R.id.tv_commission, context.getResources().getString(R.string.format_order_commission_amount, Double.valueOf(orderBean.getCommission())));
        }

        String status = orderBean.getTk_status();
        helper.setGone(R.id.tv_settlement_time, false);
        if (Tier.branch.INVALID.getCode().equals(status)) {
            helper.setText(R.id.tv_status, R.string.text_order_status_invalid);
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.col_999));
        } else if (Tier.branch.SETTLED.getCode().equals(status)) {
            helper.setText(R.id.tv_status, R.string.text_order_status_settled);
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.gold_C3A438));
            helper.setVisible(R.id.tv_settlement_time, true);
            helper.setText(R.id.tv_settlement_time, context.getResources().getString(R.string.format_order_settled_time, orderBean.getEarning_time()));
        } else if (Tier.branch.PAID.getCode().equals(status)) {
            helper.setText(R.id.tv_status, R.string.text_order_status_paid);
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.gold_C3A438));
        }
        helper.setText(R.id.tv_paid_time, context.getResources().getString(R.string.format_order_pay_time, orderBean.getCreate_time()));
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the stored list, so the list must not be null.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Each row is bound as a CPS record; the copy listener receives this adapter and the
        // holder rather than a fixed position.
        bindCpsOrder(holder, mList.get(position));
        holder.setOnClickListener(R.id.tv_copy, new OrderCopyClickListener(this, holder));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The parent's context is cached in the field on every create. Inflating with attachToRoot
        // set to false leaves RecyclerView to attach the row itself.
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.item_my_oder, parent, false);
        return new BaseViewHolder(view);
    }
}
