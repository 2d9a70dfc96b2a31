/*
 * Hosts a web page inside a React Native fragment whose component is "WebPage". It is configured
 * either from intent extras (initUI) or from an app-link URI's query parameters (onHandleAppLink),
 * and both paths lead into initView using the same keys. The static toBaseWebViewActivity
 * overloads and getIntent build the launching intents. initView shows a loading dialog that stays
 * up until a WebLoadingEvent arrives over EventBus, which is only received between onStart and
 * onStop. Back presses go first to mFragment and then honour hideBack and returnUrl, while
 * tryToFinish and onResume hold a finish until the activity is in the foreground.
 */
package com.welsatra.card.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.fragments.BaseWebViewFragment;
import com.welsatra.card.vip.fragments.IWebViewFragment;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.reactnative.base.RNBaseManager;
import com.welsatra.card.vip.reactnative.base.RnBaseFragment;
import com.welsatra.card.vip.utils.SystemBarUtils;
import com.welsatra.card.vip.utils.WindowHeightAdjuster;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWebViewActivity extends BaseActivity {

  /**
   * Request code that onActivityResult matches to forward a WeChat Pay return to the web fragment.
   */
  public static final int REQUEST_WECHAT_PAY = 2021;

  private static final String TAG = "BaseWebViewActivity";

  private static final String KEY_TITLE = "title";

  private static final String KEY_BACK = "back";

  private static final String KEY_URL = "url";

  private static final String KEY_SF_KEY = "sfKey";

  private static final String KEY_X5 = "x5";

  /**
   * Set from the hideBack extra or query parameter; any non-empty value makes onBackPressed
   * swallow the press.
   */
  private String onHideBack;
  /**
   * Link opened through AppLinkManager when leaving with the back key, if it is non-empty.
   */
  private String returnUrl;
  private String url;
  private TextView tvTitle;
  /**
   * Set by tryToFinish so that a finish requested while the activity is not resumed happens at the
   * next onResume.
   */
  private boolean mNeedFinish;

  protected IWebViewFragment mFragment;

  private RnBaseFragment rnFragment;

  /**
   * True only for a non-null url that contains "cashout" anywhere, including in its query string.
   */
  private boolean checkIfCashoutPage() {
    return (this.url != null) && ((this.url.contains("cashout")));
  }

  public static Intent getIntent(Context context, String url) {
    Intent intent = new Intent(context, BaseWebViewActivity.class);
    // Uses the same key as KEY_URL, so initUI reads it back.
    intent.putExtra("url", url);
    return intent;
  }

  private void initView(String url, String back, String title, String openAllPage, boolean x5) {
    // With an empty url nothing is built: no fragment is added, no loading dialog appears, and the
    // header stays visible.
    if (StringUtils2.isEmpty(url)) {
      return;
    }

    // The RN launch bundle carries the page url and an autoHeight flag of true on top of the
    // manager's base arguments.
    Bundle bundle = RNBaseManager.getInstance().buildLaunchArgs(BaseWebViewActivity.this);
    bundle.putString("url", url);
    bundle.putBoolean("autoHeight", true);
    rnFragment =
        new RnBaseFragment.Builder().setComponentName("WebPage")
                                    .setLaunchOptions(bundle)
                                    .build();
    // After a configuration change the restored fragment stays in the container.
    if (getSupportFragmentManager().findFragmentById(R.id.fl_content_container) == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.fl_content_container, rnFragment)
                               .commit();
    }
    // Closed in onFinishWebLoading when a WebLoadingEvent is posted.
    showLoadingDialog();
    WindowHeightAdjuster.attach(this);
    // The header is hidden only when there is no title and back is empty or "0"; for example,
    // back="1" with no title keeps it shown.
    if ((StringUtils2.isEmpty(back) || "0".equals(back)) && StringUtils2.isEmpty(title)) {
      findViewById(R.id.bg_head).setVisibility(View.GONE);
    }
  }

  public static void toBaseWebViewActivity(Context context, String url) {
    Intent intent = new Intent(context, BaseWebViewActivity.class);
    intent.putExtra(KEY_URL, url);
    context.startActivity(intent);
  }

  @Override protected void initData() {

  }

  @Override protected void initListener() {

  }

  @Override protected void initUI() {
    SystemBarUtils.setSystemBarColor(this, Color.WHITE);
    setContentView(R.layout.activity_common_webview);
    String tempUrl = getIntent().getStringExtra(KEY_URL);
    String title = getIntent().getStringExtra(KEY_TITLE);
    String back = getIntent().getStringExtra(KEY_BACK);
    String x5 = getIntent().getStringExtra(KEY_X5);
    onHideBack = getIntent().getStringExtra("hideBack");
    String openAllPage = getIntent().getStringExtra("openAllPage");
    returnUrl = getIntent().getStringExtra("returnUrl");
    url = tempUrl;
    // x5 counts as enabled only for the exact string "1".
    initView(tempUrl, back, title, openAllPage, "1".equals(x5));
  }

  public boolean isWxPayPage() {
    if (mFragment != null) {
      return mFragment.isWxPayPage();
    }
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_WECHAT_PAY) {
      LogUtils.info(TAG, "微信支付返回");
      // Only a BaseWebViewFragment can be told to run its JavaScript pay-return callback; other
      // fragment types get no notification.
      if (mFragment instanceof BaseWebViewFragment) {
        ((BaseWebViewFragment) mFragment).callJSWechatPayBack();
      }
    }
  }

  @Override public void onBackPressed() {
    if (mFragment != null) {
      // A true result means the fragment consumed the press, and nothing else runs.
      boolean onBack = mFragment.onBackPressed();
      if (onBack) {
        return;
      }
    }
    // A non-empty hideBack value blocks back navigation
    if (!StringUtils2.isEmpty(onHideBack)) return;
    // returnUrl is opened and then the default back handling still runs, so both happen on a
    // single press.
    if (!StringUtils2.isEmpty(returnUrl)) {
      AppLinkManager.getInstance().jump(this, returnUrl);
    }

    super.onBackPressed();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFinishWebLoading(WebLoadingEvent event) {
    closeLoadingDialog();
  }

  @Override
  @NonNull
  protected String getBackgroundName() {
    return "BaseWebViewPage";
  }

  @Override public boolean onHandleAppLink(Intent intent) {
    // Reads the activity's own intent data rather than the intent argument; without a URI the page
    // cannot be built, so the activity closes and reports the link as unhandled.
    Uri u = this.getIntent().getData();
    if (u == null) {
      finish();
      return false;
    }
    LogUtils.debug("BaseWebViewActivity url is : " + u.toString());
    // The query parameter names mirror the extra keys read in initUI, so both entry points
    // configure initView the same way; unlike initUI, this path does not update the url field.
    String tempUrl = u.getQueryParameter(KEY_URL);
    String back = u.getQueryParameter(KEY_BACK);
    String title = u.getQueryParameter(KEY_TITLE);
    String x5 = u.getQueryParameter(KEY_X5);
    onHideBack = u.getQueryParameter("hideBack");
    returnUrl = u.getQueryParameter("returnUrl");
    initView(tempUrl, back, title, u.getQueryParameter("openAllPage"), "1".equals(x5));
    return true;
  }

  @Override protected void onResume() {
    super.onResume();
    // Completes a finish that tryToFinish requested while the activity was in the background.
    if (mNeedFinish && !isFinishing()) {
      finish();
    }
    LogUtils.debug(TAG, "onResume方法被调用");
  }

  @Override protected void onStart() {
    super.onStart();
    // Registration is paired with onStop, so WebLoadingEvents posted while the activity is stopped
    // are not delivered here.
    EventBus.getDefault().register(this);
  }

  @Override protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  public void tryToFinish() {
    this.mNeedFinish = true;
    // If the activity is resumed it finishes now; otherwise mNeedFinish stays set and onResume
    // finishes it.
    if (isActivityResumed()) {
      finish();
    }
  }

  /**
   * Event with no payload; receiving it closes the loading dialog.
   */
  public static class WebLoadingEvent {

  }

  /**
   * Extras an overload does not pass are absent and read as null, which initView treats as empty.
   */
  public static void toBaseWebViewActivity(String url, String title, String openAllPage,
      String back, Context context, String x5) {
    Intent intent = new Intent(context, BaseWebViewActivity.class);
    intent.putExtra(KEY_URL, url);
    intent.putExtra(KEY_TITLE, title);
    intent.putExtra(KEY_BACK, back);
    intent.putExtra(KEY_X5, x5);
    intent.putExtra("openAllPage", openAllPage);
    context.startActivity(intent);
  }

  public static void toBaseWebViewActivity(String url, String title, String back,
      Context context) {
    Intent intent = new Intent(context, BaseWebViewActivity.class);
    intent.putExtra(KEY_URL, url);
    intent.putExtra(KEY_TITLE, title);
    intent.putExtra(KEY_BACK, back);
    context.startActivity(intent);
  }

  public static void toBaseWebViewActivity(String url, String title, String back, Context context,
      String x5) {
    Intent intent = new Intent(context, BaseWebViewActivity.class);
    intent.putExtra(KEY_URL, url);
    intent.putExtra(KEY_TITLE, title);
    intent.putExtra(KEY_BACK, back);
    intent.putExtra(KEY_X5, x5);
    context.startActivity(intent);
  }

  public static void toBaseWebViewActivity(String url, String title, Context context) {
    Intent intent = new Intent(context, BaseWebViewActivity.class);
    intent.putExtra(KEY_URL, url);
    intent.putExtra(KEY_TITLE, title);
    context.startActivity(intent);
  }

  public static void toBaseWebViewActivity(Context context, String url, String sfKey) {
    Intent intent = new Intent(context, BaseWebViewActivity.class);
    intent.putExtra(KEY_URL, url);
    intent.putExtra(KEY_SF_KEY, sfKey);
    context.startActivity(intent);
  }
}
