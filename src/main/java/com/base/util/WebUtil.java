package com.base.util;

import com.base.util.encrypt.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class WebUtil {
    public static final String SIGN_KEY = "sign";

    /**
     * Signs a request body: puts under "sign" the SHA-256 (hex) of its other fields, sorted by key
     * and joined as k1=v1&k2=v2.
     */
    public static void encryptSHA256(JSONObject params) {
        if (params == null) {
            return;
        }
        List<String> keys = new ArrayList<>();
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (!SIGN_KEY.equals(key)) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(key).append('=').append(params.opt(key));
        }
        try {
            params.put(SIGN_KEY, sha256(builder.toString()));
        } catch (JSONException e) {
            LogUtil.e(e);
        }
    }

    public static String sha256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return MD5Util.toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
