/*
 * Reverses a keyed shift over the Base64 character set. The whole stream is read into one string,
 * and each character is shifted back by an amount taken from the key. The string is then reversed
 * and Base64-decoded into text. toKeyIndices turns the key into shift amounts, and shiftChar moves
 * one character around the alphabet. Any failure is logged and returns null.
 */
package com.welsatra.card.vip.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.ralradex.base.common.runtime.LogUtils;

public class HtmlDecryptor {
    private static String logTag = "BFREncryptUtil";
    /**
     * Sixty-five characters: the Base64 set plus the padding '=', so every shift wraps modulo 65.
     */
    private static String base64Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";



    public static String decodeStream(String key, InputStream inputStream) {
        StringBuilder result = new StringBuilder();

        try {
            // 一行一行读完整个文件
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // readLine drops line breaks, so input wrapped over many lines joins into one string.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }

            // 准备移位key数组
            int[] indices = toKeyIndices(key);

            // 从后向前移位
            for (int i = result.length() - 1, j = 0; i >= 0; --i, ++j) {
                // Walks from the last character to the first while j counts up, so the last
                // character takes key index 0. With a three-entry key, the shifts cycle through
                // -k0, -k1, -k2 moving backwards from the end.
                char c = result.charAt(i);
                c = shiftChar(c, - indices[j % indices.length]);
                result.setCharAt(i, c);
            }
            // Reversing after the shift puts the characters back in order before Base64 decoding.
            result.reverse();
            return new String(Base64Util.decode(result.toString()));
        }
        catch (Throwable e) {
            LogUtils.error(logTag, "htmlDecode fail");
            return null;
        }
    }



    /**
     * Each shift amount is the position of one character of the key's Base64 encoding in the
     * alphabet, so 'A' counts 0 and 'B' counts 1.
     */
    private static int[] toKeyIndices(String key) {

        String base64Key = Base64Util.encode(key.getBytes());

        int[] indices = new int[base64Key.length()];
        for (int i = 0; i < base64Key.length(); ++i) {
            int index = base64Alphabet.indexOf(base64Key.charAt(i));
            if (index < 0) {
                throw new RuntimeException("invalid char: " + base64Key.charAt(i));
            }
            indices[i] = index;
        }
        return indices;
    }

    private static char shiftChar(char c, int index) {
        final String alphabet = base64Alphabet;

        int i = alphabet.indexOf(c);
        if (i < 0) {
            throw new RuntimeException("invalid char: " + c);
        }

        // Java's % keeps the sign of the dividend, so the loop lifts a negative result into the
        // range 0 to 64. For example, index 3 shifted by -5 gives -2, which becomes 63.
        i = (i + index) % alphabet.length();
        while (i < 0) {
            i += alphabet.length();
        }

        return alphabet.charAt(i);
    }
}
