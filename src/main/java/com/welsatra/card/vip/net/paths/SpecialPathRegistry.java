/*
 * Holds a fixed set of four API paths that need the extra request-id header, as one lazily created
 * shared instance. isSpecialPath is an exact string match against that set.
 */
package com.welsatra.card.vip.net.paths;

import java.util.ArrayList;
import java.util.List;

public class SpecialPathRegistry {
    private static volatile SpecialPathRegistry instance;

    private List paths;

    private SpecialPathRegistry(){
        paths = new ArrayList();
        paths.add("/bc/webEarn/api/bigdraw/receive");      //抽奖领取接口
        paths.add("/bc/v1/userReward/exchangeReward");     // 兑换奖励接口
        paths.add("/bc/v1/user/updateProperty");           // 更新用户属性接口
        paths.add("/bc/v1/activity/lottery/draw");         // 活动抽奖接口
    }

    public static SpecialPathRegistry getInstance() {
        // Double-checked locking: the volatile field makes sure another thread never sees a partly
        // built instance, and the lock is taken only on first use.
        if(instance == null) {
            synchronized(SpecialPathRegistry.class) {
                if(instance == null) {
                    instance = new SpecialPathRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否为特殊路径
     */
    public boolean isSpecialPath(String url) {
        // Matching is exact and case-sensitive; a trailing slash or a prefix does not match.
        return paths.contains(url);
    }
}
