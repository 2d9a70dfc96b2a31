package com.obmero.abtest.core.network.http;

import com.obmero.abtest.core.config.net.converter.json.JsonConverterFactory;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** One request of an ApiClient service; runs once, clone for another try. */
public class Call2<T> implements Cloneable {
    private final OkHttpClient client;
    private final Request request;
    private final JsonConverterFactory converter;
    private final Type type;

    public Call2(OkHttpClient client, Request request, JsonConverterFactory converter, Type type) {
        this.client = client;
        this.request = request;
        this.converter = converter;
        this.type = type;
    }

    /** Runs on the calling thread; a transport failure throws. */
    public Response2<T> execute() throws IOException {
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful()) {
                return new Response2<>(response.code(), response.message(), null, text);
            }
            T value = converter.convert(text, type);
            return new Response2<>(response.code(), response.message(), value, null);
        }
    }

    @Override
    public Call2<T> clone() {
        return new Call2<>(client, request, converter, type);
    }

    public Request request() {
        return request;
    }
}
