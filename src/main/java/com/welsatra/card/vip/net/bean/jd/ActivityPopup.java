package com.welsatra.card.vip.net.bean.jd;

public class ActivityPopup {
}
