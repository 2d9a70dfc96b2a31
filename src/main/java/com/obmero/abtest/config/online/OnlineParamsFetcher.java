/*
 * Fetches the experiment list from the legacy online-params service, either blocking (fetchSync)
 * or through callbacks (fetchAsync), with a timeout that falls back to cached params. Both methods
 * reset fromCache, post EnableCacheRunnable on the main-thread handler after timeout seconds,
 * build and encrypt the request, and remove that runnable once a result arrives. On success, the
 * decrypted string is cached under cache_online_params for CacheTimeoutRunnable. fromCache, the
 * handler and the timeout runnable are shared per instance, so one fetch at a time keeps their
 * timeouts apart.
 */
package com.obmero.abtest.config.online;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.base.id.Puid;
import com.base.util.PackageUtil;
import com.base.util.StringUtil;
import com.base.util.encrypt.AESencryptUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.abtest.DomiABTestError;
import com.obmero.abtest.DomiABTestResult;
import com.obmero.abtest.DomiTestListInfo;
import com.obmero.abtest.config.ApiEnvironment;
import com.obmero.abtest.config.CommonHeaders;
import com.obmero.abtest.api.LegacyOnlineParamsService;
import com.obmero.abtest.core.network.http.Call2;
import com.obmero.abtest.core.network.http.Response2;
import com.obmero.abtest.net.retry.ParamsResponse;
import com.obmero.abtest.net.retry.RetryExecutor;
import com.obmero.abtest.core.config.online.data.OnlineParamsData;
import com.obmero.abtest.log.AesCipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class OnlineParamsFetcher {

    /**
     * Receives the async result on the main thread, through the runnables that AsyncFetchCallback
     * posts.
     */
    public interface ResultListener {

        void onSuccess(OnlineParamsData data);

        void onFail(DomiABTestError error);
    }

    // Posted after the timeout to fall back to the cached params
    private Runnable timeoutRunnable = new EnableCacheRunnable(this);

    /**
     * Set to true by EnableCacheRunnable when the timeout fires and read by AsyncFetchCallback to
     * stop retrying; each fetch resets it to false.
     */
    boolean fromCache;

    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Builds the same body as FetchOnlineParamsCmd.buildParams, except that cgi, puid, version,
     * uid and appRegTime come from the arguments, no name is sent, and version is a string.
     */
    private String buildRequestJson(Context context, String cgi, String puid, String version, String uid, String appRegTime) {
        JSONObject object = new JSONObject();
        try {
            object.put("cgi", cgi);
            object.put("version", version);
            String pn = context.getPackageName();
            object.put("pn", pn);
            object.put("os", "android");
            object.put("puid", StringUtil.isBlank(puid) ? Puid.getPuid(context) : puid);
            if (!StringUtil.isBlank(uid)) {
                object.put("uid", uid);
            }

            JSONObject deviceInfoObject = new JSONObject();
            PackageInfo packageInfo = PackageUtil.getPackageInfo(context, pn);
            deviceInfoObject.put("app_version", packageInfo.versionName);

            if (Build.VERSION.SDK_INT >= 28) {
                deviceInfoObject.put("app_version_code", String.valueOf(packageInfo.getLongVersionCode()));
            } else {
                deviceInfoObject.put("app_version_code", String.valueOf(packageInfo.versionCode));
            }
            deviceInfoObject.put("system_version", Build.VERSION.RELEASE);
            deviceInfoObject.put("brand", Build.BRAND);
            deviceInfoObject.put("model", Build.MODEL);

            String firstLaunch = PreferencesUtil.getString(context, "first_get_test_list_time");
            if (StringUtil.isBlank(firstLaunch)) {
                firstLaunch = String.valueOf(System.currentTimeMillis() / 1000);
                PreferencesUtil.putString(context, "first_get_test_list_time", firstLaunch);
            }
            deviceInfoObject.put("launch_time", firstLaunch);

            object.put("device_info", deviceInfoObject);

            JSONObject appInfoObject = new JSONObject();
            if (!StringUtil.isBlank(appRegTime)) {
                appInfoObject.put("app_reg_time", appRegTime);
            }
            object.put("app_info", appInfoObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Blocks the calling thread until RetryExecutor.execute returns, passing it Integer.MAX_VALUE
     * and 3000. The timeout is in seconds; for example, 5 posts the cache switch after 5000 ms.
     */
    public DomiABTestResult fetchSync(final Context context, final String cgi, final String puid, final String version,
                                      final String uid, final String appRegTime, final int timeout) {
        // Reset first so that a timeout from an earlier fetch does not carry over.
        fromCache = false;
        handler.postDelayed(timeoutRunnable, timeout * 1000);
        Response2<ParamsResponse> response;
        String json;
        try {
            json = buildRequestJson(context, cgi, puid, version, uid, appRegTime);
            json = AESencryptUtil.Encrypt(json, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
            json = buildRequestJson(context, cgi, puid, version, uid, appRegTime);
        }
        response = RetryExecutor
                .getInstance()
                .execute(ApiEnvironment.createService().create(LegacyOnlineParamsService.class).fetchOnlineParams(CommonHeaders.getInstance().getHeaders(), json), Integer.MAX_VALUE, 3000);
        // Removed as soon as execute returns, so a late timeout cannot cancel the shared executor
        // during a later request.
        handler.removeCallbacks(timeoutRunnable);
        String dataStr;
        try {
            // A null response is reported as timeout code 1001, and this method never reads the
            // cache itself.
            if (response != null) {
                if (response.isSuccessful()) {
                    if (RetryExecutor.isSuccess(response.body().getStatus())) {
                        dataStr = AesCipher.decrypt(response.body().getData(), "YOUR_AES_KEY_16B");
                        Log.d("ABTest", "解析后" + dataStr + "---ori:" + response.body().getData());
                        // Parsing comes before caching, so a string that is not valid JSON is
                        // neither cached nor returned and ends in the JSONException branch.
                        OnlineParamsData data = new OnlineParamsData(1, new JSONObject(dataStr));
                        PreferencesUtil.putString(context, "cache_online_params", dataStr);
                        List<DomiTestListInfo.TestListBean> testListBeans = new ArrayList<>();
                        // Copies each experiment into a TestListBean, keeping the order of
                        // data.getItems().
                        for (OnlineParamsData.ExperimentItem item : data.getItems()) {
                            DomiTestListInfo.TestListBean temp = new DomiTestListInfo.TestListBean(item.getLayer(),
                                    item.getParams(), item.getName(), item.getRoad(), item.getWhiteList());
                            testListBeans.add(temp);
                        }
                        // Source 0 maps to Cache and any other value maps to Online; this path
                        // builds the data with 1.
                        DomiTestListInfo info = new DomiTestListInfo(data.getSource() == 0 ? DomiTestListInfo.SourceType.Cache
                                : DomiTestListInfo.SourceType.Online,
                                data.getDataId(), data.getExpireTime(), data.getVersion(), data.getMessage(), testListBeans);
                        return new DomiABTestResult(null, info);
                    } else {
                        return new DomiABTestResult(new DomiABTestError(1000,
                                response.body().getStatus().getMsg()), null);
                    }
                } else {
                    return new DomiABTestResult(new DomiABTestError(1000,
                            response.errorMessage()), null);
                }
            } else {
                return new DomiABTestResult(new DomiABTestError(1001, "get online params timeout"), null);
            }
        } catch (JSONException e) {
            return new DomiABTestResult(new DomiABTestError(1000, e.getMessage()), null);
        }
    }

    /**
     * Returns at once. The result arrives on the main thread through respond, or from the cache if
     * the timeout fires while failures are still being retried.
     */
    public void fetchAsync(final Context context, final String cgi, final String puid, final String version,
                           final String uid, final String appRegTime, final int timeout, final ResultListener respond) {
        fromCache = false;
        handler.postDelayed(timeoutRunnable, timeout * 1000);
        Call2<ParamsResponse> call2;
        String json;
        try {
            json = buildRequestJson(context, cgi, puid, version, uid, appRegTime);
            json = AESencryptUtil.Encrypt(json, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
            json = buildRequestJson(context, cgi, puid, version, uid, appRegTime);
        }
        call2 = ApiEnvironment.createService().create(LegacyOnlineParamsService.class).fetchOnlineParams(CommonHeaders.getInstance().getHeaders(), json);
        // Wraps respond so that both outcomes, including the cache fallback, first cancel the
        // pending timeout; respond may be null.
        final ResultListener listener = new ResultListener() {
            @Override
            public void onSuccess(OnlineParamsData data) {
                handler.removeCallbacks(timeoutRunnable);
                if (respond != null) {
                    respond.onSuccess(data);
                }
            }

            @Override
            public void onFail(DomiABTestError error) {
                handler.removeCallbacks(timeoutRunnable);
                if (respond != null) {
                    respond.onFail(error);
                }
            }
        };
        // Failures are retried until the timeout sets fromCache and cancels the executor, after
        // which the next shouldRetry answers from the cache.
        RetryExecutor
                .getInstance()
                .executeAsync(call2, new AsyncFetchCallback(this, listener, context), Integer.MAX_VALUE);
    }
}
