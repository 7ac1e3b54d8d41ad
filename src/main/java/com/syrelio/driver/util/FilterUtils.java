/*
 * Regex helpers for cleaning and checking text. Each call compiles its pattern afresh and may
 * throw PatternSyntaxException. A null argument makes matcher throw.
 */
package com.syrelio.driver.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class FilterUtils {

    /**
     * 仅保留中文
     *
     * @throws PatternSyntaxException
     */
    public static String filterChinese(String value) throws PatternSyntaxException {
        // The whole pattern is one character class, so each single character it matches is
        // replaced by "" before trimming.
        String regex = "[^[\u4E00-\u9FA5],{0,}$]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(value);
        return m.replaceAll("").trim();
    }

    /**
     * 身份证号验证
     */
    public static boolean isValidIdCard(String idCard) throws PatternSyntaxException {
        // matches() already requires the whole string to match, so this accepts exactly 15 digits,
        // or 17 digits followed by a digit, X or x. No checksum is checked.
        String regex = "^(\\d{15})|(\\d{17}[\\dXx])$";
        return Pattern.compile(regex).matcher(idCard).matches();
    }

    /**
     * 过滤字母和数字以外的字符
     *
     * @throws PatternSyntaxException
     */
    public static String filterAlphanumeric(String value) throws PatternSyntaxException {
        // Example: "a-b 1" becomes "ab1"; nothing but letters and digits is left for trim to
        // remove.
        String regex = "[^a-zA-Z0-9]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(value);
        return m.replaceAll("").trim();
    }
}
