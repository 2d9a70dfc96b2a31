package com.ralradex.base.common.runtime;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public final class Md5Utils {

    private Md5Utils() {
    }

    /**
     * The file's MD5 as 32 lowercase hex digits.
     */
    public static String fileMd5(File file) throws IOException {
        MessageDigest digest = HashUtils.md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        }
        return HashUtils.toHex(digest.digest());
    }
}
