/*
 * Keeps one full-screen overlay window, built in code, that shows a WebView notice with one or two
 * buttons and an optional progress panel pinned to the bottom. The static show() replaces whatever
 * window is current, and ensureShown() re-adds the current one when its root view is not on
 * screen. init() stores the listeners, button mode and message, then hands building to initAsync()
 * on the main thread. The progress fields mirror what the panel displays, so reattach() can
 * rebuild the panel and restore its state after a failed re-add.
 */
package com.obmero.sdk.apkupdate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.LogUtil;
import com.base.util.ResourceUtil;
import com.base.util.ThreadUtil;

public class UpdateNoticeWindow {
    /**
     * The window that show() registered last; removeFloatView() clears it, and ensureShown() only
     * ever acts on it.
     */
    private static UpdateNoticeWindow instance;
    private String apkExtension = ".apk";
    WindowManager windowManager;
    View rootView;

    Button confirmButton, cancelButton;
    WebView webView;
    View.OnClickListener positiveListener, negativeListener;
    /**
     * When true, cancel and confirm share the row at equal width; when false, confirm fills the
     * row alone.
     */
    boolean dualButtons;

    String message = null;
    WindowManager.LayoutParams windowParams;
    ProgressBar progressBar;
    TextView progressText;
    RelativeLayout progressLayout;

    /**
     * progressShown, progress and progressMessage record the panel's visible state so that
     * reattach() can restore it onto a freshly inflated panel.
     */
    boolean progressShown = false;
    int     progress = 0;
    String  progressMessage = "";
    /**
     * Full-width, bottom-aligned params for progressLayout; a non-null value also tells
     * ensureProgressLayout() that the panel is already built.
     */
    RelativeLayout.LayoutParams bottomParams;

    /**
     * The previous window is detached (removeFloatView nulls instance) before the new one is
     * registered, so at most one registered window stays attached; this dereferences the old
     * instance's rootView, so that view must already exist.
     */
    public static UpdateNoticeWindow show(
            Context context, boolean dual, String message,
            View.OnClickListener positive, View.OnClickListener negative) {

        UpdateNoticeWindow window = new UpdateNoticeWindow();
        if(null != instance)
            instance.removeFloatView();

        instance = window;
        window.init(context, dual, message, positive, negative);
        return window;
    }

    /**
     * Does nothing when no window is registered or the context is null; otherwise, when
     * rootView.isShown() is false (detached, or an ancestor not visible), reattach() removes and
     * re-adds it. instance.rootView must be non-null.
     */
    public static void ensureShown(Context context) {
        if(null != instance
            && !instance.rootView.isShown()
            && null != context) {

            instance.reattach(context);
        }
    }

    private UpdateNoticeWindow() {
    }

    /**
     * The window type is TYPE_APPLICATION for an Activity context and TYPE_SYSTEM_OVERLAY for any
     * other context; NOT_FOCUSABLE keeps key focus with the app underneath.
     */
    final void createFloatView(Context context) {
        LogUtil.d("WitchsUnzip.getFloatView 1");
        windowManager = (WindowManager) context.getSystemService(
            Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams();
        // 设置window type
        if(context instanceof Activity) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }
        else {
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }

        // 设置图片格式，效果为背景透明
        windowParams.format = PixelFormat.RGBA_8888;
        // 设置焦点
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // 设置window的大小
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;

        LayoutInflater inflater = LayoutInflater.from(context);
        int orientation = context.getResources().getConfiguration().orientation;

        LogUtil.d("WitchsUnzip.getFloatView 2");
        // dp sizes become pixels via display density; at density 2.0 the WebView is 608 x 364 px
        // and the margin 20 px.
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            304.0F,
            context.getResources().getDisplayMetrics());
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            182.0F,
            context.getResources().getDisplayMetrics());
        int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            10, context.getResources().getDisplayMetrics());

        // Tree: RelativeLayout root, then a centered vertical card holding the bordered WebView
        // box and then the button row.
        rootView = new RelativeLayout(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        layout.setBackgroundResource(ResourceUtil.getIdByReflection(
            context, "drawable", "domi_background_shape_white"));
        // setPadding takes raw pixels, so this 20 does not scale with density, unlike the dp-based
        // margin.
        layout.setPadding(20, 20, 20, 20);
        ((RelativeLayout)rootView).addView(layout, params);

        LinearLayout webViewLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin ,margin);

        layout.addView(webViewLayout, layoutParams);
        webViewLayout.setPadding(10, 10, 10, 10);

        webView = new WebView(context);
        layoutParams = new LinearLayout.LayoutParams((int)width, (int)height);

        webViewLayout.setBackgroundResource(ResourceUtil.getIdByReflection(
            context, "drawable", "domi_web_notice"));
        webViewLayout.addView(webView, layoutParams);

        webView.setWebViewClient(new UpdateWebViewClient(this));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(buttons, layoutParams);

        // Both buttons are always created, so setDualButtons() can switch between one and two
        // buttons later without rebuilding anything.
        cancelButton = new Button(context);
        cancelButton.setText(ResourceUtil.getResourceString(
            context, "domi_apkupdate_cancel"));
        cancelButton.setTextColor(Color.parseColor("#ffa800"));
        cancelButton.setTextSize(20);
        cancelButton.setBackgroundResource(
            ResourceUtil.getIdByReflection(context, "drawable",
                "domi_btn_quit_cancel"));

        confirmButton = new Button(context);
        confirmButton.setText(ResourceUtil.getResourceString(
            context, "domi_apkupdate_confirm"));
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setTextSize(20);
        confirmButton.setBackgroundResource(
            ResourceUtil.getIdByReflection(context, "drawable",
                "domi_btn_notice_confirm"));

        // The tree is complete before addView puts it on screen.
        addButtons(buttons);
        windowManager.addView(rootView, windowParams);
    }

    /**
     * The first removal's failure is ignored because the view may not be attached. A
     * NullPointerException on re-add is only logged. Any other exception rebuilds the content
     * through initAsync() and restores the progress panel from the saved fields.
     */
    private void reattach(Context context) {
        try {
            windowManager.removeView(rootView);
        }
        catch(Throwable t) { }

        try {
            windowManager.addView(rootView, windowParams);
        }
        catch (NullPointerException exp) {
            exp.printStackTrace();
        }
        catch (Exception exp) {
            exp.printStackTrace();
            try {
                initAsync(context);
                if(progressShown) {
                    // Saved first because initProgressLayout() overwrites progressMessage with the
                    // inflated layout's default text.
                    String savedMessage = progressMessage;
                    initProgressLayout(context);
                    // Must come after initProgressLayout(), whose showProgress() resets the bar to
                    // 0; the following showProgress() finds the panel attached and changes
                    // nothing.
                    updateProgress(progress, savedMessage);
                    showProgress();
                }
                else {
                    hideProgress();
                }
            }
            catch (Throwable el) {
            }
        }
    }

    /**
     * The view is removed only if it has a parent. instance is cleared even when this window is
     * not the registered one.
     */
    void removeFloatView() {
        if(rootView.getParent() != null) {
            try {
                windowManager.removeView(rootView);
            }
            catch(Exception exp) {
            }
        }
        instance = null;
    }

    void init(Context context, boolean dual, String message,
              View.OnClickListener positive, View.OnClickListener negative) {

        this.positiveListener = positive;
        this.negativeListener = negative;
        this.dualButtons = dual;
        this.message = message;
        initAsync(context);
    }

    /**
     * The context must be an Activity, or the cast at the inflate step throws ClassCastException.
     * The landscape layout is inflated whatever the orientation.
     */
    private void initProgressLayout(Context context) {
        bottomParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        int orientation = context.getResources().getConfiguration().orientation;
        LogUtil.d("WitchsUnzip.getFloatView 2");
        {
            progressLayout = (RelativeLayout)((Activity)context).getLayoutInflater()
                .inflate(ResourceUtil.getIdByReflection(
                        context, "layout", "domi_apkupdate_float_landscape"),
                    null);
            progressBar = (ProgressBar)progressLayout.findViewById(
                ResourceUtil.getIdByReflection(context, "id",
                    "domi_unzip_progress_landscape"));
            progressText = (TextView)progressLayout.findViewById(
                ResourceUtil.getIdByReflection(context, "id",
                    "domi_unzip_below_landscape"));
            progressMessage = (String) progressText.getText();
        }

        // The layout is transparent; the bar and text get a black background at alpha 150 of 255,
        // about 59% opaque.
        progressLayout.setBackgroundColor(0);
        progressBar.setPadding(0, 10, 0, 0);
        progressBar.setBackgroundColor(Color.BLACK);
        progressBar.getBackground().setAlpha(150);
        progressText.setBackgroundColor(Color.BLACK);
        progressText.getBackground().setAlpha(150);
        LogUtil.d("WitchsUnzip.getFloatView 3");
        // A freshly inflated panel has no parent, so it is attached here with its bar reset to 0.
        if(progressLayout.getParent() == null)
            showProgress();
        else
            hideProgress();
        LogUtil.d("WitchsUnzip.getFloatView 4");
    }

    /**
     * Returns null until rootView has been built.
     */
    public Context getContext() {
        return rootView != null ? rootView.getContext() : null;
    }

    /**
     * Builds the panel at most once; a non-null bottomParams means it already exists.
     */
    public void ensureProgressLayout(Context context) {
        if(bottomParams != null)
            return;

        initProgressLayout(context);
    }

    /**
     * If confirm is not yet in a row, only the flag is stored for the next addButtons(). Otherwise
     * cancel is removed only when it shares confirm's row, and both are re-added in the new mode.
     */
    public void setDualButtons(boolean dualButtons) {
        this.dualButtons = dualButtons;
        if(confirmButton == null || confirmButton.getParent() == null)
            return;

        LinearLayout parent = (LinearLayout)confirmButton.getParent();
        if(cancelButton != null && cancelButton.getParent() == confirmButton.getParent())
            parent.removeView(cancelButton);
        parent.removeView(confirmButton);
        addButtons(parent);
    }

    /**
     * progressShown is cleared only when the panel was actually attached.
     */
    public void hideProgress() {
        if(progressLayout != null && progressLayout.getParent() != null) {
            ((RelativeLayout)rootView).removeView(progressLayout);
            progressShown = false;
        }
    }

    /**
     * Posts a WebViewLoadTask for this window and context through ThreadUtil.runOnMainThread.
     */
    void initAsync(Context context) {
        ThreadUtil.runOnMainThread(new WebViewLoadTask(this, context));
    }

    /**
     * In single mode confirm spans the row with 50 px side margins. In dual mode cancel is added
     * first, then confirm; each has width 0 and weight 1, so each takes half the row, with 30 px
     * margins.
     */
    private void addButtons(LinearLayout layout) {
        LinearLayout.LayoutParams layoutParams;
        if(!dualButtons) {
            layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(50, 0, 50, 0);
        }
        else {
            layoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1.0f;
            params2.weight = 1.0f;
            params2.setMargins(30, 0, 30, 0);
            layout.addView(cancelButton, params2);
            layoutParams.setMargins(30, 0, 30, 0);
        }
        layout.addView(confirmButton, layoutParams);
    }

    /**
     * Ignored until the panel is built. ProgressBar clamps percent to its range, but the raw value
     * is saved for reattach().
     */
    public void updateProgress(int percent, String message) {
        if(progressBar != null) {
            progressBar.setProgress(percent);
            progress = percent;
            progressText.setText(message);
            progressMessage = message;
        }
    }

    /**
     * Attaches the panel at the bottom and resets the bar to 0. Does nothing if the panel is not
     * built or is already attached.
     */
    public void showProgress() {
        if(progressLayout != null && progressLayout.getParent() == null) {
            if(progressLayout.getParent() != rootView)
                ((RelativeLayout)rootView).addView(progressLayout, bottomParams);
            progressBar.setProgress(0);
            progressShown = true;
        }
    }
}
