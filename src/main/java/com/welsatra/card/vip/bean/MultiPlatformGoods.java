package com.welsatra.card.vip.bean;

public class MultiPlatformGoods {
}
