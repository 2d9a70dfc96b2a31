/*
 * String constants grouped into nested classes: keys for host and mode settings, the key under
 * which DeveloperManager stores the kit provider it loads by reflection, names of bridge methods
 * exposed to web pages, and advertising setting keys.
 */
package com.ralradex.base.developer.api;

public class ConfigKeys {
	public static final String clientApiHost = "HOST_CLIENT_API";   //客户端接口域名
	public static final String defaultApiHost = "HOST_DEFUALT_API"; //默认域名
    public static final String webApiHost = "HOST_WEB_API";         //h5接口域名
    public static final String webResPrivilege = "HOST_WEB_RES_PRIVILEGE";         //web资源域名（vip）
    public static final String webResExcitation = "HOST_WEB_RES_EXCITATION";         //web资源域名（激励视频）

	public static final String debugModeFlag = "ADDITION_API_DEBUG_MODE";   //debug模式

	public static final String resVersion = "RES_VERSION";

	public static class KitKeys {
		/**
		 * DeveloperManager's static initializer registers the reflectively created provider under
		 * this value.
		 */
		public static final String kitName = "DeveloperKit";

		public static final String appKey = "app";
	}

	//web暴露bridge方法名
	public static class BridgeMethods {
		public static final String showNativeAdAction = "showNativeAd";
		public static final String toMarketAction = "toMarket";
		public static final String bindWxAction = "bindWX";
		public static final String unbindWxAction = "unbindWX";
		public static final String openFiftyShopPageAction = "openfiftyshoppage";

		public static final String logOutAction = "log_out";

		public static final String ksContentVideoAction = "ksContentVideo";
	}

    /**
     * Unlike the other nested groups, this one is final and cannot be subclassed.
     */
    public final static class AdKeys {
    	public static final String adDebugMode = "AD_DEBUG_MODE";
    	public static final String ttSplashId = "TT_SPLASH_ID";
    	public static final String ksSplashId = "KS_SPLASH_ID";
    	public static final String tencentSplashId = "TENCENT_SPLASH_ID";
    	public static final String loadErrorAd = "LOAD_ERROR_AD";
	}
	
}
