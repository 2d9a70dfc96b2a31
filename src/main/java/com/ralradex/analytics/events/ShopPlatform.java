/*
 * Holds three shop platform code strings as public constants.
 */
package com.ralradex.analytics.events;

/**
 * 平台类型
 */
public class ShopPlatform {
    public static final String JD = "jd";
    public static final String TB = "tb";
    public static final String PDD = "pdd";
}
