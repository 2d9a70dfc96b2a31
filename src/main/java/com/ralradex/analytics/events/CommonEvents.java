/*
 * Builds and sends analytics events for the app's screens, and nothing else. Most methods fill an
 * EventParams with a fixed event name, a page title, sometimes a fixed view address, and the
 * caller's values, then hand it to Analytics.customEvent in a single call. The nested classes
 * group these methods by feature: system-surface marketing, login, phone binding, home, search,
 * goods detail, popups, account pages and others. They read the key and event-name constants
 * declared at the top level, and Java lets them read each other's private constants because all
 * share one top-level class. No method writes shared state and none needs to be called in a
 * particular order; only the sign-up result builds anything beyond a parameter set, a JSON string.
 */
package com.ralradex.analytics.events;

import android.os.Bundle;

import com.google.gson.Gson;
import com.ralradex.analytics.Analytics;
import com.ralradex.analytics.EventParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用事件追踪类
 *
 * 包含公共事件、搜索事件、登录事件等
 */
public class CommonEvents {
    /**
     * Parameter key for the caller's scene string. Several methods below write the literal
     * "context" instead of this constant; that is the same text, so all of them land under one
     * key.
     */
    static final String contextKey = "context";

    // 页面标题常量
    public static class MemberPageConstants {
        public static final String memberWelcomePageTitle = "会员欢迎页";
    }

    // 搜索平台来源注解
    public @interface PlatformSource {
        /**
         * 平台参数名
         */
        String platformKeyName = "platform";
        /**
         * 淘宝
         */
        String taobaoName = "淘宝";
        /**
         * 京东
         */
        String jdName = "京东";
        /**
         * 拼多多
         */
        String pddName = "拼多多";
        /**
         * 自营商城
         */
        String selfOperatedName = "自营商城";
    }

    // 页面标题与地址键名
    static String pageTitleKey = "page_title";
    /**
     * Key for the screen address. Many methods write the literal "view_url" rather than this
     * constant, so renaming the constant alone would split the data across two keys.
     */
    static final String viewUrlKey = "view_url";

    static final String appPlatformKey = "app_platfrom";
    /**
     * Key under which trackRewardAdTipsClose records the caller's entrance source.
     */
    private static final String genericAdEntrance = "ad_entrance";
    static final String placementIdKey = "PlacementId";
    /**
     * Event name sent by trackPhonePermissionRequest.
     */
    private static final String defaultGetPhonePermission = "default_get_read_phone_permission";

    /**
     * Event name sent by trackLaunchPageDuration.
     */
    private static final String launchPageDurationEvent = "launch_page_display_duration";
    /**
     * Key for the caller's token. PopupEvents.popupTokenKey and the literal "token" puts hold the
     * same text, so every token value ends up under one key.
     */
    static final String tokenKey = "token";
    /**
     * Event name for popup button clicks. It is used by the coupon popup, login popup, phone-bind
     * and PopupEvents methods.
     */
    static final String clickPopupEvent = "click_popup";
    /**
     * Event name shared by many button-click methods. Others write the literal "click_button", and
     * MarketEvents.clickMenuEvent holds the same text, so all of these are sent under one event
     * name.
     */
    static final String clickButtonEvent = "click_button";

    /**
     * Event name for page views. AccountEvents and RebateOrderEvents write the same literal, so
     * their views are sent under this name as well.
     */
    static final String viewPageEvent = "view_page";

    static final String legacyContextKey = "context";

    /**
     * 追踪优惠券弹窗点击事件
     *
     * @param pageName 弹窗来源
     * @param token    广告令牌
     * @param buttonName 按钮名称
     */
    public static void trackCouponPopupClick(String pageName, String token, String buttonName) {
        // Sends click_popup for the coupon popup. view_url carries a fixed coupon label rather
        // than an address, and context is always an empty string, so only the token, button name
        // and popup source vary per call. The popup keys are private to PopupEvents, but they are
        // readable here because they belong to the same top-level class.
        Analytics.customEvent(clickPopupEvent, new EventParams().put(tokenKey, token)
                .put(viewUrlKey, "20元无门槛券")
                .put(PopupEvents.popupButtonNameKey, buttonName)
                .put(PopupEvents.popupFromKey, pageName).put(contextKey, ""));
    }

    /**
     * A page view that also records where the user came from. It uses the same event name as
     * trackPageView; the two differ only by the extra "from" key.
     */
    public static void trackPageViewFrom(String pageTitle, String from) {
        Analytics.customEvent(viewPageEvent,
                new EventParams()
                        .put(pageTitleKey, pageTitle)
                        .put("from", from));
    }

    /**
     * Reports splash loading time under its own event. The long is passed through unchanged, so
     * its unit is whatever the caller measured.
     */
    public static void trackSplashLoadingTime(long timeMs) {
        Analytics.customEvent("splash_loading_time",
                new EventParams().put("loading_time", timeMs));
    }

    /**
     * Generic button click carrying a page title and a button name under click_button.
     * BottomNavEvents routes through this method, so changing its keys also changes
     * bottom-navigation data.
     */
    public static void trackButtonClick(String pageName, String buttonName) {
        Analytics.customEvent(clickButtonEvent,
                new EventParams().put(pageTitleKey, pageName).put("button_name", buttonName));
    }

    /**
     * Minimal page view: only the page title is sent under view_page.
     */
    public static void trackPageView(String pageName) {
        Analytics.customEvent(viewPageEvent,
                new EventParams().put(pageTitleKey, pageName));
    }

    /**
     * Sends under "page_view", a different event name from the view_page used by trackPageView, so
     * rows from the two methods are not grouped together.
     */
    @Deprecated
    public static void trackLegacyPageView(String pageName) {
        Analytics.customEvent("page_view",
                new EventParams().put(pageTitleKey, pageName));
    }

    /**
     * The literal "click_button" equals clickButtonEvent. These rows therefore join
     * trackButtonClick's event, with one more key, "from".
     */
    public static void trackButtonClickFrom(String pageName, String buttonName, String from) {
        Analytics.customEvent("click_button",
                new EventParams().put(pageTitleKey, pageName).put("button_name", buttonName).put("from", from));
    }

    /**
     * 监控输入内容
     *
     * @param pageName    页面名
     * @param inputContentKey 输入内容
     */
    public static void trackInputContent(String pageName, String inputContentKey) {
        // The second argument is sent as the value of input_content, next to the page title.
        Analytics.customEvent("input_content",
                new EventParams().put(pageTitleKey, pageName).put("input_content", inputContentKey));
    }

    // 加载总时长统计
    public static void trackAppStartTotalTime(long totalCost) {
        // Sends total start-up time under the totalTime key. trackAppStartPageProgress uses that
        // same key under a different event name, so the event name is what tells the two apart.
        Analytics.customEvent("total_loadtime_AppStart_Splash",
                new EventParams().put("totalTime", totalCost));
    }

    /**
     * Passes the caller's map straight through as the parameters of click_mkt. No fixed keys are
     * added, so the caller must supply the page title, context and token itself.
     */
    public static void trackMarketingClick(Map<String, Object> param) {
        Analytics.customEvent("click_mkt", param);
    }

    /**
     * Extra keys written only by trackPageViewWithEnv.
     */
    private static final String extraEnv = "env";

    private static final String extraPVN = "pvn";

    /**
     * Same view_page event as trackPageView, with the env and pvn values added under their own
     * keys.
     */
    public static void trackPageViewWithEnv(String pageName, String env, String pvn) {
        Analytics.customEvent(viewPageEvent,
                new EventParams().put(pageTitleKey, pageName)
                        .put(extraEnv, env)
                        .put(extraPVN, pvn));
    }

    /**
     * Despite the Key suffix, this string is passed to customEvent as the event name, not as a
     * parameter key.
     */
    private static final String rewardAdFailCloseKey = "close_failed_reward_ad_tips";

    /**
     * 追踪关闭激励广告失败提示
     *
     * @param source 入口
     */
    public static void trackRewardAdTipsClose(String source) {
        // Only one parameter is sent: the caller's source under the generic ad-entrance key.
        Analytics.customEvent(rewardAdFailCloseKey,
                new EventParams().put(genericAdEntrance, source));
    }

    /**
     * The tab argument is recorded as the page title of the permission-request event.
     */
    public static void trackPhonePermissionRequest(String tab) {
        Analytics.customEvent(defaultGetPhonePermission,
                new EventParams().put(CommonEvents.pageTitleKey, tab));
    }

    // 启动页面停留时长埋点
    public static void trackLaunchPageDuration(long durationSeconds) {
        // Writes "page_title" as a literal, the same text as pageTitleKey, with a fixed
        // launch-page title. The duration is passed through unchanged, so its unit is set by the
        // caller.
        Analytics.customEvent(launchPageDurationEvent,
                new EventParams()
                        .put("page_title", "App启动页")
                        .put("duration", durationSeconds));
    }

    // 启动页加载进度耗时
    public static void trackAppStartPageProgress(long totalTime) {
        // Start-page load progress. It shares the totalTime key with trackAppStartTotalTime but
        // uses its own event name.
        Analytics.customEvent("load_AppStartPage_progress",
                new EventParams().put("totalTime", totalTime));
    }

    /**
     * Marketing entry points on the device's system surfaces. Most methods send a fixed page title
     * for the system main screen, an mkt_area_name of either desktop (桌面) or notification bar
     * (通知栏), and the caller's context. HomeEvents, SearchEvents and the other nested classes also
     * read these private constants.
     */
    public static class MarketEvents {
        private static final String marketingClickEvent = "click_mkt";
        /**
         * Three popup event names for availability, chance and view. Their methods send identical
         * parameters for a given area, so the rows differ only by event name.
         */
        private static final String viewPopupNumberAvailableEvent = "view_popupnumber_available";
        private static final String viewPopupEvent = "view_popup";
        private static final String viewPopupChance = "view_popupchance";
        private static final String popupFailedReason = "failedReason";
        private static final String viewPopupFailed = "view_popup_failed";
        /**
         * Same text as clickButtonEvent, so home-key clicks share the click_button event with
         * ordinary button clicks.
         */
        private static final String clickMenuEvent = "click_button";
        private static final String adSourceFaultEvent = "adsource_fault";
        private static final String kaliveState = "kalive_state";
        private static final String processStart = "process_start";
        private static final String silentOnlineTime = "silent_online_time";

        /**
         * 通知栏来源
         * 1.页面标题：用户系统主界面
         * 2.区域名称：通知栏
         *
         * @param context 场景（上下文）
         */
        public static void trackNotificationBarClick(String context) {
            // The desktop and notification-bar variants differ only in the mkt_area_name value.
            // For example, this call sends page_title 用户系统主界面, mkt_area_name 通知栏 and the given
            // context.
            Analytics.customEvent(marketingClickEvent,
                    new EventParams()
                            .put(pageTitleKey, "用户系统主界面")
                            .put("mkt_area_name", "通知栏")
                            .put(contextKey, context));
        }

        /**
         * 桌面图标来源
         * 1.页面标题：用户系统主界面
         * 2.区域名称：桌面
         *
         * @param context 场景（上下文）
         */
        public static void trackDesktopMarketClick(String context) {
            Analytics.customEvent(marketingClickEvent,
                    new EventParams()
                            .put(pageTitleKey, "用户系统主界面")
                            .put("mkt_area_name", "桌面")
                            .put(contextKey, context));
        }

        /**
         * 桌面来源 - 关闭按钮
         * 1.页面标题：用户系统主界面
         * 2.区域名称：桌面
         * 3.控件名称：关闭
         */
        public static void trackDesktopCloseClick(String context) {
            // Adds button_name 关闭 to the desktop marketing click. Close taps therefore share
            // click_mkt with the plain desktop click and are told apart only by that key.
            Analytics.customEvent(marketingClickEvent,
                    new EventParams()
                            .put(pageTitleKey, "用户系统主界面")
                            .put("mkt_area_name", "桌面")
                            .put("button_name", "关闭")
                            .put(contextKey, context)
            );
        }

        /**
         * Availability event for the desktop area. The notification-bar method below sends the
         * same event with mkt_area_name 通知栏.
         */
        public static void trackDesktopPopupAvailable(String context) {
            Analytics.customEvent(viewPopupNumberAvailableEvent,
                    new EventParams()
                            .put(pageTitleKey, "用户系统主界面")
                            .put("mkt_area_name", "桌面")
                            .put(contextKey, context)
            );
        }

        public static void trackNotificationPopupAvailable(String context) {
            Analytics.customEvent(viewPopupNumberAvailableEvent,
                    new EventParams()
                            .put(pageTitleKey, "用户系统主界面")
                            .put("mkt_area_name", "通知栏")
                            .put(contextKey, context)
            );
        }

        /**
         * Chance event for the desktop area. It has the same parameter layout as the availability
         * and view methods, under a different event name.
         */
        public static void trackDesktopPopupChance(String context) {
            Analytics.customEvent(viewPopupChance,
                    new EventParams()
                            .put(pageTitleKey, "用户系统主界面")
                            .put("mkt_area_name", "桌面")
                            .put(contextKey, context)
            );
        }

        public static void trackNotificationPopupChance(String context) {
            Analytics.customEvent(viewPopupChance,
                    new EventParams()
                            .put(pageTitleKey, "用户系统主界面")
                            .put("mkt_area_name", "通知栏")
                            .put(contextKey, context));
        }

        /**
         * View event for the desktop area. Its notification-bar twin follows.
         */
        public static void trackDesktopPopupView(String context) {
            Analytics.customEvent(viewPopupEvent,
                    new EventParams()
                            .put(pageTitleKey, "用户系统主界面")
                            .put("mkt_area_name", "桌面")
                            .put(contextKey, context));
        }

        public static void trackNotificationPopupView(String context) {
            Analytics.customEvent(viewPopupEvent,
                    new EventParams()
                            .put(pageTitleKey, "用户系统主界面")
                            .put("mkt_area_name", "通知栏")
                            .put(contextKey, context));
        }

        /**
         * Only the reason string is sent, with no page title or area, so failures cannot be split
         * by area from this event alone.
         */
        public static void trackPopupViewFailed(String reason) {
            Analytics.customEvent(viewPopupFailed,
                    new EventParams().put(popupFailedReason, reason));
        }

        /**
         * Sent as click_button rather than click_mkt, but it carries the desktop mkt_area_name and
         * the context just like the marketing methods.
         */
        public static void trackHomeKeyClick(String context) {
            Analytics.customEvent(clickMenuEvent,
                    new EventParams().put(pageTitleKey, "用户系统主界面").put("mkt_area_name", "桌面").put("button_name", "点击home键").put(contextKey, context));
        }

        /**
         * The request message is stored under mkt_area_name, the key the other methods here use
         * for the area label.
         */
        public static void trackAdSourceFault(String requestMsg) {
            Analytics.customEvent(adSourceFaultEvent,
                    new EventParams().put("mkt_area_name", requestMsg)
            );
        }

        /**
         * The event name is read through the class name because the int parameter shadows the
         * private field of the same name. Without the qualifier, the int would be passed where the
         * event name string is expected. The state goes under "state".
         */
        public static void trackKaliveState(int kaliveState) {
            Analytics.customEvent(MarketEvents.kaliveState,
                    new EventParams().put("state", kaliveState)
            );
        }

        /**
         * The parameters come from an EnvParams built from the two strings, not from an
         * EventParams chain.
         */
        public static void trackProcessStart(String processName, String processExtra) {
            Analytics.customEvent(MarketEvents.processStart,
                    new EnvParams(processName, processExtra));
        }

        /**
         * Sends only the duration, passed through unchanged.
         */
        public static void trackSilentOnlineTime(long duration) {
            Analytics.customEvent(silentOnlineTime,
                    new EventParams()
                            .put("duration", duration)
            );
        }

        /**
         * Sends the event with an empty parameter set.
         */
        public static void trackUnlockPhoneListen() {
            Analytics.customEvent("listen_unlock_phone_event",
                    new EventParams()
            );
        }
    }

    /**
     * Login screens. Page 登陆页面_1 covers number entry, one-click login and the agreement links;
     * page 登陆页面_2 covers code entry and resending. Login, sign-up and attribution results are sent
     * as their own events.
     */
    public static class LoginEvents {
        public static final String phoneInputPageTitle = "手机号输入页面";
        public static final String codeInputPageTitle = "验证码输入页面";

        /**
         * A popup recorded as a view_page event, with the popup's name as the page title.
         */
        public static void trackOneClickLoginPopupView() {
            Analytics.customEvent(viewPageEvent, new EventParams().put(pageTitleKey, "一键登陆弹窗"));
        }

        public static final String getCodeLabel = "获取验证码";

        public static void trackLoginPageView() {
            Analytics.customEvent(viewPageEvent, new EventParams().put(pageTitleKey, "登陆页面_1"));
        }

        /**
         * Button click on login page 1, where the caller chooses the button name.
         */
        public static void trackLoginButtonClick(String buttonName) {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, "登陆页面_1").put("button_name", buttonName));
        }

        /**
         * The caller picks both page and button. The parameters are the same as
         * CommonEvents.trackButtonClick.
         */
        public static void trackLoginButtonClickWithPage(String pageName, String buttonName) {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, pageName).put("button_name", buttonName));
        }

        public static void trackOneClickLoginClick() {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, "登陆页面_1").put("button_name", "本机号码一键登录"));
        }

        public static void trackPhoneInputClick() {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, "登陆页面_1").put("button_name", "输入手机号"));
        }

        public static void trackCodeInputClick() {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, "登陆页面_2").put("button_name", "输入验证码"));
        }

        public static void trackResendCodeClick() {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, "登陆页面_2").put("button_name", "重获验证码"));
        }

        public static void trackPrivacyPolicyClick() {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, "登陆页面_1").put("button_name", "点击隐私政策协议"));
        }

        public static void trackUserAgreementClick() {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, "登陆页面_1").put("button_name", "点击用户协议"));
        }

        public static void trackGetCodeClick() {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, "登陆页面_1").put("button_name", "点击获取验证码"));
        }

        /**
         * Sends login_result with both flags. The source goes under login_type.
         * trackLoginResultSimple sends the same event without is_one_click_login, so some rows
         * lack that key.
         */
        public static void trackLoginResult(boolean isOneClickLogin, boolean isSuccess, String desc, String source) {
            Analytics.customEvent("login_result",
                    new EventParams().put("is_one_click_login", isOneClickLogin).put("is_success", isSuccess).put("login_type", source).put("desc", desc));
        }

        /**
         * Copies five fixed string keys from the bundle into a map and serialises the map with
         * Gson. The bundle must not be null, or getString throws a NullPointerException. A key
         * missing from the bundle yields null, and Gson's default settings leave null map entries
         * out. For example, a bundle holding only page_title becomes a one-entry JSON object.
         */
        private static String buildSourceJson(Bundle source) {
            // A HashMap sets the key order of the JSON by its own iteration order, not by the
            // order of the puts below.
            Map<String, String> sourceMap = new HashMap<>();
            sourceMap.put("page_title", source.getString("page_title"));
            sourceMap.put("btn_name", source.getString("btn_name"));
            sourceMap.put("popup_context", source.getString("popup_context"));
            sourceMap.put("popup_btn_name", source.getString("popup_btn_name"));
            sourceMap.put("mkt_context", source.getString("mkt_context"));

            // A new Gson is created on every call; no state is kept between calls here.
            Gson gson = new Gson();

            return gson.toJson(sourceMap);
        }

        /**
         * The source bundle is flattened to one JSON string so it fits in a single parameter
         * value. The int type is sent as signup_type.
         */
        public static void trackSignupResult(int type, boolean isSuccess, String desc, Bundle source) {
            Analytics.customEvent("signup_result",
                    new EventParams().put("signup_type", type).put("is_success", isSuccess).put("desc", desc).put("source", buildSourceJson(source)));
        }

        /**
         * A shorter login_result: success, login type and description, with no one-click flag.
         */
        public static void trackLoginResultSimple(boolean isSuccess, String desc, String source) {
            Analytics.customEvent("login_result",
                    new EventParams().put("is_success", isSuccess).put("login_type", source).put("desc", desc));
        }

        /**
         * Writes the literals "context" and "page_title", which equal contextKey and pageTitleKey,
         * alongside the popup token and button keys.
         */
        public static void trackLoginPopupClick(String token, String popupButtonName, String popupContext, String currentPageTitle) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, popupButtonName)
                            .put("context", popupContext)
                            .put("page_title", currentPageTitle));
        }

        /**
         * Sends the literal "view_popup", the same name as MarketEvents.viewPopupEvent, so login
         * popups share that event. The name argument goes to page_title and the source goes to
         * context.
         */
        public static void trackLoginPopupView(String source, String name) {
            Analytics.customEvent("view_popup", new EventParams()
                    .put(pageTitleKey, name)
                    .put(contextKey, source));
        }

        /**
         * The status code and the caller's JSON string are sent as given, with no parsing.
         */
        public static void trackLoginAfStatus(int statusCode, String json) {
            Analytics.customEvent("login_af_status", new EventParams().put("af_status", statusCode).put("attrInfo", json));
        }
    }

    /**
     * Phone-binding page. trackPhoneBindPopupView and trackPhoneBindOneClickConfirm both send
     * click_popup with the same popup_name; only the confirm adds popup_button_name.
     */
    public static class PhoneBindEvents {
        static final String phoneBindPageTitle = "手机号绑定页";

        public static void trackPhoneBindPageView() {
            Analytics.customEvent(viewPageEvent, new EventParams().put(pageTitleKey, phoneBindPageTitle));
        }

        public static void trackPhoneBindCodeRequestClick() {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, phoneBindPageTitle).put("button_name", "获取验证码"));
        }

        /**
         * Uses the literal "popup_name" key, the same text as PopupEvents.popupNameKey.
         */
        public static void trackPhoneBindPopupView() {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(pageTitleKey, phoneBindPageTitle).put("popup_name", "一键绑定弹窗"));
        }

        public static void trackPhoneBindOneClickConfirm() {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(pageTitleKey, phoneBindPageTitle).put("popup_name", "一键绑定弹窗").put(PopupEvents.popupButtonNameKey, "本机号码一键绑定"));
        }
    }

    /**
     * Home screen tracking. Most methods send page title 首页 and the fixed home view address.
     */
    public static class HomeEvents {
        /**
         * The page title is built by string concatenation. For example, pagePosition "2" gives
         * 首页-2, and a null pagePosition gives 首页-null.
         */
        public static void trackHomeSubPageView(String pagePosition) {
            Analytics.customEvent(viewPageEvent, new EventParams().put(pageTitleKey, "首页-" + pagePosition).put("view_url", "client://home_view/"));
        }

        /**
         * Tab selection is sent as a marketing click. The banner, floating, channel, entry, card,
         * tile, feed, section and slot methods below build the same parameters: page 首页, the home
         * view URL, context and token. Their rows are therefore told apart only by the context and
         * token the caller supplies.
         */
        public static void trackTabSelected(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }

        public static void trackWebEntryClick() {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put("button_name", "签到入口"));
        }

        public static void trackHomeSearchBoxClick() {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put("button_name", "搜索框区域"));
        }

        public static void trackHomeTopLeftIconClick() {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put("button_name", "首页左上角icon"));
        }

        public static void trackHomeBannerClick(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }

        public static void trackHomeFloatingClick(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }

        public static void trackHomeChannelClick(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }

        public static void trackHomeEntryClick(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }

        public static void trackHomeCardClick(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }

        /**
         * Same parameters as the home marketing clicks, but sent under click_goods.
         */
        public static void trackHomeGoodsClick(String context, String token) {
            Analytics.customEvent("click_goods",
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }

        public static void trackHomeTileClick(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }

        /**
         * Uses page title 首页-今日必买 instead of 首页. All other parameters match the home marketing
         * clicks.
         */
        public static void trackTodayMustBuyClick(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页-今日必买").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }

        public static void trackTodayMustBuyExposure(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页-今日必买").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }

        /**
         * Fixed button label on the 首页-今日必买 page; no context or token.
         */
        public static void trackTodayMustBuyIconClick() {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put(pageTitleKey, "首页-今日必买").put("view_url", "client://home_view/").put("button_name", "首页右上角icon"));
        }

        public static void trackHomeFeedClick(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }

        public static void trackHomeSectionClick(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }

        public static void trackHomeSlotClick(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页").put("view_url", "client://home_view/").put(contextKey, context).put(tokenKey, token));
        }
    }

    /**
     * Zero-price purchase page. Its view, goods-click and button-click methods all carry the page
     * title 0元购页面 and the zero-buy view address.
     */
    public static final class ZeroBuyEvents {
        public static void trackZeroBuyPageView() {
            Analytics.customEvent(viewPageEvent, new EventParams().put(pageTitleKey, "0元购页面").put("view_url", "client://zero_buy_view/"));
        }

        public static void trackZeroBuyGoodsClick(String context, String token) {
            // clickGoodsEvent is declared further down in the outer class. A static final field
            // can still be read from a method body wherever it is declared.
            Analytics.customEvent(clickGoodsEvent, new EventParams().put(contextKey, context).put("token", token).put(pageTitleKey, "0元购页面").put("view_url", "client://zero_buy_view/"));
        }

        public static void trackZeroBuyButtonClick(String buttonName) {
            Analytics.customEvent(clickButtonEvent, new EventParams().put("button_name", buttonName).put(pageTitleKey, "0元购页面").put("view_url", "client://zero_buy_view/"));
        }
    }

    public static class SearchEvents {
        public static final String searchPageTitle = "搜索页";
        public static final String searchAreaName = "搜索区域";

        public static void onSearchSuggestionShown(String keyword, @PlatformSource String platform) {
        }

        public static void onSearchResultShown(String keyword, int pageIndex, @PlatformSource String platform) {
        }

        /**
         * Maps index to search_result_number, name to goods_name and id to goods_id. The literal
         * "platform" equals PlatformSource.platformKeyName.
         */
        public static void trackSearchResult(String word, int index, @PlatformSource String platform, String name, String id, boolean isHistoryWord, boolean isLatestWord) {
            Analytics.customEvent("click_search_result",
                    new EventParams().put("keyword", word).put("search_result_number", index).put("platform", platform).put("goods_name", name).put("goods_id", id).put("is_history_word_used", isHistoryWord).put("is_latest_word_used", isLatestWord));
        }

        /**
         * Only button_name is sent, with no page title or view address.
         */
        public static void trackSearchButtonClick(String name) {
            Analytics.customEvent(clickButtonEvent,
                    new EventParams().put("button_name", name));
        }

        /**
         * The name argument is stored under the token key. The view URL is the search view while
         * the page title stays 首页.
         */
        public static void trackHomeSearchEntryClick(String context, String name) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, "首页").put(viewUrlKey, "client://search_view/").put(contextKey, context).put(tokenKey, name));
        }

        /**
         * Marketing click on the search page, using the searchPageTitle constant and the caller's
         * context; no token.
         */
        public static void trackSearchPageMarketClick(String context) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(pageTitleKey, searchPageTitle).put(contextKey, context));
        }
    }

    /**
     * Goods detail page. Every method here carries page title 商品详情页 and the goods-detail view
     * address.
     */
    public static final class GoodsDetailEvents {
        public static void trackGoodsDetailBackClick() {
            Analytics.customEvent(clickButtonEvent, new EventParams().put("button_name", "商品详情页回退按钮").put(pageTitleKey, "商品详情页").put("view_url", "client://goods_detail_view/"));
        }

        /**
         * Sends show_goods_detail with no context. trackGoodsDetailShow sends the same event with
         * a context, so some rows of this event carry context and some do not.
         */
        public static void trackGoodsDetailView() {
            Analytics.customEvent("show_goods_detail", new EventParams().put(pageTitleKey, "商品详情页").put("view_url", "client://goods_detail_view/"));
        }

        public static void trackGoodsClick(String context, String token) {
            Analytics.customEvent(clickGoodsEvent, new EventParams().put(contextKey, context).put("token", token).put(pageTitleKey, "商品详情页").put("view_url", "client://goods_detail_view/"));
        }

        public static void trackGoodsDetailShow(String context) {
            Analytics.customEvent("show_goods_detail", new EventParams().put(contextKey, context).put(pageTitleKey, "商品详情页").put("view_url", "client://goods_detail_view/"));
        }

        /**
         * Buy-now click: the caller's token, context and button label are added to the fixed page
         * title and address.
         */
        public static void trackBuyNowClick(String context, String token, String buyNowButtonName) {
            Analytics.customEvent("click_buy_now", new EventParams().put(pageTitleKey, "商品详情页").put("view_url", "client://goods_detail_view/").put("token", token).put(contextKey, context).put("buy_now_button_name", buyNowButtonName));
        }
    }

    /**
     * Popup button clicks. Every method sends click_popup with the token and popup_button_name,
     * and most also add a fixed context string naming the popup. The private keys here are also
     * read by the outer class and LoginEvents.
     */
    public static final class PopupEvents {
        private static final String popupNameKey = "popup_name";
        /**
         * Read by CommonEvents.trackCouponPopupClick to record where the coupon popup came from.
         */
        private static final String popupFromKey = "popup_from";
        private static final String popupButtonNameKey = "popup_button_name";
        /**
         * Same text as the outer tokenKey, so popup tokens and other tokens share one key.
         */
        private static final String popupTokenKey = "token";

        /**
         * The fixed context strings in these methods are the only thing that tells the popups
         * apart in the data.
         */
        public static void trackRatingPopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", "global_function_pingfen_popup"));
        }

        public static void trackRatingSuccessPopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", "global_function_pingfen_suc_popup"));
        }

        public static void trackNewUserGiftPopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", "index_xinren_libao_popup"));
        }

        public static void trackCheckInPopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent, new EventParams().put(PopupEvents.popupTokenKey, token)
                    .put(PopupEvents.popupButtonNameKey, buttonName)
                    .put("context", "index_qiandao_popup"));
        }

        public static void trackCashRedPacketPopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", "privilege_xianjin_hongbao_popup"));
        }

        public static void trackGrabMorePopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", "global_function_qianggeng_popup"));
        }

        public static void trackZeroBuyQuitPopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", "zeroBuy_quit_popup"));
        }

        public static void trackZeroBuyFinishPopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", "index_zeroBuy_finish_popup"));
        }

        public static void trackCheckInPopupButtonClick(String action, String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", "index_qiandao_popup"));
        }

        /**
         * Lets the caller pass the context for popups that have no dedicated method.
         */
        public static void trackPopupClickWithContext(String context, String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", context));
        }

        public static void trackCopyNotFoundPopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", "global_function_copy_not_found_popup"));
        }

        /**
         * Writes no context key, unlike the fixed-popup methods; trackSimplePopupClick below
         * builds the same parameters.
         */
        public static void trackGenericPopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName));
        }

        public static void trackSimplePopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName));
        }

        public static void trackIndexCoinFloatPopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", "index_fudong_jinbi_popup"));
        }

        public static void trackVipCoinFloatPopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", "vipPrivilege_fudong_jinbi_popup"));
        }

        public static void trackCopyFoundPopupClick(String buttonName, String token) {
            Analytics.customEvent(clickPopupEvent,
                    new EventParams().put(PopupEvents.popupTokenKey, token)
                            .put(PopupEvents.popupButtonNameKey, buttonName)
                            .put("context", "global_function_copy_found_popup"));
        }

    }

    /**
     * Event name shared by the goods-click methods of ZeroBuyEvents, GoodsDetailEvents,
     * FullScreenWebEvents and ShopPrivilegeEvents. HomeEvents.trackHomeGoodsClick writes the same
     * text as a literal.
     */
    private static final String clickGoodsEvent = "click_goods";

    /**
     * The caller supplies the page title, while the view URL is fixed to the full-screen web view
     * address. The market-click and goods-click methods differ only in event name.
     */
    public static final class FullScreenWebEvents {
        public static void trackFullScreenWebMarketClick(String pageTitle, String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put(contextKey, context).put(tokenKey, token).put(pageTitleKey, pageTitle).put(viewUrlKey, "client://full_screen_webview/"));
        }

        public static void trackFullScreenWebGoodsClick(String pageTitle, String context, String token) {
            Analytics.customEvent(clickGoodsEvent,
                    new EventParams().put(contextKey, context).put(tokenKey, token).put(pageTitleKey, pageTitle).put(viewUrlKey, "client://full_screen_webview/"));
        }
    }

    /**
     * Shopping-privilege page. Each method carries page title 购物特权页 and that page's view address.
     */
    public static final class ShopPrivilegeEvents {
        public static void trackShopPrivilegeIconClick() {
            Analytics.customEvent(clickButtonEvent, new EventParams().put("button_name", "购物特权页右上角icon").put(pageTitleKey, "购物特权页").put("view_url", "client://shop_privilege_view/"));
        }

        public static void trackShopPrivilegeView() {
            Analytics.customEvent(viewPageEvent, new EventParams().put(pageTitleKey, "购物特权页").put("view_url", "client://shop_privilege_view/"));
        }

        public static void trackShopPrivilegeSearchClick() {
            Analytics.customEvent(clickButtonEvent, new EventParams().put("button_name", "购物特权页搜索框区域").put(pageTitleKey, "购物特权页").put("view_url", "client://shop_privilege_view/"));
        }

        /**
         * The market-click and banner-click methods build identical parameters under click_mkt.
         */
        public static void trackShopPrivilegeMarketClick(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent,
                    new EventParams().put("context", context).put("token", token).put(pageTitleKey, "购物特权页").put("view_url", "client://shop_privilege_view/"));
        }

        public static void trackShopPrivilegeBannerClick(String context, String token) {
            Analytics.customEvent(MarketEvents.marketingClickEvent, new EventParams().put("context", context).put("token", token).put(pageTitleKey, "购物特权页").put("view_url", "client://shop_privilege_view/"));
        }

        public static void trackShopPrivilegeGoodsClick(String context, String token) {
            Analytics.customEvent(clickGoodsEvent, new EventParams().put("context", context).put("token", token).put(pageTitleKey, "购物特权页").put("view_url", "client://shop_privilege_view/"));
        }
    }

    public static final class BottomNavEvents {
        public static void trackBottomNavClick(String navName) {
            // Delegates so that bottom-navigation clicks carry page title 底部导航栏 and the tab name
            // as button_name under click_button.
            CommonEvents.trackButtonClick("底部导航栏", navName);
        }
    }

    public static final class AppLifecycleEvents {
        /**
         * @param appChannel         渠道
         * @param resumeFromBackground 是否从后台恢复
         */
        public static void trackAppStart(String appChannel, boolean resumeFromBackground) {
            // One start_app event covers both fresh starts and resumes; the resume_from_background
            // boolean tells them apart, and the channel goes under app_ch.
            Analytics.customEvent("start_app",
                    new EventParams().put("app_ch", appChannel).put("resume_from_background", resumeFromBackground));
        }

        /**
         * @param appChannel 渠道
         */
        public static void trackAppEnd(String appChannel) {
            // The end event name is mixed-case, and event names are case-sensitive strings.
            Analytics.customEvent("AppEnd", new EventParams().put("app_ch", appChannel));
        }
    }

    public static final class VideoEvents {
        public static void trackVideoShow(String videoPlatform, String videoId) {
            // Writes the two keys as literals. They equal appPlatformKey and placementIdKey in the
            // outer class, so a change on either side must be mirrored on the other.
            Analytics.customEvent("video_show",
                    new EventParams().put("app_platfrom", videoPlatform).put("PlacementId", videoId));
        }
    }

    /**
     * My-page tracking. Most methods send click_button with a fixed button label, page title 我的页面
     * and the account view address; only the label differs.
     */
    public static final class AccountEvents {
        /**
         * Same text as the button_name literal used elsewhere in the file, so all button labels
         * share one key.
         */
        private static final String buttonNameKey = "button_name";

        public static void trackSignInIconClick() {
            Analytics.customEvent("click_button", new EventParams().put(buttonNameKey, "签到icon").put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }

        public static void trackBlackBullOrderQueryClick() {
            Analytics.customEvent("click_button",
                    new EventParams().put(buttonNameKey, "黑牛卡订单查询").put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }

        public static void trackWithdrawIconClick() {
            Analytics.customEvent("click_button", new EventParams().put(buttonNameKey, "去提现icon").put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }

        public static void trackAccumulatedCoinClick() {
            Analytics.customEvent("click_button",
                    new EventParams().put(buttonNameKey, "累计金币收益").put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }

        public static void trackNewbieGuideClick() {
            Analytics.customEvent("click_button", new EventParams().put(buttonNameKey, "新手攻略").put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }

        public static void trackPrivilegeOrderClick() {
            Analytics.customEvent("click_button", new EventParams().put(buttonNameKey, "特权订单").put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }

        public static void trackIncomeExplainIconClick() {
            Analytics.customEvent("click_button",
                    new EventParams().put(buttonNameKey, "收益说明icon").put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }

        public static void trackAccumulatedRebateClick() {
            Analytics.customEvent("click_button",
                    new EventParams().put(buttonNameKey, "累计返现收益").put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }

        public static void trackRebateOrderClick() {
            Analytics.customEvent("click_button",
                    new EventParams().put(buttonNameKey, "返利订单").put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }

        public static void trackSettingsClick() {
            Analytics.customEvent("click_button",
                    new EventParams().put(buttonNameKey, "设置").put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }

        /**
         * The settings page view carries no view_url, unlike trackAccountPageView.
         */
        public static void trackSettingsPageView() {
            Analytics.customEvent("view_page", new EventParams().put(pageTitleKey, "设置页"));
        }

        public static void trackMemberCenterIconClick() {
            Analytics.customEvent("click_button",
                    new EventParams().put(buttonNameKey, "会员中心icon").put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }

        public static void trackOnlineServiceClick() {
            Analytics.customEvent("click_button", new EventParams().put(buttonNameKey, "在线客服").put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }

        public static void trackAccountPageView() {
            Analytics.customEvent("view_page", new EventParams().put(pageTitleKey, "我的页面").put("view_url", "client://account/"));
        }
    }

    /**
     * Rebate-order page. Each method carries page title 返利订单页 and that page's view address.
     */
    public static final class RebateOrderEvents {
        public static void trackRebateOrderPageView() {
            Analytics.customEvent("view_page", new EventParams().put(pageTitleKey, "返利订单页").put("view_url", "client://rebate_order_view/"));
        }

        public static void trackRebateOrderButtonClick(String buttonName) {
            Analytics.customEvent("click_button",
                    new EventParams().put("button_name", buttonName).put(pageTitleKey, "返利订单页").put("view_url", "client://rebate_order_view/"));
        }

        /**
         * Builds the same parameters as trackRebateOrderButtonClick, so the data cannot tell calls
         * to the two methods apart.
         */
        public static void trackRebateOrderActionClick(String actionName) {
            Analytics.customEvent("click_button", new EventParams().put("button_name", actionName).put(pageTitleKey, "返利订单页").put("view_url", "client://rebate_order_view/"));
        }

        public static void trackRebateOrderIconClick() {
            Analytics.customEvent("click_button",
                    new EventParams().put("button_name", "订单说明icon").put(pageTitleKey, "返利订单页").put("view_url", "client://rebate_order_view/"));
        }
    }

    /**
     * Uses the single-argument customEvent form, sending only an event name with no parameters.
     */
    public static void trackLoginCallback() {
        Analytics.customEvent("biyao_login_callback");
    }
}
