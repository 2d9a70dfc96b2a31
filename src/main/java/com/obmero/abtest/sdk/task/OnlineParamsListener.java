/*
 * Receives the fetch result and finishes the task that issued it, with -1 on failure and 1 on
 * success. Data that arrives after the task already reported, such as after a timeout, is not
 * saved. finish still runs, but its queue step acts only if the task is still head.
 */
package com.obmero.abtest.sdk.task;

import com.obmero.abtest.config.online.FetchOnlineParamsCmd;
import com.obmero.abtest.log.Logger;

class OnlineParamsListener implements FetchOnlineParamsCmd.Listener {

    final BaseOnlineParamsTask task;

    OnlineParamsListener(BaseOnlineParamsTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        Logger.logInfo("BaseGetOnlineParamsTask", task.taskId + "---请求失败---errorCode:" + errorCode + "---msg:" + msg);
        task.finish(-1);
    }

    @Override
    public void onSuccess(String data) {
        //没有回调过，可能出现处理超时但是数据已请求回来的情况
        if (!task.callbackSent) {
            //将数据存到本地
            CacheManager.getInstance().saveExperiments(data);
        }
        task.finish(1);
    }
}
