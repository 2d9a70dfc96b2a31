package com.welsatra.card.vip.manager;

import com.welsatra.card.vip.net.bean.AchievementInfoRespBean;
import com.welsatra.card.vip.net.bean.RespBean;
import com.ralradex.base.common.runtime.LogUtils;

import dev.net.api.async.call.adapter.ApiCall;
import dev.net.api.async.call.adapter.ApiCallback;

import retrofit2.d_2;

/**
 * Replaces the cached achievement table only on code 0 with non-null data. On any other result or
 * failure the previous value, possibly null, is reported.
 */
class AchievementInfoCallback implements ApiCallback<Object, RespBean<AchievementInfoRespBean>> {
    final UserManager owner;
    final UserManager.AchievementCallback callback;

    AchievementInfoCallback(UserManager owner, UserManager.AchievementCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiCall<Object, RespBean<AchievementInfoRespBean>> call, retrofit2.H<RespBean<AchievementInfoRespBean>> response) {
        if (response.a() != null && response.a().getCode() == 0 && response.a().getData() != null) {
            owner.achievementInfo = response.a().getData();
            if (callback != null) {
                // The callback runs after the table is stored on owner, so it sees the new value.
                callback.onResult(true, owner.achievementInfo);
            }
            LogUtils.debug("UserManager", "initAchievement getIsGetRedPacket is " + owner.achievementInfo.getIsGetRedPacket());
        } else {
            if (callback != null) {
                callback.onResult(false, owner.achievementInfo);
            }
        }
    }

    @Override
    public void onFailure(d_2<RespBean<AchievementInfoRespBean>> call, Throwable t) {
        if (callback != null) {
            callback.onResult(false, owner.achievementInfo);
        }
    }

}
