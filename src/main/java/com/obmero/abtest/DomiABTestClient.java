/*
 * Static entry point over the ABTestSdk singleton and related config. It covers initialization,
 * re-requesting online parameters, reading one parameter either at once or asynchronously with a
 * timeout, switching the host mode and toggling logging. Overloads without a timeout pass
 * TIMEOUT_REQUEST. The deprecated methods expose an older test-list API, plus a helper that turns
 * strings into typed values.
 */
package com.obmero.abtest;

import android.content.Context;
import android.util.Log;

import com.obmero.abtest.config.ApiEnvironment;
import com.obmero.abtest.core.ABTestSdk;
import com.obmero.abtest.log.Logger;

import java.util.Map;

public class DomiABTestClient {

    /**
     * Default timeout for overloads without one: 30 * 1000 = 30000, in whatever unit ABTestSdk's
     * timeout parameters take.
     */
    private static final int TIMEOUT_REQUEST = 30 * 1000;

    /**
     * 初始化ABTest
     *
     * @param mTestServerOptions 配置参数
     */
    public static void init(DomiABTestConfigOptions mTestServerOptions, int timeout, DomiABTestInitCallback callback) {
        ABTestSdk.getInstance().init(mTestServerOptions, timeout, callback);
    }

    public static void init(DomiABTestConfigOptions mTestServerOptions, DomiABTestInitCallback callback) {
        init(mTestServerOptions, TIMEOUT_REQUEST, callback);
    }

    /**
     * 重新请求配置参数
     */
    public static void retryInit(int timeout, DomiABTestInitCallback callback) {
        // Re-requests online parameters without passing new options, so it relies on what
        // ABTestSdk kept from init.
        ABTestSdk.getInstance().requestOnlineParams(timeout, callback);
    }


    /**
     * Returns at once with whatever ABTestSdk.getOnlineParam produces, with no request and no
     * waiting; the result comes back in DomiABTestOnlineParam.
     */
    public static <T> DomiABTestOnlineParam<T> fastGetABTest(String paramName, T paramDefaultValue) {
        return ABTestSdk.getInstance().getOnlineParam(paramName, paramDefaultValue);
    }


    public static <T> void asyncGetABTest(String paramName, T paramDefaultValue, DomiABTestReceivedDataCallback<T> callback) {
        asyncGetABTest(paramName, paramDefaultValue, TIMEOUT_REQUEST, callback);
    }

    public static <T> void asyncGetABTest(String paramName, T paramDefaultValue, int timeout, DomiABTestReceivedDataCallback<T> callback) {
        // Same lookup as fastGetABTest, but the result arrives later through the callback once
        // ABTestSdk's request finishes or times out.
        ABTestSdk.getInstance().requestData(paramName, paramDefaultValue, timeout, callback);
    }

    /**
     * 重新设置请求ip开关
     */
    public static void resetHost(boolean isTestMode) {
        ApiEnvironment.setTestMode(isTestMode);
    }


    /**
     * 开启debug日志
     */
    public static void enableDebugLog(boolean enable) {
        // Both flags get the same value, so general and debug logging switch on or off together.
        Logger.setEnabled(enable);
        Logger.setDebugEnabled(enable);
    }


    @Deprecated
    public static Object stringCastToValue(String value, Class<?> _class) {
        // Starts from the string itself, so an unmatched class or a failed parse returns the
        // original string unchanged.
        Object classvalue = value;
        try {
            Log.d("ABTest", _class.getName());
            // Checks run on the lowercased class name in order long, boolean, int. For example,
            // "12" with Long.class matches "java.lang.long" and gives 12L, while "abc" with
            // Integer.class throws inside Integer.valueOf and returns "abc".
            if (_class.getName().toLowerCase().contains("long")) {
                classvalue = Long.valueOf(value);
            } else if (_class.getName().toLowerCase().contains("boolean")) {
                // Boolean.valueOf never throws; any text other than "true", ignoring case, becomes
                // false.
                classvalue = Boolean.valueOf(value);
            } else if (_class.getName().toLowerCase().contains("int")) {
                classvalue = Integer.valueOf(value);
            }
        } catch (Exception e) {

        }
        return classvalue;
    }


    /**
     * 同步获取在线参数
     *
     * @param puid         用户平台id
     * @param uid          用户游戏id
     * @param timeout      请求超时时间
     */
    @Deprecated
    public static DomiABTestResult getOnlineParamsSync(
            final Context contextCheck, final String cgi, final String name,
            final String puid, final String uid, final String ip, final int timeout, final Map<String,
            Object> params) {
        // Blocking call; the returned result carries either an error or the test-list info built
        // by ABTestSdk.getCachedTestList.
        return ABTestSdk.getInstance().getCachedTestList(contextCheck, cgi, name, puid, uid, ip, timeout, params);
    }


    /**
     * 获取在线参数
     *
     * @param puid         用户平台id
     * @param uid          用户游戏id
     * @param timeout      请求超时时间
     * @param listener     返回用户的测试名单、白名单信息
     */
    @Deprecated
    public static void getOnlineParamsAsync(
            final Context contextCheck, final String cgi, final String name,
            final String puid, final String uid, final String ip, final int timeout,
            final Map<String, Object> params, final DomiGetTestListCallback listener) {
        // This overload always passes openAA = true.
        getOnlineParamsAsync(contextCheck, cgi, name, puid, uid, ip, timeout, params, true, listener);
    }


    /**
     * 获取在线参数
     *
     * @param puid         用户平台id
     * @param uid          用户游戏id
     * @param timeout      请求超时时间
     * @param listener     返回用户的测试名单、白名单信息
     */
    @Deprecated
    public static void getOnlineParamsAsync(
            final Context contextCheck, final String cgi, final String name,
            final String puid, final String uid, final String ip, final int timeout,
            final Map<String, Object> params, boolean openAA, final DomiGetTestListCallback listener) {
        ABTestSdk.getInstance().getTestList(contextCheck, cgi, name, puid, uid, ip, timeout, params, openAA, listener);
    }

}
