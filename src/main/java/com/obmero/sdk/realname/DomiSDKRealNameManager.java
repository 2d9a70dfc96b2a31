/*
 * Entry point for the real-name features: a lazily created single instance that starts server
 * requests and owns a heartbeat timer. Each request method passes a command class, a start info
 * and a per-call handler to SdkTask.execute, and the handler later turns the JSON response into a
 * call on the caller's callback. openPrevention and closePrevention start and stop the timer, and
 * getHeatBeat and getTotalOnlineTime read its heartbeat and total online time.
 */
package com.obmero.sdk.realname;

import com.base.IPublic;
import com.obmero.sdk.api.model.RealNameAuthRequest;
import com.obmero.sdk.command.CmdFetchPaidAmount;
import com.obmero.sdk.command.RealNameAuthApi;
import com.obmero.sdk.command.RealNameInfoApi;
import com.obmero.sdk.base.RealnameHeartBeatTimer;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

/**
 * 实名认证管理类
 */
public class DomiSDKRealNameManager implements IPublic {

    /**
     * Static, so it is shared by all callers and holds whatever the last fetchPaidAmount or
     * setAmount stored, starting at 0.
     */
    private static int amount = 0; // 支付金额

    /**
     * These are package-private so the response handlers in this package can compare state.code
     * against them.
     */
    static int ServerStateCodeNotAuthentication = 5024; // 未实名认证
    static int ServerStateCodeIDIllegal = 5034; // 身份证号非法
    static int ServerStateCodeIDEXIST = 5031; // 用户已绑定身份证
    static int ServerStateCodeVerifyFailed = 5023; // 实名认证失败
    static int ServerStateCodeSysBusy = 1022; // 系统繁忙
    static int ServerStateCodeVerifying = 5026; // 实名认证中
    static int ServerStateCodeOverTimes = 5027; // 实名认证失败次数过多
    private static int ServerStateCodeAddictionControl = 5025; // 防沉迷提示

    private RealnameHeartBeatTimer looper = null;
    private static DomiSDKRealNameManager manager = null;
    private DomiSDKRealNameManager() {
        looper = new RealnameHeartBeatTimer(60);
    }


    public static int getAmount() {
        return amount;
    }
    /**
     * Creates the instance on the first call, which also builds the heartbeat timer, and returns
     * that same instance on every later call.
     */
    public static DomiSDKRealNameManager getInstance() {
        if (null == manager) {
            manager = new DomiSDKRealNameManager();
        }
        return manager;
    }


    public static void setAmount(int amount) {
        DomiSDKRealNameManager.amount = amount;
    }


    /**
     * 关闭防沉迷
     */
    public void closePrevention() {
        looper.stop();
    }


    /**
     * 上报并查询 amount 对应的防沉迷
     * @param  amount 用户充值金额
     * @param  domiSDKFetchPaidAmountCallback 上报并查询回调
     */
    public void fetchPaidAmount(int amount, DomiSDKFetchPaidAmountCallback domiSDKFetchPaidAmountCallback) {
        // The amount is stored statically before the task starts, because the TaskStartInfo passed
        // below carries null rather than the amount.
        setAmount(amount);
        SdkTask.execute(CmdFetchPaidAmount.class, new TaskStartInfo(null),
                new FetchPaidAmountHandler(this, domiSDKFetchPaidAmountCallback));
    }

    /**
     * Returns whatever snapshot the timer currently exposes; the snapshot's fields are static and
     * shared.
     */
    public DomiSDKRealnameHeartBeat getHeatBeat() {
        return looper.getHeartBeat();
    }


    public long getTotalOnlineTime() {
        return looper.getTotalTimeMs();
    }


    /**
     * 开启防沉迷
     */
    public void openPrevention() {
        looper.start();
    }


    /**
     * 向服务器请求用户的实名认证状态
     * @param  domiSDKRealNameInfoCallback 实名认证状态回调
     */
    public void queryRealnameInfo(DomiSDKRealNameInfoCallback domiSDKRealNameInfoCallback) {
        SdkTask.execute(RealNameInfoApi.class, new TaskStartInfo(null),
                new QueryRealNameInfoHandler(this, domiSDKRealNameInfoCallback));
    }


    /**
     * 向服务器提交实名认证信息
     * @param  idNumber 身份证号
     * @param  name 姓名
     * @param  domiSDKRealNameInfoCallback 实名认证状态回调
     */
    public void realnameAuthentication(String idNumber, String name, DomiSDKRealNameInfoCallback domiSDKRealNameInfoCallback) {
        // RealNameAuthRequest takes the name before the ID number, which is the reverse of this
        // method's parameter order.
        SdkTask.execute(RealNameAuthApi.class, new RealNameAuthRequest(null, name, idNumber),
                new RealNameAuthHandler(this, domiSDKRealNameInfoCallback));
    }
}
