/*
 * HashMap created with env and pvn entries, whose values are also kept in final fields.
 */
package com.ralradex.analytics.events;

import java.util.HashMap;

final class EnvParams extends HashMap<String, Object> {
    final String env;
    final String pvn;


    EnvParams(String env, String pvn) {
        super();
        this.env = env;
        this.pvn = pvn;
        put("env", env);
        put("pvn", pvn);
    }

}
