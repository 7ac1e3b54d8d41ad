/*
 * Hashes a text with MD5 and writes the 16-byte result as 32 lowercase hex characters for the
 * request sign.
 */
package com.cynemex.utils.security;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest of the request sign.
 */
public class EncryptionUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * MD5 of the UTF-8 bytes, as 32 lowercase hex characters ("" for null).
     */
    public static String digest(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Each byte becomes two characters, high nibble first; the & 0xf is needed because
                // Java bytes are signed, e.g. 0xA3 shifted right gives -6, masked to 10, so 'a'
                // then '3'.
                out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[bytes[i] & 0xf];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
