/*
 * Shows a dialog-style screen for binding a Taobao account. initUI sets the layout, stretches the
 * window to full width and starts a looping frame animation, and initData bolds the tail of the
 * description. Tapping bind shows a loading dialog and calls the presenter's authTaobao. On a
 * successful response the returned auth URL opens in BaseWebViewActivity and flag is set, so the
 * next onStart, after returning from that page, refetches the user info. The two-argument
 * onBindTaobao reports the final outcome and closes the screen.
 */
package com.welsatra.card.vip.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.manager.OnlineParamsManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.TbAuthResp;
import com.welsatra.card.vip.presenter.BindTbPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BindTbDialogActivity extends BaseActivity<BindTbPresenter>
  implements View.OnClickListener {

  /**
   * True between opening the auth page and the next onStart, which consumes it to trigger the
   * user-info refresh.
   */
  private boolean flag;
  private ImageView imDelete;
  private TextView tvBindTb;
  private TextView tvDescription;
  private ImageView imProgress;

  private void setFrameAnim() {
    AnimationDrawable anim =
      (AnimationDrawable) getResources().getDrawable(R.drawable.frame_anim);
    // Loops the frames instead of stopping after one pass.
    anim.setOneShot(false);
    imProgress.setBackground(anim);
    anim.start();
  }

  @Override protected void initData() {
    SpannableString str = new SpannableString(getResources().getString(R.string.str_descrption));
    // Bold runs from just after the last '.' to the end; if the string has no '.', lastIndexOf
    // gives -1 and the whole text becomes bold.
    str.setSpan(new StyleSpan(Typeface.BOLD),
      getResources().getString(R.string.str_descrption).lastIndexOf('.') + 1,
      getResources().getString(R.string.str_descrption).length(),
      Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    tvDescription.setText(str);
  }

  @Override protected void initListener() {

    imDelete.setOnClickListener(this);
    tvBindTb.setOnClickListener(this);
  }

  @Override protected void initUI() {
    //状态栏颜色设置为白色
    if (Build.VERSION.SDK_INT >= 23) {
      getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    setContentView(R.layout.ac_dialog3);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    imDelete = (ImageView) findViewById(com.mmecc.domi.R.id.im_delete);
    tvBindTb = (TextView) findViewById(R.id.tv_bindTb);
    tvDescription = (TextView) findViewById(R.id.tv1);
    imProgress = (ImageView) findViewById(R.id.center_parallelogram);
    setFrameAnim();
  }

  public void onBindTaobao(boolean suc, retrofit2.Response<RespBean<TbAuthResp>> resp,
      Throwable t) {
    closeLoadingDialog();
    // Success needs a body with code 0; the error message is taken from the throwable, then from
    // the body's msg, then from a generic network-error string.
    if (suc && resp != null && resp.body() != null && resp.body().getCode() == 0) {
      flag = true;
      BaseWebViewActivity.toBaseWebViewActivity(this, resp.body().getData().getAuthUrl());
    } else {
      String msg = null;
      if (t != null) {
        msg = t.getMessage();
      }
      if (msg == null && resp != null && resp.body() != null) {
        msg = resp.body().getMsg();
      }
      showToastLong(msg == null ? getString(R.string.str_network_error_please_retry) : msg);
    }
  }

  @SensorsDataInstrumented
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == com.mmecc.domi.R.id.im_delete) {
      finish();
    } else if (id == R.id.tv_bindTb) {
      showLoadingDialog();
      getPresenter().authTaobao();
    }
    // Tracks each click after it has been handled, for both views.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onStart() {
    super.onStart();
    // Skipped entirely in audit mode, which leaves flag set; otherwise flag is cleared first so
    // that a later onStart does not refetch.
    if (!OnlineParamsManager.getInstance().isAuditMode() && flag) {
      flag = false;
      showLoadingDialog();
      UserManager.getInstance().fetchUserInfo(new BindTbCallback(this));
    }
  }

  @Override
  public BindTbPresenter onCreatePresenter() {
    return new BindTbPresenter(this);
  }

  public void onBindTaobao(boolean suc, int isSuperMember) {
    closeLoadingDialog();
    if (suc) {
      showToastLong(getString(R.string.str_bindtb_success));
      // Both outcomes close the dialog; a failure is reported as the account already being bound.
      finish();
    } else {
      showToastLong(getString(R.string.str_tbaccount_has_binded));
      finish();
    }
  }

  @Override
  @NonNull
  protected String getBackgroundName() {
    return "BindTbDialogPage";
  }
}
