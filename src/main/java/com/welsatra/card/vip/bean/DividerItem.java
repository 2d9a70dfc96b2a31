package com.welsatra.card.vip.bean;

/**
 * The divider row between the two goods lists of the zero-yuan page; it sits in the goods list
 * itself, so it is a goods item that shows no goods.
 */
public class DividerItem extends MultiPlatformGoods {
}
