/*
 * Deprecated entry point for anti-addiction features. A lazily created singleton owns one
 * heartbeat timer for online-time tracking and starts three SDK tasks: ID-card verification,
 * ID-card info lookup and remaining paid amount. Each task call pairs a command class with a
 * request and a package-private result listener that adapts the task result to the caller's
 * callback. openPrevention and closePrevention start and stop the timer, and getTotalOnlineTime
 * reads its accumulated milliseconds.
 */
package com.obmero.sdk.addiction;

import com.base.IPublic;
import com.obmero.sdk.api.model.RealNameAuthRequest;
import com.obmero.sdk.base.LegacyHeartBeatTimer;
import com.obmero.sdk.command.CmdFetchPaidAmount;
import com.obmero.sdk.command.IdCardInfoCommand;
import com.obmero.sdk.command.VerifyIdCardCommand;
import com.obmero.sdk.realname.DomiSDKFetchPaidAmountCallback;
import com.obmero.sdk.realname.DomiSDKRealNameManager;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

@Deprecated
/* 注意，该类已废弃。 */
public class DomiSDKAddictionPreventionManager implements IPublic {//NOSONAR

    /**
     * Created on the first getInstance call and never cleared in this class.
     */
    private static DomiSDKAddictionPreventionManager manager;

    private LegacyHeartBeatTimer looper;

    private DomiSDKAddictionPreventionManager() {
        // The timer is built only here, so every caller of getInstance shares the same timer and
        // its accumulated time.
        looper = new LegacyHeartBeatTimer(60);
    }

    public static DomiSDKAddictionPreventionManager getInstance() {
        if (manager == null) {
            manager = new DomiSDKAddictionPreventionManager();
        }
        return manager;
    }

    /**
     * 开启防沉迷统计服务。
     */
    public void openPrevention() {
        looper.start();
    }

    /**
     * 关闭防沉迷统计服务。
     */
    public void closePrevention() {
        looper.stop();
    }

    /**
     * 获取累计游戏时间。
     */
    public long getTotalOnlineTime() {
        return looper.getTotalTimeMs();
    }

    /**
     * 验证身份证。
     *
     * @param name     用户姓名
     * @param idCard   身份证号码
     * @param callback 结果回调
     */
    public void verifyIdCard(String name, String idCard, DomiSDKVerifyIdCardCallback callback) {
        SdkTask.execute(VerifyIdCardCommand.class, new RealNameAuthRequest(null, name, idCard),
                new VerifyIdCardResultListener(this, callback));
    }

    /**
     * 查询用户身份证信息。
     * @param callback 结果回调
     */
    public void fetchIdCardInfo(DomiSDKFetchIdCardInfoCallback callback) {
        SdkTask.execute(IdCardInfoCommand.class, new TaskStartInfo(null),
                new IdCardInfoResultListener(this,callback));
    }

    /**
     * 获取剩余可充值额度
     *
     * @param totalAmount 待充值金额
     * @param callback    结果回调
     */
    public void fetchPaidAmount(String totalAmount, DomiSDKFetchPaidAmountCallback callback) {
        try {
            // A null or non-numeric amount throws here. The trace is printed, the real-name
            // manager's amount stays unchanged, and the query below still runs.
            int amount = Integer.parseInt(totalAmount);
            DomiSDKRealNameManager.getInstance().setAmount(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SdkTask.execute(CmdFetchPaidAmount.class, new TaskStartInfo(null),
                new PaidAmountResultListener(this,callback));
    }


}
