/*
 * Chainable holder for event parameters, backed by a HashMap. put and putAll return this, and
 * getMap returns the live map rather than a copy.
 */
package com.ralradex.analytics;

import java.util.HashMap;
import java.util.Map;

public class EventParams {

    Map<String, Object> params ;

    public EventParams(){
        params = new HashMap<>();
    }

    public EventParams(String key, Object value) {
        params = new HashMap<>();
        params.put(key, value);
    }

    public EventParams put(String key, Object value){
        params.put(key, value);
        return this;
    }

    public EventParams putAll(EventParams otherParams){
        // A null argument is ignored. On duplicate keys, the other instance's values overwrite the
        // ones already here.
        if (otherParams != null && otherParams.params != null) {
            params.putAll(otherParams.params);
        }
        return this;
    }

    public Map<String, Object> getMap(){
        return params;
    }

}
