/*
 * Converts fetch results into a DomiTestListInfo for the caller's callback. On success it builds
 * one bean per experiment and marks the source Cache or Online from the source code. Error 1001
 * becomes a Default list delivered through onSuccess, and other errors go to onFail. The callback
 * is invoked directly on the listener's thread, not posted to the main handler.
 */
package com.obmero.abtest.core;

import android.content.Context;

import com.base.id.Puid;
import com.base.util.StringUtil;
import com.obmero.abtest.DomiABTestError;
import com.obmero.abtest.DomiGetTestListCallback;
import com.obmero.abtest.DomiTestListInfo;
import com.obmero.abtest.config.online.OnlineParamsFetcher;
import com.obmero.abtest.core.config.online.data.OnlineParamsData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TestListCallbackAdapter implements OnlineParamsFetcher.ResultListener {

    final ABTestSdk sdk;
    final boolean saveToCache;
    final Map params;
    final DomiGetTestListCallback callback;
    final String puid;
    final Context context;
    final String defaultGroup;

    TestListCallbackAdapter(ABTestSdk sdk, boolean saveToCache, Map params, DomiGetTestListCallback callback,
                     String puid, Context context, String defaultGroup) {
        this.sdk = sdk;
        this.saveToCache = saveToCache;
        this.params = params;
        this.callback = callback;
        this.puid = puid;
        this.context = context;
        this.defaultGroup = defaultGroup;
    }

    @Override
    public void onSuccess(OnlineParamsData data) {
        List<DomiTestListInfo.TestListBean> tbList = new ArrayList<>();
        for (OnlineParamsData.ExperimentItem expItem : data.getExperiments()) {
            tbList.add(new DomiTestListInfo.TestListBean(expItem.getLayer(),
                    expItem.getParams(), expItem.getName(), expItem.getRoad(), expItem.getWhiteList()));
        }

        // Source code 0 means Cache and any other value means Online; getCachedTestList also uses
        // 0 for its disk copy.
        DomiTestListInfo info = new DomiTestListInfo(
                data.getSourceCode() == 0 ? DomiTestListInfo.SourceType.Cache :
                        DomiTestListInfo.SourceType.Online,
                data.getPuid(), data.getDefaultGroup(), data.getVersion(), data.getParams(), tbList);

        // saveToCache only merges the caller's default params into the result, and nothing is
        // written to storage here; params must be non-null and the info map mutable, so result
        // {a:1} with defaults {a:0,b:2} gives {a:1,b:2}.
        if (saveToCache) {
            //将结果中没有的默认参数补充进去
            sdk.mergeParams(info.getParams(), params);
        }

        if (callback != null) {
            callback.onSuccess(info);
        }
    }

    @Override
    public void onFail(DomiABTestError error) {
        // Code 1001 is treated as no data rather than a failure: it yields a Default list with the
        // caller's puid (or Puid.getPuid when blank), defaultGroup and params, and no version or
        // tests.
        if (error.getErrorCode() == 1001) {
            if (callback != null) {
                String resultPuid = StringUtil.isBlank(puid) ? Puid.getPuid(context) : puid;
                DomiTestListInfo info = new DomiTestListInfo(
                        DomiTestListInfo.SourceType.Default,
                        resultPuid, defaultGroup, null, params, null);
                callback.onSuccess(info);
            }
        } else {
            if (callback != null) {
                callback.onFail(error);
            }
        }
    }
}
