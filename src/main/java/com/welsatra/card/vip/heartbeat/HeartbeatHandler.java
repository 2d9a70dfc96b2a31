/*
 * Singleton handler on the main looper that reports accumulated online time through
 * trackSilentOnlineTime at growing intervals. Each beat reschedules itself, so reports keep coming
 * until stop() removes the pending message. stop() subtracts the time already waited from
 * nextDelayMs, and the next start() waits only that remainder, so start and stop calls should
 * alternate.
 */
package com.welsatra.card.vip.heartbeat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralradex.analytics.events.CommonEvents;

public class HeartbeatHandler extends Handler {
    private static String TAG = "SilentHeartbeatHandler";

    private static final int MSG_HEARTBEAT = 0x13;
    private static final HeartbeatHandler INSTANCE =new HeartbeatHandler(Looper.getMainLooper());

    /**
     * Intervals in seconds. Beats come 10, 20, 30 and then 60 seconds apart, and 60 repeats.
     */
    private final int[] intervals={10,20,30,60};
    int position=0;
    int maxPosition;

    private long nextDelayMs;       //下次发时间
    private long lastTimeMs;        //上次发时间
    private long durationMs;        //累计在线时间

    /**
     * The only constructor. The first delay is 10 s (10000 ms), and lastTimeMs stays 0 until
     * start() sets it.
     */
    private HeartbeatHandler(Looper position){
        super(position);

        maxPosition=intervals.length-1;
        nextDelayMs=intervals[0]*1000;
        lastTimeMs=0;
        durationMs=0;
    }

    public static HeartbeatHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 开始心跳
     */
    public void start(){
        //设定 上次发时间为现在
        lastTimeMs = System.currentTimeMillis();

        //开始下次计数
        sendEmptyMessageDelayed(MSG_HEARTBEAT,nextDelayMs);
        Log.d(TAG, "onReStartHeartBeat");
        Log.d(TAG, "onReStartHeartBeat--nextTimeHeartSeconds: "+nextDelayMs);
    }

    /**
     * 停止心跳
     */
    public void stop(){
        //移除心跳
        removeMessages(MSG_HEARTBEAT);

        //计算已经计数的时间 当前时间-上一次发送时间
        long useHeartSeconds=System.currentTimeMillis()-lastTimeMs;
        //计算距离下次计数时间，发送间隔-一次计数时间
        nextDelayMs-=useHeartSeconds;

        // nextDelayMs now holds the time left. With 10000 ms pending and 4000 ms gone since
        // start(), 6000 ms remains for the next start().
        Log.d(TAG, "onStopHeartBeat");
        Log.d(TAG, "useHeartSeconds: "+useHeartSeconds);
        Log.d(TAG, "nextTimeHeartSeconds: "+nextDelayMs);
    }

    @Override
    public void handleMessage(Message msg) {

        // 增加当前总计数时间
        durationMs+=intervals[position];
        // durationMs grows by the raw interval entry, so the first three beats give 10, 30 and 60.
        Log.d(TAG,"durtaion: "+durationMs);
        Log.d(TAG,"curPos: "+position);

        //监控
        CommonEvents.MarketEvents.trackSilentOnlineTime(durationMs);

        //上次发时间为当前时间
        lastTimeMs=System.currentTimeMillis();

        //下个间隔 位置更新
        if (position<maxPosition){
            // The position stops at the last index, so every later beat uses 60.
            position++;
        }

        //获取 下个间隔时间
        nextDelayMs=intervals[position]*1000L;

        //发送延时任务
        sendEmptyMessageDelayed(MSG_HEARTBEAT,nextDelayMs);

        super.handleMessage(msg);
    }
}
