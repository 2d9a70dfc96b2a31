/*
 * Short-lived activity that starts startup work and then finishes at once. onCreate turns off the
 * enter transition, starts fetching online parameters with a continuation tied to this activity,
 * and calls startTransition. startTransition requests the ad priority, starts app preloading, and
 * closes the activity. The close happens as soon as these calls return and does not wait for their
 * results.
 */
package com.welsatra.card.vip.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.manager.AdPriorityManager;
import com.welsatra.card.vip.manager.AppPreloader;
import com.welsatra.card.vip.manager.OnlineParamsManager;
import com.welsatra.card.vip.manager.UserManager;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;

public class TransActivity extends Activity {
  private static final String TAG = "TransActivity";
  private ValueAnimator animator;

  private void preloadApp() {
    AppPreloader.INSTANCE.preload();
  }

  private void finishIfLoggedIn() {
    // A non-empty token counts as logged in.
    boolean isLogin = StringUtils2.isNotEmpty(UserManager.getInstance().getToken());
    // Both branches finish; only the logged-out branch also turns off the exit transition.
    if (isLogin) {
      //已登录
      finish();
    } else {
      //未登录
      //透明Activity，无需动画
      overridePendingTransition(0, 0);
      //结束自身
      finish();
    }
  }

  private void startLoadingAnimation() {
    ProgressBar progressBar = findViewById(R.id.pb_loading);
    animator = ValueAnimator.ofInt(30, 60);
    animator.setDuration(2000L);
    animator.addUpdateListener(new ProgressUpdateListener(this, progressBar));
    animator.start();
  }

  public static void launch(Context context) {
    LogUtils.info("TransActivity", "toTransAfterSplash is excuted");
    // Callers must pass a Context that can start activities; from a non-activity context, Android
    // needs FLAG_ACTIVITY_NEW_TASK, which is not set here.
    context.startActivity(new Intent(context, TransActivity.class));
  }

  @Override
  protected void onDestroy() {
    // The animator is null unless startLoadingAnimation created it.
    if (animator != null) {
      animator.cancel();
      animator.removeAllUpdateListeners();
    }
    super.onDestroy();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //透明Act，无需过渡动画
    overridePendingTransition(0, 0);
    //判断登陆态
    LogUtils.debug("test1","登陆态："+StringUtils2.isNotEmpty(UserManager.getInstance().getToken()));
    //拉取在线参数
    OnlineParamsManager.getInstance().initOnlineParams(this,true,new TransResumeContinuation(this));
    // Runs right after initOnlineParams returns, not from its continuation.
    startTransition();
  }

  private void startTransition() {
    AdPriorityManager.Companion.getInstance().getAdPriority(new TransContinuation(this));
    preloadApp();
    finishIfLoggedIn();
  }
}
