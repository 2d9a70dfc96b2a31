/*
 * Handles the reply to the achievement-info request that UserManager.fetchAchievement starts. A
 * reply counts as success only when it has a body, code 0 and non-null data. Every other outcome
 * reports false, including a transport failure. A false result carries whatever was cached before,
 * which may be null.
 */
package com.welsatra.card.vip.manager;

import com.welsatra.card.vip.net.bean.AchievementInfoRespBean;
import com.welsatra.card.vip.net.bean.RespBean;
import com.ralradex.base.common.runtime.LogUtils;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

class AchievementInfoCallback implements ApiCallback<Object, RespBean<AchievementInfoRespBean>> {
    final UserManager owner;
    final UserManager.AchievementCallback callback;

    AchievementInfoCallback(UserManager owner, UserManager.AchievementCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiCall<Object, RespBean<AchievementInfoRespBean>> call, Response<RespBean<AchievementInfoRespBean>> response) {
        if (response.body() != null && response.body().getCode() == 0 && response.body().getData() != null) {
            // The data is stored before the callback runs, so the callback and later
            // getAchievementInfo calls see the same object.
            owner.achievementInfo = response.body().getData();
            if (callback != null) {
                callback.onResult(true, owner.achievementInfo);
            }
            LogUtils.debug("UserManager", "initAchievement getIsGetRedPacket is " + owner.achievementInfo.getIsGetRedPacket());
        } else {
            if (callback != null) {
                // The cache is left untouched here, so a failed refresh still hands back the last
                // good data.
                callback.onResult(false, owner.achievementInfo);
            }
        }
    }

    @Override
    public void onFailure(Call<RespBean<AchievementInfoRespBean>> call, Throwable t) {
        if (callback != null) {
            callback.onResult(false, owner.achievementInfo);
        }
    }

}
