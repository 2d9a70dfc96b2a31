package com.welsatra.card.vip.reactnative.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.reactnative.RnTestSupport;
import com.welsatra.card.vip.reactnative.RnTestSupport.JsCallback;
import com.welsatra.card.vip.reactnative.setting.SettingReactPackage;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.backend.BackendServer;

/** HTTP requests that JS sends through RNNetworkManager, to a host it names. */
@RunWith(AppTestRunner.class)
public class RNNetworkManagerTest {

    private final String backend = BackendServer.start().baseUrl();
    private RNNetworkManager module;

    @Before
    public void setUp() {
        module = RnTestSupport.module(new SettingReactPackage(), "RNNetworkManager");
    }

    @Test
    public void aPostFromJsAnswersStatusAndBody() throws Exception {
        JsCallback answer = new JsCallback();
        module.nativePost(JavaOnlyMap.of("url", backend + "/getRnResourceV2",
                "body", JavaOnlyMap.of("lastReactNativeVersion", "1.0.0")), answer);
        AppTestSupport.await(() -> answer.args != null);

        assertNull(answer.args[0]);
        ReadableMap response = (ReadableMap) answer.args[1];
        assertEquals(200, response.getInt("HttpCode"));
        JSONObject body = new JSONObject(response.getString("Body"));
        assertEquals("1.0.1", body.getJSONObject("data").getString("version"));
    }

    @Test
    public void anHttpErrorAndAMissingRequestAnswerAsErrors() throws Exception {
        JsCallback missing = new JsCallback();
        module.nativeGet(null, missing);
        assertEquals("httpRequest Empty", ((ReadableMap) missing.args[0]).getString("ErrorMsg"));

        JsCallback notFound = new JsCallback();
        module.nativeGet(JavaOnlyMap.of("url", backend + "/rn/bundle/9.9.9.zip"), notFound);
        AppTestSupport.await(() -> notFound.args != null);
        ReadableMap error = (ReadableMap) notFound.args[0];
        assertEquals(404, error.getMap("ErrorHttpResponse").getInt("HttpCode"));
    }
}
