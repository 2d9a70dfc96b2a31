/*
 * Handles the reply to UserManager.updateAchievement. Code 0 applies key to the cached achievement
 * info through update and reports true. A missing body, any other code or a transport failure
 * leaves the cache as it is and reports false. A null callback means nothing is reported.
 */
package com.welsatra.card.vip.manager;

import com.welsatra.card.vip.net.bean.AchievementUpdateReq;
import com.welsatra.card.vip.net.bean.RespBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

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
    public void onSuccess(ApiCall<AchievementUpdateReq, RespBean> call, Response<RespBean> response) {
        if (response.body() != null && response.body().getCode() == 0) {
            // This needs achievementInfo to have been fetched already, because update is called on
            // the cached object.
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
    public void onFailure(Call<RespBean> call, Throwable t) {
        if(callback != null) {
            callback.onResult(false, owner.achievementInfo);
        }
    }
}
