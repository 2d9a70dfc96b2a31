/*
 * Acts as a pass-through that opens the customer-service SDK screen with extra user info and then
 * finishes itself.
 */
package com.welsatra.card.vip.activity;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.manager.UserManager;
import com.base.util.JsonUtil;
import com.obmero.sdk.customer.DomiSDKCustomerManager;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class CustomerServiceActivity extends BaseActivity {

  @Override
  protected void initData() {
    super.initData();

    Uri uri = getIntent().getData();
    Map customMap;

    customMap = new HashMap<>();
    if (uri != null) {
      String customInfo = uri.getQueryParameter("customInfo");
      if (!StringUtils2.isBlank(customInfo)) {
        try {
          // customInfo arrives URL-encoded; its decoded JSON becomes the map, and if decoding
          // fails the map stays empty.
          customMap = JsonUtil.parseKeyAndValueToMap(URLDecoder.decode(customInfo, "utf-8"));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
      // The user id and puid are added only when a URI is present; without one, an empty map is
      // passed on.
      customMap.put("domi_userId", UserManager.getInstance().getUid());
      customMap.put("domi_puid", AppUtils.getPuid(CustomerServiceActivity.this));

      LogUtils.verbose("CustomerService", "customInfo：" + customMap);
    }
    DomiSDKCustomerManager.launchCustomerWithTransitPage(CustomerServiceActivity.this, null, null, customMap);
    // Finishing right away keeps this screen out of the back stack once the SDK screen opens.
    finish();
  }

  @NonNull
  @Override
  protected String getBackgroundName() {
    return "CustomerServiceView";
  }
}
