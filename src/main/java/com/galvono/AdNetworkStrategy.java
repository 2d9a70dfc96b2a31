package com.galvono;

/**
 * 渠道展示策略：每个渠道的插屏、激励冷却时间和每日次数上限
 */
public class AdNetworkStrategy {
    private final String network;
    private final long interstitialCoolDown;
    private final int interstitialMaxDaily;
    private final long rewardCoolDown;
    private final int rewardMaxDaily;
    private long interstitialLastCloseTime;
    private long rewardLastCloseTime;

    public AdNetworkStrategy(String network, long interstitialCoolDown, int interstitialMaxDaily, long rewardCoolDown,
                             int rewardMaxDaily, long rewardLoadCoolDown, long interstitialLoadCoolDown) {
        this.network = network;
        this.interstitialCoolDown = interstitialCoolDown;
        this.interstitialMaxDaily = interstitialMaxDaily;
        this.rewardCoolDown = rewardCoolDown;
        this.rewardMaxDaily = rewardMaxDaily;
    }

    public long getInterstitialCoolDown() {
        return interstitialCoolDown;
    }

    public int getInterstitialMaxDaily() {
        return interstitialMaxDaily;
    }

    public long getRewardCoolDown() {
        return rewardCoolDown;
    }

    public int getRewardMaxDaily() {
        return rewardMaxDaily;
    }

    public long getInterstitialLastCloseTime() {
        return interstitialLastCloseTime;
    }

    public void setInterstitialLastCloseTime(long time) {
        interstitialLastCloseTime = time;
    }

    public long getRewardLastCloseTime() {
        return rewardLastCloseTime;
    }

    public void setRewardLastCloseTime(long time) {
        rewardLastCloseTime = time;
    }

    @Override
    public String toString() {
        return network + "[interstitial " + interstitialCoolDown + "ms/" + interstitialMaxDaily
                + ", reward " + rewardCoolDown + "ms/" + rewardMaxDaily + "]";
    }
}
