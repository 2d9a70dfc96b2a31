package com.obmero.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.net.api.FetchStringListRequest;
import com.obmero.sdk.task.SingleTask;
import com.obmero.sdk.task.TaskResult;
import com.obmero.sdk.task.TaskStartInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stub.backend.BackendServer;

/** The rules the SDK's jobs rest on: retries with their delays, and queued-task timeouts. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    static final class Recorder implements NetworkClient.ResponseCallback<ApiResult> {
        final List<Integer> retries = new ArrayList<>();
        final List<Integer> delaysAsked = new ArrayList<>();
        ApiResponse<ApiResult> response;
        Throwable failure;
        int finalCalls;

        @Override
        public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> r) {
            response = r;
            finalCalls++;
        }

        @Override
        public void onRetry(ApiCall<ApiResult> call, Throwable t, int attempt) {
            retries.add(attempt);
        }

        @Override
        public void onFailure(ApiCall<ApiResult> call, Throwable t) {
            failure = t;
            finalCalls++;
        }

        @Override
        public long getRetryDelay(int attempt) {
            delaysAsked.add(attempt);
            return 10;
        }
    }

    private Recorder send(String host, int attempts) throws InterruptedException {
        HostConfig.setSdkHost(host);
        Recorder recorder = new Recorder();
        NetworkClient.getInstance().enqueue(
                HostConfig.getBuilder().service(FetchStringListRequest.class).headers(new HashMap<>()), recorder, attempts);
        DomiSDKCoreInitTest.await(() -> recorder.finalCalls > 0);
        return recorder;
    }

    @Test
    public void transportFailuresAreRetriedUpToTheAttemptsWithTheCallbacksDelay() throws Exception {
        Recorder dead = send("http://127.0.0.1:1", 3);
        assertEquals(List.of(1, 2), dead.retries);
        assertEquals(List.of(1, 2), dead.delaysAsked);
        assertTrue(dead.failure instanceof java.io.IOException);
        Thread.sleep(50);
        assertEquals(1, dead.finalCalls);

        // an HTTP answer of any code ends the call at once
        Recorder answered = send(BackendServer.start().baseUrl() + "/nowhere", 3);
        assertEquals(404, answered.response.code());
        assertEquals(0, answered.retries.size());
    }

    /** A task that never finishes, so the next start of its class waits in the queue. */
    public static class Stuck extends SingleTask<TaskStartInfo, String> {
        @Override
        protected void onStart(TaskStartInfo startInfo, TaskCompletion completion) {
        }
    }

    @Test
    public void aQueuedTaskFailsWhenItWaitsLongerThanItsDelay() throws Exception {
        TaskStartInfo info = new TaskStartInfo(RuntimeEnvironment.getApplication());
        SingleTask.executeDelayed(Stuck.class, info, 0, null);
        List<TaskResult<String>> results = new ArrayList<>();
        SingleTask.executeDelayed(Stuck.class, info, 100, results::add);
        DomiSDKCoreInitTest.await(() -> !results.isEmpty());
        DomiSDKError error = results.get(0).getError();
        assertEquals(3, error.getClientCode());
        assertEquals("SingleTaskTimeOut", error.getClientMessage());
    }
}
