package com.welsatra.card.vip.net.bean;

public class TokenBean extends BaseReqBean {
}
