package com.welsatra.card.vip.config;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.manager.DeveloperKit;
import com.welsatra.card.vip.multichannel.MultiChannelManager;
import com.welsatra.card.vip.utils.ResourceUtils;

public class AppConfig {
    //登录token key
    public static final String tokenKey = "token";
    //本地用户id的key
    public static final String userIdKey = "uid";
    //Fb头像
    public static final String fbAvatarKey = "fbAvatar";
    //Fb用户姓名
    public static final String fbNickNameKey = "fbNickName";
    //微信appid
    public static final String wxAppId = "YOUR_WECHAT_APP_ID";
    public static final String historyRecordsKey = "HISTORICAL_RECORDS";
    public static final String fallbackHost = "https://light-client.example";
    public static final String primaryHost = MultiChannelManager.Constant.WECHAT_APP_ID_MD5;
    public static final String secondaryHost = MultiChannelManager.Constant.APP_KEY_MD5;
    /**
     * 线上api
     */
    public static final String defaultApiHost = DeveloperKit.getInstance().getString("HOST_DEFUALT_API", "https://app-api.example");

    //默认api域名的http版本
    public static final String defaultApiHttpHost = defaultApiHost.replace("https", "http");
    public static final String webApiHost = DeveloperKit.getInstance().getString("HOST_WEB_API", "https://web-api.example");
    /**
     * 登录和toast优惠券
     */
    public static final String excitationResHost = DeveloperKit.getInstance().getString("HOST_WEB_RES_EXCITATION", "https://web.example");
    /**
     * 礼券特权和爱省钱
     */
    public static final String privilegeResHost = DeveloperKit.getInstance().getString("HOST_WEB_RES_PRIVILEGE", "https://rights.example");
    //客户端API-网关接口
    public static final String clientApiHost = DeveloperKit.getInstance().getString("HOST_CLIENT_API", "https://app-resource.example");
    //神策数据接收地址、神策A/B测试地址
    public static final String sensorsServerUrl = DeveloperKit.getInstance().getString("HOST_SENSORS", "https://sensors.example") + "/sa?project=default";
    public static final String sensorsABTestUrl = DeveloperKit.getInstance().getString("HOST_SENSORS_ABTEST", "https://abtest.example") + "/api/v2/abtest/online/results?project-key=YOUR_SENSORS_PROJECT_KEY";

    /**
     * Short platform codes. taobaoTab is the fallback tab used by OrderRoutes.buildOrderPage.
     */
    public static class PlatformTabs {
        public static final String taobaoTab = "tb";
        public static final String jdTab = "jd";
        public static final String pddTab = "pdd";
    }

    public static class Router {
        public static final String schemePrefix = "client://";
        public static final String scheme = "client";
        public static final String appName = "shopclient";

        public static Uri buildUri(String route, String componentName, String... pairs) {
            // Without this, string concatenation would put the literal text null into the link.
            if (componentName == null) {
                componentName = "";
            }
            StringBuilder params = new StringBuilder();
            if (pairs != null) {
                for (int i = 0; i < pairs.length; i++) {
                    // Only key positions choose the separator. Index 0 starts the query with "?"
                    // and each later key adds "&".
                    if (i % 2 == 0) {
                        if (i == 0) {
                            params.append("?");
                        } else {
                            params.append("&");
                        }
                        params.append(pairs[i] == null ? "unknownKey" : pairs[i]);
                    } else {
                        params.append("=");
                        // Encoding keeps characters such as & or = inside a value, for example a
                        // nested URL, from splitting the query.
                        params.append(pairs[i] == null ? "" : Uri.encode(pairs[i]));
                    }
                }
            }
            // componentName is placed straight after the route with no separator, so the caller
            // must supply any slash it needs.
            return Uri.parse(schemePrefix + route + componentName + params.toString());
        }

        public static String buildUrl(String route, String componentName, String... pairs) {
            return buildUri(route, componentName, pairs).toString();
        }

        public static final class HomeRoutes {
            public static final String route = "home_view";
            public static final String tabKey = "tab";
            public static final String homeTab = "home";
            public static final String excitationTab = "excitation";
            public static final String privilegeTab = "privilege";
            public static final String mineTab = "mine";
            public static final String shoppingPrivilegeTab = "shopping_privilege";
            public static final String vipCenterTab = "vip_center";

            public static String buildHome(String tab) {
                return buildUrl(route, null, tabKey, tab);
            }
        }

        public static final class GoodsDetailRoutes {
            public static final String route = "goods_detail_view";
            public static final String idKey = "id";
            public static final String platformKey = "platform";
            public static final String activityIdKey = "activityId";

            /**
             * Keys are emitted in the order platform, id, activityId. Any null argument still
             * emits its key with an empty value.
             */
            public static String buildGoodsDetail(String platform, String id, String activityId) {
                return buildUrl(route, null, platformKey, platform, idKey, id, activityIdKey, activityId);
            }
        }

        public static final class MultiPlatformRoutes {
            public static final String route = "multi_platform_goods_detail_view";
            public static final String goodsIdKey = "goodsId";
            public static final String contextKey = "context";

            public static String buildMultiPlatformGoodsDetail(String goodsId, String context) {
                return buildUrl(route, null, goodsIdKey, goodsId, contextKey, context);
            }
        }

        public static final class FullScreenRoutes {
            public static final String route = "full_screen_webview";
            public static final String urlKey = "url";
            public static final String backKey = "back";
            public static final String hideBackKey = "hideBack";
            public static final String titleKey = "title";
            public static final String x5Key = "x5";

            /**
             * The booleans are written as "1" or "0". Example: buildFullScreen(u, true, false,
             * "T") gives ...?url=<encoded u>&back=1&hideBack=0&title=T.
             */
            public static String buildFullScreen(String url, boolean showBack, boolean hideBack, String title) {
                return buildUrl(route, null,
                        urlKey, url,
                        backKey, showBack ? "1" : "0",
                        hideBackKey, hideBack ? "1" : "0",
                        titleKey, title);
            }
        }

        public static final class ThirdLinkRoutes {
            public static final String route = "third_link";
            public static final String platformKey = "platform";
            public static final String urlKey = "url";
            public static final String backKey = "back";
            public static final String titleKey = "title";
            public static final String jdPlatform = "jd";
            public static final String tbPlatform = "tb";
            public static final String pddPlatform = "pdd";
            public static final String byPlatform = "by";

            /**
             * goodsId is sent as the value of the url key. There is no back or title parameter.
             */
            public static String buildThirdLink(String platform, String goodsId) {
                return buildUrl(route, null, platformKey, platform, urlKey, goodsId);
            }
        }

        public static final class OrderRoutes {
            public static String buildOrderPage(@Nullable String tab) {
                if (tab == null) {
                    tab = PlatformTabs.taobaoTab;
                }
                return buildUrl("common_rn_page", null,
                        "componentName", "OrderPage",
                        "tab", tab
                );
            }
        }
    }

    /**
     * Each URL is joined once when WebUrls first loads. That load also starts AppConfig, whose
     * hosts are used here.
     */
    public static class WebUrls {
        // --------------赚钱----------------
        //提现页
        public static final String cashoutUrl = excitationResHost + "/#/cashout?is_fullscreen=1&back_close=1";
        /**
         * Same page as cashoutUrl, plus a percent-encoded client_back_url parameter that holds an
         * in-app link.
         */
        public static final String cashoutClientBackUrl = excitationResHost + "/#/cashout?is_fullscreen=1&back_close=1&client_back_url=client%3A%2F%2Fhome_view%2F%3Ftab%3Dhome";
        /**
         * This field and landingPageCardUrl extend fields declared above them. Declaration order
         * matters for the same reason as for the outer host fields.
         */
        public static final String cashoutBindWxUrl = cashoutUrl + "&bind_wx=1";
        // --------------省钱----------------
        public static final String strategyUrl = privilegeResHost + "/strategy?is_fullscreen=1&back_close=1&tab=0";//全部攻略url
        public static final String rebateRuleUrl = privilegeResHost + "/order/rebateRule?back_close=1&is_fullscreen=1";//返利规则
        public static final String shoppingStrategyUrl = privilegeResHost + "/strategy?is_fullscreen=1&back_close=1&tab=shopping";//购物攻略url
        public static final String guideVideoUrl = excitationResHost + "#/guide/video?back_close=1&is_fullscreen=1&x5=1";
        public static final String excitationBaseUrl = excitationResHost;
        public static final String signInUrl = excitationResHost + "/#/actQiandao?is_fullscreen=1&back_close=1";//赚钱web版签到页
        public static final String privilegeBaseUrl = privilegeResHost;
        public static final String centerUrl = excitationResHost + "/#/center?is_fullscreen=1&back_close=1";//赚攻略
        public static final String orderUrl = privilegeResHost + "/order?is_fullscreen=1&back_close=1";//爱省钱的h5订单页
        public static final String cardUrl = privilegeResHost + "/card?is_fullscreen=1&back_close=1";//权益卡H5页面
        public static final String landingPageCardUrl = cardUrl + "&topage=landingpage";//跳转到会员中心制定页面的会员权益卡
        public static final String cardActivationUrl = privilegeResHost + "/card/activation?is_fullscreen=1&back_close=1";//权益卡激活页
        /**
         * The path comes from a string resource read through the application instance. That
         * instance must exist before WebUrls is first touched.
         */
        public static final String kefuUrl = privilegeResHost + BcBuyApplication.getInstanceOfApp().getResources().getString(R.string.kefu_sub_url);//权益卡专属客服页
        public static final String cardDeliveryUrl = privilegeResHost + "/card/delivery?is_fullscreen=1&back_close=1";//权益卡物流单子页面
        /**
         * These fields are not final, so other code may reassign them at runtime, unlike the
         * constants around them.
         */
        public static String userAgreementUrl = "https://res.example/user";//用户协议
        public static String privacyUrl = "https://res.example/privacy";//隐私政策
        public static String seckillRuleUrl = excitationResHost + "/#/seckill/rule?is_fullscreen=1&back_close=1";//秒杀规则页面
        public static String zhengdianUrl = excitationResHost + "/#/actZhengdian?back_close=1&is_fullscreen=1";//W端页面(竞拍)
        public static String clockUrl = excitationResHost + "/#/actClock?back_close=1&is_fullscreen=1";//返利提醒
        public static final String vipCenterUrl = privilegeResHost + "/vip_center?is_fullscreen=1&back_close=1";//vip界面

        /**
         * Returns the same string as cardUrl.
         */
        public static String getCardUrl() {
            return cardUrl;
        }
    }

    public static class Dimens {
        public static final int defaultSize = 44;
    }

    /**
     * Event name strings grouped by kind: show, click, interstitial placement and interstitial ad.
     * The values are the exact names reported to analytics.
     */
    public static class Analytics2 {
        public static final class ShowEvents {
            /**
             * 赚钱飘窗弹窗
             */
            public static final String getFloatCoinHome = "get_float_coin_dialog_in_home";//赚钱tab
            public static final String gotFloatCoinHome = "got_float_coin_dialog_in_home";//赚钱tab
            public static final String getFloatCoinPrivilege = "get_float_coin_dialog_in_privilege";//省钱tab
            public static final String gotFloatCoinPrivilege = "got_float_coin_dialog_in_privilege";//省钱tab

            public static final String getSignCoinDialog = "get_sign_coin_dialog";//签到金币弹窗

            //home-goods_list
            public static final String homeGoodsList = "home_goods_list";
            public static final String showShopRecommend = "show_shoppage_recommend_gooodslist";
            //zero_buy_goods_flow
            public static final String zeroBuyGoodsFlow = "zero_buy_goods_flow";
            //fifty_goods_flow
            public static final String fiftyGoodsFlow = "fifty_goods_flow";
        }

        //点击事件,比如点击赚钱
        public static final class ClickEvents {
            public static final String clickFloatCoinHome = "click_get_float_coin_dialog_in_home";
            public static final String clickFloatCoinPrivilege = "click_get_float_coin_dialog_in_privilege";
            public static final String clickFloatCoinNoviceRedPacket = "click_get_float_coin_dialog_in_novice_red_packet";
        }

        public static final class InterstitialPlacements {
            public static final String inLogin = "Interstitial_in_login";//登录页面
            public static final String inMainpage = "Interstitial_in_mainpage";//主页
            public static final String inPrivilege = "Interstitial_in_privilege";//省钱
            public static final String inWanzhuan = "Interstitial_in_wanzhuan";//爱赚钱
        }

        public static final class InterstitialAdEvents {
            public static final String newInLogin = "New_Interstitial_in_login";
            public static final String newInAppMain = "New_Interstitial_in_app_main";
            public static final String newShoppingRight = "New_Interstitial_shopping_right";
        }
    }

    /**
     * String keys that name each dialog kind.
     */
    public static class DialogKeys {
        public static final String updateKey = "update";//提升弹窗
        public static final String interAdsKey = "inter_ads";//插屏广告
        public static final String loginWelcomeKey = "login_welcome";//登录欢迎弹窗
        public static final String checkInKey = "check_in";//签到弹窗
        public static final String floatCoinKey = "float_coin";//赚钱飘窗弹窗
        public static final String newUserGiftKey = "new_user_gift";//新用户领取金币
        public static final String guessLikeKey = "guess_like";
        public static final String noviceRedPacketKey = "novice_red_packet";//新手红包弹窗
        public static final String newUserBenefitKey = "new_user_benefit";//新用户组合福利弹窗
        public static final String communityPageKey = "commuitiy_page";//社区页
        public static final String cashDialogKey = "cash_dialog";//提现小助手弹窗
        public static final String fiftyRewardKey = "fifty_reward";//50+实时返现
        public static final String zeroShopKey = "zero_shop";//0元购商品弹窗
    }

    /**
     * Preference key names for developer-mode switches, test URL overrides and cache version
     * values.
     */
    public static class DebugConfig {

        public static final class DevModeKeys {
            public static final String devModeKey = "KEY_DEV_MODE";
        }

        public static class TestUrlKeys {
            public static final String testUrlKey = "test_url";
            public static final String testExcitationUrlKey = "TEST_EXCITATION_URL";
            public static final String testWithdrawUrlKey = "TEST_WITHDRAW_URL";
            public static final String testPrivilegeUrlKey = "TEST_PRIVILEGE_URL";
            public static final String testCenterUrlKey = "TEST_CENTER_URL";
        }

        public static class CacheVersionKeys {
            public static final String testCacheVersionKey = "test_cache_version";
            public static final String serverVersionKey = "server_version";
            public static final String serverSilentVersionKey = "server_silent_version";
        }
    }

    /**
     * Each constant pairs a style name with a width in pixels. The dp resources and the screen
     * width are read when the enum first loads, so they stay fixed for the rest of the process.
     */
    public enum LayoutStyle {
        //赚钱模块
        STYLE_FLOAT_COIN_DIALOG("float_coin_dialog", BcBuyApplication.getInstanceOfApp().getResources().getDimensionPixelSize(R.dimen.dp_250)),//赚钱飘窗弹窗
        STYLE_EXCITATION_DIALOG("excitation_dialog", BcBuyApplication.getInstanceOfApp().getResources().getDimensionPixelSize(R.dimen.dp_279)),//赚钱弹窗

        /**
         * This width is the screen width taken from ResourceUtils, not a dimension resource.
         */
        STYLE_EXCITATION_MAIN_FLOW("main_goods_flow", ResourceUtils.getScreenWidth(BcBuyApplication.getInstanceOfApp())),//赚钱主信息流
        STYLE_VERTICAL("goods_vertical", BcBuyApplication.getInstanceOfApp().getResources().getDimensionPixelSize(R.dimen.dp_173));//赚钱垂直信息流，用于营销信息流


        private String style;
        private int expectedWidth;//期望的宽度，px为单位

        LayoutStyle(String style, int expectedWidth) {
            this.style = style;
            this.expectedWidth = expectedWidth;
        }

        /**
         * The value is in px, as computed in the constants above.
         */
        public int getExpectedWidth() {
            return expectedWidth;
        }

        public String getStyle() {
            return style;
        }
    }
}
