package com.welsatra.card.vip.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.net.bean.AchievementInfoRespBean;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.UpdatePropReq;
import com.welsatra.card.vip.net.bean.UpdatePropResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

/** Achievements complete on the server; property updates follow the user's data version. */
@RunWith(AppTestRunner.class)
public class AchievementsTest {

    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        user = AppTestSupport.login("ivy");
        boolean[] loaded = new boolean[1];
        UserManager.getInstance().fetchUserInfo((ok, info, msg) -> loaded[0] = ok);
        AppTestSupport.await(() -> loaded[0]);
    }

    @Test
    public void aCompletedAchievementShowsInTheNextFetch() throws Exception {
        AchievementInfoRespBean[] fetched = new AchievementInfoRespBean[1];
        UserManager.getInstance().fetchAchievement((ok, info) -> fetched[0] = info);
        AppTestSupport.await(() -> fetched[0] != null);
        assertEquals(0, fetched[0].getIsCommentApp());

        boolean[] done = new boolean[1];
        UserManager.getInstance().updateAchievement("isCommentApp", (ok, info) -> done[0] = ok);
        AppTestSupport.await(() -> done[0]);
        assertTrue("updated locally", UserManager.getInstance().getAchievementInfo().isCommentApp());

        fetched[0] = null;
        UserManager.getInstance().fetchAchievement((ok, info) -> fetched[0] = info);
        AppTestSupport.await(() -> fetched[0] != null);
        assertEquals(1, fetched[0].getIsCommentApp());
    }

    @Test
    public void aPropertyUpdateOnAStaleVersionIsSentAgainOnTheNewOne() throws Exception {
        // someone else updated the user since it was loaded
        user.put("dataVer", 5L);
        long[] version = new long[1];
        UpdatePropReq req = new UpdatePropReq();
        req.setEvent("app_score");
        req.setGold(100);
        UserManager.getInstance().updateProp(req, new ApiCallback<UpdatePropReq, RespBean<UpdatePropResp>>() {
            @Override
            public void onSuccess(ApiCall<UpdatePropReq, RespBean<UpdatePropResp>> call, Response<RespBean<UpdatePropResp>> response) {
                version[0] = response.body().getData().getDataVer();
            }

            @Override
            public void onFailure(Call<RespBean<UpdatePropResp>> call, Throwable t) {
                version[0] = -1;
            }
        });
        AppTestSupport.await(() -> version[0] != 0);
        assertEquals(6L, version[0]);
        assertEquals(6L, UserManager.getInstance().getUserInfo().getDataVer());
        assertEquals("app_score", ((Map<?, ?>) user.get("props")).get("event"));
    }
}
