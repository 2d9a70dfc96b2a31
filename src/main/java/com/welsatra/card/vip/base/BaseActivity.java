/*
 * Base activity that wires shared behaviour into the Android lifecycle. onCreate handles
 * client-scheme app links both before and after super.onCreate, runs the initUI, initData and
 * initListener hooks in that order, and then registers three lifecycle observers. A static
 * activity stack taken from the application backs finishAll, finishAllExceptSelf and the double
 * back-press exit used by MainActivity and NewLoginActivity. The class also creates a presenter
 * lazily, hides the soft keyboard on touches outside a focused EditText, throttles clicks, and
 * shows loading dialogs and toasts on the main thread.
 */
package com.welsatra.card.vip.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.MainActivity;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.applink.AppLinkHandler;
import com.welsatra.card.vip.base.lifecycle.AppContextTokenLifecycleObserver;
import com.welsatra.card.vip.base.lifecycle.DomiSDKLifecycleObserver;
import com.welsatra.card.vip.base.lifecycle.RNManagerLifecycleObserver;
import com.welsatra.card.vip.util.ToastUtils;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.utils.SystemBarUtils;
import com.welsatra.card.vip.utils.ClipboardUtils;
import com.welsatra.card.vip.widget.ProgressDialog;
import com.obmero.core.DomiSDKCore;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.ThreadUtils;

import java.util.Iterator;
import java.util.Stack;

public abstract class BaseActivity<P extends BasePresenter<? extends BaseActivity<?>>> extends AppCompatActivity implements BaseView<P>, AppLinkHandler,
        DefaultHardwareBackBtnHandler {
    public static final int CLICK_TIME = 500;
    public static final String TAG = "BaseActivity";
    /**
     * This stack is shared by every subclass. It is read from the application instance when this
     * class is first initialized, so that instance must already exist.
     */
    protected static Stack<Activity> listActivity = BcBuyApplication.getInstanceOfApp().getActivityStack();
    /**
     * Time of the last click accepted by verifyClickTime; it stays 0 until the first one.
     */
    private long lastClickTime;
    private boolean isActivityResumed;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Time of the first back press in the exit sequence; 0 means no press is pending.
     */
    long mLastBackTime;
    /**
     * Created by the first getPresenter call; detached and cleared in onDestroy.
     */
    private P mPresenter;
    /**
     * Reused across showLoadingDialog calls until closeLoadingDialog dismisses it and sets it to
     * null.
     */
    private ProgressDialog loadingDialog;

    public BaseActivity() {
    }

    /**
     * A null token, as when no view holds focus, is ignored.
     */
    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Walks the shared stack from top to bottom and calls finish on each activity. With an empty
     * stack the loop never runs, and no entries are removed here.
     */
    public static void finishAll() {
        int i = listActivity.size() - 1;

        while (i >= 0) {
            listActivity.get(i).finish();
            --i;
        }

    }

    /**
     * Only ACTION_VIEW intents with the client scheme reach onHandleAppLink. Any throwable from it
     * is printed and swallowed, and its return value is ignored.
     */
    private void handleAppLink(Intent intent) {
        String action = intent.getAction();
        String scheme = intent.getScheme();
        boolean handle = Intent.ACTION_VIEW.equals(action) && "client".equals(scheme);
        if (handle) {
            try {
                onHandleAppLink(intent);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return;
    }

    /**
     * Uses the same filter as handleAppLink but calls the before-create hook. onCreate calls this
     * before super.onCreate.
     */
    private void handleAppLinkBeforeCreate(Intent intent) {
        String action = intent.getAction();
        String scheme = intent.getScheme();
        boolean handle = Intent.ACTION_VIEW.equals(action) && "client".equals(scheme);
        if (handle) {
            try {
                onHandleAppLinkBeforeCreate(intent);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }


    }

    private void initLifecycleObserver(Bundle savedInstanceState) {
        this.getLifecycle().addObserver(new AppContextTokenLifecycleObserver(this));
        this.getLifecycle().addObserver(new DomiSDKLifecycleObserver(this, savedInstanceState));
        this.getLifecycle().addObserver(new RNManagerLifecycleObserver(this));
    }

    /**
     * Returns true, after clearing the view's focus, only when v is an EditText and the touch lies
     * outside its on-screen rectangle. A null or non-EditText view returns false. Edges count as
     * outside: with left 0 and width 100, an x of 0 or 100 hides the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] e = new int[]{0, 0};
            v.getLocationInWindow(e);
            int left = e[0];
            int top = e[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // A touch inside the focused EditText keeps the keyboard
            if (event.getX() > (float) left && event.getX() < (float) right && event.getY() > (float) top && event.getY() < (float) bottom) {
                return false;
            }
            v.clearFocus();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only MainActivity and NewLoginActivity take part; other activities return false and get
     * normal back handling.
     */
    protected boolean checkExit() {
        if(this instanceof MainActivity || this instanceof NewLoginActivity) {
            // On the first press, this records the time, shows the prompt toast and posts
            // ResetBackTimeTask for 2000 ms later. A second press while the time is non-zero calls
            // finishAll. Both presses report the key as handled.
            if(mLastBackTime == 0L) {
                mLastBackTime = System.currentTimeMillis();
                showToast(this.getString(R.string.str_oneclick_more) + this.getString(R.string.app_name));
                this.mMainHandler.postDelayed(new ResetBackTimeTask(this), 2000L);
                return true;
            } else {
                finishAll();
                return true;
            }
        } else {
            return false;
        }
    }

    public void closeInputMethod() {
        View view = this.getWindow().peekDecorView();
        // peekDecorView is null before the window has a decor view, and then nothing happens.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }

    }

    public void closeLoadingDialog() {
        // Skipped once the activity is destroyed. Clearing the field makes the next
        // showLoadingDialog create a fresh dialog.
        if (!this.isDestroyed()) {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }

        }
    }

    /**
     * Receivers that do not implement AppLinkHandler yield false; for others, their own result is
     * returned.
     */
    protected boolean dispatchAppLink(Object receiver, Intent intent) {
        return !(receiver instanceof AppLinkHandler) ? false : ((AppLinkHandler) receiver).onHandleAppLink(intent);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, if isClearFocus allows it, a touch outside the focused EditText
        // hides the keyboard before normal dispatch.
        if (this.isClearFocus() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (this.isShouldHideKeyboard(v, ev)) {
                this.HideSoftInput(v.getWindowToken());
                v.clearFocus();
            }
        }

        // An exception from normal dispatch is swallowed and the event is reported as consumed.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Finishes every stacked activity except this one, logging each class name as it goes.
     */
    public void finishAllExceptSelf() {
        Iterator<Activity> iterator = listActivity.iterator();

        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            LogUtils.info("BaseActivity", "activity is " + activity.getLocalClassName());
            if (activity != this) {
                activity.finish();
            }
        }

    }

    /**
     * Indexes the shared stack with 0 at the bottom; an index out of range throws.
     */
    public Activity getActivitys(int position) {
        return listActivity.get(position);
    }

    public String getClipboard() {
        return ClipboardUtils.getClipboardText(this);
    }


    public Activity getComeActivity() {
        return this;
    }

    public Handler getMainHandler() {
        return this.mMainHandler;
    }

    /**
     * With the default onCreatePresenter this stays null, and creation is tried again on every
     * call.
     */
    public P getPresenter() {
        if (this.mPresenter == null) {
            this.mPresenter = this.onCreatePresenter();
        }

        return this.mPresenter;
    }

    public String getTextEditValue(TextView text) {
        return text.getText().toString().trim();
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initUI() {
    }

    /**
     * Subclasses return false to stop dispatchTouchEvent from hiding the keyboard on outside
     * touches.
     */
    protected boolean isClearFocus() {
        return true;
    }

    /**
     * Called by React Native when it does not handle back itself. It goes straight to the platform
     * back handling, so checkExit, which only runs from onKeyDown, is not involved.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * True until finish is called or the activity is destroyed.
     */
    public boolean isActive() {
        return !this.isFinishing() && !this.isDestroyed();
    }

    public boolean isActivityResumed() {
        return this.isActivityResumed;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach DomiSDKCore only after the framework has dispatched them.
        DomiSDKCore.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The app-link check and the window feature request come before super.onCreate, because a
        // window feature has to be requested before any content is set.
        this.handleAppLinkBeforeCreate(this.getIntent());
        LogUtils.debug("BaseActivity", this.getClass().getSimpleName() + " onCreate");
        this.requestWindowFeature(1);
        // From API 23 the status bar is set to white and light status bar mode is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            SystemBarUtils.setLightStatusBar(this,true);
        }
        super.onCreate(savedInstanceState);
        // The hooks run in this order, then the launch intent is checked for an app link, and the
        // lifecycle observers are added last.
        this.initUI();
        this.initData();
        this.initListener();
        this.handleAppLink(this.getIntent());
        this.initLifecycleObserver(savedInstanceState);
    }

    @NonNull
    protected abstract String getBackgroundName();

    protected void onDestroy() {
        LogUtils.debug("BaseActivity", this.getClass().getSimpleName() + " onDestroy");
        // Pending handler tasks, including a queued back-time reset, are dropped so none of them
        // run after destroy.
        if (this.mMainHandler != null) {
            this.mMainHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
        // The presenter is detached after super.onDestroy and then released.
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }

        this.mPresenter = null;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home key starts the launcher's home intent and returns false. A back key is consumed
        // when checkExit returns true, and all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            this.startActivity(intent);
            return false;
        } else {
            return keyCode != KeyEvent.KEYCODE_BACK || !this.checkExit() ? super.onKeyDown(keyCode, event) : true;
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    protected void onNewIntent(Intent intent) {
        LogUtils.debug("BaseActivity", this.getClass().getSimpleName() + " onNewIntent");
        // Links arriving at an existing instance are handled here. getIntent still returns the
        // original intent, because setIntent is not called.
        this.handleAppLink(intent);
        super.onNewIntent(intent);
    }

    protected boolean onInterceptCheckClipboard() {
        return false;
    }

    public P onCreatePresenter() {
        return null;
    }

    /**
     * Default app-link hooks that do nothing; handleAppLink and handleAppLinkBeforeCreate ignore
     * their return values.
     */
    public boolean onHandleAppLink(Intent intent) {
        return false;
    }

    public boolean onHandleAppLinkBeforeCreate(Intent intent) {
        return false;
    }

    protected void onPause() {
        LogUtils.debug("BaseActivity", this.getClass().getSimpleName() + " onPause");
        super.onPause();
        this.isActivityResumed = false;
        // Clearing the time makes the double-press exit start over once the activity leaves the
        // foreground.
        this.mLastBackTime = 0L;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onRestart() {
        LogUtils.debug("BaseActivity", this.getClass().getSimpleName() + " onRestart");
        super.onRestart();
    }

    protected void onResume() {
        LogUtils.debug("BaseActivity", this.getClass().getSimpleName() + " onResume");
        super.onResume();
        this.isActivityResumed = true;
    }

    protected void onSaveInstanceState(Bundle outState) {
        // The subclass hook writes into outState before super saves the view hierarchy state.
        this.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    protected void onStart() {
        LogUtils.debug("BaseActivity", this.getClass().getSimpleName() + " onStart");
        super.onStart();
    }

    protected void onStop() {
        LogUtils.debug("BaseActivity", this.getClass().getSimpleName() + " onStop");
        super.onStop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // This runs for touches no view consumed. While a view holds focus, it hides the keyboard
        // and returns whether hiding happened, instead of calling super.
        if (this.getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void openActivity(Class<?> cls) {
        this.openActivity(cls, (Bundle) null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        this.startActivity(intent);
    }

    protected void saveInstanceState(Bundle outState) {
    }

    public void showLoadingDialog() {
        this.showLoadingDialog("正在加载..");
    }

    public void showLoadingDialog(final String msg) {
        // The work is posted to the main thread, so callers may use any thread. Nothing is shown
        // once the activity is finishing or destroyed, and the dialog cannot be dismissed by
        // touching outside it.
        ThreadUtils.runOnMainThread(() -> {
            if (!BaseActivity.this.isDestroyed() && !BaseActivity.this.isFinishing()) {
                if (BaseActivity.this.loadingDialog == null) {
                    BaseActivity.this.loadingDialog = ProgressDialog.create(BaseActivity.this);
                    loadingDialog.setCanceledOnTouchOutside(false);
                }

                BaseActivity.this.loadingDialog.show();
            }
        });
    }

    public void showToast(final String msg) {
        // ShowToastTask runs on the main thread, while showToastLong calls ToastUtils directly
        // with the application context.
        ThreadUtils.runOnMainThread(new ShowToastTask(this, msg));
    }

    public void showToastLong(final String msg) {
        ToastUtils.showLongToast(this.getApplicationContext(), msg);
    }

    public boolean verifyClickTime() {
        // Accepts a click only when more than 500 ms have passed since the last accepted one. With
        // the last at 1000, a click at 1400 gives 400, returns false and leaves the time
        // unchanged. A click at 1600 gives 600, returns true and records 1600.
        if (System.currentTimeMillis() - this.lastClickTime <= 500L) {
            return false;
        }
        this.lastClickTime = System.currentTimeMillis();
        return true;
    }
}
