/*
 * Wires the TPush (XGPush) library into the SDK: init sets up optional vendor channels and
 * registers the device, setOnPushInitCallback and RegisterPushCallback together report the token,
 * bindAccounts upserts account identifiers, and addLocalNotification schedules a local message.
 * Each of these four operations first checks KEY_ENABLE_START_PUSH, which defaults to false, and
 * when it is off does nothing or returns false, without calling any callback. The single instance
 * holds the init callback and hadInitCallback, which both token paths read and set, so that a
 * success is delivered at most once.
 */
package com.obmero.sdk.push;

import android.content.Context;

import com.base.IPublic;
import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.ThreadUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.config.SdkInfo;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DomiSDKPushManager implements IPublic {

    /**
     * Uses the holder idiom: InstanceHolder, and with it the manager, is initialized on the first
     * call, and class initialization makes that creation thread-safe.
     */
    public static DomiSDKPushManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 初始化推送，配置厂商通道并注册推送。
     *
     * @param context 上下文
     */
    public void init(Context context) {
        if (!SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_ENABLE_START_PUSH, false, context)) {
            return;
        }
        LogUtil.i("TPush---start init push.");
        // The Huawei channel is set up only when its own flag is on; the overlay object receives
        // this manager and the context.
        if (SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_ENABLE_HUAWEI_CHANNEL, false, context)) {
            LogUtil.i("TPush---enable_huawei_channel");
            AGConnectServicesConfig.fromContext(context).overlayWith(new HuaweiChannelOverlay(this, context));
        }
        // Each vendor pair is applied only when both values are non-null; an empty string still
        // passes this check and is handed to XGPushConfig unchanged.
        String miAppId = SdkInfo.getString(SdkInfo.InfoKey.KEY_MI_APPID, context);
        String miAppKey = SdkInfo.getString(SdkInfo.InfoKey.KEY_MI_APPKEY, context);
        if (miAppId != null && miAppKey != null) {
            XGPushConfig.setMiPushAppId(context, miAppId);
            XGPushConfig.setMiPushAppKey(context, miAppKey);
        }
        String oppoAppKey = SdkInfo.getString(SdkInfo.InfoKey.KEY_OPPO_APPKEY, context);
        String oppoAppSecret = SdkInfo.getString(SdkInfo.InfoKey.KEY_OPPO_APPSECRET, context);
        if (oppoAppKey != null && oppoAppSecret != null) {
            XGPushConfig.setOppoPushAppId(context, oppoAppKey);
            XGPushConfig.setOppoPushAppKey(context, oppoAppSecret);
        }
        String mzAppId = SdkInfo.getString(SdkInfo.InfoKey.KEY_MEIZU_APPID, context);
        String mzAppKey = SdkInfo.getString(SdkInfo.InfoKey.KEY_MEIZU_APPKEY, context);
        if (mzAppId != null && mzAppKey != null) {
            XGPushConfig.setMzPushAppId(context, mzAppId);
            XGPushConfig.setMzPushAppKey(context, mzAppKey);
        }
        // All configuration calls come before registerPush; RegisterPushCallback later reports the
        // outcome to whatever init callback is set by then.
        XGPushConfig.enableOtherPush(context, true);
        XGPushConfig.enableDebug(context, true);
        XGPushManager.registerPush(context, new RegisterPushCallback(this));
    }

    /**
     * 设置推送初始化回调，已获取到TPush token时直接回调token。
     *
     * @param context 上下文对象
     * @param callback 回调
     */
    public void setOnPushInitCallback(Context context, OnPushInitCallback callback) {
        if (!SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_ENABLE_START_PUSH, false, context)) {
            return;
        }
        // The callback is stored even when a token already exists, so a later registration failure
        // still reaches it.
        this.callback = callback;
        // If registration succeeded before any callback was set, RegisterPushCallback skipped
        // delivery and left hadInitCallback false, so this branch catches up with the stored
        // token. Example: init, registration succeeds, then this call with a non-blank token sends
        // the token once; a second call sends nothing.
        if (!StringUtil.isBlank(XGPushConfig.getToken(context)) && !hadInitCallback) {
            hadInitCallback = true;
            ThreadUtil.runOnMainThread(new TokenCallbackTask(this, callback, context));
        }
    }

    /**
     * Both methods are called from tasks posted with ThreadUtil.runOnMainThread.
     */
    public interface OnPushInitCallback extends IPublic {
        /**
         * 初始化成功
         *
         * @param token token
         */
        void onSuccess(String token);

        /**
         * 初始化失败
         *
         * @param error 错误信息
         */
        void onFail(DomiSDKError error);
    }

    /**
     * 添加推送帐号信息到推送端。
     *
     * @param context  上下文对象
     * @param accounts 帐号集合
     * @param callback 回调
     */
    public void bindAccounts(Context context, Map<AccountType, String> accounts, OnBindAccountsCallback callback) {
        if (!SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_ENABLE_START_PUSH, false, context)) {
            return;
        }
        // Each map entry becomes one AccountInfo whose type is the AccountType's numeric value,
        // and map keys are unique, so each type appears at most once per call. Example: a map
        // holding only PHONE_NUMBER yields one AccountInfo of type 1002.
        List<XGPushManager.AccountInfo> sdkList = new ArrayList<>();
        for (Map.Entry<AccountType, String> map : accounts.entrySet()) {
            sdkList.add(new XGPushManager.AccountInfo(map.getKey().getValue(), map.getValue()));
        }
        // A null callback is allowed; BindAccountsCallbackImpl then drops the result.
        XGPushManager.upsertAccounts(context, sdkList, new BindAccountsCallbackImpl(this, callback));
    }

    public interface OnBindAccountsCallback extends IPublic {
        void onSuccess();

        /**
         * 绑定失败
         *
         * @param error 错误信息
         */
        void onFail(DomiSDKError error);
    }

    /**
     * 添加定时本地推送。
     *
     * @param context 上下文
     * @param message 消息内容，必须包含title, date, hour, min字段，字段说明可以查看 {@link DomiSDKLocalMsg}。
     * @return 是否添加成功。
     */
    public boolean addLocalNotification(Context context, DomiSDKLocalMsg message) {
        if (!SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_ENABLE_START_PUSH, false, context)) {
            return false;
        }
        // Title, date, hour and minute must be non-blank; the content is not checked and is copied
        // as is.
        if (StringUtil.isBlank(message.getTitle()) || StringUtil.isBlank(message.getDate())
                || StringUtil.isBlank(message.getHour()) || StringUtil.isBlank(message.getMin())) {
            return false;
        }

        int hour;
        int min;
        // Out-of-range values are clamped by rewriting the caller's message in place, not
        // rejected: hour -3 becomes "00", hour 30 becomes "23", minute 75 becomes "59". In-range
        // strings stay untouched, so "7" stays "7" without padding.
        try {
            hour = Integer.valueOf(message.getHour());
            if (hour < 0) {
                message.setHour("00");
            } else if (hour > 23) {
                message.setHour("23");
            }
            min = Integer.valueOf(message.getMin());
            if (min < 0) {
                message.setMin("00");
            } else if (min > 59) {
                message.setMin("59");
            }
        } catch (NumberFormatException e) {
            return false;
        }
        XGLocalMessage localMsg = new XGLocalMessage();
        localMsg.setType(1);
        localMsg.setTitle(message.getTitle());
        localMsg.setContent(message.getContent());
        localMsg.setDate(message.getDate());
        localMsg.setHour(message.getHour());
        localMsg.setMin(message.getMin());
        // True only means the notification was handed to XGPushManager; the date string is passed
        // through unvalidated.
        XGPushManager.addLocalNotification(context, localMsg);
        return true;
    }

    /**
     * Maps each account kind to the integer type code that bindAccounts puts into AccountInfo,
     * read through getValue.
     */
    public enum AccountType implements IPublic {
        /**
         * 未知
         */
        UNKNOWN(0),
        /**
         * 自定义
         */
        CUSTOM(1),
        TAID(989),
        QIMEI(990),
        /**
         * qq
         */
        QQ(991),
        /**
         * qq md5
         */
        QQMD5(992),
        /**
         * idfa
         */
        IDFA(993),
        /**
         * idfa md5
         */
        IDFMD5(994),
        /**
         * mac
         */
        MAC(995),
        /**
         * mac md5
         */
        MACMDS(996),
        /**
         * OAID
         */
        OAID(997),
        /**
         * OAID MD5
         */
        OAIDMD5(998),
        /**
         * unionid
         */
        UNIONID(999),
        /**
         * imei
         */
        IMEI(1000),
        /**
         * imei md5
         */
        IMEIMD5(1001),
        /**
         * 手机号
         */
        PHONE_NUMBER(1002),
        /**
         * 微信openid
         */
        WX_OPEN_ID(1003),
        /**
         * qq openid
         */
        QQ_OPEN_ID(1004),
        /**
         * email address
         */
        EMAIL(1005),
        /**
         * sina weibo
         */
        SINA_WEIBO(1006),
        /**
         * alipay
         */
        ALIPAY(1007),
        /**
         * taobao
         */
        TAOBAO(1008),
        /**
         * douban
         */
        DOUBAN(1009),
        /**
         * facebook
         */
        FACEBOOK(1010),
        /**
         * twitter
         */
        TWITTER(1011),
        /**
         * google
         */
        GOOGLE(1012),
        /**
         * baidu
         */
        BAIDU(1013),
        /**
         * jingdong
         */
        JINGDONG(1014),
        /**
         * linkedin
         */
        LINKEDIN(1015);

        private int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private DomiSDKPushManager() {

    }

    private static class InstanceHolder {
        static DomiSDKPushManager instance = new DomiSDKPushManager();
    }

    /**
     * Init callback shared with RegisterPushCallback and its tasks; replaced on each
     * setOnPushInitCallback call while push is enabled.
     */
    OnPushInitCallback callback;
    /**
     * Set once a success has been posted by either path and never reset, so later registrations or
     * setter calls do not report the token again.
     */
    boolean hadInitCallback;
}
