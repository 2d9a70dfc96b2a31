package com.obmero.sdk.net.http;

import com.obmero.sdk.net.http.client.NetworkClient;

import java.io.IOException;

import retrofit2.Response;

/**
 * One request to the SDK server, made by an endpoint interface of HostConfig. It can run once
 * (execute), or be handed to NetworkClient, which retries it.
 */
public class ApiCall<T> implements Cloneable {
    final retrofit2.Call<T> call;

    public ApiCall(retrofit2.Call<T> call) {
        this.call = call;
    }

    /** Runs the request on the calling thread; a transport failure throws. */
    public ApiResponse<T> execute() throws IOException {
        Response<T> response = call.execute();
        String errorText = null;
        if (!response.isSuccessful() && response.errorBody() != null) {
            errorText = response.errorBody().string();
        }
        return new ApiResponse<>(response.code(), response.message(), response.body(), errorText);
    }

    /** Sends the request once; the callback hears on the main thread. */
    public void enqueue(ApiCallback<T> callback) {
        NetworkClient.getInstance().enqueue(this, callback, 1);
    }

    @Override
    public ApiCall<T> clone() {
        return new ApiCall<>(call.clone());
    }

    public void cancel() {
        call.cancel();
    }

    public okhttp3.Request request() {
        return call.request();
    }
}
