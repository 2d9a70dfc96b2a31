package com.welsatra.card.vip.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welsatra.card.vip.api.service.UpdateApi;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.manager.OnlineParamsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ConcurrentHashMap;

import delegate.net.http.client.call.core.ApiException;
import stub.backend.Store;

/** The network layer's rules: a business code is a failure, and the online params' types. */
@RunWith(AppTestRunner.class)
public class CallAdapterTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void aNonZeroCodeIsAFailureWithThatCode() throws Exception {
        Store.table("app_online_params").clear();
        Throwable[] failure = new Throwable[1];
        UpdateApi api = ApiClient.getInstance().createService(UpdateApi.class, AppConfig.clientApiHost + "/");
        api.getOnlineParams(new com.welsatra.card.vip.net.bean.OnlineParamsReqBean("puid", "", "1", "channel", false)).enqueue(new delegate.net.http.client.call.core.ApiCallback<Object, com.welsatra.card.vip.net.bean.RespBean<com.welsatra.card.vip.net.bean.OnlineParamsRespBean>>() {
            @Override
            public void onSuccess(delegate.net.http.client.call.core.ApiCall<Object, com.welsatra.card.vip.net.bean.RespBean<com.welsatra.card.vip.net.bean.OnlineParamsRespBean>> call,
                                  retrofit2.Response<com.welsatra.card.vip.net.bean.RespBean<com.welsatra.card.vip.net.bean.OnlineParamsRespBean>> response) {
                failure[0] = new AssertionError("no failure");
            }

            @Override
            public void onFailure(retrofit2.Call<com.welsatra.card.vip.net.bean.RespBean<com.welsatra.card.vip.net.bean.OnlineParamsRespBean>> call, Throwable t) {
                failure[0] = t;
            }
        });
        AppTestSupport.await(() -> failure[0] != null);
        assertTrue(failure[0] instanceof ApiException);
        assertEquals(404, ((ApiException) failure[0]).code());
    }

    @Test
    public void onlineParamsKeepTheirTypesAndDefaults() throws Exception {
        Store.table("app_online_params").put("com.welsatra.card.vip", new ConcurrentHashMap<>(java.util.Map.of(
                "config", "{\"isAuditMode\":true,\"maxPopups\":3}")));
        boolean[] done = new boolean[1];
        OnlineParamsManager.getInstance().initOnlineParams(RuntimeEnvironment.getApplication(), true,
                new kotlin.coroutines.Continuation<kotlin.Unit>() {
                    @Override
                    public kotlin.coroutines.CoroutineContext getContext() {
                        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(Object result) {
                        done[0] = true;
                    }
                });
        AppTestSupport.await(() -> done[0]);
        assertTrue(OnlineParamsManager.getInstance().isAuditMode());
        assertEquals(Integer.valueOf(3), OnlineParamsManager.getInstance().getAuditParam("maxPopups", Integer.class, 0));
        assertFalse(OnlineParamsManager.getInstance().getAuditParam("absent", boolean.class, false));
    }
}
