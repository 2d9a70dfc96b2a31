package com.obmero.abtest.core.config.net;

import com.obmero.abtest.core.config.net.converter.json.JsonConverterFactory;
import com.obmero.abtest.core.network.http.Call2;
import com.obmero.abtest.core.network.http.annotation.GET;
import com.obmero.abtest.core.network.http.annotation.HeaderMap;
import com.obmero.abtest.core.network.http.annotation.Param;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Makes service interfaces whose methods carry @GET(path) and return Call2&lt;T&gt;: @HeaderMap
 * arguments become headers and @Param arguments query parameters.
 */
public class ApiClient {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private final String baseUrl;
    private final JsonConverterFactory converterFactory;

    ApiClient(String baseUrl, JsonConverterFactory converterFactory) {
        this.baseUrl = baseUrl;
        this.converterFactory = converterFactory;
    }

    @SuppressWarnings("unchecked")
    public <S> S create(Class<S> service) {
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args) : newCall(method, args));
    }

    private Call2<Object> newCall(Method method, Object[] args) {
        GET get = method.getAnnotation(GET.class);
        if (get == null) {
            throw new IllegalArgumentException(method.getName() + " has no @GET");
        }
        String base = baseUrl.replaceAll("/+$", "");
        String path = get.value().startsWith("/") ? get.value() : "/" + get.value();
        HttpUrl.Builder url = HttpUrl.get(base + path).newBuilder();
        Request.Builder request = new Request.Builder().get();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof HeaderMap && args[i] != null) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) args[i]).entrySet()) {
                        request.header(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                    }
                } else if (a instanceof Param && args[i] != null) {
                    url.addQueryParameter(((Param) a).value(), String.valueOf(args[i]));
                }
            }
        }
        Type returnType = method.getGenericReturnType();
        Type bodyType = returnType instanceof ParameterizedType
                ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
        return new Call2<>(CLIENT, request.url(url.build()).build(), converterFactory, bodyType);
    }

    public static class Builder {
        private String baseUrl;
        private JsonConverterFactory converterFactory = JsonConverterFactory.create();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder converterFactory(JsonConverterFactory factory) {
            this.converterFactory = factory;
            return this;
        }

        public ApiClient build() {
            return new ApiClient(baseUrl, converterFactory);
        }
    }
}
