package com.obmero.sdk.net;

import com.obmero.constants.DomiConstants;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The SDK server's hosts and the endpoint interfaces made on them. Endpoint interfaces are
 * Retrofit interfaces whose methods return ApiCall&lt;ApiResult&gt; and take @HeaderMap headers and
 * a @Body String; the builders (getBuilder().service(X.class).headers(...)) call the one method
 * of X that takes the arguments given. The host is the sdkinfo.res sdk_host or setSdkHost;
 * setDebugMode(true) / useTestDomain(true) switch to the test gateway until switched back.
 */
public class HostConfig {

    private static final HostConfig INSTANCE = new HostConfig();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Map<String, Retrofit> RETROFITS = new ConcurrentHashMap<>();

    private static volatile String configuredSdkHost = DomiConstants.HostUrls.PUB_URL;
    private static volatile String sdkHost = configuredSdkHost;
    private static volatile String analyzeHost;
    private static volatile String analyzeFlow;
    private static volatile String customerHost;

    private HostConfig() {
    }

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public static void setSdkHost(String host) {
        configuredSdkHost = host;
        sdkHost = host;
    }

    public static void setCustomerHost(String host) {
        customerHost = host;
    }

    public static String getCustomerHost() {
        return customerHost;
    }

    public static void setAnalyzeHost(String host) {
        analyzeHost = host;
    }

    public static void setAnalyzeFlow(String flow) {
        analyzeFlow = flow;
    }

    public static String getAnalyzeFlow() {
        return analyzeFlow;
    }

    public static void setDebugMode(boolean debug) {
        sdkHost = debug ? DomiConstants.HostUrls.GATEWAY_URL : configuredSdkHost;
    }

    public static void useTestDomain(boolean test) {
        setDebugMode(test);
    }

    // the endpoint factories, one per caller's name; all but the stats one are on the SDK host

    public static Retrofit getApi() {
        return retrofit(sdkHost);
    }

    public static Retrofit forAuthCode() {
        return getApi();
    }

    public static Retrofit forPurchase() {
        return getApi();
    }

    public static Retrofit forIdCard() {
        return getApi();
    }

    public static Retrofit emailServer() {
        return getApi();
    }

    public static Retrofit tokenServer() {
        return getApi();
    }

    public static Retrofit getInviteApi() {
        return getApi();
    }

    public static Retrofit getRealNameApi() {
        return getApi();
    }

    public static Retrofit getReceiptApi() {
        return getApi();
    }

    /** The analytics host when sdkinfo.res names one, else the SDK host. */
    public static Retrofit getStatsApi() {
        String host = analyzeHost;
        return retrofit(host == null || host.isEmpty() ? sdkHost : host);
    }

    public static ServiceBuilder getBuilder() {
        return new ServiceBuilder(getApi());
    }

    public static ServiceBuilder postBuilder() {
        return getBuilder();
    }

    public static ServiceBuilder createBuilder() {
        return getBuilder();
    }

    public static ServiceBuilder getApiBuilder() {
        return getBuilder();
    }

    public static ServiceBuilder getPaymentApiBuilder() {
        return getBuilder();
    }

    public <S> S create(Class<S> service) {
        return getApi().create(service);
    }

    public ServiceBuilder createService(Class<?> service) {
        return getBuilder().service(service);
    }

    static Retrofit retrofit(String host) {
        String base = host.endsWith("/") ? host : host + "/";
        return RETROFITS.computeIfAbsent(base, b -> new Retrofit.Builder()
                .baseUrl(b)
                .client(CLIENT)
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .addConverterFactory(new BodyConverterFactory())
                .build());
    }

    /** Makes a call of an endpoint interface from the arguments of its one method. */
    public static class ServiceBuilder {
        final Retrofit retrofit;
        Class<?> service;

        ServiceBuilder(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        public ServiceBuilder service(Class<?> service) {
            this.service = service;
            return this;
        }

        public ServiceBuilder request(Class<?> service) {
            return service(service);
        }

        public ApiCall<ApiResult> headers(Map<String, String> headers) {
            return call(headers);
        }

        public ApiCall<ApiResult> body(Map<String, String> headers, String body) {
            return call(headers, body);
        }

        public ApiCall<ApiResult> build(Map<String, String> headers, String body) {
            return call(headers, body);
        }

        public ApiCall<ApiResult> build(Map<String, String> headers) {
            return call(headers);
        }

        @SuppressWarnings("unchecked")
        private ApiCall<ApiResult> call(Object... args) {
            Object proxy = retrofit.create(service);
            for (Method m : service.getMethods()) {
                if (m.getParameterTypes().length == args.length && !m.isDefault()) {
                    try {
                        return (ApiCall<ApiResult>) m.invoke(proxy, args);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalStateException(service.getName() + "." + m.getName(), e);
                    }
                }
            }
            throw new IllegalArgumentException(service.getName() + " has no method of " + args.length + " arguments");
        }
    }

    static final class ApiCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != ApiCall.class) {
                return null;
            }
            Type inner = returnType instanceof ParameterizedType
                    ? getParameterUpperBound(0, (ParameterizedType) returnType) : ApiResult.class;
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return inner;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return new ApiCall<>(call);
                }
            };
        }
    }

    /** String bodies go out as JSON; answers become ApiResult (or stay text). */
    static final class BodyConverterFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return value -> RequestBody.create(String.valueOf(value), JSON);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == String.class) {
                return ResponseBody::string;
            }
            if (type == ApiResult.class || type == Object.class) {
                return body -> {
                    String text = body.string();
                    try {
                        return ApiResult.parse(text);
                    } catch (org.json.JSONException e) {
                        throw new IOException("not a JSON answer: " + text, e);
                    }
                };
            }
            return null;
        }
    }
}
