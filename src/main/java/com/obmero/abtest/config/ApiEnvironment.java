/*
 * Builds the API client for the SDK's requests from a base URL chosen by a swappable provider held
 * in static state. setTestMode picks between a fixed test host and the host given to setBaseUrl.
 * createService reads the current provider on each call, so both setters must run before a client
 * is built for their values to apply.
 */
package com.obmero.abtest.config;

import com.obmero.abtest.core.config.net.ApiClient;
import com.obmero.abtest.core.config.net.converter.json.JsonConverterFactory;

public class ApiEnvironment {

    private static String baseUrl = "https://service.example/";

    private static UrlProvider provider = new LocalEnvironment();

    /**
     * The host of the local provider, e.g. a backend on this machine.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setTestMode(boolean isTestMode) {
        provider = isTestMode ? new OnlineEnvironment() : new LocalEnvironment();
    }

    /**
     * Each call builds a fresh client from the provider's URL at that moment, so earlier clients
     * keep the URL they were built with.
     */
    public static ApiClient createService() {
        return new ApiClient.Builder()
                .baseUrl(getProvider().getBaseUrl())
                .converterFactory(JsonConverterFactory.create())
                .build();
    }

    private static UrlProvider getProvider() {
        return provider;
    }

    private interface UrlProvider {

        String getBaseUrl();
    }

    private static class LocalEnvironment implements UrlProvider {

        @Override
        public String getBaseUrl() {
            return baseUrl + "/";
        }
    }

    private static class OnlineEnvironment implements UrlProvider {

        @Override
        public String getBaseUrl() {
            return "https://service-test.example/";
        }
    }
}
