/*
 * Singleton entry point of an A/B test SDK. init stores the options and context, loads cached
 * experiments from disk through CacheManager, and starts an InitOnlineParamsTask; when that task
 * finishes, it moves state to INITED or back to IDLE through setState. requestData and
 * requestOnlineParams depend on the options that init saved, and they hand results to the caller
 * on the main thread through posted runnables that read CacheManager. getTestList and
 * getCachedTestList fetch a test list directly through OnlineParamsFetcher and fall back to a
 * default list or a disk copy. state is volatile because task code on other threads writes it.
 */
package com.obmero.abtest.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.id.Puid;
import com.base.util.StringUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.abtest.DomiABTestConfigOptions;
import com.obmero.abtest.DomiABTestInitCallback;
import com.obmero.abtest.DomiABTestOnlineParam;
import com.obmero.abtest.DomiABTestReceivedDataCallback;
import com.obmero.abtest.DomiABTestResult;
import com.obmero.abtest.DomiGetTestListCallback;
import com.obmero.abtest.DomiTestListInfo;
import com.obmero.abtest.config.online.OnlineParamsFetcher;
import com.obmero.abtest.core.config.online.data.OnlineParamsData;
import com.obmero.abtest.log.Logger;
import com.obmero.abtest.sdk.task.AsyncOnlineParamsTask;
import com.obmero.abtest.sdk.task.CacheManager;
import com.obmero.abtest.sdk.task.InitOnlineParamsTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk单例入口，外部请不要调用
 */
public class ABTestSdk {
    /**
     * Created by the first getInstance call and reused for every later call in the process.
     */
    private static ABTestSdk inistance;
    private Context context;
    /**
     * Bound to the main looper, so every result callback runs on the main thread whichever thread
     * finished the task.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * sdk状态
     */
    private volatile SdkState state = SdkState.IDLE;
    /**
     * 初始化SDK的配置
     */
    private DomiABTestConfigOptions configOptions;

    private ABTestSdk() {
    }

    /**
     * A null callback posts nothing; the runnable reads CacheManager.isCacheLoaded when it runs,
     * not when it is posted.
     */
    void postInitCallback(final DomiABTestInitCallback callback) {
        if (callback != null) {
            handler.post(new InitResultRunnable(this, callback));
        }
    }

    <T> void postReceivedData(final String keyField,
                              final T defaultValue,
                              final DomiABTestReceivedDataCallback<T> callback) {
        // The value is looked up by readParam only when the runnable runs, so it reflects the
        // cache at delivery time.
        if (callback != null) {
            handler.post(new ReceivedDataRunnable(this, callback, keyField, defaultValue));
        }
    }

    /**
     * Copies only keys missing from desc, so values already in desc win: desc {a:1} with src
     * {a:0,b:2} becomes {a:1,b:2}; a null src throws NullPointerException.
     */
    void mergeParams(Map<String, Object> desc, Map<String, Object> src) {
        for (Map.Entry<String, Object> entry : src.entrySet()) {
            if (!desc.containsKey(entry.getKey())) {
                desc.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public static ABTestSdk getInstance() {
        if (inistance == null) {
            inistance = new ABTestSdk();
        }
        return inistance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Reads memory only, with no init check, so before any load it returns defaultValue.
     */
    public <T> DomiABTestOnlineParam<T> getOnlineParam(String key, T defaultValue) {
        return readParam(key, defaultValue);
    }

    public DomiABTestResult getCachedTestList(Context context,
                                              String appCode,
                                              String puid,
                                              String channelUrl,
                                              String defaultGroup,
                                              String puidType,
                                              int scenesDetailNestingRecordLevel,
                                              Map<String, Object> params) {
        // Three outcomes follow: info present returns the fetch as is, an error other than 1001
        // returns a Default list, and otherwise the disk copy is tried.
        DomiABTestResult online = new OnlineParamsFetcher().fetchSync(context, appCode, puid, channelUrl, defaultGroup, puidType, scenesDetailNestingRecordLevel);
        if (online.getInfo() != null) {
            return online;
        } else if (online.getError() != null && online.getError().getErrorCode() != 1001) {
            //拉取过程出现错误且错误码不为1001时，返回默认值
            return new DomiABTestResult(null,
                    new DomiTestListInfo(DomiTestListInfo.SourceType.Default, puid, defaultGroup, null, params, null));
        } else {
            //网络获取不到数据，则查找缓存,首次安装时返回默认值
            String content = PreferencesUtil.getString(context, "cache_online_params");
            // Cache is read from the key cache_online_params, which is not the key CacheManager
            // writes; when it is blank, the puid comes from Puid.getPuid if the caller's is blank.
            if (StringUtil.isBlank(content)) {
                //如果缓存为空，则返回默认
                String resultPuid = StringUtil.isBlank(puid) ? Puid.getPuid(context) : puid;
                return new DomiABTestResult(null,
                        new DomiTestListInfo(DomiTestListInfo.SourceType.Default, resultPuid, defaultGroup, null, params, null));
            } else {
                //尝试解析缓存中的数据
                try {
                    // Source code 0 is passed for the disk copy, and each experiment becomes one
                    // TestListBean labelled Cache.
                    OnlineParamsData data = new OnlineParamsData(0, new JSONObject(content));
                    List<DomiTestListInfo.TestListBean> testingList = new ArrayList<>();
                    for (OnlineParamsData.ExperimentItem exp : data.getExperiments()) {
                        testingList.add(new DomiTestListInfo.TestListBean(exp.getLayer(),
                                exp.getParams(), exp.getName(), exp.getRoad(), exp.getWhiteList()));
                    }
                    return new DomiABTestResult(null,
                            new DomiTestListInfo(DomiTestListInfo.SourceType.Cache,
                                    data.getPuid(), data.getDefaultGroup(), data.getVersion(), data.getParams(), testingList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the cached JSON fails to parse, so the caller receives null.
        return null;
    }

    /**
     * Re-runs init with the saved options: when INITED it just posts the callback, and when
     * INITING it returns without ever calling it.
     */
    public void requestOnlineParams(int timeOutSecond, final DomiABTestInitCallback callback) {
        if (configOptions == null) {
            Logger.logMessage("请先调用init接口");
            return;
        }

        init(configOptions,timeOutSecond,callback);
    }

    public void getTestList(Context context,
                            String appCode,
                            String puid,
                            String channelUrl,
                            String defaultGroup,
                            String puidType,
                            int scenesDetailNestingRecordLevel,
                            Map<String, Object> params,
                            final boolean saveToCache,
                            final DomiGetTestListCallback callback) {
        // The adapter carries puid, defaultGroup and params so it can build a default list on
        // error 1001 and merge defaults when saveToCache is set.
        new OnlineParamsFetcher().fetchAsync(context, appCode, puid, channelUrl, defaultGroup, puidType, scenesDetailNestingRecordLevel, new TestListCallbackAdapter(this, saveToCache, params, callback, puid, context, defaultGroup));
    }

    /**
     * While INITING, a second call returns and its callback is never invoked.
     */
    public void init(DomiABTestConfigOptions option, int timeOutSecond, final DomiABTestInitCallback callback) {
        //正在初始化直接返回
        if (state == SdkState.INITING) {
            Logger.logMessage("sdk正在初始化中..");
            return;
        }

        //初始化完成，则直接通知成功
        if (state == SdkState.INITED) {
            postInitCallback(callback);
            return;
        }

        // Set before the task starts so repeat calls are rejected; the task sets INITED on success
        // or IDLE on failure or timeout, which allows a retry.
        state = SdkState.INITING;
        this.configOptions = option;
        // Must be set before loadFromDisk, because CacheManager reads preferences through
        // getContext.
        context = option.getContext();
        //加载缓存
        CacheManager.getInstance().loadFromDisk();
        InitOnlineParamsTask task = new InitOnlineParamsTask(timeOutSecond, new InitCallbackAdapter(this, callback));
        task.start();
    }

    /**
     * 设置当前SDK的状态
     */
    public void setState(SdkState newState) {
        // Called by task finish code on the TaskRunner thread.
        this.state = newState;
    }

    /**
     * 获取实验参数
     *
     * @param keyField     key字段
     * @param defaultValue 默认值
     * @param <T>          数据类型
     */
    public <T> void requestData(final String keyField,
                                final T defaultValue,
                                int timeoutSeconds,
                                final DomiABTestReceivedDataCallback<T> callback) {
        // Without init, no callback is posted at all.
        if (configOptions == null) {
            Logger.logMessage("请先调用init接口");
            return;
        }

        // If online data is already loaded, the task finishes at once; otherwise it queues behind
        // any running fetch, and on any outcome the callback gets readParam's value.
        AsyncOnlineParamsTask task = new AsyncOnlineParamsTask(timeoutSeconds, new ReceivedDataCallbackAdapter(
                this, keyField, defaultValue, callback));
        task.start();
    }

    public <T> DomiABTestOnlineParam<T> readParam(final String keyField, final T defaultValue) {
        // A null or missing key yields defaultValue; T is not checked against the stored value's
        // type.
        T value = CacheManager.getInstance().getExperiment(keyField);
        if (value == null) {
            value = defaultValue;
        }
        // True only after an online fetch was saved in this process; the version may come from the
        // disk copy loaded at init.
        boolean cacheLoaded = CacheManager.isCacheLoaded();
        String version = CacheManager.getCacheVersion();

        return new DomiABTestOnlineParam<>(cacheLoaded, version, value);
    }
    
    public DomiABTestConfigOptions getConfigOptions() {
        return configOptions;
    }

    /**
     * sdk状态
     */
    public enum SdkState {
        /**
         * Also restored after a failed or timed-out task, so init can be called again.
         */
        IDLE,    /*空闲状态*/
        INITING, /*正在初始化*/
        INITED   /*初始化完毕*/
    }
}
