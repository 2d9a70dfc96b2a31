/*
 * Builds and drives a chain of CustomDialog popups for a new-user red packet: the constructor
 * builds the main red packet dialog without showing it, showRedPacketDialog shows it, and its
 * buttons send tracking events and open or close follow-up dialogs. UpdatePropCallback2 reaches
 * back into this object through the package-private redPacketDialog field and the final
 * showOpenWebDialog and dismissRedPacketDialog methods. Each dialog field is set to null once that
 * dialog is dismissed, so a null field means that dialog is not on screen. The OnResultListener
 * gets true only from the open-web dialog's get button and false from the close buttons.
 */
package com.welsatra.card.vip.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.UpdatePropReq;
import com.welsatra.card.vip.widget.CustomDialog;
import com.bumptech.glide.Glide;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.base.common.runtime.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * New-user red packet dialog together with its follow-up dialogs.
 */

public class NewUserRedPacketDialog {

    private Context context;
    /**
     * Follow-up dialogs, each built when its show method runs and nulled after it is dismissed.
     */
    private CustomDialog keepDialog1,keepDialog2,openDialog;
    /**
     * Package-private so UpdatePropCallback2 can hide its loading indicator on failure; null after
     * the close button or dismissRedPacketDialog has run.
     */
    CustomDialog redPacketDialog;
    /**
     * source is sent as the popup context with each click-tracking event.
     */
    private String source,extra;
    private OnResultListener listener;

    /**
     * Builds the red packet dialog at once, so the context must be able to host a dialog here;
     * nothing is shown until showRedPacketDialog.
     */
    public NewUserRedPacketDialog(Context context, String source,String extra) {
        this.context = context;
        this.source = source;
        this.extra = extra;
        createRedPacketDialog(context);
    }

    private void dismissLoading(){
        closeProcessDialog();
    }

    /**
     * Called by UpdatePropCallback2 after the prop update succeeds; builds a fresh non-cancelable
     * dialog on each call, whose get button reports true and jumps to the SubsidyBuyPage
     * component, while its close button reports false.
     */
    final void showOpenWebDialog() {
        openDialog = CustomDialog.builder(context)
                .setCustomView(R.layout.dialog_new_user_redpacket_open_web)
                .setThemeResId(R.style.dialog3style)
                .setCanceledOnTouchOutside(false)
                .setDimAmount(0.8f)
                .setOnViewCreated(view -> {
                    ImageView imGet = view.findViewById(R.id.im_get);
                    imGet.setOnClickListener(v -> {
                        openDialog.dismiss();
                        // Nulled so the field does not keep the dismissed dialog and its views.
                        openDialog = null;
                        if (listener != null) {
                            listener.onResult(true);
                        }
                        AppLinkManager.getInstance().jumpToComponent(context, "SubsidyBuyPage");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    // The close view id comes from the SDK's R class, not the app's, so this
                    // layout must contain that id or findViewById returns null and the next line
                    // throws.
                    View cancel = view.findViewById(com.obmero.sdk.R.id.iv_close);
                    cancel.setOnClickListener(v -> {
                        openDialog.dismiss();
                        openDialog = null;
                        if (listener != null) {
                            listener.onResult(false);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }).build();
        openDialog.setCancelable(false);
        openDialog.show();
    }

    /**
     * Builds the main dialog without showing it; the shine image starts spinning when the view is
     * created and stops only when the close button clears its animation.
     */
    private void createRedPacketDialog(Context context){
        redPacketDialog = CustomDialog.builder(context)
                .setCustomView(R.layout.dialog_new_user_redpakcket_web)
                .setThemeResId(R.style.dialog3style)
                .setCanceledOnTouchOutside(false)
                .setDimAmount(0.8f)
                .setOnViewCreated(view -> {

                    ImageView imGuang = view.findViewById(R.id.im_guang);
                    startRotation(imGuang);

                    ImageView imOpen = view.findViewById(R.id.im_open);
                    imOpen.setOnClickListener(v -> {
                        // The second argument is the button label sent with the click event, and
                        // the user token ties the event to the signed-in user.
                        CommonEvents.PopupEvents.trackPopupClickWithContext(source, "开", UserManager.getInstance().getToken());

                        showKeepDialog2();
                        dismissLoading();

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });

                    View cancel = view.findViewById(com.obmero.sdk.R.id.iv_close);
                    cancel.setOnClickListener(v -> {
                        CommonEvents.PopupEvents.trackPopupClickWithContext(source, "关闭", UserManager.getInstance().getToken());
                        // Dismiss, clear the field and report false; a later showRedPacketDialog
                        // call then rebuilds the dialog from scratch.
                        redPacketDialog.dismiss();
                        redPacketDialog = null;
                        if (listener != null) {
                            listener.onResult(false);
                        }

                        // Stops the infinite rotation started by startRotation so it does not keep
                        // running after the dialog is gone.
                        imGuang.clearAnimation();

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });

                }).build();
        // Set again on the built dialog so neither back press nor outside taps close it; it goes
        // away through its buttons or dismissRedPacketDialog.
        redPacketDialog.setCanceledOnTouchOutside(false);
        redPacketDialog.setCancelable(false);
    }
    private void showKeepDialog1(){
        keepDialog1 = CustomDialog.builder(context)
                .setCustomView(R.layout.dialog_keep_1)
                .setThemeResId(R.style.dialog3style)
                .setCanceledOnTouchOutside(false)
                .setDimAmount(0.8f)
                .setOnViewCreated(view -> {
                    ImageView iv = view.findViewById(R.id.im_kepp);

                    Glide.with(context).load(R.mipmap.ads_animate).into(iv);
                    TextView lookView = view.findViewById(R.id.tv_to_look);
                    lookView.setOnClickListener(v->{
                        keepDialog1.dismiss();
                        keepDialog1 = null;
                        if (listener != null) {
                            listener.onResult(false);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }).build();
        keepDialog1.setCancelable(false);
        keepDialog1.show();
    }

    /**
     * Called on prop-update success after the open-web dialog is shown; hides the loading
     * indicator before dismissing, and does nothing if the dialog was already closed and nulled.
     */
    final void dismissRedPacketDialog(){
        if (redPacketDialog!=null){
            redPacketDialog.dismissLoading();
            redPacketDialog.dismiss();
            redPacketDialog = null;
        }
    }
    /**
     * Shows a non-cancelable dialog with a Glide-loaded animated image and no buttons, so it
     * closes only through closeProcessDialog.
     */
    private void showKeepDialog2(){
        keepDialog2 = CustomDialog.builder(context)
                .setCustomView(R.layout.dialog_keep_2)
                .setThemeResId(R.style.dialog3style)
                .setCanceledOnTouchOutside(false)
                .setDimAmount(0.8f)
                .setOnViewCreated(view -> {
                    ImageView iv = view.findViewById(R.id.im_kepp);
                    Glide.with(context).load(R.mipmap.ads_animate).into(iv);
                }).build();
        keepDialog2.setCancelable(false);
        keepDialog2.show();

    }
    /**
     * Does nothing when keepDialog2 is null, so repeated calls have no effect; otherwise logs,
     * hides its loading indicator, dismisses it and clears the field.
     */
    private void closeProcessDialog(){
        if (keepDialog2!=null){
            LogUtils.logWithTag("NewUserRedPacketDialog","closeProcessDialog方法被执行=================");
            keepDialog2.dismissLoading();
            keepDialog2.dismiss();
            keepDialog2 = null;
        }
    }

    private void startRotation(ImageView view) {
        // Pivots at the view's centre (0.5 of its own width and height) and turns 360 degrees
        // every 2000 ms, which is 0.18 degrees per millisecond at the linear rate.
        RotateAnimation mRotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        view.setAnimation(mRotateAnimation);
        mRotateAnimation.setDuration(2000);
        mRotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
        // INFINITE means the spin lasts until clearAnimation is called, as the close button does.
        mRotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        view.startAnimation(mRotateAnimation);

    }

    /**
     * open is true only when the user takes the reward in the open-web dialog.
     */
    public interface OnResultListener {
        void onResult(boolean open);
    }

    /**
     * Rebuilds the dialog if the close button or dismissRedPacketDialog cleared it, so this can be
     * called again after a close.
     */
    public void showRedPacketDialog() {
        if (redPacketDialog == null) {
            createRedPacketDialog(context);
        }
        redPacketDialog.show();
    }

    /**
     * Returns this for chaining after the constructor; a result produced before the listener is
     * set is not delivered to it.
     */
    public NewUserRedPacketDialog setListener(OnResultListener listener) {
        this.listener = listener;
        return this;
    }

    private void requestRedPacket(int id) {
        UpdatePropReq req = new UpdatePropReq();
        req.setEvent("get_red_packet");
        req.setMoney(id);
        req.setAdNum(1);
        try {
            if (redPacketDialog != null) {
                redPacketDialog.showLoading();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        UserManager.getInstance().updateProp(req, new UpdatePropCallback2(this));
    }
}
