package com.welsatra.card.vip.net.bean;

public class PopupBean {
}
