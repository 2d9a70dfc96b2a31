/*
 * Bridges HTTP GET and POST calls from JS to Retrofit. nativeGet and nativePost wrap the JS
 * callback in a CallbackInvoker and read url, headers, body and mediaType from the JS params
 * through a lazily caching RequestParams. They then build a service for the URL's scheme and host
 * and enqueue the call with GetCallback or PostCallback. Those callbacks turn the Retrofit
 * response into a map keyed HttpCode, Headers and Body through the static helpers here, so both
 * request kinds answer JS in one shape.
 */
package com.welsatra.card.vip.reactnative.network;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.reactnative.base.CallbackInvoker;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;

import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class RNNetworkManager extends ReactContextBaseJavaModule {

    /**
     * Static, so each newly constructed module overwrites it with its own context.
     */
    private static ReactApplicationContext reactApplicationContext;

    /**
     * Keys of the map sent to JS; a key is absent when reading its value failed.
     */
    public static final String KEY_HTTP_CODE = "HttpCode";
    public static final String KEY_HTTP_HEADERS = "Headers";
    public static final String KEY_HTTP_BODY = "Body";


    public RNNetworkManager(ReactApplicationContext context) {
        super(context);
        reactApplicationContext = context;
    }

    @NonNull
    @Override
    public String getName() {
        // The name under which JS finds this module among the native modules.
        return "RNNetworkManager";
    }

    @ReactMethod
    public void nativeGet(final ReadableMap params, final Callback callback) {
        CallbackInvoker callbackInvoker = new CallbackInvoker(callback);

        // A null params map is answered at once with an error, and no network request is made.
        if(params == null) {
            callbackInvoker.invokeCallback(new Exception("httpRequest Empty"), null);
        } else {
            RequestParams requestParams = new RequestParams(params);
            // The service is built for scheme and host only; the full URL passed as @Url is
            // absolute, so Retrofit sends the request there in place of the base URL.
            ApiService apiService = ApiClient.getInstance()
                    .createService(ApiService.class, requestParams.getBaseUrl());
            apiService.get(requestParams.getUrl(), requestParams.getHeaders())
                    .enqueue(new GetCallback(this, callbackInvoker));
        }
    }

    @ReactMethod
    public void nativePost(final ReadableMap params, final Callback callback) {
        CallbackInvoker callbackInvoker = new CallbackInvoker(callback);

        if(params == null) {
            callbackInvoker.invokeCallback(new Exception("httpRequest Empty"), null);
        } else {
            // RequestParams caches what it derives, so the URL read by getBaseUrl is the same one
            // passed to post.
            RequestParams requestParams = new RequestParams(params);
            ApiService apiService = ApiClient.getInstance()
                    .createService(ApiService.class, requestParams.getBaseUrl());
            apiService.post(requestParams.getUrl(), requestParams.getBody(), requestParams.getHeaders())
                    .enqueue(new PostCallback(this, callbackInvoker));
        }
    }

    public static ReadableMap getErrorResponseRNObject(final Response<?> response) {
        // For responses outside 2xx, Retrofit leaves body() null and puts the payload in
        // errorBody(), so this variant reads that instead.
        return getResponseRNObjectWithBody(response, response.errorBody());
    }

    /**
     * Returns the whole body decoded as text, or an empty string for a null body. The charset
     * comes from the Content-Type charset parameter, falling back to UTF-8 when the type or the
     * parameter is absent.
     */
    public static String getResponseBodyString(ResponseBody responseBody) throws Throwable {
        if(responseBody == null) {
            return "";
        }

        BufferedSource source = responseBody.source();
        // Pulls contentLength bytes (or the whole stream when the length is unknown) into the
        // buffer first, because the buffer only holds what has been fetched so far.
        long contentLength = responseBody.contentLength();
        source.request(contentLength >= 0 ? contentLength : Long.MAX_VALUE);
        Buffer bf = source.getBuffer();
        Charset utf8 = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        Charset charset = contentType != null ? contentType.charset(utf8) : utf8;
        // Reading from a clone copies the bytes out and leaves the body's own buffer unconsumed.
        return bf.clone().readString(charset);
    }

    public static ReadableMap getResponseRNObject(final Response<ResponseBody> response) {
        return getResponseRNObjectWithBody(response, response.body());
    }

    /**
     * Each of the three fields is filled inside its own try, so a failure reading one still
     * returns the others. The map is never null but may be empty.
     */
    private static ReadableMap getResponseRNObjectWithBody(Response<?> response, ResponseBody responseBody) {
        WritableMap responseDic = Arguments.createMap();

        try {
            int httpCode = response.code();
            responseDic.putInt(KEY_HTTP_CODE, httpCode);
        } catch (Throwable t) {

        }

        try {
            // toMultimap keeps every value of a repeated header: two Set-Cookie lines become one
            // key with a two-element list, which makeNativeMap turns into a JS array.
            Map<String, List<String>> multiHeaders = response.headers().toMultimap();
            Map<String, Object> headers = new HashMap<>();
            for(Map.Entry<String, List<String>> entry : multiHeaders.entrySet()) {
                headers.put(entry.getKey(), entry.getValue());
            }
            WritableMap headerDic = Arguments.makeNativeMap(headers);
            responseDic.putMap(KEY_HTTP_HEADERS, headerDic);
        } catch (Throwable t) {

        }

        try {
            String body = getResponseBodyString(responseBody);
            responseDic.putString(KEY_HTTP_BODY, body);
        } catch (Throwable t) {

        }

        return responseDic;
    }

    /**
     * Reads request fields from the JS params map on first use and caches them. getBaseUrl,
     * getBody and getPath2 leave their field null when derivation fails, so they try again on the
     * next call. getQueryParams caches its map even when parsing stops early.
     */
    class RequestParams {
        ReadableMap params;

        private String baseUrl = null;
        private String path = null;
        private Map<String, String> queryParams = null;
        private String url = null;
        private RequestBody body = null;
        private Map<String, String> headers = null;

        public String getBaseUrl() {
            if(baseUrl != null) {
                return baseUrl;
            }

            String url = getUrl();
            try {
                URL uri = new URL(url);
                baseUrl = uri.getProtocol() + "://" + uri.getHost();
                // Retrofit requires a base URL to end in '/'.
                if(!baseUrl.endsWith("/")) {
                    baseUrl = baseUrl + "/";
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            return baseUrl;
        }

        /**
         * Builds the body from the params key 'body' according to its JS type. An explicit
         * 'mediaType' param overrides each branch's default type. Returns null when the body is
         * absent, JS null, or of a type not handled here.
         */
        public RequestBody getBody() {
            if(body != null) {
                return  body;
            }

            if(params != null) {
                Dynamic dynamicBody = params.getDynamic("body");
                String mediaType = null;
                if(params.hasKey("mediaType")) {
                    mediaType = params.getString("mediaType");
                }

                if(dynamicBody != null && !dynamicBody.isNull()) {
                    if (dynamicBody.getType() == ReadableType.String) {
                        if(mediaType == null) {
                            mediaType = "text/plain; charset=utf-8";
                        }
                        String body = dynamicBody.asString();
                        this.body = RequestBody.create(MediaType.parse(mediaType), body);
                    } else if(dynamicBody.getType() == ReadableType.Map) {
                        // Objects are serialised to JSON; a conversion failure is swallowed and
                        // leaves the body null.
                        try {
                            if(mediaType == null) {
                                mediaType = "application/json; charset=utf-8";
                            }
                            Map<String, Object> map = dynamicBody.asMap().toHashMap();
                            JSONObject jsonObject = new JSONObject(map);
                            String body = jsonObject.toString();
                            this.body = RequestBody.create(MediaType.parse(mediaType), body);
                        } catch (Throwable t) {
                        }
                    }
                    else if(dynamicBody.getType() == ReadableType.Array) {
                        // Arrays are serialised to JSON the same way, with the same swallowed
                        // failure.
                        try {
                            if(mediaType == null) {
                                mediaType = "application/json; charset=utf-8";
                            }
                            JSONArray jsonArray = new JSONArray(dynamicBody.asArray().toArrayList());
                            String body = jsonArray.toString();
                            this.body = RequestBody.create(MediaType.parse(mediaType), body);
                        } catch (Throwable t) {
                        }
                    }
                    else if(dynamicBody.getType() == ReadableType.Number) {
                        if(mediaType == null) {
                            mediaType = "text/plain; charset=utf-8";
                        }
                        // JS numbers arrive as doubles, so 5 is sent as '5.0'.
                        String body = String.valueOf(dynamicBody.asDouble());
                        this.body = RequestBody.create(MediaType.parse(mediaType), body);
                    }
                    else if(dynamicBody.getType() == ReadableType.Boolean) {
                        if(mediaType == null) {
                            mediaType = "text/plain; charset=utf-8";
                        }
                        // Sent as 'true' or 'false'.
                        String body = String.valueOf(dynamicBody.asBoolean());
                        this.body = RequestBody.create(MediaType.parse(mediaType), body);
                    }
                }
            }

            return body;
        }

        /**
         * Returns only string-valued entries of the params key 'headers'. With no such key or a
         * null map the result is an empty map; only a null params map yields null.
         */
        public Map<String, String> getHeaders() {
            if(this.headers != null) {
                return this.headers;
            }

            if(params != null) {
                this.headers = new HashMap<>();

                if(params.hasKey("headers")) {
                    ReadableMap headers = params.getMap("headers");
                    if(headers != null) {
                        Map<String, Object> map = headers.toHashMap();
                        this.headers = convertStringMap(map);
                    }
                }
            }

            return this.headers;
        }

        /**
         * Path of the URL without its leading slash: '/v1/items' becomes 'v1/items', and a URL
         * with an empty path gives an empty string.
         */
        public String getPath2() {
            if(path != null) {
                return path;
            }

            String url = getUrl();
            try {
                URL uri = new URL(url);
                path = uri.getPath();
                if(path != null && path.startsWith("/")) {
                    path = path.substring(1, path.length());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            return path;
        }

        /**
         * Splits the query on '&' and each pair at its first '=', so 'a=1&b=x=y' gives a→'1' and
         * b→'x=y'. Values are not URL-decoded.
         */
        public Map<String, String> getQueryParams() {
            if (queryParams != null) {
                return queryParams;
            }

            String url = getUrl();
            // Created before parsing, so a failure partway through still caches the pairs
            // collected so far.
            queryParams = new HashMap<>();

            try {
                URL uri = new URL(url);
                String query = uri.getQuery();
                if(query != null) {
                    String[] tokenizer = query.split("&");
                    if(tokenizer != null) {
                        for (String token : tokenizer) {
                            if (token != null) {
                                String[] tokenParts = null;
                                try {
                                    tokenParts = token.split("=", 2);
                                } catch (Throwable t) {

                                }

                                // A token with no '=', such as 'flag', splits into a one-element
                                // array, so this index read throws. The outer catch absorbs it,
                                // and later pairs are not added.
                                queryParams.put(tokenParts[0], tokenParts[1]);
                            }
                        }
                    }
                }

            } catch (Throwable t) {
                t.printStackTrace();
            }

            return queryParams;
        }

        public String getUrl() {
            if(url != null) {
                return url;
            }

            if(params != null) {
                // Read as given, with no validation; every other derived value is parsed from it.
                url = params.getString("url");
            }

            return url;
        }

        /**
         * Leaves params null, so every getter returns null or an empty map.
         */
        private RequestParams() {
        }

        public RequestParams(ReadableMap params) {
            this.params = params;
        }

        /**
         * Drops entries whose value is not a String, so {'X-Count': 3} contributes nothing; the
         * header map handed to Retrofit is typed String to String.
         */
        private Map<String, String> convertStringMap(Map<String, Object> nativeParams) {
            if (nativeParams == null) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (Map.Entry<String, Object> entry : nativeParams.entrySet()) {
                if (entry.getValue() instanceof String) {
                    params.put(entry.getKey(), (String) entry.getValue());
                }
            }

            return params;
        }
    }
}
