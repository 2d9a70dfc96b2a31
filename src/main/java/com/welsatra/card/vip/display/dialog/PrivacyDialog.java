/*
 * Shows a privacy consent overlay inside the activity itself rather than in a separate window. It
 * inflates a layout and adds it to the activity's content view, so the overlay is visible as soon
 * as the object is built. The agree and disagree buttons get listener classes that remove the view
 * and then call the PageCallback. Setters and getters let callers change the texts, the scroll
 * height and the individual views. setLinkText attaches one PrivacyLinkSpan per range, and dismiss
 * and show remove and re-add the same root view.
 */
package com.welsatra.card.vip.display.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.callback.ActionCallback;
import com.welsatra.card.vip.callback.PageCallback;
import com.welsatra.card.vip.utils.ResourceUtils;

public class PrivacyDialog {

    /**
     * 内容
     */
    private TextView contentView;
    private TextView titleView;
    private TextView tipsView;
    private TextView disagreeView;
    private TextView agreeView;
    private ImageView shadowView;

    private ScrollView scrollView;

    private SpannableStringBuilder spannableText;
    /**
     * Package-private because PrivacyLinkSpan reads it to resolve link colors.
     */
    Activity activity;

    /**
     * 父布局，用来放置dialog
     */
    private ViewGroup container;

    /**
     * dialog
     */
    private Dialog dialog;

    /**
     * 同意与不同意按钮的回调
     */
    PageCallback listener;

    private View rootView;

    /**
     * The context must be an Activity, or the cast throws. The overlay is placed in that
     * activity's android.R.id.content container.
     */
    public PrivacyDialog(Context context, PageCallback listener) {
        activity = (Activity) context;
        container = activity.findViewById(android.R.id.content);
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        // The layout is inflated without a parent, so its layout params are assigned when it is
        // added to the container.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_first_user_privacy_dialog, null);
        // Giving the root a click listener lets it take taps on the overlay, so views underneath
        // don't receive them.
        rootView.setOnClickListener(new PrivacyDialogRootClickListener(this));

        contentView = rootView.findViewById(R.id.tv_content);
        titleView = rootView.findViewById(com.obmero.ad.R.id.tv_title);
        tipsView = rootView.findViewById(com.mmecc.domi.R.id.tv_tips);
        agreeView = rootView.findViewById(R.id.tv_agree);
        disagreeView = rootView.findViewById(R.id.tv_disagree);
        shadowView = rootView.findViewById(R.id.iv_shadow);
        scrollView = rootView.findViewById(R.id.sv_content);

        agreeView.setOnClickListener(new PrivacyAgreeClickListener(this));

        disagreeView.setOnClickListener(new PrivacyDisagreeClickListener(this));

        // Adding the view here makes the overlay visible straight after construction, without a
        // call to show().
        container.addView(rootView);
    }

    public void setDisagreeText(String text) {
        // Each setter silently does nothing when the layout lacked the matching view.
        if (disagreeView == null) {
            return;
        }

        disagreeView.setText(text);
    }

    public void setTipsText(String text) {
        if (tipsView == null) {
            return;
        }
        tipsView.setText(text);
    }

    public void setTitleText(String text) {
        if (titleView == null) {
            return;
        }
        titleView.setText(text);
    }


    public TextView getTitleView() {
        return titleView;
    }


    public void show() {
        if (rootView == null){
            return;
        }

        // Re-adds only when it has no parent, e.g. after dismiss; adding a view that still has a parent
        // would throw.
        boolean isAttached = rootView.getParent() != null;
        if (!isAttached){
            container.addView(rootView);
        }
    }

    public void setLinkText(TextView view, String text, int[] starts, int[] ends, int color, @Nullable ActionCallback[] links) {
        if (view == null) {
            return;
        }


        // A new builder on each call, so an earlier call's text and spans are replaced, not
        // extended.
        spannableText = new SpannableStringBuilder();

        spannableText.append(text);

        for (int i = 0; i < starts.length; i++) {
            // Ends are inclusive: starts {0} and ends {3} link characters 0 to 3. ends needs at
            // least as many entries as starts, and every range must lie within text, or setSpan
            // throws. Index i picks the callback from links.
            spannableText.setSpan(new PrivacyLinkSpan(this,links,i,color),starts[i],ends[i]+1, 0);
        }

        // ClickableSpan clicks only fire when the TextView uses LinkMovementMethod.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannableText, TextView.BufferType.SPANNABLE);
    }

    public void setContentText(String text) {
        if (contentView == null) {
            return;
        }

        contentView.setText(text);
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getTipsView() {
        return tipsView;
    }

    public ImageView getShadowView() {
        return shadowView;
    }

    public void setAgreeText(String text) {
        if (agreeView == null) {
            return;
        }

        agreeView.setText(text);
    }

    public void setScrollHeight(float dp) {
        // Assumes the scroll view sits in a RelativeLayout; any other parent's params would fail
        // this cast.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.height = ResourceUtils.dpToPx(dp);

        scrollView.setLayoutParams(layoutParams);
    }

    public void dismiss() {
        if (rootView!=null){
            container.removeView(rootView);
        }
    }
}
