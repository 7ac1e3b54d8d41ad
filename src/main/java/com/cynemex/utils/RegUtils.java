/*
 * Checks phone numbers and passwords against the two patterns; null or empty input returns false
 * without matching.
 */
package com.cynemex.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks of the login and password screens.
 */
public class RegUtils {

    /**
     * Mainland mobile number: 11 digits starting with 13–19.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 8–16 letters and digits, with at least one of each.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$");

    public static boolean isPhone(String phone) {
        // The number is trimmed first, so spaces around it still match.
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isPhone(phone);
    }

    public static boolean isPassword(String password) {
        // Not trimmed: "abcd1234" passes but fails with a trailing space, and "12345678" (digits
        // only) and "abcdefgh" (letters only) fail.
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidPassword(String password) {
        return isPassword(password);
    }
}
