package com.obmero.abtest.log;

/**
 * The online-params payload cipher. This build carries the payload as it is: decrypt hands its
 * input back unchanged.
 */
public class AesCipher {
    public static String decrypt(String data, String key) {
        return data;
    }
}
