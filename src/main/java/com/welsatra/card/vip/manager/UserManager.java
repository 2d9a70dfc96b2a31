/*
 * Holds the signed-in user's state as a process-wide singleton: the current UserInfo, a sentinel
 * object meaning no user, identifiers and tokens persisted through SpUtils, cached achievement
 * data, and per-user open and login-day counters. setUserInfo2 installs a profile and pushes it to
 * analytics, push and request headers. The callback classes in this package write results back
 * into the package-private userInfo and achievementInfo fields. Property updates run one at a time
 * on a lazily started HandlerThread, with propertyLock held from UpdatePropRunnable until
 * UpdatePropCallback answers.
 */
package com.welsatra.card.vip.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Nullable;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.api.service.UserApi;
import com.welsatra.card.vip.net.bean.AchievementInfoRespBean;
import com.welsatra.card.vip.net.bean.AchievementUpdateReq;
import com.welsatra.card.vip.net.bean.GetWxUserInfoRequest;
import com.welsatra.card.vip.net.bean.GetWxUserInfoResponse;
import com.welsatra.card.vip.net.bean.HeaderInfo;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.UpdatePropReq;
import com.welsatra.card.vip.net.bean.UpdatePropResp;
import com.welsatra.card.vip.net.bean.UserInfo;
import com.welsatra.card.vip.util.SpUtils;
import com.welsatra.card.vip.utils.SimpleLock;
import com.ralradex.analytics.Analytics;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.SharedPrefsUtils;
import com.ralradex.base.common.runtime.StringUtils2;
import com.ralradex.base.common.runtime.TimeUtils;
import com.solmedex.jodo.push.PushManager;

import delegate.net.http.client.call.core.NetDelegateCallback;
import delegate.net.http.client.call.core.ApiCallback;
import delegate.net.http.client.call.core.ApiFactory;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;

public class UserManager {

    public static final String TAG = "UserManager";

    /**
     * Values longer than seven characters keep the first three and last four characters around
     * four asterisks, e.g. 12345678901 becomes 123****8901. Shorter values are returned as they
     * are.
     */
    public String getMaskedPhone() {
        String phone = getPhone2();
        if (phone.length() > 7) {
            phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        return phone;
    }

    /**
     * Reads the counter that saveOpenTimes writes, keyed by the stored uid string followed by
     * openTimes; it is 0 when nothing is stored.
     */
    public int getOpenTimes() {

        String uid = getInstance().getUid();
        int openTimes = SpUtils.getInt(BcBuyApplication.getContext(), uid + "openTimes", 0);

        LogUtils.debug(UserManager.TAG,
                "当天打开次数是：" + openTimes
                        + " ,打开时间是：" + System.currentTimeMillis()
                        + " ,用户id是：" + uid);
        return openTimes;
    }

    public String getPhone2() {

        String name = getUserInfo().getPhone();
        return name == null ? "" : name;
    }

    public String getSessionToken() {
        return SpUtils.getString2(BcBuyApplication.getContext(), "sessionToken", "");
    }

    public String getToken() {
        return SpUtils.getString2(BcBuyApplication.getContext(), "token", "");
    }

    public String getUid() {
        return SpUtils.getString2(BcBuyApplication.getContext(), "uid", "");
    }

    public String getUnionAccessToken() {
        return SharedPrefsUtils.getString(BcBuyApplication.getInstanceOfApp(), "union_access_token"
                , "");
    }

    /**
     * May start a background fetch but never waits for it, so until that completes this returns
     * the sentinel.
     */
    public UserInfo getUserInfo() {
        ensureUserInfo();
        return userInfo;
    }

    //有没有淘宝授权信息
    public boolean hasTbUid() {
        return !StringUtils2.isEmpty(getUserInfo().getTbUid());
    }

    /**
     * True only when a real profile is installed. Otherwise it fires fetchUserInfo with no
     * callback and returns false at once, so each call made while empty sends another request.
     */
    public boolean ensureUserInfo() {
        boolean hasUserInfo = !(userInfo == emptyUserInfo || userInfo == null);
        if (!hasUserInfo) {
            fetchUserInfo(null);
        }
        return hasUserInfo;
    }

    public boolean hasUserInfo() {
        return !(userInfo == emptyUserInfo || userInfo == null);
    }

    public boolean hasLoadedUser() {
        return !(userInfo == emptyUserInfo || userInfo == null);
    }

    //有没有vip权限
    public boolean isVip() {
        if (getUserInfo() == null) return false;

        return getUserInfo().isVipUser();
    }

    /**
     * Also zeroes the sentinel's uid, which the constructor seeded from the stored value. In
     * logout this runs before setUserInfo2, so the analytics uid becomes empty.
     */
    public void clearUid() {
        SpUtils.removeKey(BcBuyApplication.getContext(), "uid");
        emptyUserInfo.setUid(0);
    }

    /**
     * First non-empty group id seen by setUserInfo2; later profiles never replace it.
     */
    private String groupId;

    public void clearAchievementInfo() {
        achievementInfo = null;
    }

    /**
     * Assigns the sentinel directly, skipping the analytics, push, header and token side effects
     * of setUserInfo2.
     */
    public void resetUserInfo() {
        userInfo = emptyUserInfo;
    }

    public void markGroupTwo() {
        getUserInfo().setGroupId("2");
    }

    /**
     * Sentinel for no loaded user. It is compared by reference throughout, and its uid comes from
     * the stored one at construction.
     */
    private final UserInfo emptyUserInfo;
    /**
     * 当前用户信息，按需加载
     */
    UserInfo userInfo;

    private UserManager() {
        emptyUserInfo = new UserInfo();
        // A stored uid that does not parse is printed and ignored, leaving the sentinel's uid at
        // its default.
        if (!StringUtils2.isEmpty(getUid())) {
            try {
                emptyUserInfo.setUid(Long.parseLong(getUid()));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // Set to null rather than the sentinel, so the setUserInfo2 call below sees no previous
        // sentinel and does not count an app open at construction.
        userInfo = null;
        propertyLock = new SimpleLock();
        // Created but not started; updateProp starts it on first use.
        propertyThread = new HandlerThread("propertyUpdate");
        userApi = ApiClient.getInstance().createService(UserApi.class);
        propertyApi = ApiFactory.create(UserApi.class, ApiClient.getInstance().defaultRetrofit(), NetDelegateCallback.class);
        openTimesCounted = false;
        loginDayState = -1;
        setUserInfo2(emptyUserInfo);
    }

    public static UserManager getInstance() {
        return UserManagerHolder.INSTANCE;
    }


    /**
     * 用户成就Table
     */
    @Nullable
    AchievementInfoRespBean achievementInfo;
    /**
     * 用户成就相关API
     */
    private UserApi userApi;

    @Nullable
    public AchievementInfoRespBean getAchievementInfo() {
        return achievementInfo;
    }

    public String getEmail2() {
        String name = getUserInfo().getEmail();
        return name == null ? "" : name;
    }

    /**
     * 延迟跟新属性lock
     */
    SimpleLock propertyLock;

    /**
     * Created on the thread's looper by the first updateProp call, so posted updates run one at a
     * time in post order.
     */
    private Handler propertyHandler;
    private HandlerThread propertyThread;
    /**
     * 用户Table
     */
    UserApi propertyApi;
    /**
     * 标记当日打开次数是否已统计进去
     */
    private boolean openTimesCounted;

    /**
     * Counts at most one open between resetOpenFlag calls. If the stored day start equals today's,
     * the count goes up by one, e.g. 2 becomes 3. Any other stored value is replaced by today's
     * start and the count restarts at 1.
     */
    private void saveOpenTimes(UserInfo userInfo) {
        if (openTimesCounted) {
            return;
        }
        openTimesCounted = true;
        Context context = BcBuyApplication.getContext();

        long uid = userInfo.getUid();

        long todayStartMillis = SpUtils.getLong(context, uid + "openTimesDate", 0L);
        boolean isToday = todayStartMillis == TimeUtils.getTodayStartMillis();
        if (isToday) {
            int openTimes = SpUtils.getInt(context, uid + "openTimes", 0);
            SpUtils.setInt(context, uid + "openTimes", ++openTimes);
            LogUtils.info(TAG, "saveOpenTimes executed isToday " + openTimes + " ,uid is " + uid);
        } else {
            SpUtils.setLong(context, uid + "openTimesDate", TimeUtils.getTodayStartMillis());
            SpUtils.setInt(context, uid + "openTimes", 1);
            LogUtils.info(TAG, "saveOpenTimes executed notToday " + 1 + " ,uid is " + uid);
        }

    }

    /**
     * The open flag is cleared, so the next profile installed over the sentinel counts as a fresh
     * open. Tokens and uid are kept unless clearToken is true.
     */
    public void logout(boolean clearToken) {
        if (clearToken) {
            SpUtils.removeKey2(BcBuyApplication.getContext(), "token");
            SpUtils.removeKey2(BcBuyApplication.getContext(), "sessionToken");
            clearUid();
        }
        setUserInfo2(emptyUserInfo);
        resetOpenFlag();
    }

    private int loginDayState; //-1 初始化, 0 不是第一次登录， 1 第一次登录,

    /**
     * Ignores null. An app open is counted only when the current value is still the sentinel,
     * meaning the first profile after startup or logout. The assignment comes last so that check
     * sees the previous value.
     */
    public void setUserInfo2(UserInfo userInfo) {

        if (userInfo == null) return;
        // A zero uid is reported as an empty string.
        Analytics.setGlobalParam("uid", userInfo.getUid() == 0 ? "" : userInfo.getUid() + "");
        LogUtils.debug("UserManager", userInfo.getUid() + "");

        if (userInfo.getJpushAlias() != null) {
            PushManager.INSTANCE.setAlias(userInfo.getJpushAlias());
        }
        if (userInfo.getJpushTag() != null) {
            PushManager.INSTANCE.setTags(new HashSet<>(userInfo.getJpushTag()));
        }
        if (this.userInfo == emptyUserInfo) {
            saveOpenTimes(userInfo);
        }
        if (groupId == null && !StringUtils2.isEmpty(userInfo.getGroupId())) {
            groupId = userInfo.getGroupId();
        }
        HeaderInfo.getInstance().setUserInfo(userInfo);

        // Tokens and uid are stored only when present, so a profile without them leaves the saved
        // ones untouched.
        if (!StringUtils2.isEmpty(userInfo.getLoginToken())) {
            SpUtils.setString(BcBuyApplication.getContext(), "token", userInfo.getLoginToken());
        }
        if (!StringUtils2.isEmpty(userInfo.getSessionToken())) {
            SpUtils.setString(BcBuyApplication.getContext(), "sessionToken", userInfo.getSessionToken());
        }
        if (userInfo.getUid() > 0) {
            saveUid(String.valueOf(userInfo.getUid()));
        }
        this.userInfo = userInfo;
    }

    /**
     * Retries up to five times with delay 5000 * t: 5000 for t = 1, 10,000 for t = 2.
     */
    public void updateAchievement(String key, @Nullable AchievementCallback callback) {
        // The cached achievement info changes only after a code 0 reply, in
        // AchievementUpdateCallback.
        AchievementUpdateReq req = new AchievementUpdateReq(key);
        userApi.completeAchievement(req)
                .retry(5, t -> Double.valueOf(5000.0 * t).longValue())
                .enqueue(new AchievementUpdateCallback(this, key, callback));
    }

    /**
     * Single attempt with no retry, unlike updateAchievement.
     */
    public void fetchAchievement(AchievementCallback callback) {
        userApi.getAchievementInfo()
                .enqueue(new AchievementInfoCallback(this, callback));
    }


    public void setAchievementInfo(AchievementInfoRespBean achievementInfo) {
        this.achievementInfo = achievementInfo;
    }

    /**
     * Lets saveOpenTimes count again for the next profile installed over the sentinel.
     */
    public void resetOpenFlag() {
        openTimesCounted = false;
    }

    public interface AchievementCallback {

        void onResult(boolean success, AchievementInfoRespBean achievementInfo);

    }

    public interface UserInfoCallback {
        void onResult(boolean success, UserInfo userInfo, String msg);
    }

    public void saveUid(String uid) {
        SpUtils.setString(BcBuyApplication.getContext(), "uid", uid);
    }

    /**
     * The result is applied through setUserInfo2 in FetchUserInfoCallback; callback may be null.
     */
    public void fetchUserInfo(UserInfoCallback callback) {
        userApi.getUserInfo()
                .enqueue(new FetchUserInfoCallback(this, callback));
    }


    /**
     * 在后台线程中按顺序提交用户属性更新
     */
    public void updateProp(UpdatePropReq prp, ApiCallback<UpdatePropReq, RespBean<UpdatePropResp>> callback) {
        // With no real profile, the update is dropped without calling callback, while
        // ensureUserInfo starts a fetch.
        if (!ensureUserInfo()) return;
        // The first call starts the thread and binds a Handler to its looper.
        if (propertyHandler == null) {
            propertyThread.start();
            propertyHandler = new Handler(propertyThread.getLooper());
        }
        propertyHandler.post(new UpdatePropRunnable(this, prp, callback));
    }

    /**
     * loginDayState caches the answer for the life of this object, so later calls repeat the first
     * result even after midnight or another login. The first call compares the stored yyyyMMdd
     * string for this uid with today's; on a mismatch it stores today and returns true.
     */
    public boolean isFirstLoginToday(Context context) {
        if (loginDayState == -1) {
            String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    .format(System.currentTimeMillis());
            long uid = userInfo == null ? 0 : userInfo.getUid();
            String lastLoginDate = SpUtils.getString2(context, "user_last_login_date_" + uid, "");
            if (lastLoginDate.equals(currentDate)) {
                loginDayState = 0;
                return false;
            } else {
                SpUtils.setString(context, "user_last_login_date_" + uid, currentDate);
                loginDayState = 1;
                return true;
            }
        } else return loginDayState == 1;
    }


    public void fetchWxUserInfo(ApiCallback<GetWxUserInfoRequest, RespBean<GetWxUserInfoResponse>> callback) {
        // Reads the field directly, so no fetch is started; uid 0 is sent when the field is null.
        long uid = userInfo == null ? 0 : userInfo.getUid();
        GetWxUserInfoRequest req = new GetWxUserInfoRequest(uid);
        userApi.getWxUserInfo(req).enqueue(callback);
    }

    /**
     * The holder class defers construction to the first getInstance call, and JVM class
     * initialization makes it happen once.
     */
    static class UserManagerHolder {
        static final UserManager INSTANCE = new UserManager();
    }
}
