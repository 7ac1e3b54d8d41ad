/*
 * Prepares form strings for request fields; encrypt only forwards to encode, so both give the same
 * output and the same null handling.
 */
package com.cynemex.utils.encode;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encoding of sensitive form values (phone, password, ID card, SMS code, money, account) before
 * they are sent. Both methods give the Base64 (RFC 4648, standard alphabet, with padding, no line
 * breaks) of the value's UTF-8 bytes; the server decodes the field the same way. This only keeps
 * the values out of plain sight in logs and captures, it is not encryption: the transport (HTTPS)
 * protects them. A null value stays null (Retrofit then leaves the field out).
 * <p>
 * Example: encode("13800138000") = "MTM4MDAxMzgwMDA=".
 */
public class RandomUtil {

    /**
     * Looked up once here instead of on every call.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        // NO_WRAP matters because the DEFAULT flag would append a newline and wrap long input,
        // changing the text the server receives.
        return Base64.encodeToString(value.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * Used for the old and new password of resetByPsw; same encoding as {@link #encode}.
     */
    public static String encrypt(String value) {
        return encode(value);
    }
}
