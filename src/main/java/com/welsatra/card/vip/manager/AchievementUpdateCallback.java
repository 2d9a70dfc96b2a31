package com.welsatra.card.vip.manager;

import com.welsatra.card.vip.net.bean.AchievementUpdateReq;
import com.welsatra.card.vip.net.bean.RespBean;

import dev.net.api.async.call.adapter.ApiCall;
import dev.net.api.async.call.adapter.ApiCallback;

import retrofit2.d_2;

/**
 * Applies a completed achievement locally only when the server returns code 0; otherwise the
 * cached info is passed back unchanged.
 */
class AchievementUpdateCallback implements ApiCallback<AchievementUpdateReq, RespBean> {

    final UserManager owner;
    final UserManager.AchievementCallback callback;
    final String key;
    AchievementUpdateCallback(UserManager owner, String key, UserManager.AchievementCallback callback){
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiCall<AchievementUpdateReq, RespBean> call, retrofit2.H<RespBean> response) {
        if (response.a() != null && response.a().getCode() == 0) {
            // Requires achievementInfo to have been loaded by fetchAchievement; it is null before
            // that.
            owner.achievementInfo.update(key);
            if(callback != null) {
                callback.onResult(true, owner.achievementInfo);
            }
        } else {
            if(callback != null) {
                callback.onResult(false, owner.achievementInfo);
            }

        }
    }

    @Override
    public void onFailure(d_2<RespBean> call, Throwable t) {
        if(callback != null) {
            callback.onResult(false, owner.achievementInfo);
        }
    }
}
