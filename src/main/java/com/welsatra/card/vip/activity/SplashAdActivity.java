/*
 * Splash screen that fills a progress bar from 0 to 100 while it is shown. onCreate binds the
 * views, then builds and starts an int animator; frame updates and lifecycle events go to listener
 * objects that hold this activity. onDestroy detaches the frame listeners and cancels the animator
 * so it stops driving the activity once the activity is gone.
 */
package com.welsatra.card.vip.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.presenter.SplashAdHolder;
import com.ralradex.base.common.runtime.LogUtils;

public class SplashAdActivity extends BaseActivity<SplashAdHolder> {

    private static final String TAG = "SplashAdActivity";
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    private static final int DELAY = 5;
    private ValueAnimator mLoadingAnimator;

    private void animationListener() {
        mLoadingAnimator.addListener(new SplashAnimatorListener(this));
    }

    private void startProgressAnimation() {
        mLoadingAnimator = ValueAnimator.ofInt(0, 100);
        // 5 * 400 gives 2000 ms, so the bar moves about 5 percent every 100 ms.
        mLoadingAnimator.setDuration(DELAY * 400);
        mLoadingAnimator.addUpdateListener(new ProgressAnimatorUpdateListener(this));
        // The lifecycle listener is added before start() so that it also receives the start event.
        animationListener();
        mLoadingAnimator.start();
    }

    private void stopProgressAnimation(){
        if (mLoadingAnimator != null) {
            mLoadingAnimator.removeAllUpdateListeners();
            // Only update listeners are removed, so cancel() still sends the cancel and end events
            // to the listener added in animationListener.
            mLoadingAnimator.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.debug(TAG, SplashAdActivity.class.getName() + " onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView, because the progress bar is looked up in the
        // inflated layout; startProgressAnimation depends on that field.
        ButterKnife.bind(this);
        startProgressAnimation();
    }

    @Override
    protected void onDestroy() {
        stopProgressAnimation();
        super.onDestroy();
    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return null;
    }
}
