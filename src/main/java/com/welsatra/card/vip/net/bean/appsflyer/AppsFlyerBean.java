package com.welsatra.card.vip.net.bean.appsflyer;

public class AppsFlyerBean {
}
