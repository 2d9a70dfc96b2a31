/*
 * Each instance reads the stored "token" setting once, at construction, with an empty default.
 */
package com.welsatra.card.vip.net.bean;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.util.SpUtils;

public class BaseReqBean {
    String token = SpUtils.getString2(BcBuyApplication.getContext(), "token", "");
}
