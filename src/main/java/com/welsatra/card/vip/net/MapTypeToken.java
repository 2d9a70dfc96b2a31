/*
 * Supplies the generic type Map<String, Object> as a Type, which ApiClient registers
 * MapTypeAdapter under.
 */
package com.welsatra.card.vip.net;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, Object>> {

    final ApiClient client;

    MapTypeToken(ApiClient client) {
        this.client = client;
    }
}
