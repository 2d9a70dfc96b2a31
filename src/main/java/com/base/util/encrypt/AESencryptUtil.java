package com.base.util.encrypt;

/**
 * Stand-in for the SDK's AES helper, which the project does not hold. It hides config values and
 * request payloads, so it is not rebuilt: this one passes the data through unchanged, and the
 * backend stand-in sends and takes those values in plain form.
 */
public class AESencryptUtil {

    public AESencryptUtil(String key) {
    }

    public static String Encrypt(String data, String key) {
        return data;
    }

    public String decrypt(String data) {
        return data;
    }
}
