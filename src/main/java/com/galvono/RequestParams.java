package com.galvono;

import java.util.Map;

/**
 * Prepares the getAdModel query. Stand-in: the query is sent as built, unchanged.
 */
final class RequestParams {
    private RequestParams() {
    }

    static void prepare(Map<String, String> params) {
    }
}
